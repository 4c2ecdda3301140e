/*
 * Scans an XML event stream for either a link or an inline document and records what it finds on a
 * new TelbetixHtmImpl. A Link element yields its URL attribute as data and sets the link flag. A
 * Contenuto element sets the document flag, collects the CDATA sections inside it and stores them
 * as data when it closes. The method is static and keeps no state between calls.
 */
package it.zenviro.transformer.htm;

import java.io.Serializable;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XMLToTelbetixHtm implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = LoggerFactory.getLogger(XMLToTelbetixHtm.class);
	private static final String UIDOC_TAG_NAME = "UIDoc";
	private static final String LINKS_TAG_NAME = "Links";
	private static final String LINK_TAG_NAME = "Link";
	private static final String CONTENUTO_TAG_NAME = "Contenuto";
	
	private static final String URL_ATTRIBUTE_NAME = "URL";
	
	
	public static TelbetixHtm toTelbetixHtm(XMLEventReader xmlEventReader) throws XMLStreamException {

		TelbetixHtm telbetixHtm = new TelbetixHtmImpl();
		
		StringBuilder sb = new StringBuilder();

		
		
		while (xmlEventReader.hasNext()) {
			XMLEvent event = xmlEventReader.nextEvent();

			if (event.isStartElement()) {
				StartElement element = event.asStartElement();
				LOGGER.debug("OPEN_TAG: " + element.getName().getLocalPart());
				String localPart = element.getName().getLocalPart();
				if (LINK_TAG_NAME.equals(localPart)) {
					// With several Link elements each overwrites data, so the last URL read before
					// the loop ends wins.
					telbetixHtm.setData(element.getAttributeByName(new QName(URL_ATTRIBUTE_NAME)).getValue());
					telbetixHtm.setLink(true);
				} else if (UIDOC_TAG_NAME.equals(localPart)) {
				} else if (LINKS_TAG_NAME.equals(localPart)) {
				} else if (CONTENUTO_TAG_NAME.equals(localPart)) {
					telbetixHtm.setDocument(true);
				}

			} else if (event.isEndElement()) {
				EndElement element = event.asEndElement();
				LOGGER.debug("CLOSE_TAG: " + element.getName().getLocalPart());
				String localPart = element.getName().getLocalPart();
				// Stops at the first closing Contenuto once the document flag is set, leaving
				// later events unread for the caller; data then replaces any URL stored earlier
				// while the link flag keeps its value.
				if (CONTENUTO_TAG_NAME.equals(localPart)){
					if (telbetixHtm.isDocument()) {
						telbetixHtm.setData(sb.toString());
						break;
					}
				}
			} else if (event.isCharacters()) {
				// Only CDATA text is kept, and only after Contenuto has opened; plain text and
				// whitespace are skipped. For example <Contenuto><![CDATA[<b>x</b>]]></Contenuto>
				// leaves data as <b>x</b>.
				if (event.asCharacters().isCData()){
					if (telbetixHtm.isDocument()){
						sb.append(event.asCharacters().getData().toString());
					}
				}

			}
		}
	
		// If Contenuto never closes, the buffered text is never copied, so data holds the last URL
		// or stays null.
		return telbetixHtm;
	}

}
