/*
 * Reads a Styles element whose start tag is the next event: each Stile inside it gives one entry,
 * keyed by its Nome attribute (the name that the layout's Sty and Style refer to), whose value maps
 * its other attributes. Its end tag is left unread for XMLToSch.
 */
package it.zenviro.transformer.style;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.XMLEvent;

public class XMLToTelbetixStyle {

	private static final String STILE_TAG_NAME = "Stile";

	private static final String NOME_ATTR_NAME = "Nome";

	public static Map<String, Map<String, String>> transform(XMLEventReader eventReader) throws XMLStreamException {
		Map<String, Map<String, String>> styles = new HashMap<>();
		eventReader.nextEvent();
		int depth = 0;
		while (eventReader.hasNext()) {
			XMLEvent event = eventReader.peek();
			if (event.isEndElement() && depth == 0) {
				break;
			}
			if (event.isStartElement()) {
				depth++;
				if (STILE_TAG_NAME.equals(event.asStartElement().getName().getLocalPart())) {
					String name = "";
					Map<String, String> style = new LinkedHashMap<>();
					Iterator<?> iterator = event.asStartElement().getAttributes();
					while (iterator.hasNext()) {
						Attribute attribute = (Attribute) iterator.next();
						if (NOME_ATTR_NAME.equals(attribute.getName().getLocalPart())) {
							name = attribute.getValue();
						} else {
							style.put(attribute.getName().getLocalPart(), attribute.getValue());
						}
					}
					styles.put(name, style);
				}
			} else if (event.isEndElement()) {
				depth--;
			}
			eventReader.nextEvent();
		}
		return styles;
	}

}
