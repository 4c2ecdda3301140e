/*
 * Reads an RFunction element whose start tag is the next event: its attributes become the
 * RFunction, its content is skipped, and its end tag is left unread for XMLToSch.
 */
package it.zenviro.transformer.rfunction;

import java.util.Iterator;
import java.util.function.Function;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.XMLEvent;

public class XMLToRFunction implements Function<XMLEventReader, RFunction> {

	@Override
	public RFunction apply(XMLEventReader eventReader) {
		RFunction rFunction = new RFunction();
		try {
			Iterator<?> iterator = eventReader.nextEvent().asStartElement().getAttributes();
			while (iterator.hasNext()) {
				Attribute attribute = (Attribute) iterator.next();
				rFunction.getAttributes().put(attribute.getName().getLocalPart(), attribute.getValue());
			}
			int depth = 0;
			while (eventReader.hasNext()) {
				XMLEvent event = eventReader.peek();
				if (event.isEndElement() && depth == 0) {
					break;
				}
				if (event.isStartElement()) {
					depth++;
				} else if (event.isEndElement()) {
					depth--;
				}
				eventReader.nextEvent();
			}
		} catch (XMLStreamException e) {
			throw new RuntimeException(e);
		}
		return rFunction;
	}

}
