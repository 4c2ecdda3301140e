package it.zenviro.transformer.table;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.io.Serializable;

/**
 * One cell of a table: a column and the object of one row in it.
 */
public class Cell implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Column column;
	private final TelbetixObject telbetixObject;

	public Cell(Column column, TelbetixObject telbetixObject) {
		this.column = column;
		this.telbetixObject = telbetixObject;
	}

	public Column getColumn() {
		return column;
	}

	public TelbetixObject getTelbetixObject() {
		return telbetixObject;
	}
}
