/*
 * Converts a StAX event stream for an input panel reply into response objects: either a single
 * panel (toInputPanelResponse) or one panel per data row (toInputPanelResponseFromList). Both
 * methods read the events in one pass. Local flags track which container element is open (Line,
 * Messaggi, Comandi, Actions); each flag is set on the start tag and cleared on the matching end
 * tag, so child elements are collected only inside their container. Fields become
 * InputFieldPlaceHolder objects, Messaggio elements go to the current field or to the response,
 * and message levels of zero or below are raised to 1.
 */
package it.zenviro.transformer.smeupobj.input;

import it.zenviro.loocup.connector.reader.XMLToAction;
import it.zenviro.loocup.connector.reader.XMLToMessage;
import it.zenviro.setup.XMLToSetupVariables;
import it.zenviro.transformer.table.form.InputPanelResponse;
import it.zenviro.transformer.table.form.InputPanelUpdateResponse;
import it.zenviro.transformer.table.form.MultiInputPanelResponse;

import java.util.LinkedList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XMLToInputPanelUpdate {

	private static final Logger LOGGER = LoggerFactory.getLogger(XMLToInputPanelUpdate.class);

	private static final String FIELD_TAG_NAME = "Field";
	private static final String LINE_TAG_NAME = "Line";
	private static final String COMANDI_TAG_NAME = "Comandi";
	private static final String OGGETTO_TAG_NAME = "Oggetto";
	private static final String ACTIONS_TAG_NAME = "Actions";
	private static final String ACTION_TAG_NAME = "Action";
	private static final String COD_ATTR_NAME = "Cod";
	private static final String VAL_ATTR_NAME = "Val";
	private static final String UPD_ATTR_NAME = "Upd";
	private static final String ID_ATTR_NAME = "Id";
	private static final String ROW_ATTR_NAME = "Row";
	static final String MESSAGGIO_TAG_NAME = "Messaggio";
	static final String MESSAGGI_TAG_NAME = "Messaggi";
	static final String VARIABLES_TAG_NAME = "Variables";

	/**
	 * Reads until the stream ends and expects at most one Line, whose Id must be "0" and whose Upd
	 * value becomes the response's update flag. Fields and Oggetto buttons are gathered in local
	 * lists and attached to a new InputPanelUpdateResponse only after the loop.
	 */
	public static InputPanelResponse toInputPanelResponse(XMLEventReader xmlEventReader) throws XMLStreamException {
		InputPanelResponse response = new InputPanelResponse();
		InputField inputField = null;
		boolean inline = false;
		boolean inmessages = false;
		boolean incomandi = false;
		boolean inactions = false;
		List<InputField> fields = new LinkedList<>();
		List<InputButton> commands = new LinkedList<>();
		while (xmlEventReader.hasNext()) {
			XMLEvent event = xmlEventReader.nextEvent();
			if (event.isStartElement()) { // START TAGS
				StartElement element = event.asStartElement();
				LOGGER.debug("OPEN_TAG: " + element.getName().getLocalPart());
				String vLocalPart = element.getName().getLocalPart();
				switch (vLocalPart) {
				case LINE_TAG_NAME: // Line
					// Both Id and Upd must be present, because getAttributeByName returns null for
					// a missing attribute and the getValue call then throws NullPointerException.
					String opId = element.getAttributeByName(new QName(ID_ATTR_NAME)).getValue();
					String upd = element.getAttributeByName(new QName(UPD_ATTR_NAME)).getValue();
					if (!"0".equalsIgnoreCase(opId)) {
						throw new IllegalStateException("Line Id must be 0, it is" + opId);
					}
					response.setUpdate(upd);
					inline = true;
					break;
				case MESSAGGI_TAG_NAME:
					inmessages = true;
					break;
				case FIELD_TAG_NAME: // Field
					// Field elements outside a Line are ignored; the Cod and Val attributes become
					// the placeholder's name and value.
					if (inline) {
						String fieldName = element.getAttributeByName(new QName(COD_ATTR_NAME)).getValue();
						String val = element.getAttributeByName(new QName(VAL_ATTR_NAME)).getValue();

						InputFieldPlaceHolder f = new InputFieldPlaceHolder();
						f.setName(fieldName);
						f.setValue(val);
						fields.add(f);
						// Kept until the Field end tag, so a Messaggio nested in this field
						// attaches to the field instead of to the response.
						inputField = f;
					}
					break;
				case MESSAGGIO_TAG_NAME: // Messaggio
					// A message inside an open Field goes to that field; any other message,
					// whether in a Line, in a Messaggi block or elsewhere, is added to the
					// response's list.
					if (null != inputField)
						inputField.setMessage(new XMLToMessage().apply(element));
					else if (inline) {
						response.getMessages().add(new XMLToMessage().apply(element));
					} else if (inmessages) {
						response.getMessages().add(new XMLToMessage().apply(element));
					} else
						response.getMessages().add(new XMLToMessage().apply(element));
					break;
				case VARIABLES_TAG_NAME: // Variables
					// Passes the reader rather than the element, so the variables converter works
					// on the same event stream as this loop.
					response.setVariables(new XMLToSetupVariables().apply(xmlEventReader));
					break;
				case COMANDI_TAG_NAME: // Comandi
					incomandi = true;
					break;
				case OGGETTO_TAG_NAME: // Oggetto
					// An Oggetto counts as a command button only inside Comandi.
					if (incomandi)
						commands.add(new XMLToInputButton().apply(element));
					break;
				case ACTIONS_TAG_NAME: // Actions
					inactions = true;
					break;
				case ACTION_TAG_NAME: // Action
					if (inactions)
						response.getActions().add(new XMLToAction().apply(element));
					break;
				}
			} else if (event.isEndElement()) { // END TAGS
				EndElement element = event.asEndElement();
				LOGGER.debug("CLOSE_TAG: " + element.getName().getLocalPart());
				String vLocalPart = element.getName().getLocalPart();
				if (LINE_TAG_NAME.equals(vLocalPart)) {
					inline = false;
				} else if (FIELD_TAG_NAME.equals(vLocalPart)) {
					inputField = null;
				} else if (MESSAGGI_TAG_NAME.equals(vLocalPart)) {
					inmessages = false;
				} else if (COMANDI_TAG_NAME.equals(vLocalPart)) {
					incomandi = false;
				} else if (ACTIONS_TAG_NAME.equals(vLocalPart)) {
					inactions = false;
				}
			}
		}
		InputPanelUpdateResponse updResp = new InputPanelUpdateResponse();
		response.setUpdateResponse(updResp);
		// Empty lists are not passed on, so the update response's fields and commands stay unset
		// when none were read.
		if (!fields.isEmpty())
			updResp.setFields(fields);
		if (!commands.isEmpty())
			updResp.setCommands(commands);
		// Normalises message levels: a message with Livello 0 or -2 ends with 1, while one with 3
		// keeps 3.
		response.getMessages().stream().filter(m -> m.getLivello() <= 0).forEach(m -> m.setLivello(1));
		return response;
	}

	/**
	 * Builds one InputPanelResponse per Line, identified by its numeric Row, and adds it to the
	 * multi response when that Line closes. Messages outside a field, variables and actions belong
	 * to the multi response, not to any row.
	 */
	public static MultiInputPanelResponse toInputPanelResponseFromList(XMLEventReader xmlEventReader)
			throws XMLStreamException {
		MultiInputPanelResponse response = new MultiInputPanelResponse();
		InputPanelResponse res = new InputPanelResponse();

		List<InputField> fields = null;
		InputField inputField = null;
		boolean inline = false;
		boolean inactions = false;
		int dataRowId = -1;
		while (xmlEventReader.hasNext()) {
			XMLEvent event = xmlEventReader.nextEvent();
			if (event.isStartElement()) { // START TAGS
				StartElement element = event.asStartElement();
				String vLocalPart = element.getName().getLocalPart();
				LOGGER.debug("OPEN_TAG: {}", vLocalPart);
				if (LINE_TAG_NAME.equals(vLocalPart)) { // Line
					// If Row is not numeric, the exception is only printed and dataRowId keeps its
					// previous value. That value is -1 at the start or after any closed Line, so
					// the check below rejects it.
					try {
						dataRowId = Integer.parseInt(element.getAttributeByName(new QName(ROW_ATTR_NAME)).getValue());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					// A Row of 0 or below aborts the whole parse; for example, Row 2 gives a panel
					// with id 2.
					if (dataRowId <= 0) {
						throw new IllegalStateException("Row must be greater than 0, it is" + dataRowId);
					}
					inline = true;
					res = new InputPanelResponse();
					res.setId(dataRowId);
					res.setUpdate(element.getAttributeByName(new QName(UPD_ATTR_NAME)).getValue());
					// Each row gets a fresh field list. The list is null outside a Line, which the
					// inline guard on Field relies on.
					fields = new LinkedList<InputField>();
				} else if (FIELD_TAG_NAME.equals(vLocalPart)) {
					if (inline && dataRowId > 0) {
						String fieldName = element.getAttributeByName(new QName(COD_ATTR_NAME)).getValue();
						String val = element.getAttributeByName(new QName(VAL_ATTR_NAME)).getValue();

						InputFieldPlaceHolder f = new InputFieldPlaceHolder();
						f.setName(fieldName);
						f.setValue(val);
						fields.add(f);
						inputField = f;
					}
				} else if (MESSAGGIO_TAG_NAME.equals(vLocalPart)) { // Messaggio
					if (null != inputField)
						inputField.setMessage(new XMLToMessage().apply(element));
					else
						response.getMessages().add(new XMLToMessage().apply(element));
				} else if (VARIABLES_TAG_NAME.equals(vLocalPart)) { // Variables
					response.setVariables(new XMLToSetupVariables().apply(xmlEventReader));
				} else if (ACTIONS_TAG_NAME.equals(vLocalPart)) { // Actions
					inactions = true;
				} else if (ACTION_TAG_NAME.equals(vLocalPart) && inactions) { // Action
					response.getActions().add(new XMLToAction().apply(element));
				}
			} else if (event.isEndElement()) { // END TAGS
				EndElement element = event.asEndElement();
				LOGGER.debug("CLOSE_TAG: " + element.getName().getLocalPart());
				String vLocalPart = element.getName().getLocalPart();
				if (LINE_TAG_NAME.equals(vLocalPart)) {
					inline = false;
					dataRowId = -1;
					// Runs at each closing Line over all messages collected so far, raising levels
					// of 0 or below to 1.
					response.getMessages().stream().filter(m -> m.getLivello() <= 0).forEach(m -> m.setLivello(1));
					InputPanelUpdateResponse updResp = new InputPanelUpdateResponse();
					res.setUpdateResponse(updResp);
					// Unlike the single-panel method, this sets the field list even when it is
					// empty.
					updResp.setFields(fields);
					response.add(res);
					// Clearing res and fields ends the row; the next Line start tag creates new
					// ones.
					res = null;
					fields = null;
				} else if (FIELD_TAG_NAME.equals(vLocalPart)) {
					inputField = null;
				} else if (ACTIONS_TAG_NAME.equals(vLocalPart)) {
					inactions = false;
				}
			}
		}

		return response;
	}

}
