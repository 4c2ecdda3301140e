/*
 * Scans an XML event stream for either a link or an inline document and records what it finds on a
 * new TelbetixEXCImpl, in the format of XMLToTelbetixHtm. A Link element yields its URL attribute as
 * data and sets the link flag. A Contenuto element sets the document flag, collects the CDATA
 * sections inside it and stores them as data when it closes, where parsing stops; other tags are
 * skipped.
 */
package it.zenviro.transformer.exc;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XMLToTelbetixEXC {

	private static final String LINK_TAG_NAME = "Link";
	private static final String CONTENUTO_TAG_NAME = "Contenuto";

	private static final String URL_ATTRIBUTE_NAME = "URL";

	public static TelbetixEXC toTelbetixEXC(XMLEventReader xmlEventReader) throws XMLStreamException {
		TelbetixEXC telbetixEXC = new TelbetixEXCImpl();
		StringBuilder sb = new StringBuilder();

		while (xmlEventReader.hasNext()) {
			XMLEvent event = xmlEventReader.nextEvent();
			if (event.isStartElement()) {
				StartElement element = event.asStartElement();
				String localPart = element.getName().getLocalPart();
				if (LINK_TAG_NAME.equals(localPart)) {
					telbetixEXC.setData(element.getAttributeByName(new QName(URL_ATTRIBUTE_NAME)).getValue());
					telbetixEXC.setLink(true);
				} else if (CONTENUTO_TAG_NAME.equals(localPart)) {
					telbetixEXC.setDocument(true);
				}
			} else if (event.isEndElement()) {
				if (CONTENUTO_TAG_NAME.equals(event.asEndElement().getName().getLocalPart())) {
					telbetixEXC.setData(sb.toString());
					break;
				}
			} else if (event.isCharacters() && event.asCharacters().isCData() && telbetixEXC.isDocument()) {
				sb.append(event.asCharacters().getData());
			}
		}
		return telbetixEXC;
	}

}
