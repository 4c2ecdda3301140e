/*
 * Reads the content of an SVF reply onto a new TelbetixSVFImpl: the CDATA sections inside the
 * Contenuto element become data when it closes, where parsing stops; other tags are skipped.
 */
package it.zenviro.transformer.svf;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class XMLToTelbetixSVF {

	private static final String CONTENUTO_TAG_NAME = "Contenuto";

	public static TelbetixSVF toTelbetixSVF(XMLEventReader xmlEventReader) throws XMLStreamException {
		TelbetixSVF telbetixSVF = new TelbetixSVFImpl();
		StringBuilder sb = null;

		while (xmlEventReader.hasNext()) {
			XMLEvent event = xmlEventReader.nextEvent();
			if (event.isStartElement() && CONTENUTO_TAG_NAME.equals(event.asStartElement().getName().getLocalPart())) {
				sb = new StringBuilder();
			} else if (event.isEndElement() && CONTENUTO_TAG_NAME.equals(event.asEndElement().getName().getLocalPart())) {
				telbetixSVF.setData(sb.toString());
				break;
			} else if (null != sb && event.isCharacters() && event.asCharacters().isCData()) {
				sb.append(event.asCharacters().getData());
			}
		}
		return telbetixSVF;
	}

}
