/*
 * Reads the content of an IMD reply onto a new TelbetixIMDImpl: the CDATA sections inside the
 * Contenuto element become data when it closes, where parsing stops; other tags are skipped.
 */
package it.zenviro.transformer.imd;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class XMLToTelbetixIMD {

	private static final String CONTENUTO_TAG_NAME = "Contenuto";

	public static TelbetixIMD toTelbetixH53(XMLEventReader xmlEventReader) throws XMLStreamException {
		TelbetixIMD telbetixIMD = new TelbetixIMDImpl();
		StringBuilder sb = null;

		while (xmlEventReader.hasNext()) {
			XMLEvent event = xmlEventReader.nextEvent();
			if (event.isStartElement() && CONTENUTO_TAG_NAME.equals(event.asStartElement().getName().getLocalPart())) {
				sb = new StringBuilder();
			} else if (event.isEndElement() && CONTENUTO_TAG_NAME.equals(event.asEndElement().getName().getLocalPart())) {
				telbetixIMD.setData(sb.toString());
				break;
			} else if (null != sb && event.isCharacters() && event.asCharacters().isCData()) {
				sb.append(event.asCharacters().getData());
			}
		}
		return telbetixIMD;
	}

}
