/*
 * Stores rows in a linked list of maps keyed by column code, and columns in an insertion-ordered
 * map, so a column's index is its insertion position. Each row-adding method stamps two row
 * numbers derived from the row count. The visible-column list is computed once and cached.
 * Aggregates return TelbetixObjects typed after the first row's value in that column. Sorting in
 * place or into a copy goes through the inner RowComparator, driven by parallel arrays of column
 * codes and descending flags.
 */
package it.zenviro.transformer.table;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.interpreter.VariableContext;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.Service;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

public class TelbetixTableImpl implements TelbetixTable {
	private ScriptEngine scriptEngine;
	private VariableContext variableContext;
	private List<Column> visibleColumns;

	/**
	 * Compares two rows column by column in the given order, and the first non-zero result
	 * decides. A column is skipped when either row lacks a value for it. Texts are compared when
	 * both values carry one, otherwise the objects' own compareTo is used. A true descending flag
	 * flips the sign, and descs needs at least as many entries as there are columns. Example:
	 * columns A and B with descs {false, true}, A equal, B texts "x" and "y": -1 times -1 gives 1,
	 * so o1 sorts after o2.
	 */
	final class RowComparator implements Comparator<Map<String, TelbetixObject>> {
		private String[] colsForComparison;
		private boolean[] descs;

		@Override
		public int compare(Map<String, TelbetixObject> o1, Map<String, TelbetixObject> o2) {
			String[] cs = getColsForComparison();
			int test = 0;
			int i = 0;
			for (String s : cs) {
				boolean desc = getDescs()[i++];
				boolean compareByCode = true; // default comparator -> by code
				if (null != o1.get(s) && null != o2.get(s)) {
					if (null != o1.get(s).getTesto() && null != o2.get(s).getTesto()) {
						compareByCode = false; // comparator by text
					}
					if (compareByCode) {
						test = o1.get(s).compareTo(o2.get(s)) * (desc ? -1 : 1);
					} else {
						test = o1.get(s).getTesto().compareTo(o2.get(s).getTesto()) * (desc ? -1 : 1);
					}

					if (test != 0) {
						return test;
					}
				}
			}
			// Reached only when every compared column tied or was skipped, so this is 0.
			return test;
		}

		public String[] getColsForComparison() {
			return colsForComparison;
		}

		boolean[] getDescs() {
			return descs;
		}

		public void setColsForComparison(String[] colsForComparison) {
			this.colsForComparison = colsForComparison;
		}

		void setDescs(boolean[] descs) {
			this.descs = descs;
		}
	}

	private static final long serialVersionUID = 1L;
	/**
	 * getRows hands out this live list, so callers' additions, removals and sorts change the table
	 * itself.
	 */
	private final LinkedList<Map<String, TelbetixObject>> rows = new LinkedList<>();
	/**
	 * Insertion order defines column positions for getColumn, getColumnIndex and the next/previous
	 * lookups.
	 */
	private final Map<String, Column> columnsMap = new LinkedHashMap<>();
	private Service service;
	private String debugInfo;
	private String grid;
	private UIPopup uiPopup;
	private Map<String, TelbetixObject> selection;
	private List<TelbeTixMessage> messages;
	private Setup setup;
	private TelbetixVariables variables;
	private List<Action> actions;
	private DebugInfoType debugInfoType;
	private Boolean cacheEnabled;

	@Override
	public Map<String, TelbetixObject> addEmptyRow() {
		Map<String, TelbetixObject> r = newEmptyRow();
		// RowId is set before the row is appended and ID after, so on an empty table RowId is
		// "NR;;0" and ID is "NR;;1".
		r.put(ROW_KEY_NAME, new TelbetixObject("NR;;" + getRowCount())); // naming RowId Field Occurence
		getRows().add(r);
		r.put(ID_KEY_NAME, new TelbetixObject("NR;;" + getRowCount())); // naming ID Field Occurence
		return r;
	}

