/*
 * Builds a TelbetixElement from the attributes of one Elemento start element, keyed by their local
 * names. It reads the start element only and does not move any reader.
 */
package it.zenviro.transformer.smeupele;

import it.zenviro.loocup.connector.reader.XMLToSetup;

import java.util.function.Function;

import javax.xml.stream.events.StartElement;

public class XMLToTelbetixElement implements Function<StartElement, TelbetixElement> {

	@Override
	public TelbetixElement apply(StartElement startElement) {
		TelbetixElement telbetixElement = new TelbetixElement();
		telbetixElement.getAttributes().putAll(XMLToSetup.toMap(startElement.getAttributes()));
		return telbetixElement;
	}

}
