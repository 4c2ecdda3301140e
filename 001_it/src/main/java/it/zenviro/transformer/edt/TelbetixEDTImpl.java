/*
 * Plain data holder implementing TelbetixEDT, filled by FUNToEDT with messages, setup, variables and
 * debug info after parsing. The TelbetixDataStructure members it does not support (popup, FUN,
 * actions, cache flag) have getters that always return null and setters that discard their
 * argument. Data and content share one field.
 */
package it.zenviro.transformer.edt;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;

import java.util.List;

public class TelbetixEDTImpl implements TelbetixEDT {

	private static final long serialVersionUID = 1L;

	private String debugInfo;
	private List<TelbeTixMessage> messages;
	private Setup setup;
	private TelbetixVariables variables;
	/**
	 * Backs both content and data, so setData and setContent overwrite each other and getData
	 * returns the same value as getContent.
	 */
	private String content;
	private String description;
	private String library;
	
	private DebugInfoType debugInfoType;

	public TelbetixVariables getVariables() {
		return this.variables;
	}

	public void setVariables(TelbetixVariables s) {
		this.variables = s;
	}

	public Setup getSetup() {
		return this.setup;
	}

	public void setSetup(Setup setup) {
		this.setup = setup;
	}

	public String getDebugInfo() {
		return debugInfo;
	}

	public void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
	}

	@Override
	public void setMessages(List<TelbeTixMessage> msgs) {
		this.messages = msgs;
	}

	@Override
	public List<TelbeTixMessage> getMessages() {
		return this.messages;
	}

	@Override
	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String getContent() {
		return this.content;
	}

	@Override
	public UIPopup getUIPopup() {
		// No popup is stored, so this is null even after setUIPopup has been called.
		return null;
	}

	@Override
	public void setUIPopup(UIPopup popup) {
		return;
	}

	@Override
	public void setFun(FUN f) {
		// The FUN argument is discarded; getFun always returns null.
		return;
	}

	@Override
	public FUN getFun() {
		return null;
	}

	@Override
	public void setActions(List<Action> actions) {
		return;
	}

	@Override
	public List<Action> getActions() {
		// Returns null rather than an empty list, so callers must check before iterating.
		return null;
	}

	@Override
	public String getDescription() {
		return this.description;
	}

	@Override
	public void setData(String data) {
		this.content=data;
	}

	public String getData() {
		return this.content;
	}

	@Override
	public String getLibrary() {
		return library;
	}

	@Override
	public void setLibrary(String library) {
		this.library = library;
	}

	@Override
	public DebugInfoType getDebugInfoType() {
		return debugInfoType;
	}

	@Override
	public void setDebugInfoType(DebugInfoType debugInfoType) {
		this.debugInfoType = debugInfoType;
	}

	@Override
	public Boolean isCacheEnabled() {
		// Null, not Boolean.FALSE: unboxing this result without a null check throws
		// NullPointerException. setCacheEnabled stores nothing.
		return null;
	}

	@Override
	public void setCacheEnabled(Boolean cacheEnabled) { }

}
