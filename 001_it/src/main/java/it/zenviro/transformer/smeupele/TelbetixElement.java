/*
 * One element of a reply or of a sch sub: the attributes of its Elemento tag, by name, in the
 * order they were read.
 */
package it.zenviro.transformer.smeupele;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class TelbetixElement implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Map<String, String> attributes = new LinkedHashMap<>();

	public Map<String, String> getAttributes() {
		return attributes;
	}

	@Override
	public String toString() {
		return "TelbetixElement [attributes=" + attributes + "]";
	}

}
