package it.zenviro.transformer.util;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Function;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XMLToNestedNode {

	private XMLToNestedNode() {
	}

	/**
	 * Reads a container element (its start tag at the head) and turns each nested tagName element into a node under
	 * its enclosing one, from root down; returns with the container's end tag unread.
	 */
	public static <T, N extends Node<T>> void complete(XMLEventReader reader, NestedTagTransformer<T, N> transformer, N root,
			String tagName) throws XMLStreamException {
		XMLEvent event = reader.peek();
		if (null != event && event.isStartElement() && !tagName.equals(event.asStartElement().getName().getLocalPart())) {
			reader.nextEvent();
		}
		Deque<N> parents = new ArrayDeque<>();
		parents.push(root);
		int depth = 0;
		while (reader.hasNext()) {
			event = reader.peek();
			if (event.isEndElement()) {
				if (0 == depth) {
					return;
				}
				depth--;
				if (tagName.equals(event.asEndElement().getName().getLocalPart())) {
					parents.pop();
				}
			} else if (event.isStartElement()) {
				depth++;
				StartElement start = event.asStartElement();
				if (tagName.equals(start.getName().getLocalPart())) {
					reader.nextEvent();
					N node = transformer.transform(start, parents.peek());
					parents.push(node);
					completeContent(reader, transformer.getContentTransformer(), node, tagName);
					continue;
				}
			}
			reader.nextEvent();
		}
	}

	// A node whose first nested element is not another tagName holds content: the content transformer reads it
	private static <T, N extends Node<T>> void completeContent(XMLEventReader reader, Function<XMLEventReader, T> contentTransformer,
			N node, String tagName) throws XMLStreamException {
		if (null == contentTransformer) {
			return;
		}
		XMLEvent event = reader.peek();
		while (null != event && event.isCharacters() && event.asCharacters().isWhiteSpace()) {
			reader.nextEvent();
			event = reader.peek();
		}
		if (null != event && event.isStartElement() && !tagName.equals(event.asStartElement().getName().getLocalPart())) {
			node.setContent(contentTransformer.apply(reader));
		}
	}
}
