/*
 * Reads an emulation reply: the first Richiesta tag becomes an EmulationRequest holding its
 * attributes, where parsing stops. A reply without one gives null.
 */
package it.zenviro.transformer.emulator;

import java.util.Iterator;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.XMLEvent;

public class XMLToEmulationRequest {

	private static final String RICHIESTA_TAG_NAME = "Richiesta";

	public static EmulationRequest toEmulationRequest(XMLEventReader xmlEventReader) throws XMLStreamException {
		while (xmlEventReader.hasNext()) {
			XMLEvent event = xmlEventReader.nextEvent();
			if (event.isStartElement() && RICHIESTA_TAG_NAME.equals(event.asStartElement().getName().getLocalPart())) {
				EmulationRequest request = new EmulationRequest();
				Iterator<?> iterator = event.asStartElement().getAttributes();
				while (iterator.hasNext()) {
					Attribute attribute = (Attribute) iterator.next();
					request.getAttributes().put(attribute.getName().getLocalPart(), attribute.getValue());
				}
				return request;
			}
		}
		return null;
	}

}