	@Override
	public Map<String, TelbetixObject> addNewRow(Map<Column, String> map) {
		// The raw strings are turned into typed objects using the table's service, and listeners
		// are attached where the columns require them.
		Map<String, TelbetixObject> r = TelbetixTableUtils.transform(map, getService());
		TelbetixTableUtils.addListenerIfRequired(getColumns(), r);
		r.put(ROW_KEY_NAME, new TelbetixObject("NR;;" + getRowCount())); // naming RowId Field Occurence
		getRows().add(r);
		r.put(ID_KEY_NAME, new TelbetixObject("NR;;" + getRowCount())); // naming ID Field Occurence
		return r;
	}

	@Override
	public void addRow(Map<String, TelbetixObject> row) {
		// The caller's map is resolved against the columns and then stamped and stored as is, not
		// copied.
		TelbetixTableUtils.resolveRow(getColumns(), row);
		TelbetixTableUtils.addListenerIfRequired(getColumns(), row);
		row.put(ROW_KEY_NAME, new TelbetixObject("NR;;" + getRowCount())); // naming RowId Field Occurence
		rows.add(row);
		row.put(ID_KEY_NAME, new TelbetixObject("NR;;" + getRowCount())); // naming ID Field Occurence
	}

	@Override
	public TelbetixObject avg(Column column) {
		BigDecimal avg = BigDecimal.ZERO;
		TelbetixObject telbetixObject = null;
		String code = column.getCode();
		try {
			// The sum is divided by the row count to two decimals, with ties rounded half-even, so
			// a sum of 10 over 3 rows gives 3.33. Any exception, such as dividing by a zero row
			// count or finding no value in the first row, yields a "NR;;" object instead.
			avg = sum(column).asNumber().divide(BigDecimal.valueOf(getRowCount()), 2, RoundingMode.HALF_EVEN);
			TelbetixObject example = null;

			if (!getRows().isEmpty()) {
				example = getRows().get(0).get(code);
				telbetixObject = new TelbetixObject();
				telbetixObject.setTelbetixClass(example.getTelbetixClass());
				telbetixObject.setCodiceFromNumber(avg);

			}
		} catch (Exception e) {
			e.printStackTrace();
			telbetixObject = new TelbetixObject("NR;;");
		}
		// The column's decimal separator is applied on both the success and the fallback path.
		telbetixObject.setDecimalSeparator(column.getColumnObject().getDecimalSeparator());
		return telbetixObject;
	}

	@Override
	public TelbetixObject count(Column column) {
		// Counts every row whatever the column holds; with zero rows the code stays as "NR;;"
		// supplied it.
		long count = rows.size();
		TelbetixObject telbetixObject = new TelbetixObject("NR;;");
		if (count != 0) {
			telbetixObject.setCodice(String.valueOf(count));
		}
		return telbetixObject;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		TelbetixTable other = (TelbetixTable) obj;
		if (getColumnsMap() == null) {
			if (other.getColumnsMap() != null) {
				return false;
			}
		} else if (!getColumnsMap().equals(other.getColumnsMap())) {
			return false;
		}
		if (getRows() == null) {
			if (other.getRows() != null) {
				return false;
			}
		} else if (!getRows().equals(other.getRows())) {
			return false;
		}
		return true;
	}

	@Override
	public Column getColumn(int index) {
		// Walks the columns in insertion order and returns null for an index outside 0..count-1.
		int i = 0;
		for (Column c : getColumns()) {
			if (index == i) {
				return c;
			}
			i++;
		}
		return null;
	}

	@Override
	public Column getColumnByName(String name) {
		return getColumnsMap().get(name);
	}

	@Override
	public int getColumnCount() {
		return getColumnsMap().size();
	}

	@Override
	public int getColumnIndex(String columnName) {
		int i = 0;
		int idx = -1;

		for (Iterator<Column> iterator = getColumnsMap().values().iterator(); iterator.hasNext();) {
			String cnTMP = iterator.next().getCode();
			if (columnName.equals(cnTMP)) {
				idx = i;
				break;
			}
			i++;
		}

		return idx;
	}

