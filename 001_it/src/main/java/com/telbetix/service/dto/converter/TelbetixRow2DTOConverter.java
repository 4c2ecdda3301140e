/*
 * Converts a table row, a map from string key to object, into a row DTO holding one OutputFieldDTO
 * per entry, and back. Neither direction accepts a null row.
 */
package com.telbetix.service.dto.converter;

import com.telbetix.service.dto.table.OutputFieldDTO;
import com.telbetix.service.dto.table.TelbetixRowDTO;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class TelbetixRow2DTOConverter
{

	public TelbetixRowDTO convert(Map<String, TelbetixObject> row) {
		TelbetixRowDTO rowDTO = new TelbetixRowDTO();
		TelbetixObject2DTOConverter telbetixObject2DTOConverter = new TelbetixObject2DTOConverter();
		for (Map.Entry<String, TelbetixObject> entry : row.entrySet()) {
			OutputFieldDTO field = new OutputFieldDTO(entry.getKey(),
					telbetixObject2DTOConverter.convert(entry.getValue()));
			// Fields are put into the map the new row DTO already holds. Each key is stored twice:
			// as the map key and inside the OutputFieldDTO.
			rowDTO.getFields().put(entry.getKey(), field);
		}
		return rowDTO;
	}

	public Map<String, TelbetixObject> convertBack(TelbetixRowDTO rowDTO) {
		// The LinkedHashMap keeps the DTO's field order. Only each OutputFieldDTO's object is read
		// back, not its own copy of the key.
		Map<String, TelbetixObject> row = new LinkedHashMap<String, TelbetixObject>();
		TelbetixObject2DTOConverter telbetixObject2DTOConverter = new TelbetixObject2DTOConverter();
		for (Map.Entry<String, OutputFieldDTO> entry : rowDTO.getFields().entrySet()) {
			row.put(entry.getKey(), telbetixObject2DTOConverter.convertBack(entry.getValue().getTelbetixObject()));
		}
		return row;
	}

}
