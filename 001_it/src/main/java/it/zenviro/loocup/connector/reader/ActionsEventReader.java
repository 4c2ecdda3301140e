/*
 * Pulls Actions elements out of a reply stream through ElementEventReader and makes an Action from
 * every Action start tag nested in them, at any depth and in reading order. All other events still
 * reach the caller. getActions is complete only after the stream has been read past the Actions
 * element.
 */
package it.zenviro.loocup.connector.reader;

import java.util.LinkedList;
import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class ActionsEventReader extends ElementEventReader {

	private final List<Action> actions = new LinkedList<>();

	public ActionsEventReader(XMLEventReader parent) {
		super(parent);
	}

	@Override
	boolean isOwn(String tagName) {
		return "Actions".equals(tagName);
	}

	@Override
	void collect(XMLEventReader parent) throws XMLStreamException {
		// Consumes the Actions start tag, so depth starts at one, and the loop stops on its
		// matching end tag.
		parent.nextEvent();
		int depth = 1;
		while (depth > 0) {
			XMLEvent event = parent.nextEvent();
			if (event.isStartElement()) {
				depth++;
				if ("Action".equals(event.asStartElement().getName().getLocalPart())) {
					actions.add(new XMLToAction().apply(event.asStartElement()));
				}
			} else if (event.isEndElement()) {
				depth--;
			}
		}
	}

	public List<Action> getActions() {
		return actions;
	}
}
