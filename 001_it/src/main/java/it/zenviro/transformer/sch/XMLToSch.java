/*
 * Turns a StAX event stream for a schema into an Sch. transform walks the events one at a time and
 * dispatches on the local tag name; some tags are read from their attributes on the spot, while
 * RFunction, Layout, UIPopup, Styles, Variables and Oggetto pass the reader itself to a dedicated
 * parser. Local cursors hold the open Sez and Sub: a Sub is added to the Sez at its end tag, and a
 * Sez to the Sch at its end tag. After the stream ends the layout tree is linked to the sections
 * by name.
 */
package it.zenviro.transformer.sch;

import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.loocup.connector.reader.XMLToSetup;
import it.zenviro.loocup.connector.reader.XMLToUIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.setup.XMLToSetupVariables;
import it.zenviro.transformer.dyn.Dyn;
import it.zenviro.transformer.dyn.XMLToDyn;
import it.zenviro.transformer.lay.XMLToLay;
import it.zenviro.transformer.layout.NodeLayout;
import it.zenviro.transformer.layout.XMLToLayout;
import it.zenviro.transformer.rfunction.RFunction;
import it.zenviro.transformer.rfunction.XMLToRFunction;
import it.zenviro.transformer.smeupele.TelbetixElement;
import it.zenviro.transformer.smeupele.XMLToTelbetixElement;
import it.zenviro.transformer.style.XMLToTelbetixStyle;
import it.zenviro.transformer.tree.XMLToTelbetixTreeNode;

import java.io.Serializable;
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

public class XMLToSch implements Serializable {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(XMLToSch.class);
	
	private static final long serialVersionUID = 1L;

	private static final String SEZ_TAG_NAME = "Sez";
	
	private static final String RFUNCTION_TAG_NAME = "RFunction";
	
	private static final String SUB_TAG_NAME = "Sub";
	
	private static final String VARIABLES_TAG_NAME = "Variables"; 
	
	private static final String LAYOUT_TAG_NAME = "Layout";
	
	private static final String STYLES_TAG_NAME = "Styles";
	
	private static final String OGGETTO_TAG_NAME = "Oggetto";
	
	private static final String ELEMENTO_TAG_NAME = "Elemento";
	
	private static final String TXT_TAG_NAME = "TXT";
	
	private static final String LAY_TAG_NAME = "LAY";

	private static final String DATI_TAG_NAME = "Dati";
	
	private static final String TARGET_TAG_NAME = "Target";

	private static final String FUNZIONE_TAG_NAME = "Funzione";

	private static final String SETUP_TAG_NAME = "Setup";
	
	private static final String UIPOPUP_TAG_NAME = "UIPopup";
	
	private static final String LINK_TAG_NAME = "Link";
	
	private static final String SERVICE_TAG_NAME = "Service";

