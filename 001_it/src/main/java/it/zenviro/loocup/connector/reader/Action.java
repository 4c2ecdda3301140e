/*
 * Serializable holder of one Action element's attributes by name, in document order; toString
 * gives text such as "Action{Type=x}".
 */
package it.zenviro.loocup.connector.reader;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class Action implements Serializable {

	private static final long serialVersionUID = 1L;

	// The <Action> start tag's attributes
	private final Map<String, String> attributes = new LinkedHashMap<>();

	public Map<String, String> getAttributes() {
		return attributes;
	}

	@Override
	public String toString() {
		return "Action" + attributes;
	}
}