	@Override
	public String getColumnName(int columnIndex) {
		return this.getColumn(columnIndex).getCode();
	}

	@Override
	public String getVisibleColumnName(int columnIndex) {
		return this.getVisibleColumn(columnIndex).getCode();
	}

	@Override
	public Column getVisibleColumn(int columnIndex) {
		return this.getVisibleColumns().get(columnIndex);
	}

	@Override
	public List<String> getColumnNames() {
		List<String> columnNames = new ArrayList<>();
		for (Column column : getColumnsMap().values()) {
			columnNames.add(column.getCode());
		}

		return columnNames;
	}

	@Override
	public Collection<Column> getColumns() {
		return Collections.unmodifiableCollection(getColumnsMap().values());
	}

	@Override
	public Map<String, Column> getColumnsMap() {
		return columnsMap;
	}

	@Override
	public List<TelbetixObject> getColumnValues(String code) {
		return getRows().stream().map(r -> r.get(code)).collect(Collectors.toList());
	}

	@Override
	public List<TelbetixObject> getColumnValuesByIndex(Integer columnIndex) {
		return getColumnValues(getColumnName(columnIndex));
	}

	@Override
	public String getDebugInfo() {
		return debugInfo;
	}

	@Override
	public FUN getFun() {
		return null;
	}

	@Override
	public List<TelbeTixMessage> getMessages() {
		return messages;
	}

	@Override
	public Column getNextColumn(String columnName) {
		Column nextColumn = null;
		for (Iterator<Column> iterator = getColumnsMap().values().iterator(); iterator.hasNext();) {
			String cnTMP = iterator.next().getCode();
			if (columnName.equals(cnTMP)) {
				if (iterator.hasNext()) {
					nextColumn = iterator.next();
				}
				break;
			}
		}

		return nextColumn;
	}

	@Override
	public Column getPrevColumn(String columnName) {
		Column prevColumn = null;
		if (null != columnName) {
			for (Iterator<Column> iterator = getColumnsMap().values().iterator(); iterator.hasNext();) {
				Column actualColumn = iterator.next();
				if (columnName.equals(actualColumn.getCode())) {
					break;
				}
				prevColumn = actualColumn;
			}
		}

		return prevColumn;
	}

	@Override
	public Column getPrevGColumn(String columnName) {
		Column lastGCol = null;
		if (null != columnName) {
			for (Iterator<Column> iterator = getColumnsMap().values().iterator(); iterator.hasNext();) {
				Column actualColumn = iterator.next();
				if (columnName.equals(actualColumn.getCode())) {
					return lastGCol;
				}
				if (actualColumn.isGColumn()) {
					lastGCol = actualColumn;
				}
			}
		}
		return lastGCol;
	}

	@Override
	public Column getPrevMColumn(String columnName) {
		Column lastMCol = null;
		if (null != columnName) {
			for (Iterator<Column> iterator = getColumnsMap().values().iterator(); iterator.hasNext();) {
				Column actualColumn = iterator.next();
				if (columnName.equals(actualColumn.getCode())) {
					return lastMCol;
				}
				if (actualColumn.isMColumn()) {
					lastMCol = actualColumn;
				}
			}
		}
		return lastMCol;
	}

	@Override
	public Map<String, TelbetixObject> getDataRow(Integer idx) {
		// Out-of-range indexes give null rather than an exception.
		if (!getRows().isEmpty() && idx >= 0 && idx < getRows().size()) {
			return getRows().get(idx);
		}
		return null;
	}

	@Override
	public int getRowCount() {
		return getRows().size();
	}

	@Override
	public List<Map<String, TelbetixObject>> getRows() {
		return rows;
	}

	@Override
	public List<Map<String, TelbetixObject>> getRowsOrderedBy(String... colsForComparison) {
		// A fresh boolean array is all false, so every column sorts ascending.
		return getRowsOrderedBy(colsForComparison, new boolean[colsForComparison.length]);
	}

