/*
 * Builds a TelbetixElement from the attributes of one Elemento start element, keyed by their local
 * names. It reads the start element only and does not move any reader.
 */
package it.zenviro.transformer.smeupele;

import java.util.Iterator;
import java.util.function.Function;

import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

public class XMLToTelbetixElement implements Function<StartElement, TelbetixElement> {

	@Override
	public TelbetixElement apply(StartElement startElement) {
		TelbetixElement telbetixElement = new TelbetixElement();
		Iterator<?> iterator = startElement.getAttributes();
		while (iterator.hasNext()) {
			Attribute attribute = (Attribute) iterator.next();
			telbetixElement.getAttributes().put(attribute.getName().getLocalPart(), attribute.getValue());
		}
		return telbetixElement;
	}

}
