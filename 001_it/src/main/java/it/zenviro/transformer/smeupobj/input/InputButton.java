package it.zenviro.transformer.smeupobj.input;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One command button of an input panel: the attributes of its "Oggetto" element inside "Comandi".
 */
public class InputButton implements Serializable {

	private static final long serialVersionUID = 1L;

	private final LinkedHashMap<String, String> attributes = new LinkedHashMap<>();

	public Map<String, String> getAttributes() {
		return attributes;
	}
}
