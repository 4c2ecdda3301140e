/*
 * Implements TelbetixForm with only three pieces of state: the message list, the Setup and the
 * read-only flag, each kept by its setter and returned by its getter. Field, command, action and
 * XML getters return null, and the row count and index key are fixed at 1 and 0. The debug, FUN,
 * popup, action and cache setters drop their argument. Most remaining flag, mode, layout, variable
 * and Mdv members throw UnsupportedOperationException, so code working with a TelbetixForm of this
 * type can rely only on the members that return.
 */
package it.zenviro.transformer.table.form;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.layout.NodeLayout;
import it.zenviro.transformer.smeupobj.input.InputButton;
import it.zenviro.transformer.smeupobj.input.InputField;
import it.zenviro.transformer.smeupobj.input.InputFieldGroup;

import java.util.List;

public class TelbetixFormImplDSPF implements TelbetixForm {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Null until setMessages is called, unlike the response classes, which start with an empty
	 * list; callers that add messages must set a list first.
	 */
	private List<TelbeTixMessage> messages;
	private Setup setup;
	/**
	 * Held as a Boolean wrapper, so it is null until setReadOnly runs.
	 */
	private Boolean readOnly;
	
	@Override
	public Boolean deleteEnabled() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Always null, so code that loops over commands must check for null with this form type.
	 */
	@Override
	public List<InputButton> getCommands() {
		return null;
	}

	@Override
	public String getDebugInfo() {
		return null;
	}

	@Override
	public void setDebugInfo(String debugInfo) {
	}

	@Override
	public FUN getFun() {
		return null;
	}

	@Override
	public Boolean getInitRow() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public InputField getInputFieldByName(String inputFieldName) {
		return null;
	}

	/**
	 * The field lookups and the field list return null rather than an empty list, so callers
	 * cannot tell a missing field from a form with no fields.
	 */
	@Override
	public List<InputField> getInputFieldList() {
		return null;
	}

	@Override
	public List<NodeLayout<InputFieldGroup>> getLayouts() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<TelbeTixMessage> getMessages() {
		return messages;
	}

	@Override
	public InputField getPreviousField(InputField field) {
		return null;
	}

	/**
	 * Fixed at 1 whatever the form holds, so callers always see exactly one row.
	 */
	@Override
	public int getRowCount() {
		return 1;
	}

	@Override
	public Setup getSetup() {
		return setup;
	}

	@Override
	public UIPopup getUIPopup() {
		return null;
	}

	@Override
	public TelbetixVariables getVariables() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<InputField> getVisibleInputFields() {
		return null;
	}

	@Override
	public Boolean insertEnabled() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Boolean isAlwaysUpdate() {
		return null;
	}

	@Override
	public Boolean isInDeleteMode() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Boolean isInInsertMode() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Boolean isInUpdateMode() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Unboxes readOnly, so calling this before setReadOnly throws NullPointerException; after
	 * setReadOnly(true) it returns true.
	 */
	@Override
	public boolean isReadOnly() {
		return readOnly;
	}

	@Override
	public Boolean isAutoInsert() {
		throw new UnsupportedOperationException("Not supported yet.");
	}	

	@Override
	public void setAutoInsert(boolean autoInsert) {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	
	@Override
	public void setAlwaysUpdate(boolean alwaysUpdate) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setCommands(List<InputButton> commands) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setDeleteEnabled(boolean deleteEnabled) {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	
	@Override
	public void setCheckEnabled(boolean checkEnabled) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setFun(FUN fun) {
	}

	@Override
	public void setInDeleteMode(boolean deleteMode) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setInInsertMode(boolean insertMode) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setInitRow(boolean autoInit) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setInsertEnabled(boolean insertEnabled) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setLayouts(List<NodeLayout<InputFieldGroup>> layouts) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void setMessages(List<TelbeTixMessage> messages) {
		this.messages = messages;
	}

	/**
	 * Autoboxing stores the primitive as a Boolean, which lets isReadOnly unbox it without error
	 * afterwards.
	 */
	@Override
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * Stored as given and returned unchanged by getSetup, so a null passed here makes getSetup
	 * return null.
	 */
	@Override
	public void setSetup(Setup setup) {
		this.setup = setup;
	}

	@Override
	public void setUIPopup(UIPopup popup) {
	}

	@Override
	public void setUpdateEnabled(boolean updateEnabled) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setVariables(TelbetixVariables variables) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Boolean updateEnabled() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean isMultiFormat() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setActions(List<Action> actions) {
	}

	/**
	 * Returns null rather than a list, so unlike with InputPanelResponse, callers cannot add
	 * actions through this getter.
	 */
	@Override
	public List<Action> getActions() {
		return null;
	}

	/**
	 * Fixed at 0 and independent of any field.
	 */
	@Override
	public int getIndexKey() {
		return 0;
	}

	@Override
	public String getXml() {
		return null;
	}

	@Override
	public int getDataRowId() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getMdvStr() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setMdvStr(String mdvstr) {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	
	@Override
	public String getMdvCon() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setMdvCon(String mdvcon) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getMdvId() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setMdvId(String mdvid) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getMdvDesc() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setMdvDesc(String mdvdesc) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Returns null instead of throwing, so callers must check for null before unboxing, unlike
	 * insertEnabled and updateEnabled, which throw.
	 */
	@Override
	public Boolean checkEnabled() {
		return null;
	}

	@Override
	public DebugInfoType getDebugInfoType() {
		return null;
	}

	@Override
	public void setDebugInfoType(DebugInfoType type) {
	}

	/**
	 * The cache flag is always null, and setCacheEnabled drops its value, so this form never
	 * reports a cache setting.
	 */
	@Override
	public Boolean isCacheEnabled() {
		return null;
	}

	@Override
	public void setCacheEnabled(Boolean cacheEnabled) {
	}

}
