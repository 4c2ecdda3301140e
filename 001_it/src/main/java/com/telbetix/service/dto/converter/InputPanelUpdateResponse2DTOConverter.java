/*
 * Converts an input panel update response, which carries only a list of input fields, between
 * model and DTO. Each field is mapped through InputField2DTOConverter in order. Null input returns
 * null, and a null field list is left unset on the target rather than replaced with an empty list.
 */
package com.telbetix.service.dto.converter;

import com.telbetix.service.dto.inp.InputFieldDTO;
import com.telbetix.service.dto.inp.InputPanelUpdateResponseDTO;

import it.zenviro.transformer.smeupobj.input.InputField;
import it.zenviro.transformer.table.form.InputPanelUpdateResponse;

import java.util.List;
import java.util.stream.Collectors;

public class InputPanelUpdateResponse2DTOConverter extends Telbetix2DTOConverter
{

	public InputPanelUpdateResponseDTO convert(InputPanelUpdateResponse inputPanelUpdateResponse) {
		if (inputPanelUpdateResponse == null)
			return null;
		
		InputPanelUpdateResponseDTO dto = new InputPanelUpdateResponseDTO();
		InputField2DTOConverter telbetixInputField2DTOConverter = new InputField2DTOConverter();
		if (inputPanelUpdateResponse.getFields() != null) {
			// Collectors.toList keeps the source order. One converter instance serves every field,
			// since it has no fields of its own.
			List<InputFieldDTO> fieldsDTO = inputPanelUpdateResponse.getFields().stream()
					.map(f -> telbetixInputField2DTOConverter.convert(f)).collect(Collectors.toList());

			dto.setFields(fieldsDTO);
		}
		return dto;
	}
	
	public InputPanelUpdateResponse convertBack(InputPanelUpdateResponseDTO dto) {
		if (dto == null)
			return null;

		InputPanelUpdateResponse inputPanelUpdateResponse = new InputPanelUpdateResponse();
		if (dto.getFields() != null) {
			// Here the converter is created only when there are fields to convert.
			InputField2DTOConverter telbetixInputField2DTOConverter = new InputField2DTOConverter();
			List<InputField> fields = dto.getFields().stream()
					.map(f -> telbetixInputField2DTOConverter.convertBack(f)).collect(Collectors.toList());

			inputPanelUpdateResponse.setFields(fields);
		}
		return inputPanelUpdateResponse;
	}
}
