/*
 * Represents one table row as a map from a field key to its OutputFieldDTO cell. Because the map
 * is a HashMap, iterating it does not follow insertion order. The getter exposes the live map, and
 * setFields replaces it by reference.
 */
package com.telbetix.service.dto.table;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TelbetixRowDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Map<String, OutputFieldDTO> fields = new HashMap<>();

	public Map<String, OutputFieldDTO> getFields() {
		return fields;
	}

	public void setFields(Map<String, OutputFieldDTO> fields) {
		this.fields = fields;
	}

	@Override
	public String toString() {
		return "TelbetixRowDTO [fields=" + fields + "]";
	}
	
	
	
}
