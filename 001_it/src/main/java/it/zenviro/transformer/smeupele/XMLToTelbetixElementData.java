/*
 * Reads an element reply onto a new TelbetixElementData: the first Elemento tag becomes its
 * element, where parsing stops; other tags are skipped.
 */
package it.zenviro.transformer.smeupele;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class XMLToTelbetixElementData {

	private static final String ELEMENTO_TAG_NAME = "Elemento";

	public static TelbetixElementData toTelbetixElementData(XMLEventReader xmlEventReader) throws XMLStreamException {
		TelbetixElementData telbetixElementData = new TelbetixElementData();

		while (xmlEventReader.hasNext()) {
			XMLEvent event = xmlEventReader.nextEvent();
			if (event.isStartElement() && ELEMENTO_TAG_NAME.equals(event.asStartElement().getName().getLocalPart())) {
				telbetixElementData.setElement(new XMLToTelbetixElement().apply(event.asStartElement()));
				break;
			}
		}
		return telbetixElementData;
	}

}
