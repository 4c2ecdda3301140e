/*
 * Converts a table between the model and its DTO. Columns go through TelbetixColumn2DTOConverter,
 * each row map goes through TelbetixRow2DTOConverter, and messages go through the inherited
 * helpers. The DTO holds columns as a list, while convertBack fills a TelbetixTableImpl that
 * stores columns in a map keyed by code. Neither direction accepts a null table.
 */
package com.telbetix.service.dto.converter;

import com.telbetix.service.dto.table.TelbetixColumnDTO;
import com.telbetix.service.dto.table.TelbetixRowDTO;
import com.telbetix.service.dto.table.TelbetixTableDTO;

import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.table.TelbetixTableImpl;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TelbetixTable2DTOConverter extends Telbetix2DTOConverter {

	public TelbetixTableDTO convert(TelbetixTable telbetixTable) {
		TelbetixTableDTO telbetixTableDTO = new TelbetixTableDTO();

		TelbetixColumn2DTOConverter telbetixColumn2DTOConverter = new TelbetixColumn2DTOConverter();
		List<TelbetixColumnDTO> columnsDTO = new LinkedList<TelbetixColumnDTO>();
		// Columns keep the order that getColumns returns.
		for (Column column : telbetixTable.getColumns()) {
			TelbetixColumnDTO columnDTO = telbetixColumn2DTOConverter.convert(column);
			columnsDTO.add(columnDTO);
		}
		telbetixTableDTO.setColumns(columnsDTO);

		TelbetixRow2DTOConverter telbetixRow2DTOConverter = new TelbetixRow2DTOConverter();
		List<Map<String, TelbetixObject>> rows = telbetixTable.getRows();
		for (Map<String, TelbetixObject> row : rows) {
			TelbetixRowDTO rowDTO = telbetixRow2DTOConverter.convert(row);
			// Rows are appended to the list the new DTO already holds, in the table's row order,
			// rather than being set as a new list.
			telbetixTableDTO.getRows().add(rowDTO);
		}

		telbetixTableDTO.setMessages(convertMessages(telbetixTable.getMessages()));
		return telbetixTableDTO;
	}

	public TelbetixTable convertBack(TelbetixTableDTO telbetixTableDTO) {
		TelbetixTableImpl telbetixTable = new TelbetixTableImpl();
		TelbetixColumn2DTOConverter telbetixColumn2DTOConverter = new TelbetixColumn2DTOConverter();
		for (TelbetixColumnDTO columnDTO : telbetixTableDTO.getColumns()) {
			Column column = telbetixColumn2DTOConverter.convertBack(columnDTO);
			// Columns are keyed by code, so a later column DTO with the same code replaces the
			// earlier one and the table ends up with fewer columns than the DTO.
			telbetixTable.getColumnsMap().put(column.getCode(), column);
		}
		TelbetixRow2DTOConverter telbetixRow2DTOConverter = new TelbetixRow2DTOConverter();
		List<TelbetixRowDTO> rowsDTO = telbetixTableDTO.getRows();
		for (TelbetixRowDTO rowDTO : rowsDTO) {
			// Rows are added through addRow in DTO order, each as a LinkedHashMap built by the row
			// converter.
			telbetixTable.addRow(telbetixRow2DTOConverter.convertBack(rowDTO));
		}
		// Messages are restored last through the inherited helper, mirroring convert.
		telbetixTable.setMessages(convertMessagesBack(telbetixTableDTO.getMessages()));
		return telbetixTable;
	}

}
