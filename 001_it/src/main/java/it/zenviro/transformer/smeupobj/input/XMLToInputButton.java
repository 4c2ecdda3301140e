package it.zenviro.transformer.smeupobj.input;

import java.util.Iterator;
import java.util.function.Function;

import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

/**
 * Builds an {@link InputButton} from an "Oggetto" element of "Comandi", keeping all its attributes.
 */
public class XMLToInputButton implements Function<StartElement, InputButton> {

	@Override
	public InputButton apply(StartElement element) {
		InputButton button = new InputButton();
		Iterator<?> attributes = element.getAttributes();
		while (attributes.hasNext()) {
			Attribute attribute = (Attribute) attributes.next();
			button.getAttributes().put(attribute.getName().getLocalPart(), attribute.getValue());
		}
		return button;
	}
}
