/*
 * Implements TelbetixTable purely by forwarding each call, with its arguments unchanged, to
 * another TelbetixTable and returning that table's result. Every method reaches the target through
 * getWrapped() rather than the field, so setWrapped redirects all later calls and a subclass
 * overriding getWrapped changes where each call goes. No state is kept apart from the reference,
 * so reads and writes act directly on the wrapped table.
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

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.script.ScriptEngine;

public class TelbetixTableWrapper implements TelbetixTable {

	/**
	 * Pins the serialized form's version to 1 while the single field stays the same.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The only target of delegation. It is not final and is never checked, so while it is null
	 * every forwarding method throws NullPointerException.
	 */
	private TelbetixTable wrapped;

	/**
	 * Keeps the reference as given, so the wrapper and the caller share the same table and changes
	 * through either are seen by both.
	 */
	public TelbetixTableWrapper(TelbetixTable telbetixTable) {
		wrapped = telbetixTable;
	}

	@Override
	public Setup getSetup() {
		return getWrapped().getSetup();
	}

	@Override
	public Column getColumn(int index) {
		return getWrapped().getColumn(index);
	}

	/**
	 * Gives back the wrapped table's list unchanged; whether it is a copy depends entirely on the
	 * wrapped implementation.
	 */
	@Override
	public List<Map<String, TelbetixObject>> getRows() {
		return getWrapped().getRows();
	}

	@Override
	public List<Map<String, TelbetixObject>> getRowsOrderedBy(String... cols) {
		return getWrapped().getRowsOrderedBy(cols);
	}

	@Override
	public List<Map<String, TelbetixObject>> getRowsOrderedBy(String[] cols, boolean[] descs) {
		return getWrapped().getRowsOrderedBy(cols, descs);
	}

	@Override
	public Column getColumnByName(String name) {
		return getWrapped().getColumnByName(name);
	}

	@Override
	public int getColumnCount() {
		return getWrapped().getColumnCount();
	}

	@Override
	public String getColumnName(int columnIndex) {
		return getWrapped().getColumnName(columnIndex);
	}

	@Override
	public List<String> getColumnNames() {
		return getWrapped().getColumnNames();
	}

	@Override
	public Collection<Column> getColumns() {
		return getWrapped().getColumns();
	}

	@Override
	public Map<String, Column> getColumnsMap() {
		return getWrapped().getColumnsMap();
	}

	@Override
	public List<TelbetixObject> getColumnValues(String code) {
		return getWrapped().getColumnValues(code);
	}

	@Override
	public List<Column> getVisibleColumns() {
		return getWrapped().getVisibleColumns();
	}

	@Override
	public Map<String, TelbetixObject> getDataRow(Integer iRow) {
		return getWrapped().getDataRow(iRow);
	}

	@Override
	public int getRowCount() {
		return getWrapped().getRowCount();
	}

	@Override
	public int getColumnIndex(String columnName) {
		return getWrapped().getColumnIndex(columnName);
	}

	@Override
	public Column getNextColumn(String columnName) {
		return getWrapped().getNextColumn(columnName);
	}

	@Override
	public Column getPrevColumn(String columnName) {
		return getWrapped().getPrevColumn(columnName);
	}

	@Override
	public Column getPrevGColumn(String columnName) {
		return getWrapped().getPrevGColumn(columnName);
	}

	@Override
	public Column getPrevMColumn(String columnName) {
		return getWrapped().getPrevMColumn(columnName);
	}

	@Override
	public Service getService() {
		return getWrapped().getService();
	}

	@Override
	public Map<String, TelbetixObject> getSelection() {
		return getWrapped().getSelection();
	}

	@Override
	public List<TelbeTixMessage> getMessages() {
		return getWrapped().getMessages();
	}

	/**
	 * Setters such as this one store nothing in the wrapper; the value lives only in the wrapped
	 * table and is lost from this view once setWrapped swaps it.
	 */
	@Override
	public void setMessages(List<TelbeTixMessage> messages) {
		getWrapped().setMessages(messages);
	}

	@Override
	public String getDebugInfo() {
		return getWrapped().getDebugInfo();
	}

	@Override
	public void setDebugInfo(String debugInfo) {
		getWrapped().setDebugInfo(debugInfo);
	}

	/**
	 * Single point of access used by every forwarding method, so overriding it is enough to
	 * retarget the whole wrapper.
	 */
	public TelbetixTable getWrapped() {
		return wrapped;
	}

	/**
	 * Replaces the target for all later calls; values set earlier through the wrapper remain on
	 * the previous table.
	 */
	public void setWrapped(TelbetixTable wrapped) {
		this.wrapped = wrapped;
	}

	@Override
	public void setSetup(Setup setup) {
		getWrapped().setSetup(setup);
	}

	/**
	 * Aggregation is done entirely by the wrapped table, including how empty or null cells are
	 * handled.
	 */
	@Override
	public TelbetixObject sum(Column column) {
		return getWrapped().sum(column);
	}

	@Override
	public TelbetixObject avg(Column column) {
		return getWrapped().avg(column);
	}

	@Override
	public TelbetixObject count(Column column) {
		return getWrapped().count(column);
	}

	@Override
	public TelbetixVariables getVariables() {
		return getWrapped().getVariables();
	}

	@Override
	public void setVariables(TelbetixVariables s) {
		getWrapped().setVariables(s);
	}

	@Override
	public List<TelbetixObject> getColumnValuesByIndex(Integer columnIndex) {
		return getWrapped().getColumnValuesByIndex(columnIndex);
	}

	@Override
	public UIPopup getUIPopup() {
		return getWrapped().getUIPopup();
	}

	@Override
	public void setUIPopup(UIPopup p) {
		getWrapped().setUIPopup(p);
	}

	@Override
	public void setFun(FUN f) {
		getWrapped().setFun(f);

	}

	@Override
	public FUN getFun() {
		return getWrapped().getFun();
	}

	@Override
	public void setService(Service service) {
		getWrapped().setService(service);

	}

	/**
	 * The row map is handed over as is, so the wrapped table and the caller end up sharing that
	 * map.
	 */
	@Override
    public void addRow(Map<String, TelbetixObject> r) {
	    getWrapped().addRow(r);
    }
	
	@Override
	public Map<String, TelbetixObject> addNewRow(Map<Column, String> map) {
		return getWrapped().addNewRow(map);
	}

	@Override
	public Map<String,TelbetixObject> addEmptyRow(){
		return getWrapped().addEmptyRow();
	}
	
	@Override
	public Map<String,TelbetixObject> newEmptyRow(){
		return getWrapped().newEmptyRow();
	}
	
	/**
	 * The column and direction arrays go through untouched; any pairing of their entries by index
	 * is handled by the wrapped table.
	 */
	@Override
	public Comparator<Map<String, TelbetixObject>> getRowComparator(String[] colsForComparison, boolean[] descs){
		return getWrapped().getRowComparator(colsForComparison, descs);
	}

	
	@Override
	public void sortBy(final String[] cols){
		getWrapped().sortBy(cols);
	}
	
	@Override
	public void sortBy(final String[] cols, final boolean[] descs) {
		getWrapped().sortBy(cols, descs);
	}

	@Override
	public String getVisibleColumnName(int visibleColumnIndex) {
		return getWrapped().getVisibleColumnName(visibleColumnIndex);
	}

	@Override
	public Column getVisibleColumn(int visibleColumnIndex) {
		return getWrapped().getVisibleColumn(visibleColumnIndex);
	}

	/**
	 * The method name follows the interface spelling, so it has to stay as it is to keep the
	 * override.
	 */
	@Override
	public List<List<Cell>> getVisibileCells() {
		return getWrapped().getVisibileCells();
		
	}

	@Override
	public void setActions(List<Action> actions) {
		getWrapped().setActions(actions);
		
	}

	@Override
	public List<Action> getActions() {
		return getWrapped().getActions();
	}

	@Override
	public ScriptEngine scriptEngine() {
		return getWrapped().scriptEngine();
	}

	@Override
	public VariableContext getVariableContext() {
		return getWrapped().getVariableContext();
	}

	@Override
	public void setVariableContext(VariableContext variableContext) {
		getWrapped().setVariableContext(variableContext);
		
	}

	@Override
    public String getGrid() {
	    return getWrapped().getGrid();
    }

	@Override
    public void setGrid(String grid) {
	    getWrapped().setGrid(grid);
    }

	@Override
    public String getRowObject() {
	    return getWrapped().getRowObject();
    }
	
	@Override
	public DebugInfoType getDebugInfoType() {
		return getWrapped().getDebugInfoType();
	}

	@Override
	public void setDebugInfoType(DebugInfoType debugInfoType) {
		getWrapped().setDebugInfoType(debugInfoType);
		
	}

	/**
	 * Returns a Boolean, so a null from the wrapped table reaches the caller unchanged rather than
	 * being unboxed here.
	 */
	@Override
	public Boolean isCacheEnabled() {
		return getWrapped().isCacheEnabled();
	}

	@Override
	public void setCacheEnabled(Boolean cacheEnabled) {
		getWrapped().setCacheEnabled(cacheEnabled);
	}
	
	
	
}
