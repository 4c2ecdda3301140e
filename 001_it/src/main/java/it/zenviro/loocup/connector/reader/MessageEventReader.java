/*
 * Collects the messages of a reply's Messaggi block for the ElementEventReader base, whose isOwn
 * here accepts Messaggi and Messaggio. collect reads events until the depth it opened returns to
 * zero. Each Messaggio start tag becomes a message through XMLToMessage, and a UIPopup that
 * follows one is attached to the latest message. Messages accumulate in the list across calls, and
 * getMessages and getStato read them back.
 */
package it.zenviro.loocup.connector.reader;

import java.util.LinkedList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class MessageEventReader extends ElementEventReader {

	private static final String MESSAGGIO_TAG_NAME = "Messaggio";

	private final List<TelbeTixMessage> messages = new LinkedList<>();
	private String stato;

	public MessageEventReader(XMLEventReader parent) {
		super(parent);
	}

	@Override
	boolean isOwn(String tagName) {
		return "Messaggi".equals(tagName) || MESSAGGIO_TAG_NAME.equals(tagName);
	}

	@Override
	void collect(XMLEventReader parent) throws XMLStreamException {
		TelbeTixMessage message = null;
		int depth = 0;
		do {
			XMLEvent event = parent.peek();
			// A UIPopup seen after a Messaggio belongs to that message. XMLToUIPopup consumes the
			// popup up to its end tag, and nextEvent then drops that end tag, so depth does not
			// change. Before any Messaggio has been read, a UIPopup is counted like any other
			// element.
			if (null != message && event.isStartElement() && "UIPopup".equals(event.asStartElement().getName().getLocalPart())) {
				message.setUipopup(XMLToUIPopup.transform(parent));
				parent.nextEvent();
				continue;
			}
			event = parent.nextEvent();
			if (event.isStartElement()) {
				depth++;
				StartElement start = event.asStartElement();
				if (MESSAGGIO_TAG_NAME.equals(start.getName().getLocalPart())) {
					message = new XMLToMessage().apply(start);
					messages.add(message);
				} else if (1 == depth) {
					Attribute s = start.getAttributeByName(new QName("Stato"));
					if (null != s) {
						stato = s.getValue();
					}
				}
			} else if (event.isEndElement()) {
				// When the first element read closes, depth reaches zero and the loop ends with
				// its end tag already consumed.
				depth--;
			}
		} while (depth > 0);
	}

	public List<TelbeTixMessage> getMessages() {
		return messages;
	}

	// The Stato attribute of <Messaggi>, null when there is none
	public String getStato() {
		return stato;
	}
}