	@Override
	public List<Map<String, TelbetixObject>> getRowsOrderedBy(String[] colsForComparison, boolean[] orderBy) {

		// Sorts a copy, so the table's own row order is unchanged; a null orderBy means all
		// ascending.
		RowComparator rowComparator = new RowComparator();
		rowComparator.setColsForComparison(colsForComparison);
		rowComparator.setDescs(null == orderBy ? new boolean[colsForComparison.length] : orderBy);

		List<Map<String, TelbetixObject>> rs = new ArrayList<>(getRows());
		Collections.sort(rs, rowComparator);

		return rs;
	}

	@Override
	public Map<String, TelbetixObject> getSelection() {
		return selection;
	}

	@Override
	public Service getService() {
		return service;
	}

	@Override
	public Setup getSetup() {
		return setup;
	}

	@Override
	public UIPopup getUIPopup() {
		return uiPopup;
	}

	@Override
	public TelbetixVariables getVariables() {
		return variables;
	}

	@Override
	public List<Column> getVisibleColumns() {
		// Built once from the non-hidden columns in insertion order. Columns added or hidden later
		// are not reflected unless setVisibleColumns replaces the list.
		if (null == this.visibleColumns) {
			this.visibleColumns = getColumnsMap().values().stream().filter(c -> !c.isHidden())
					.collect(Collectors.toList());
		}

		return this.visibleColumns;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((columnsMap == null) ? 0 : columnsMap.hashCode());
		result = prime * result + ((getRows() == null) ? 0 : getRows().hashCode());
		return result;
	}

	@Override
	public Map<String, TelbetixObject> newEmptyRow() {
		// One empty string per column, zipped with the columns in order. The row has no RowId or
		// ID until one of the add methods stamps it.
		String[] fields = new String[getColumnCount()];
		Arrays.fill(fields, "");
		Map<String, TelbetixObject> r = TelbetixTableUtils.transform(TelbetixTableUtils.zip(getColumns(), fields), getService());
		TelbetixTableUtils.addListenerIfRequired(getColumns(), r);
		return r;
	}

