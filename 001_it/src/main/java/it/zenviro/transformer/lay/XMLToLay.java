/*
 * Turns the attributes of a LAY start element into the sch's lay setup, name to value.
 */
package it.zenviro.transformer.lay;

import it.zenviro.loocup.connector.reader.XMLToSetup;

import java.util.Map;
import java.util.function.Function;

import javax.xml.stream.events.StartElement;

public class XMLToLay implements Function<StartElement, Map<String, String>> {

	@Override
	public Map<String, String> apply(StartElement startElement) {
		return XMLToSetup.toMap(startElement.getAttributes());
	}

}
