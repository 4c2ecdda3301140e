package it.zenviro.transformer.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class XMLToList {

	public static <T> List<T> extractList(Function<XMLEventReader, T> f, String tagName, XMLEventReader r)
			throws XMLStreamException {
		return extractList(f, tagName, r, null);
	}

	/**
	 * Applies f to every element named tagName, with the reader on its start tag still unread, and collects the
	 * results that are not null. It reads up to the end tag of the element that encloses the reader's position, or
	 * up to the end tag named exitIfTagName, and leaves that end tag unread.
	 */
	public static <T> List<T> extractList(Function<XMLEventReader, T> f, String tagName, XMLEventReader r,
			String exitIfTagName) throws XMLStreamException {
		List<T> list = new ArrayList<>();
		int depth = 0;
		while (r.hasNext()) {
			XMLEvent e = r.peek();
			if (e.isEndElement() && (0 == depth-- || e.asEndElement().getName().getLocalPart().equals(exitIfTagName))) {
				break;
			}
			if (e.isStartElement()) {
				depth++;
				if (e.asStartElement().getName().getLocalPart().equals(tagName)) {
					T t = f.apply(r);
					if (null != t) {
						list.add(t);
					}
				}
			}
			r.nextEvent();
		}
		return list;
	}
}
