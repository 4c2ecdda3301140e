/*
 * Reads Variables elements with XMLToSetupVariables. The first result is kept and each later one
 * is merged into it, so getSetupVariables is null until a Variables element has been read.
 */
package it.zenviro.loocup.connector.reader;

import it.zenviro.setup.TelbetixVariables;
import it.zenviro.setup.XMLToSetupVariables;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

public class VariablesEventReader extends ElementEventReader {

	private TelbetixVariables variables;

	public VariablesEventReader(XMLEventReader parent) {
		super(parent);
	}

	@Override
	boolean isOwn(String tagName) {
		return "Variables".equals(tagName);
	}

	@Override
	void collect(XMLEventReader parent) throws XMLStreamException {
		TelbetixVariables v = new XMLToSetupVariables().apply(parent);
		// apply stops before the Variables end tag, so this consumes it.
		parent.nextEvent();
		if (null == variables) {
			variables = v;
		} else {
			variables.merge(v);
		}
	}

	public TelbetixVariables getSetupVariables() {
		return variables;
	}
}
