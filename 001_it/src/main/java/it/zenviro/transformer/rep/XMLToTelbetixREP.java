/*
 * Scans an XML event stream for either a link or an inline document and records what it finds on a
 * new TelbetixREPImpl, in the format of XMLToTelbetixHtm. A Link element yields its URL attribute as
 * data and sets the link flag. A Contenuto element sets the document flag, collects the CDATA
 * sections inside it and stores them as data when it closes, where parsing stops; other tags are
 * skipped.
 */
package it.zenviro.transformer.rep;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XMLToTelbetixREP {

	private static final String LINK_TAG_NAME = "Link";
	private static final String CONTENUTO_TAG_NAME = "Contenuto";

	private static final String URL_ATTRIBUTE_NAME = "URL";

	public static TelbetixREP toTelbetixREP(XMLEventReader xmlEventReader) throws XMLStreamException {
		TelbetixREP telbetixREP = new TelbetixREPImpl();
		StringBuilder sb = new StringBuilder();

		while (xmlEventReader.hasNext()) {
			XMLEvent event = xmlEventReader.nextEvent();
			if (event.isStartElement()) {
				StartElement element = event.asStartElement();
				String localPart = element.getName().getLocalPart();
				if (LINK_TAG_NAME.equals(localPart)) {
					telbetixREP.setData(element.getAttributeByName(new QName(URL_ATTRIBUTE_NAME)).getValue());
					telbetixREP.setLink(true);
				} else if (CONTENUTO_TAG_NAME.equals(localPart)) {
					telbetixREP.setDocument(true);
				}
			} else if (event.isEndElement()) {
				if (CONTENUTO_TAG_NAME.equals(event.asEndElement().getName().getLocalPart())) {
					telbetixREP.setData(sb.toString());
					break;
				}
			} else if (event.isCharacters() && event.asCharacters().isCData() && telbetixREP.isDocument()) {
				sb.append(event.asCharacters().getData());
			}
		}
		return telbetixREP;
	}

}
