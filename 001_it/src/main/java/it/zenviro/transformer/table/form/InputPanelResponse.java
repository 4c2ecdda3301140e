/*
 * Holds one input panel reply as a TelbetixDataStructure: a table, a numeric id, a field list,
 * messages, actions, variables, debug text and optional setup and update sub-responses, all set
 * and read through plain accessors. The update string drives the state checks: isUpdate matches
 * "Yes" and isRefreshUpdate matches "Refresh", while reloadlayout is a separate flag. FUN, Setup,
 * UIPopup and cache members are not stored, so their getters return null and their setters discard
 * the value.
 */
package it.zenviro.transformer.table.form;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.TelbetixDataStructure;
import it.zenviro.transformer.smeupobj.input.InputField;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.util.XMLUtils;

import java.util.LinkedList;
import java.util.List;

public class InputPanelResponse implements TelbetixDataStructure {

	public static final String YES_ATTR_VALUE = "Yes";
	public static final String NO_ATTR_VALUE = "No";
	public static final String REFRESH_ATTR_VALUE = "Refresh";

	private static final long serialVersionUID = 1L;
	private TelbetixTable table;
	private int id;
	/**
	 * Starts as "No", so a new response reports neither update nor refresh until setUpdate changes
	 * it.
	 */
	String update = NO_ATTR_VALUE;
	boolean reloadlayout = false;
	TelbetixVariables variables;
	String debuginfo;
	private DebugInfoType debugInfoType;
	private List<InputField> fields;

	private List<TelbeTixMessage> messages = new LinkedList<>();
	/**
	 * Final and never replaced, so callers change actions only by adding to the list returned by
	 * getActions; setActions below leaves it untouched.
	 */
	private final List<Action> actions = new LinkedList<>();
	
	private InputPanelSetupResponse setupResponse;
	private InputPanelUpdateResponse updateResponse;

	@Override
	public List<Action> getActions() {
		return actions;
	}

	@Override
	public String getDebugInfo() {
		return debuginfo;
	}
	
	public String getLayoutDebug() {
		// Passes the stored debug text to XMLUtils, and that text is null if setDebugInfo was
		// never called.
		return XMLUtils.extractLayoutFromXml(this.getDebugInfo());
	}

	@Override
	public List<TelbeTixMessage> getMessages() {
		return messages;
	}

	@Override
	public TelbetixVariables getVariables() {
		return variables;
	}

	public boolean isRefreshUpdate() {
		// The comparison is exact and case sensitive, so "refresh" or "Yes" give false here; a
		// null update set through setUpdate makes this method and isUpdate throw
		// NullPointerException.
		return update.equals(REFRESH_ATTR_VALUE);
	}

	public boolean isReloadLayout() {
		return this.reloadlayout;
	}

	public boolean isUpdate() {
		return update.equals(YES_ATTR_VALUE);
	}

	@Override
	public void setDebugInfo(String debuginfo) {
		this.debuginfo = debuginfo;
	}

	public void setMessages(List<TelbeTixMessage> messages) {
		this.messages = messages;
	}

	public void setReloadLayout(boolean reload) {
		this.reloadlayout = reload;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	@Override
	public void setVariables(TelbetixVariables variables) {
		this.variables = variables;
	}
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	@Override
	public String toString() {
		// Only update and variables are printed, so two responses with different tables, fields or
		// messages can print the same.
		return "InputPanelResponse{" + "update=" + update + ", variables=" + variables + '}';
	}

	public List<InputField> getFields() {
		return fields;
	}

	public void setFields(List<InputField> fields) {
		this.fields = fields;
	}

	@Override
	public void setFun(FUN fun) {
	}

	@Override
	public FUN getFun() {
		return null;
	}

	@Override
	public Setup getSetup() {
		return null;
	}

	@Override
	public void setSetup(Setup setup) {
	}

	@Override
	public UIPopup getUIPopup() {
		return null;
	}

	@Override
	public void setUIPopup(UIPopup popup) {
	}

	@Override
	public void setActions(List<Action> actions) {
	}

	public InputPanelSetupResponse getSetupResponse() {
		return setupResponse;
	}

	public void setSetupResponse(InputPanelSetupResponse setupResponse) {
		this.setupResponse = setupResponse;
	}

	public InputPanelUpdateResponse getUpdateResponse() {
		return updateResponse;
	}

	public void setUpdateResponse(InputPanelUpdateResponse updateResponse) {
		this.updateResponse = updateResponse;
	}

	public TelbetixTable getTable() {
		return table;
	}

	public void setTable(TelbetixTable table) {
		this.table = table;
	}

	/**
	 * Returns the raw string, so values other than "Yes" and "Refresh", including "No", are
	 * visible here but make both checks false.
	 */
	public String getUpdate() {
		return this.update;
	}

	@Override
	public DebugInfoType getDebugInfoType() {
		return debugInfoType;
	}

	@Override
	public void setDebugInfoType(DebugInfoType type) {
		this.debugInfoType = type;
	}

	@Override
	public Boolean isCacheEnabled() {
		return null;
	}

	@Override
	public void setCacheEnabled(Boolean cacheEnabled) {
	}
}
