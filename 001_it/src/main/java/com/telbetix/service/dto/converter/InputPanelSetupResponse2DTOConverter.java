/*
 * Converts the setup part of an input panel between model and DTO. The six boolean flags are
 * copied directly. The model keeps fields and combo fields as maps keyed by name, while the DTO
 * keeps them as plain lists, so convert drops the keys and convertBack rebuilds them from each
 * field's name. Both directions return null for null input.
 */
package com.telbetix.service.dto.converter;

import com.telbetix.service.dto.inp.InputFieldDTO;
import com.telbetix.service.dto.inp.InputPanelSetupResponseDTO;

import it.zenviro.transformer.smeupobj.input.InputField;
import it.zenviro.transformer.table.form.InputPanelSetupResponse;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class InputPanelSetupResponse2DTOConverter extends Telbetix2DTOConverter
{
	public InputPanelSetupResponseDTO convert(InputPanelSetupResponse inputPanelSetupResponse) {
		if (inputPanelSetupResponse == null)
			return null;

		InputPanelSetupResponseDTO dto = new InputPanelSetupResponseDTO();
		dto.setAlwaysUpdate(inputPanelSetupResponse.isAlwaysUpdate());
		dto.setAutoInsert(inputPanelSetupResponse.isAutoInsert());
		dto.setCheck(inputPanelSetupResponse.isCheck());
		dto.setInsert(inputPanelSetupResponse.isInsert());
		dto.setUpdate(inputPanelSetupResponse.isUpdate());
		dto.setDelete(inputPanelSetupResponse.isDelete());
		
		InputField2DTOConverter telbetixInputField2DTOConverter = new InputField2DTOConverter();
		List<InputFieldDTO> fieldsDTO = new LinkedList<InputFieldDTO>();
		// Only the map values are converted, and the keys are discarded. The order follows the
		// model map's iteration order, and a null map becomes an empty list.
		for (Map.Entry<String, InputField> entry : Optional.ofNullable(inputPanelSetupResponse.getFields()).orElse(Collections.emptyMap()).entrySet()) {
			fieldsDTO.add(telbetixInputField2DTOConverter.convert(entry.getValue()));
		}
		dto.setFields(fieldsDTO);
		
		List<InputFieldDTO> comboFieldsDTO = new LinkedList<InputFieldDTO>();
		// Combo fields follow the same rules as fields, reusing the same converter instance.
		for (Map.Entry<String, InputField> entry : Optional.ofNullable(inputPanelSetupResponse.getComboFields()).orElse(Collections.emptyMap()).entrySet()) {
			comboFieldsDTO.add(telbetixInputField2DTOConverter.convert(entry.getValue()));
		}
		dto.setComboFields(comboFieldsDTO);
		
		return dto;
	}
	
	public InputPanelSetupResponse convertBack(InputPanelSetupResponseDTO dto) {
		if (dto == null)
			return null;
		
		InputPanelSetupResponse inputPanelSetupResponse = new InputPanelSetupResponse();
		inputPanelSetupResponse.setAlwaysUpdate(dto.isAlwaysUpdate());
		inputPanelSetupResponse.setAutoInsert(dto.isAutoInsert());
		inputPanelSetupResponse.setCheck(dto.isCheck());
		inputPanelSetupResponse.setInsert(dto.isInsert());
		inputPanelSetupResponse.setUpdate(dto.isUpdate());
		inputPanelSetupResponse.setDelete(dto.isDelete());
		InputField2DTOConverter telbetixInputField2DTOConverter = new InputField2DTOConverter();
		Map<String, InputField> fieldsDTO = new LinkedHashMap<String, InputField>();
		// Requires non-null field and combo field lists in the DTO. Each field is keyed by its own
		// name, and the LinkedHashMap keeps the DTO order.
		for (InputFieldDTO fieldDTO : dto.getFields()) {
			// A duplicate name keeps its first position but the last value. For example, fields A,
			// B, A2 where A2 is also named A give {A→A2, B}.
			fieldsDTO.put(fieldDTO.getName(), telbetixInputField2DTOConverter.convertBack(fieldDTO));
		}
		inputPanelSetupResponse.setFields(fieldsDTO);
		
		Map<String, InputField> comboFieldsDTO = new LinkedHashMap<String, InputField>();
		// Combo fields are rebuilt the same way, including the handling of duplicate names.
		for (InputFieldDTO comboFieldDTO : dto.getComboFields()) {
			comboFieldsDTO.put(comboFieldDTO.getName(), telbetixInputField2DTOConverter.convertBack(comboFieldDTO));
		}
		inputPanelSetupResponse.setComboFields(comboFieldsDTO);
		
		return inputPanelSetupResponse;
	}

}