	@Override
	public void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
	}

	@Override
	public void setFun(FUN fun) {
	}

	@Override
	public void setMessages(List<TelbeTixMessage> msgs) {
		this.messages = msgs;
	}

	public void setSelection(Map<String, TelbetixObject> selection) {
		this.selection = selection;
	}

	@Override
	public void setService(Service service) {
		this.service = service;
	}

	@Override
	public void setSetup(Setup setup) {
		this.setup = setup;
	}

	@Override
	public void setUIPopup(UIPopup uiPopup) {
		this.uiPopup = uiPopup;
	}

	@Override
	public void setVariables(TelbetixVariables variables) {
		this.variables = variables;
	}

	@Override
	public Comparator<Map<String, TelbetixObject>> getRowComparator(String[] colsForComparison, boolean[] orderBy) {
		// orderBy is passed through unchecked; unlike sortBy, a null here fails only when compare
		// runs.
		RowComparator rowComparator = new RowComparator();
		rowComparator.setColsForComparison(colsForComparison);
		rowComparator.setDescs(orderBy);
		return rowComparator;
	}

	@Override
	public void sortBy(String[] cols) {
		sortBy(cols, null);

	}

	@Override
	public void sortBy(String[] cols, boolean[] orderBy) {
		// Sorts the live row list in place, so RowId and ID values keep their original numbers
		// after reordering.
		boolean[] bo = null == orderBy ? new boolean[cols.length] : orderBy;
		Collections.sort(getRows(), getRowComparator(cols, bo));
	}

	@Override
	public TelbetixObject sum(Column column) {
		// Rows without a value for the column are skipped. The first non-numeric value resets the
		// total to zero and stops, so values 2, 3 and "abc" give 0.
		BigDecimal v = BigDecimal.ZERO;
		String code = column.getCode();
		for (Map<String, TelbetixObject> row : getRows()) {
			if (null == row.get(code)) {
				continue;
			}
			if (!row.get(code).isNumber()) {
				v = BigDecimal.ZERO;
				break;
			}
			BigDecimal valueToadd = row.get(code).asNumber();
			if (null != valueToadd) {
				v = v.add(valueToadd);
			}

		}
		TelbetixObject example = null;
		TelbetixObject telbetixObject = null;
		// in caso di colonna vuota l'oggetto preso in esame è null
		// nel caso siano state filtrate tutte le righe l'oggetto esiste ma non contiene
		// dati
		if (!getRows().isEmpty()) {
			example = getRows().get(0).get(code);
			// If the first row lacks the column, the result stays without class or code, since no
			// type can be taken from it.
			telbetixObject = new TelbetixObject();
			if (null != example) {
				telbetixObject.setTelbetixClass(example.getTelbetixClass());
				telbetixObject.setCodiceFromNumber(v);
			}
		} else {
			telbetixObject = new TelbetixObject("NR;;");
		}

		telbetixObject.setDecimalSeparator(column.getColumnObject().getDecimalSeparator());
		return telbetixObject;
	}

	/**
	 * Package-level way to replace or reset the cached visible-column list.
	 */
	void setVisibleColumns(List<Column> visibleColumns) {
		this.visibleColumns = visibleColumns;
	}

	@Override
	public List<List<Cell>> getVisibileCells() {

		// Each row's list starts with a cell for the RowId value, followed by one cell per visible
		// column in order.
		List<List<Cell>> cells = new LinkedList<>();

		for (Map<String, TelbetixObject> row : getRows()) {
			List<Cell> cellsRow = new LinkedList<>();

			// Inserisco la cella dell'id riga natural refresh opt
			Column rowKey = new Column(TelbetixTableImpl.ROW_KEY_NAME);
			cellsRow.add(new Cell(rowKey, row.get(rowKey.getCode())));

			// Inserisco le celle visibili
			for (Column c : getVisibleColumns()) {
				cellsRow.add(new Cell(c, row.get(c.getCode())));
			}
			cells.add(cellsRow);
		}

		return cells;
	}

	@Override
	public List<Action> getActions() {
		return this.actions;
	}

	@Override
	public void setActions(List<Action> actions) {
		this.actions = actions;
	}

	@Override
	public ScriptEngine scriptEngine() {
		// TODO Parameterize engine name
		if (null == scriptEngine) {
			// Created lazily through javax.script by engine name. getEngineByName returns null
			// when no such engine is available, and in that case the lookup runs again on every
			// call.
			scriptEngine = new ScriptEngineManager().getEngineByName("nashorn");
		}
		return scriptEngine;
	}

	@Override
	public VariableContext getVariableContext() {
		return variableContext;
	}

	@Override
	public void setVariableContext(VariableContext variableContext) {
		this.variableContext = variableContext;
	}

	@Override
	public String getGrid() {
		return grid;
	}

	@Override
	public void setGrid(String grid) {
		this.grid = grid;
	}

	@Override
	public String getRowObject() {
		 // Returns the code of one column whose fill is the row-object marker, or "" when none has
		 // it.
		 return getColumns().stream()
				.filter((c) -> ROW_OBJECT_FILL_VALUE.equals(c.getFill()))
				.map( c -> c.getCode())
				.findAny()
				.orElse(""); 
		
	}

	@Override
	public DebugInfoType getDebugInfoType() {
		return this.debugInfoType;
	}

	@Override
	public void setDebugInfoType(DebugInfoType type) {
		this.debugInfoType = type;
	}

	@Override
	public Boolean isCacheEnabled() {
		return this.cacheEnabled;
	}

	@Override
	public void setCacheEnabled(Boolean cacheEnabled) {
		this.cacheEnabled = cacheEnabled;
	}
}
