/*
 * Models a table as a column list plus a row list, built on the shared data-structure base that
 * carries messages. getType always returns "TelbetixTable", and JSON-B writes type and messages
 * before the other properties. Both lists start empty, and their setters replace them by
 * reference, so passing null leaves no list at all.
 */
package com.telbetix.service.dto.table;

import com.telbetix.service.dto.TelbeTixMessageDTO;
import com.telbetix.service.dto.TelbetixDataStructureDTO;

import java.util.LinkedList;
import java.util.List;

import javax.json.bind.annotation.JsonbPropertyOrder;

@JsonbPropertyOrder({ "type", "messages" })
public class TelbetixTableDTO extends TelbetixDataStructureDTO {
	private static final long serialVersionUID = 1L;

	@Override
	public String getType() {
		return "TelbetixTable";
	}

	// Only delegates to the base class; the override changes nothing in the returned list.
	@Override
	public List<TelbeTixMessageDTO> getMessages() {
		return super.getMessages();
	}

	private List<TelbetixColumnDTO> columns = new LinkedList<TelbetixColumnDTO>();
	public List<TelbetixColumnDTO> getColumns() {
		return columns;
	}

	public void setColumns(List<TelbetixColumnDTO> columns) {
		this.columns = columns;
	}

	private List<TelbetixRowDTO> rows = new LinkedList<TelbetixRowDTO>();
	public List<TelbetixRowDTO> getRows() {
		return rows;
	}

	public void setRows(List<TelbetixRowDTO> rows) {
		this.rows = rows;
	}

	@Override
	public String toString() {
		return "TelbetixTableDTO [columns=" + columns + ", rows=" + rows + ", messages=" + getMessages() + "]";
	}
}
