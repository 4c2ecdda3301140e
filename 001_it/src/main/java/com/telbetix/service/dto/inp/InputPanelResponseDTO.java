/*
 * DTO of an input panel reply, with type InputPanelResponse: a setup part, an update part, a list
 * of fields and an update string.
 */
package com.telbetix.service.dto.inp;

import com.telbetix.service.dto.TelbetixDataStructureDTO;

import java.util.ArrayList;
import java.util.List;

public class InputPanelResponseDTO extends TelbetixDataStructureDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * The setup and update parts are null until set; nothing here requires either one.
	 */
	private InputPanelSetupResponseDTO setupResponse;
	private InputPanelUpdateResponseDTO updateResponse;
	/**
	 * Starts as an empty list, but the setter takes any list, null included.
	 */
	private List<InputFieldDTO> inputFields = new ArrayList<>();
	private String update;

	@Override
	public String getType() {
		return "InputPanelResponse";
	}

	public InputPanelSetupResponseDTO getSetupResponse() {
		return setupResponse;
	}

	public void setSetupResponse(InputPanelSetupResponseDTO setupResponse) {
		this.setupResponse = setupResponse;
	}

	public InputPanelUpdateResponseDTO getUpdateResponse() {
		return updateResponse;
	}

	public void setUpdateResponse(InputPanelUpdateResponseDTO updateResponse) {
		this.updateResponse = updateResponse;
	}

	public List<InputFieldDTO> getInputFields() {
		return inputFields;
	}

	public void setInputFields(List<InputFieldDTO> inputFields) {
		this.inputFields = inputFields;
	}

	public String getUpdate() {
		return update;
	}

	public void setUpdate(String update) {
		this.update = update;
	}
}
