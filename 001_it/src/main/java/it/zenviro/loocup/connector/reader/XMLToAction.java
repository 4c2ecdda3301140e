/*
 * Builds an Action and puts every attribute of the given start element into its attribute map,
 * keyed by local name, in document order.
 */
package it.zenviro.loocup.connector.reader;

import java.util.function.Function;

import javax.xml.stream.events.StartElement;

public class XMLToAction implements Function<StartElement, Action> {

	@Override
	public Action apply(StartElement element) {
		Action action = new Action();
		action.getAttributes().putAll(XMLToSetup.toMap(element.getAttributes()));
		return action;
	}
}
