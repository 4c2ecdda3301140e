package it.zenviro.transformer.smeupobj.input;

import it.zenviro.loocup.connector.reader.XMLToSetup;

import java.util.function.Function;

import javax.xml.stream.events.StartElement;

/**
 * Builds an {@link InputButton} from an "Oggetto" element of "Comandi", keeping all its attributes.
 */
public class XMLToInputButton implements Function<StartElement, InputButton> {

	@Override
	public InputButton apply(StartElement element) {
		InputButton button = new InputButton();
		button.getAttributes().putAll(XMLToSetup.toMap(element.getAttributes()));
		return button;
	}
}
