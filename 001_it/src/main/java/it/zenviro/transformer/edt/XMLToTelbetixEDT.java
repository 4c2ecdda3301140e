/*
 * Reads the content of an EDT reply onto a new TelbetixEDTImpl. The Contenuto element gives the
 * description and library from its Descrizione and Libreria attributes (null when absent), and the
 * CDATA sections inside it become the content when it closes, where parsing stops; other tags are
 * skipped.
 */
package it.zenviro.transformer.edt;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XMLToTelbetixEDT {

	private static final String CONTENUTO_TAG_NAME = "Contenuto";

	private static final String DESCRIZIONE_ATTRIBUTE_NAME = "Descrizione";
	private static final String LIBRERIA_ATTRIBUTE_NAME = "Libreria";

	public static TelbetixEDT toTelbetixXED(XMLEventReader xmlEventReader) throws XMLStreamException {
		TelbetixEDT telbetixEDT = new TelbetixEDTImpl();
		StringBuilder sb = null;

		while (xmlEventReader.hasNext()) {
			XMLEvent event = xmlEventReader.nextEvent();
			if (event.isStartElement() && CONTENUTO_TAG_NAME.equals(event.asStartElement().getName().getLocalPart())) {
				StartElement element = event.asStartElement();
				telbetixEDT.setDescription(toStringOrNull(element.getAttributeByName(new QName(DESCRIZIONE_ATTRIBUTE_NAME))));
				telbetixEDT.setLibrary(toStringOrNull(element.getAttributeByName(new QName(LIBRERIA_ATTRIBUTE_NAME))));
				sb = new StringBuilder();
			} else if (event.isEndElement() && CONTENUTO_TAG_NAME.equals(event.asEndElement().getName().getLocalPart())) {
				telbetixEDT.setContent(sb.toString());
				break;
			} else if (null != sb && event.isCharacters() && event.asCharacters().isCData()) {
				sb.append(event.asCharacters().getData());
			}
		}
		return telbetixEDT;
	}

	private static String toStringOrNull(Attribute attribute) {
		return null == attribute ? null : attribute.getValue();
	}

}
