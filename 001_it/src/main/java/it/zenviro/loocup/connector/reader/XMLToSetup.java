/*
 * Turns a StAX attribute iterator into a name-to-value map, which the readers here use for Setup,
 * Action, UIPopup and other tags.
 */
package it.zenviro.loocup.connector.reader;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.stream.events.Attribute;

public class XMLToSetup {

	private XMLToSetup() {
	}

	public static Map<String, String> toMap(Iterator<?> attributes) {
		Map<String, String> map = new LinkedHashMap<>();
		while (attributes.hasNext()) {
			Attribute attribute = (Attribute) attributes.next();
			// Keys are local names, so prefixes are dropped, and if two attributes share a local
			// name the later value wins. LinkedHashMap keeps them in document order.
			map.put(attribute.getName().getLocalPart(), attribute.getValue());
		}
		return map;
	}
}
