/*
 * Copies an input field attribute by attribute between the transformer model and its DTO. The
 * embedded object and the combo values go through TelbetixObject2DTOConverter, and the message
 * goes through TelbeTixMessage2DTOConverter. Neither direction checks its argument for null, so a
 * null field or DTO throws.
 */
package com.telbetix.service.dto.converter;

import com.telbetix.service.dto.TelbetixObjectDTO;
import com.telbetix.service.dto.inp.InputFieldDTO;

import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.smeupobj.input.InputField;
import it.zenviro.transformer.smeupobj.input.InputFieldPlaceHolder;

import java.util.ArrayList;
import java.util.List;

public class InputField2DTOConverter {

	public InputFieldDTO convert(InputField inputField) {
		InputFieldDTO inputFieldDTO = new InputFieldDTO();

		TelbetixObject2DTOConverter telbetixObject2DTOConverter = new TelbetixObject2DTOConverter();
		// The object converter returns null for a null object, so a field without an object maps
		// to a DTO without one.
		inputFieldDTO.setTelbetixObject(telbetixObject2DTOConverter.convert(inputField.getTelbetixObject()));

		inputFieldDTO.setName(inputField.getName());
		inputFieldDTO.setValue(inputField.getValue());
		inputFieldDTO.setAutoEnter(inputField.getAutoEnter());
		inputFieldDTO.setIo(inputField.getIO());
		inputFieldDTO.setComboFun(inputField.getComboFun());

		// A null combo list is left unset rather than turned into an empty list. An empty list
		// still yields an empty DTO list.
		if (inputField.getComboValues() != null) {
			List<TelbetixObjectDTO> comboValuesDTO = new ArrayList<>();
			for (TelbetixObject so : inputField.getComboValues()) {
				comboValuesDTO.add(telbetixObject2DTOConverter.convert(so));
			}

			inputFieldDTO.setComboValues(comboValuesDTO);
		}
		inputFieldDTO.setGraphComp(inputField.getGraphComp());
		inputFieldDTO.setExtension(inputField.getExtension());
		inputFieldDTO.setPfk(inputField.getPfk());
		inputFieldDTO.setTfk(inputField.getTfk());
		inputFieldDTO.setSfk(inputField.getSfk());

		TelbeTixMessage2DTOConverter telbetixMessage2DTOConverter = new TelbeTixMessage2DTOConverter();
		inputFieldDTO.setMessage(telbetixMessage2DTOConverter.convert(inputField.getMessage()));

		return inputFieldDTO;
	}

	public InputField convertBack(InputFieldDTO dto) {
		// convertBack always builds an InputFieldPlaceHolder, so the concrete type of the field
		// that was converted is not restored.
		InputField inputField = new InputFieldPlaceHolder();

		TelbetixObject2DTOConverter telbetixObject2DTOConverter = new TelbetixObject2DTOConverter();
		inputField.setTelbetixObject(telbetixObject2DTOConverter.convertBack(dto.getTelbetixObject()));

		inputField.setName(dto.getName());
		inputField.setValue(dto.getValue());
		inputField.setAutoEnter(dto.isAutoEnter());
		inputField.setIO(dto.getIo());
		inputField.setComboFun(dto.getComboFun());
		// Same rule as in convert: combo values are rebuilt only when the DTO has a list, element
		// by element in the same order.
		if (dto.getComboValues() != null) {
			List<TelbetixObject> comboValues = new ArrayList<>();
			for (TelbetixObjectDTO soDTO : dto.getComboValues()) {
				comboValues.add(telbetixObject2DTOConverter.convertBack(soDTO));
			}
			inputField.setComboValues(comboValues);
		}
		
		inputField.setGraphComp(dto.getGraphComp());
		inputField.setExtension(dto.getExtension());
		inputField.setPfk(dto.getPfk());
		inputField.setTfk(dto.getTfk());
		inputField.setSfk(dto.getSfk());

		TelbeTixMessage2DTOConverter telbetixMessage2DTOConverter = new TelbeTixMessage2DTOConverter();
		inputField.setMessage(telbetixMessage2DTOConverter.convertBack(dto.getMessage()));

		return inputField;
	}
	
	

}
