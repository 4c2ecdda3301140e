/*
 * The RFunction of a sch: the attributes of its RFunction tag, by name, in the order they were read.
 */
package it.zenviro.transformer.rfunction;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class RFunction implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Map<String, String> attributes = new LinkedHashMap<>();

	public Map<String, String> getAttributes() {
		return attributes;
	}

	@Override
	public String toString() {
		return "RFunction [attributes=" + attributes + "]";
	}

}
