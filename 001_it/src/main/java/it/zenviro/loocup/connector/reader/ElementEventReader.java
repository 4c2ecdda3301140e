package it.zenviro.loocup.connector.reader;

import java.util.NoSuchElementException;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;
import javax.xml.stream.util.EventReaderDelegate;

/**
 * Base of the reply readers: takes the elements named by {@link #isOwn(String)} out of the stream, hands each
 * to {@link #collect(XMLEventReader)} and passes every other event on unchanged.
 */
abstract class ElementEventReader extends EventReaderDelegate {

	ElementEventReader(XMLEventReader parent) {
		super(parent);
	}

	abstract boolean isOwn(String tagName);

	// The parent's head is the own start tag: read the whole element, end tag included
	abstract void collect(XMLEventReader parent) throws XMLStreamException;

	private void skipOwn() throws XMLStreamException {
		XMLEvent event = getParent().peek();
		while (event != null && event.isStartElement() && isOwn(event.asStartElement().getName().getLocalPart())) {
			collect(getParent());
			event = getParent().peek();
		}
	}

	@Override
	public boolean hasNext() {
		try {
			skipOwn();
		} catch (XMLStreamException e) {
			throw new RuntimeException(e);
		}
		return getParent().hasNext();
	}

	@Override
	public XMLEvent peek() throws XMLStreamException {
		skipOwn();
		return getParent().peek();
	}

	@Override
	public XMLEvent nextEvent() throws XMLStreamException {
		skipOwn();
		return getParent().nextEvent();
	}

	@Override
	public Object next() {
		try {
			return nextEvent();
		} catch (XMLStreamException e) {
			throw (NoSuchElementException) new NoSuchElementException(e.getMessage()).initCause(e);
		}
	}

	@Override
	public XMLEvent nextTag() throws XMLStreamException {
		XMLEvent event = nextEvent();
		while ((event.isCharacters() && event.asCharacters().isWhiteSpace()) || event.getEventType() == XMLEvent.COMMENT
				|| event.getEventType() == XMLEvent.PROCESSING_INSTRUCTION) {
			event = nextEvent();
		}
		if (!event.isStartElement() && !event.isEndElement()) {
			throw new XMLStreamException("Expected a start or end tag", event.getLocation());
		}
		return event;
	}

	@Override
	public String getElementText() throws XMLStreamException {
		StringBuilder sb = new StringBuilder();
		XMLEvent event = nextEvent();
		while (!event.isEndElement()) {
			if (event.isStartElement()) {
				throw new XMLStreamException("Element text holds a start tag", event.getLocation());
			}
			if (event.isCharacters()) {
				sb.append(event.asCharacters().getData());
			}
			event = nextEvent();
		}
		return sb.toString();
	}

	public void flush() throws XMLStreamException {
		while (hasNext()) {
			nextEvent();
		}
	}

	// Consumes the events up to and including the end tag that closes the element just opened
	static void skipElement(XMLEventReader parent) throws XMLStreamException {
		int depth = 1;
		while (depth > 0) {
			XMLEvent event = parent.nextEvent();
			if (event.isStartElement()) {
				depth++;
			} else if (event.isEndElement()) {
				depth--;
			}
		}
	}
}
