/*
 * Converts a whole input panel response between model and DTO. The setup and update parts go
 * through their own converters, each field goes through InputField2DTOConverter in list order, and
 * the update flag and messages are copied last. Both directions return null for null input.
 */
package com.telbetix.service.dto.converter;

import com.telbetix.service.dto.inp.InputFieldDTO;
import com.telbetix.service.dto.inp.InputPanelResponseDTO;

import it.zenviro.transformer.smeupobj.input.InputField;
import it.zenviro.transformer.table.form.InputPanelResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class InputPanelResponse2DTOConverter extends Telbetix2DTOConverter {

	public InputPanelResponseDTO convert(InputPanelResponse inputPanelResponse) {
		if (inputPanelResponse == null)
			return null;

		InputPanelResponseDTO dto = new InputPanelResponseDTO();

		InputPanelSetupResponse2DTOConverter inputPanelSetupResponse2DTOConverter = new InputPanelSetupResponse2DTOConverter();
		// The setup and update converters return null for a null part, so a response missing
		// either part maps to a DTO with that part null.
		dto.setSetupResponse(inputPanelSetupResponse2DTOConverter.convert(inputPanelResponse.getSetupResponse()));

		InputPanelUpdateResponse2DTOConverter inputPanelUpdateResponse2DTOConverter = new InputPanelUpdateResponse2DTOConverter();
		dto.setUpdateResponse(
				inputPanelUpdateResponse2DTOConverter.convert(inputPanelResponse.getUpdateResponse()));

		List<InputFieldDTO> inputFieldsDTO = new ArrayList<>();
		InputField2DTOConverter telbetixInputField2DTOConverter = new InputField2DTOConverter();
		List<InputField> fields = inputPanelResponse.getFields();
		// A null field list is treated as empty, so the DTO always receives a non-null list,
		// possibly empty.
		for (InputField field : Optional.ofNullable(fields).orElse(Collections.emptyList())) {
			InputFieldDTO fieldDTO = telbetixInputField2DTOConverter.convert(field);
			inputFieldsDTO.add(fieldDTO);
		}
		dto.setInputFields(inputFieldsDTO);

		dto.setUpdate(inputPanelResponse.getUpdate());
		dto.setMessages(convertMessages(inputPanelResponse.getMessages()));

		return dto;
	}

	public InputPanelResponse convertBack(InputPanelResponseDTO dto) {
		if (dto == null)
			return null;

		InputPanelResponse inputPanelResponse = new InputPanelResponse();

		InputPanelSetupResponse2DTOConverter inputPanelSetupResponse2DTOConverter = new InputPanelSetupResponse2DTOConverter();
		inputPanelResponse.setSetupResponse(inputPanelSetupResponse2DTOConverter.convertBack(dto.getSetupResponse()));

		InputPanelUpdateResponse2DTOConverter inputPanelUpdateResponse2DTOConverter = new InputPanelUpdateResponse2DTOConverter();
		inputPanelResponse
				.setUpdateResponse(inputPanelUpdateResponse2DTOConverter.convertBack(dto.getUpdateResponse()));

		List<InputField> inputFields = new ArrayList<>();
		InputField2DTOConverter telbetixInputField2DTOConverter = new InputField2DTOConverter();
		List<InputFieldDTO> fieldsDTO = dto.getInputFields();
		// Unlike convert, this loop requires a non-null input field list; a DTO whose list is null
		// throws NullPointerException here.
		for (InputFieldDTO fieldDTO : fieldsDTO) {
			InputField field = telbetixInputField2DTOConverter.convertBack(fieldDTO);
			inputFields.add(field);
		}
		// Keeps the DTO order. Because convert turned a null list into an empty one, a round trip
		// yields an empty field list where the original had null.
		inputPanelResponse.setFields(inputFields);

		inputPanelResponse.setUpdate(dto.getUpdate());
		inputPanelResponse.setMessages(convertMessagesBack(dto.getMessages()));

		return inputPanelResponse;
	}
}
