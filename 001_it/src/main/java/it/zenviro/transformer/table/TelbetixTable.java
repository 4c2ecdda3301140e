/*
 * Contract for a tabular result: an ordered set of columns addressed by code or position, and rows
 * stored as maps from column code to TelbetixObject. It offers row insertion, aggregates per
 * column, ordering, and a view restricted to visible columns. It also carries attached context:
 * debug info and grid text, messages, a service, a variable context and a script engine. Callers
 * look up a row value by a column's code, so row maps and column codes must agree.
 */
package it.zenviro.transformer.table;

import com.telbetix.interpreter.VariableContext;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.Service;
import it.zenviro.transformer.TelbetixDataStructure;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.script.ScriptEngine;

public interface TelbetixTable extends TelbetixDataStructure {
	/**
	 * Row-map key under which each added row keeps its running row number.
	 */
	static final String ROW_KEY_NAME = "RowId";
	/**
	 * Second row-map key for a row number; the implementation fills it after the row is appended.
	 */
	static final String ID_KEY_NAME = "ID";
	/**
	 * A column whose fill equals this value is the one getRowObject reports.
	 */
	static final String ROW_OBJECT_FILL_VALUE = "K01";

	public Map<String, TelbetixObject> addEmptyRow();

	/**
	 * Takes raw string values keyed by column and builds typed row values from them.
	 */
	public Map<String, TelbetixObject> addNewRow(Map<Column, String> row);

	public void addRow(Map<String, TelbetixObject> m);

	public TelbetixObject avg(Column c);

	public TelbetixObject count(Column c);

	public TelbetixObject sum(Column c);

	public Column getColumn(int index);

	public Column getColumnByName(String code);

	public int getColumnCount();

	public int getColumnIndex(String code);

	public String getColumnName(int index);

	public List<String> getColumnNames();

	public Collection<Column> getColumns();

	public Map<String, Column> getColumnsMap();

	/**
	 * One entry per row in row order, including null where a row has no value for the code.
	 */
	public List<TelbetixObject> getColumnValues(String code);

	public List<TelbetixObject> getColumnValuesByIndex(Integer columnIndex);

	public String getDebugInfo();

	public Column getNextColumn(String columnName);

	public Column getPrevColumn(String columnName);

	/**
	 * Looks back from the named column to the nearest earlier G column; getPrevMColumn does the
	 * same for M columns.
	 */
	public Column getPrevGColumn(String columnName);

	public Column getPrevMColumn(String columnName);

	public int getRowCount();

	public List<Map<String, TelbetixObject>> getRows();

	public Map<String, TelbetixObject> getDataRow(Integer idx);

	/**
	 * columnNames and orderBy are parallel: orderBy[i] true sorts columnNames[i] descending.
	 */
	public Comparator<Map<String, TelbetixObject>> getRowComparator(String[] columnNames, boolean[] orderBy);

	/**
	 * Returns a sorted copy; sortBy reorders the table's own rows instead.
	 */
	public List<Map<String, TelbetixObject>> getRowsOrderedBy(String... colsForComparison);

	public List<Map<String, TelbetixObject>> getRowsOrderedBy(String[] colsForComparison, boolean[] orderBy);

	public Map<String, TelbetixObject> getSelection();

	public Service getService();

	public Column getVisibleColumn(int i);

	public String getVisibleColumnName(int i);

	public List<Column> getVisibleColumns();

	/**
	 * Builds a row without adding it to the table; addEmptyRow also appends it.
	 */
	public Map<String, TelbetixObject> newEmptyRow();

	public void setDebugInfo(String debugInfo);

	public void setMessages(List<TelbeTixMessage> msgs);

	public void setService(Service service);

	public void sortBy(String[] cols);

	public void sortBy(String[] cols, boolean[] orderBy);

	/**
	 * Each inner list is one row, restricted to the visible columns.
	 */
	public List<List<Cell>> getVisibileCells();

	public ScriptEngine scriptEngine();

	public VariableContext getVariableContext();

	public void setVariableContext(VariableContext variableContext);

	public void setGrid(String grid);

	public String getGrid();
	
	/**
	 * Code of the column marked by ROW_OBJECT_FILL_VALUE, or "" when there is none.
	 */
	public String getRowObject();

}
