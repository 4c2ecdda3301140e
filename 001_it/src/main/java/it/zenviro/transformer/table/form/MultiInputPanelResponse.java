/*
 * Groups several InputPanelResponse objects into one TelbetixDataStructure, with its own messages,
 * actions, variables, debug text, table and reload flag that are neither merged from nor copied to
 * the children. Children enter through add or setResponses, and isUpdate folds their individual
 * update states into one answer. As in the single response, FUN, Setup, UIPopup and cache members
 * are not stored.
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
import it.zenviro.transformer.table.TelbetixTable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MultiInputPanelResponse implements TelbetixDataStructure {
	private static final long serialVersionUID = 1L;
	
	private List<InputPanelResponse> responses;
	
	boolean reloadlayout = false;
	TelbetixVariables variables;
	String debuginfo;
	private DebugInfoType debugInfoType;
	private List<TelbeTixMessage> messages = new LinkedList<>();
	private List<Action> actions = new LinkedList<>();
	private TelbetixTable table;
	
	// True only when there is at least one response and every response is an update
	public boolean isUpdate() {
		if (getResponses().isEmpty())
			return false;
		
		// The filter keeps responses that are not updates, and findAny stops at the first one. For
		// children "Yes", "Yes", "Refresh" the third is found, so the result is false; for "Yes",
		// "Yes" nothing is found, so the result is true.
		return getResponses().stream().filter(resp -> !resp.isUpdate()).findAny().isPresent() == false;
	}
	
	public void add(InputPanelResponse res) {
		getResponses().add(res);
	}

	public List<InputPanelResponse> getResponses() {
		// Creates the list lazily so add and isUpdate never meet null, and a setResponses(null) is
		// replaced by a fresh empty list on the next access. The live list is returned, so changes
		// made by callers affect this object.
		if (responses == null) responses = new ArrayList<InputPanelResponse>();
		return responses;
	}

	public void setResponses(List<InputPanelResponse> responses) {
		this.responses = responses;
	}

	@Override
	public TelbetixVariables getVariables() {
		return variables;
	}

	@Override
	public void setVariables(TelbetixVariables variables) {
		this.variables = variables;
	}

	@Override
	public List<TelbeTixMessage> getMessages() {
		return messages;
	}

	public void setMessages(List<TelbeTixMessage> messages) {
		this.messages = messages;
	}

	@Override
	public List<Action> getActions() {
		return actions;
	}

	@Override
	public void setActions(List<Action> actions) {
		this.actions = actions;
	}

	public boolean isReloadLayout() {
		return this.reloadlayout;
	}

	public void setReloadLayout(boolean reloadlayout) {
		this.reloadlayout = reloadlayout;
	}

	@Override
	public String getDebugInfo() {
		return debuginfo;
	}

	@Override
	public void setDebugInfo(String debuginfo) {
		this.debuginfo = debuginfo;
	}

	public TelbetixTable getTable() {
		return table;
	}

	public void setTable(TelbetixTable table) {
		this.table = table;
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
	public DebugInfoType getDebugInfoType() {
		return this.debugInfoType;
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
