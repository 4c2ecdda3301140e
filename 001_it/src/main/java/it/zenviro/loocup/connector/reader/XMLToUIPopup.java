/*
 * Parses a UIPopup element into a UIPopup, handing each Oggetto button to the tree reader and
 * passing over other nested elements.
 */
package it.zenviro.loocup.connector.reader;

import it.zenviro.transformer.tree.XMLToTelbetixTreeNode;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class XMLToUIPopup {

	private XMLToUIPopup() {
	}

	// Reads a <UIPopup> (its buttons are nested Oggetto elements) and returns with </UIPopup> unread
	public static UIPopup transform(XMLEventReader reader) throws XMLStreamException {
		UIPopup uiPopup = new UIPopup();
		XMLEvent event = reader.peek();
		// The start tag is optional. If the reader is already past it, the attributes stay empty
		// and reading starts at the content.
		if (event.isStartElement() && "UIPopup".equals(event.asStartElement().getName().getLocalPart())) {
			uiPopup.getAttributes().putAll(XMLToSetup.toMap(reader.nextEvent().asStartElement().getAttributes()));
		}
		int depth = 0;
		while (reader.hasNext()) {
			event = reader.peek();
			if (event.isEndElement()) {
				// An end tag at depth 0 closes the popup and is left unread for the caller. Other
				// elements raise depth so that their end tags are passed over: for example,
				// <X><Y/></X> goes 1, 2, 1, 0.
				if (0 == depth) {
					break;
				}
				depth--;
			} else if (event.isStartElement()) {
				if ("Oggetto".equals(event.asStartElement().getName().getLocalPart())) {
					// An Oggetto is handed over with its start tag still at the head and does not
					// change depth. The nextEvent below then drops whatever event that call leaves
					// next.
					XMLToTelbetixTreeNode.completeNoService(uiPopup.getTelbetixTreeNode(), reader);
				} else {
					depth++;
				}
			}
			reader.nextEvent();
		}
		return uiPopup;
	}
}
