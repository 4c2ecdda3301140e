/*
 * Serializable update part of an input panel reply; unlike the setup part, its field list starts
 * null, not empty.
 */
package com.telbetix.service.dto.inp;

import java.io.Serializable;
import java.util.List;

public class InputPanelUpdateResponseDTO implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<InputFieldDTO> fields;

	public List<InputFieldDTO> getFields() {
		return fields;
	}

	public void setFields(List<InputFieldDTO> fields) {
		this.fields = fields;
	}
}
