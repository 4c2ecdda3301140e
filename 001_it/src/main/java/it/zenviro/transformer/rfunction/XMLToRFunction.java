/*
 * Reads an RFunction element whose start tag is the next event: its attributes become the
 * RFunction, its content is skipped, and its end tag is left unread for XMLToSch.
 */
package it.zenviro.transformer.rfunction;

import it.zenviro.loocup.connector.reader.XMLToSetup;

import java.util.function.Function;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class XMLToRFunction implements Function<XMLEventReader, RFunction> {

	@Override
	public RFunction apply(XMLEventReader eventReader) {
		RFunction rFunction = new RFunction();
		try {
			rFunction.getAttributes().putAll(XMLToSetup.toMap(eventReader.nextEvent().asStartElement().getAttributes()));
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