	// parse di un xml di un sch 
	public static Sch transform(final XMLEventReader eventReader) throws XMLStreamException {

		Sch sch = new Sch();
		Attribute actualAttribute;
		Sez sez = null;
		Sub sub = null;
		NodeLayout<Sez> layout = null;
		TelbetixVariables variables = null;
		
		// i_xml_row counts loop passes, one per event, so the row in debug logs is an event index
		// and not a source line. Each event is peeked, not consumed, so a parser given the reader
		// still sees this opening tag first; the reader advances one event at the bottom of the
		// loop.
		for (int i_xml_row = 1; true; i_xml_row++) {
			XMLEvent xmlEvent = eventReader.peek();
			if (null == xmlEvent) {
				break;
			}

			if (xmlEvent.isStartElement()) {
				StartElement startElement = xmlEvent.asStartElement();
				LOGGER.debug("OPEN_TAG (row : " + i_xml_row + ") : " + startElement.getName().getLocalPart());
				
				final String tag = startElement.getName().getLocalPart();
				
				if (tag.equals(RFUNCTION_TAG_NAME)) {
					RFunction rFunction = new XMLToRFunction().apply(eventReader);
					sch.setRfunction(rFunction);
					
				} else if (tag.equals(SERVICE_TAG_NAME)) {
					// A missing Titolo1 or Titolo2 attribute becomes an empty string rather than
					// null.
					if (startElement.getAttributeByName(new QName("Titolo1")) != null) {
						sch.setTitle1(startElement.getAttributeByName(new QName("Titolo1")).getValue());
					}
					else {
						sch.setTitle1("");
					}
					if (startElement.getAttributeByName(new QName("Titolo2")) != null) {
						sch.setTitle2(startElement.getAttributeByName(new QName("Titolo2")).getValue());
					}
					else {
						sch.setTitle2("");
					}
					
				} else if (tag.equals(SEZ_TAG_NAME)) {
					// A new Sez becomes the current one; the previous one was already stored when
					// its end tag was read.
					sez = XMLToSez.transform(startElement);
					
				} else if (tag.equals(LAYOUT_TAG_NAME)) {
					layout = new XMLToLayout<Sez>().apply(eventReader);
					
				} else if (tag.equals(LAY_TAG_NAME)) {
					sch.setLaySetup(new XMLToLay().apply(startElement));

				} else if (tag.equals(SUB_TAG_NAME)) {
					sub = XMLToSub.transform(startElement);
					
				} else if (SubType.fromXmlTagName(tag) != null)	{
					sub.setSubType( SubType.fromXmlTagName(tag) );
				}
				else if(tag.equals(TXT_TAG_NAME)) {
					sub.setSubType( SubType.HTM );
				}
				
				else if (tag.equals(SETUP_TAG_NAME)) {
					// _Type is resolved by constant name through valueOf, not by tag name; a name
					// that is not a constant throws IllegalArgumentException, which is logged and
					// leaves the Sub without a Setup. Without _Type the tag is ignored.
					actualAttribute = startElement.getAttributeByName(new QName("_Type"));
					if ( actualAttribute != null ) {
						String att_value = actualAttribute.getValue();
						if ("TXT".equals(att_value)) {
							att_value = SubType.HTM.name();
						}
						try {
							Setup setup = new Setup();
							setup.setAttributes(SubType.valueOf(att_value).getSetupKey(),
									XMLToSetup.toMap( startElement.getAttributes() ));
							sub.setSetup(setup);
						} catch (IllegalArgumentException e) {
							LOGGER.error(e.getMessage());
						}
					}
				} else if (tag.equals(UIPOPUP_TAG_NAME)) {
					UIPopup uiPopup = XMLToUIPopup.transform(eventReader);
					if (null != sub) {
						sub.setUiPopup(uiPopup);
					} else {
						sch.setUiPopup(uiPopup);	
					}
					
				}  else if (tag.equals(STYLES_TAG_NAME)) {
					Map<String, Map<String, String>> styles = XMLToTelbetixStyle.transform(eventReader);
					sch.getStyles().putAll(styles);
			
				} else if (tag.equals(VARIABLES_TAG_NAME)) {
					// Held until merged below; if read inside a Sub it is dropped at that Sub's
					// end tag.
					variables = new XMLToSetupVariables().apply(eventReader);
					
				} else if (tag.equals(DATI_TAG_NAME)) {
					// fun stays null when the Funzione attribute is absent; an open Sub is
					// required.
					String fun = null;
					if (startElement.getAttributeByName(new QName(FUNZIONE_TAG_NAME)) != null) {
						fun = startElement.getAttributeByName(new QName(FUNZIONE_TAG_NAME)).getValue();
					}
					(sub.getDati()).setFun(fun);

				} else if (tag.equals(LINK_TAG_NAME)) {
					if (null != sub) {
						// Within a Sub the Link tag must carry a URL attribute.
						String link = startElement.getAttributeByName(new QName("URL")).getValue();
						sub.setLink(link);
					}
					
				} else if (tag.equals(OGGETTO_TAG_NAME)) { // Espongo la SubNodes se c'e' un SchNode
					// Fills in place the tree node already held by the open Sub's Dati, passing it
					// the reader.
					XMLToTelbetixTreeNode.completeNoService((sub.getDati()).getTelbetixTreeNode(), eventReader);
					
				} else if (tag.equals(ELEMENTO_TAG_NAME)) {
					if (null != sub) {
						TelbetixElement telbetixElement = new XMLToTelbetixElement().apply(startElement);
						sub.getDati().setElement(telbetixElement);
					}
					
				} else if (null != sub && startElement.getName().getLocalPart().equals(TARGET_TAG_NAME)) {
					Dyn dyn = XMLToDyn.transform(startElement);
					sub.getDyns().add(dyn);
				}
				
			} else if (xmlEvent.isEndElement()) {
				final EndElement endElement = (EndElement) xmlEvent;
				LOGGER.debug("CLOSE_TAG (row : " + i_xml_row + ") : " + endElement.getName().getLocalPart());
				
				// A Sez end stores the current Sez; a Sub end stores the current Sub in it, and a
				// Sub ending before any Sez was seen is not added to a Sez.
				if (null != sez && endElement.getName().getLocalPart().equals(SEZ_TAG_NAME) ) {
					sch.getSezs().add(sez);
				}
				else if (null != sez && endElement.getName().getLocalPart().equals(SUB_TAG_NAME) && null != sub) {
					sez.getSubs().add(sub);
				}
				if (endElement.getName().getLocalPart().equals(SUB_TAG_NAME)) {
					// what follows is the schema's again; a Sub's own variables are not merged
					sub = null;
					variables = null;
				}
			}
			// Schema-level variables are merged on the same pass that parsed them, and the holder
			// is cleared so they are merged only once.
			if (null == sub && null != variables) {
				sch.getVariables().merge(variables);
				variables = null;
			}
			if (eventReader.hasNext()) {
				eventReader.nextEvent();
			} else {
				break;
			}
		}
		// Links layout nodes to sections before attaching the tree; with no Layout tag both calls
		// get null and the Sch layout stays null.
		completeNodeLayout(sch, layout);
		sch.setLayout(layout);
		return sch;
	}
	
	// Popolo i sez del layout
	private static void completeNodeLayout(Sch s, NodeLayout<Sez> nodeLayout) {
		// Walks the layout tree depth first, giving each node a Sez whose name equals the node id:
		// a root A with child B, and sections A and B, gets A as content and B for its child.
		// Nodes with no matching name keep their content, and with duplicate names findAny may
		// pick either.
		if (null != nodeLayout) {
			s.getSezs().stream().filter(c -> c.getName().equals(nodeLayout.getId())).findAny().ifPresent(c -> nodeLayout.setContent(c));
			if (nodeLayout.getHasChildren()) {
				nodeLayout.getChildren().stream().forEach(l -> completeNodeLayout(s, l));
			}
		}
		
	}

}
