package it.zenviro.setup;

import java.util.List;
import java.util.function.Function;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XMLToSetupVariables implements Function<XMLEventReader, TelbetixVariables> {

	private static final String VARIABLES_TAG_NAME = "Variables";

	/**
	 * Reads the content of a Variables element (its start tag may be at the head or already read) and returns with
	 * &lt;/Variables&gt; unread: each Com.Var, Ssc.Var, Sec.Var, Sch.Var and Loo.Var attribute of a tag inside adds
	 * its assignment to the matching list.
	 */
	@Override
	public TelbetixVariables apply(XMLEventReader reader) {
		TelbetixVariables variables = new TelbetixVariables();
		try {
			XMLEvent event = reader.peek();
			if (event.isStartElement() && VARIABLES_TAG_NAME.equals(event.asStartElement().getName().getLocalPart())) {
				reader.nextEvent();
			}
			while (reader.hasNext()) {
				event = reader.peek();
				if (event.isEndElement() && VARIABLES_TAG_NAME.equals(event.asEndElement().getName().getLocalPart())) {
					break;
				}
				reader.nextEvent();
				if (event.isStartElement()) {
					StartElement start = event.asStartElement();
					add(start, "Com.Var", variables.getComExpressions());
					add(start, "Ssc.Var", variables.getSscExpressions());
					add(start, "Sec.Var", variables.getSecExpressions());
					add(start, "Sch.Var", variables.getSchExpressions());
					add(start, "Loo.Var", variables.getLooExpressions());
				}
			}
		} catch (XMLStreamException e) {
			throw new RuntimeException(e);
		}
		return variables;
	}

	private static void add(StartElement start, String name, List<String> expressions) {
		Attribute attribute = start.getAttributeByName(new QName(name));
		if (null != attribute) {
			expressions.add(attribute.getValue());
		}
	}
}
