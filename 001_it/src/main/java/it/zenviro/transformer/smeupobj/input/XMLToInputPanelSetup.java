/*
 * Turns a StAX event stream into an InputPanelSetupResponse. getResponse ignores every element
 * until an EXU start tag and stops reading at the matching EXU end tag. Inside that block, the
 * Actions, Config and MDV elements copy their attributes onto the response. Field elements are
 * routed by which section is open: those under Fields are built by createField into a map keyed by
 * name, and those under Combo are merged by createComboField into a second map. Oggetto elements
 * under Comandi become commands, kept in document order.
 */
package it.zenviro.transformer.smeupobj.input;

import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.form.InputPanelSetupResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XMLToInputPanelSetup {

    private static final Logger LOGGER = LoggerFactory.getLogger(XMLToInputPanelSetup.class);

    private static final String FIELD_TAG_NAME = "Field";
    private static final String FIELDS_TAG_NAME = "Fields";
    private static final String CONFIG_TAG_NAME = "Config";
    private static final String ACTIONS_TAG_NAME = "Actions";
    private static final String COMBO_TAG_NAME = "Combo";
    private static final String COMANDI_TAG_NAME = "Comandi";
    private static final String OGGETTO_TAG_NAME = "Oggetto";
    private static final String EXU_TAG_NAME = "EXU";
    private static final String MDV_TAG_NAME = "MDV";

    /**
     * Each attribute is optional. One that is present sets its flag to true only for "Yes" in any
     * letter case, and to false for any other value. One that is absent leaves the response's
     * current setting untouched.
     */
    private static void readActions(InputPanelSetupResponse resp, StartElement element) {
        Attribute attr = element.getAttributeByName(new QName("Insert"));
        if (null != attr) {
            resp.setInsert("Yes".equalsIgnoreCase(attr.getValue()));
        }
        attr = element.getAttributeByName(new QName("Update"));
        if (null != attr) {
            resp.setUpdate("Yes".equalsIgnoreCase(attr.getValue()));
        }
        attr = element.getAttributeByName(new QName("Delete"));
        if (null != attr) {
            resp.setDelete("Yes".equalsIgnoreCase(attr.getValue()));
        }
        attr = element.getAttributeByName(new QName("Check"));
        if (null != attr) {
            resp.setCheck("Yes".equalsIgnoreCase(attr.getValue()));
        }
    }

    /**
     * Applies the same "Yes" rule as readActions to InitRow, AlwaysUpdate and AutoInsert.
     */
    private static void readConfig(InputPanelSetupResponse resp, StartElement element) {
        Attribute attr = element.getAttributeByName(new QName("InitRow"));
        if (null != attr) {
            resp.setInitRow("Yes".equalsIgnoreCase(attr.getValue()));
        }

        attr = element.getAttributeByName(new QName("AlwaysUpdate"));
        if (null != attr) {
            resp.setAlwaysUpdate("Yes".equalsIgnoreCase(attr.getValue()));
        }

        attr = element.getAttributeByName(new QName("AutoInsert"));
        if (null != attr) {
            resp.setAutoInsert("Yes".equalsIgnoreCase(attr.getValue()));
        }
    }

    /**
     * Copies the four MDV attributes as raw strings. Any attribute that is absent leaves the
     * matching response value unchanged.
     */
    private static void readMdv(InputPanelSetupResponse resp, StartElement element) {
        Attribute attr = element.getAttributeByName(new QName("MDVStr"));
        if (attr != null) {
            resp.setMdvStr(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("MDVCon"));
        if (attr != null) {
            resp.setMdvCon(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("MDVId"));
        if (attr != null) {
            resp.setMdvId(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("MDVDesc"));
        if (attr != null) {
            resp.setMdvDesc(attr.getValue());
        }
    }

    private static InputField createField(StartElement element) {
        InputField f = new InputFieldPlaceHolder();
        // Name and IO are required. StAX returns null for an absent attribute, so an element
        // missing either one throws a NullPointerException here.
        String name = element.getAttributeByName(new QName("Name")).getValue();
        String io = element.getAttributeByName(new QName("IO")).getValue();
        f.setName(name);
        f.setIO(io);

        Attribute attr = element.getAttributeByName(new QName("UseAs"));
        if (attr != null) {
            f.setUseAs(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("Obb"));
        if (attr != null) {
            f.setObb(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("Ctl"));
        if (attr != null) {
            f.setCtl(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("AutoEnter"));
        if (attr != null) {
            // Unlike the "Yes" flags elsewhere in this parser, AutoEnter is true only for the
            // exact string "1".
            f.setAutoEnter("1".equals(attr.getValue()));
        }

        attr = element.getAttributeByName(new QName("Cmp"));
        if (attr != null) {
            f.setGraphComp(GraphComp.fromString(attr.getValue()));
        }

        attr = element.getAttributeByName(new QName("Ext"));
        if (attr != null) {
            f.setExtension(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("Style"));
        if (attr != null) {
            f.setStyle(attr.getValue());
        }

        attr = element.getAttributeByName(new QName("Group"));
        if (attr != null) {
            f.setGroup(attr.getValue());
        }

        // The length is kept as the raw attribute string, with no numeric check.
        attr = element.getAttributeByName(new QName("Lun"));
        if (attr != null) {
            f.setLength(attr.getValue());
        }
        
        attr = element.getAttributeByName(new QName("Fmt"));
        if (attr != null) {
            f.setFmt(attr.getValue());
        }
        
        attr = element.getAttributeByName(new QName("TfK"));
        if (attr != null) {
            f.setTfk(attr.getValue());
        }
        
        attr = element.getAttributeByName(new QName("PfK"));
        if (attr != null) {
            f.setPfk(attr.getValue());
        }
        
        attr = element.getAttributeByName(new QName("SfK"));
        if (attr != null) {
            f.setSfk(attr.getValue());
        }

        return f;
    }

    /**
     * Field elements with the same Name accumulate into a single field. For example, two elements
     * with Name="X", one with Val="A" and one with Val="B", produce one field holding two combo
     * values, in that order.
     */
    private static void createComboField(Map<String, InputField> comboFields, StartElement element) {
        String name = element.getAttributeByName(new QName("Name")).getValue();
        InputField f = comboFields.get(name);
        if (f == null) {
            f = new InputFieldPlaceHolder();
            f.setName(name);
            comboFields.put(name, f);
        }

        Attribute attr = element.getAttributeByName(new QName("Funzione"));
        String fun = null;
        if (null != attr) {
            fun = attr.getValue();
        }
        attr = element.getAttributeByName(new QName("Val"));
        String val = null;
        if (null != attr) {
            val = attr.getValue();
        }
        attr = element.getAttributeByName(new QName("Des"));
        String des = "";
        if (null != attr) {
            des = attr.getValue();
        }

        // TODO: facendo così di fatto inizializzo sempre le combo come static. Visto che non è
        // richiesto l'uso di una funzione in questi casi.
        if (null == fun && null != val) {
            // A static entry needs Val and no Funzione. Its text defaults to "" when Des is
            // absent.
            TelbetixObject so = new TelbetixObject();
            so.setCodice(val);
            so.setTesto(des);

            // Needed because setComboValues may have replaced the initial list with null.
            if (null == f.getComboValues()) {
                f.setComboValues(new ArrayList<>());
            }

            f.getComboValues().add(so);
        } else {
            // This branch also runs when neither Funzione nor Val is present. In that case
            // comboFun becomes null and any function set by an earlier element with the same Name
            // is cleared.
            f.setComboFun(fun);
        }

    }

    /**
     * Reads events until the EXU block closes or the stream ends. Events after the first EXU end
     * tag stay unread in the reader.
     */
    public static InputPanelSetupResponse getResponse(XMLEventReader xmlEventReader) throws XMLStreamException {
        InputPanelSetupResponse resp = new InputPanelSetupResponse();

        boolean infields = false;
        boolean incombo = false;
        boolean incomandi = false;
        boolean inExu = false;

        Map<String, InputField> fields = new HashMap<>();
        Map<String, InputField> comboFields = new HashMap<>();

        while (xmlEventReader.hasNext()) {
            XMLEvent event = xmlEventReader.nextEvent();

            if (event.isStartElement()) {
                StartElement element = event.asStartElement();
                LOGGER.debug("OPEN_TAG: {}", element.getName().getLocalPart());

                String vLocalPart = element.getName().getLocalPart();
                if (EXU_TAG_NAME.equals(vLocalPart)) {
                    inExu = true;
                    // Skipping the switch here keeps the EXU element itself out of the tag
                    // handling below.
                    continue;
                }
                // Only elements inside an EXU block are handled; any tag outside it is logged and
                // otherwise ignored.
                if (inExu && null != vLocalPart) {
                    switch (vLocalPart) {
                        case ACTIONS_TAG_NAME:
                            readActions(resp, element);
                            break;

                        case MDV_TAG_NAME:
                            readMdv(resp, element);
                            break;
                            
                        case FIELD_TAG_NAME:
                            // A Field outside both Fields and Combo is dropped. If both sections
                            // were open at once, Fields wins. In the Fields map, a later Field
                            // with an already used Name replaces the earlier one.
                            if (infields) {
                                InputField f = createField(element);
                                fields.put(f.getName(), f);
                            } else if (incombo) {
                                createComboField(comboFields, element);
                            }
                            break;

                        case FIELDS_TAG_NAME:
                            infields = true;
                            break;

                        case COMBO_TAG_NAME:
                            incombo = true;
                            break;

                        case CONFIG_TAG_NAME:
                            readConfig(resp, element);
                            break;

                        case COMANDI_TAG_NAME:
                            incomandi = true;
                            // The reset flag is set whenever a Comandi section opens, even if that
                            // section contains no Oggetto.
                            resp.setResetCommands(true);
                            break;

                        case OGGETTO_TAG_NAME:
                            if (incomandi) {
                                // The command list is created only when the first command arrives.
                                // The LinkedList keeps commands in the order they appear in the
                                // document.
                                if (resp.getCommands() == null) {
                                    resp.setCommands(new LinkedList<>());
                                }
                                resp.getCommands().add(new XMLToInputButton().apply(element));
                            }
                            break;
                    }
                }
            } else if (event.isEndElement()) {
                EndElement element = event.asEndElement();
                LOGGER.debug("CLOSE_TAG: " + element.getName().getLocalPart());

                String vLocalPart = element.getName().getLocalPart();
                // This check is separate from the else-if chain below, so closing Fields never
                // affects the other section flags.
                if (FIELDS_TAG_NAME.equals(vLocalPart)) {
                    infields = false;
                }
                if (COMBO_TAG_NAME.equals(vLocalPart)) {
                    incombo = false;
                } else if (COMANDI_TAG_NAME.equals(vLocalPart)) {
                    incomandi = false;
                } else if (EXU_TAG_NAME.equals(vLocalPart)) {
                    inExu = false;
                    // Leaves the while loop, so any later EXU block in the stream is not
                    // processed.
                    break;
                }

            }
        }

        // A map is set on the response only when it has entries; otherwise the response keeps
        // whatever it held before.
        if (!fields.isEmpty()) {
            resp.setFields(fields);
        }
        if (!comboFields.isEmpty()) {
            resp.setComboFields(comboFields);
        }
        return resp;
    }

}
