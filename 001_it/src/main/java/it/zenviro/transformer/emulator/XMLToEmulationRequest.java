/*
 * Reads an emulation reply: the first Richiesta tag becomes an EmulationRequest holding its
 * attributes, where parsing stops. A reply without one gives null.
 */
package it.zenviro.transformer.emulator;

import it.zenviro.loocup.connector.reader.XMLToSetup;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class XMLToEmulationRequest {

	private static final String RICHIESTA_TAG_NAME = "Richiesta";

	public static EmulationRequest toEmulationRequest(XMLEventReader xmlEventReader) throws XMLStreamException {
		while (xmlEventReader.hasNext()) {
			XMLEvent event = xmlEventReader.nextEvent();
			if (event.isStartElement() && RICHIESTA_TAG_NAME.equals(event.asStartElement().getName().getLocalPart())) {
				EmulationRequest request = new EmulationRequest();
				request.getAttributes().putAll(XMLToSetup.toMap(event.asStartElement().getAttributes()));
				return request;
			}
		}
		return null;
	}

}
