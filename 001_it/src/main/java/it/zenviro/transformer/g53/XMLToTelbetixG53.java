/*
 * Reads the content of a G53 reply onto a new TelbetixG53Impl: the CDATA sections inside the
 * Contenuto element become data when it closes, where parsing stops; other tags are skipped.
 */
package it.zenviro.transformer.g53;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class XMLToTelbetixG53 {

	private static final String CONTENUTO_TAG_NAME = "Contenuto";

	public static TelbetixG53 toTelbetixH53(XMLEventReader xmlEventReader) throws XMLStreamException {
		TelbetixG53 telbetixG53 = new TelbetixG53Impl();
		StringBuilder sb = null;

		while (xmlEventReader.hasNext()) {
			XMLEvent event = xmlEventReader.nextEvent();
			if (event.isStartElement() && CONTENUTO_TAG_NAME.equals(event.asStartElement().getName().getLocalPart())) {
				sb = new StringBuilder();
			} else if (event.isEndElement() && CONTENUTO_TAG_NAME.equals(event.asEndElement().getName().getLocalPart())) {
				telbetixG53.setData(sb.toString());
				break;
			} else if (null != sb && event.isCharacters() && event.asCharacters().isCData()) {
				sb.append(event.asCharacters().getData());
			}
		}
		return telbetixG53;
	}

}
