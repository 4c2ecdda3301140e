/*
 * Mutable TelbetixG53 result that FUNToG53Content fills with messages, setup, variables and debug
 * info after parsing. The data string and the debug info type are plain stored values that
 * transform does not set itself. Popup, fun, actions and cache flag are not kept: their setters
 * ignore the argument and their getters return null.
 */
package it.zenviro.transformer.g53;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;

import java.util.List;

public class TelbetixG53Impl implements TelbetixG53 {

	private static final long serialVersionUID = 1L;

	private String debugInfo;

	private List<TelbeTixMessage> messages;

	private Setup setup;

	private TelbetixVariables variables;

	private String data;

	private DebugInfoType debugInfoType;

	@Override
	public TelbetixVariables getVariables() {
		return variables;
	}

	@Override
	public void setVariables(TelbetixVariables variables) {
		this.variables = variables;
	}

	@Override
	public Setup getSetup() {
		return this.setup;
	}

	@Override
	public void setSetup(Setup setup) {
		this.setup = setup;
	}

	@Override
	public String getDebugInfo() {
		return debugInfo;
	}

	@Override
	public void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show through getMessages.
	 */
	@Override
	public void setMessages(List<TelbeTixMessage> msgs) {
		messages = msgs;
	}

	@Override
	public List<TelbeTixMessage> getMessages() {
		return messages;
	}

	@Override
	public void setData(String data) {
		this.data = data;
	}

	@Override
	public String getData() {
		return data;
	}

	@Override
	public UIPopup getUIPopup() {
		return null;
	}

	@Override
	public void setUIPopup(UIPopup uiPopup) {
		// UIPopup not supported

	}

	@Override
	public void setFun(FUN fun) {

	}

	@Override
	public FUN getFun() {
		return null;
	}

	@Override
	public void setActions(List<Action> actions) {

	}

	@Override
	public List<Action> getActions() {
		return null;
	}

	/**
	 * Unlike G53Data, the debug info type is actually stored and returned.
	 */
	@Override
	public DebugInfoType getDebugInfoType() {
		return debugInfoType;
	}

	@Override
	public void setDebugInfoType(DebugInfoType debugInfoType) {
		this.debugInfoType = debugInfoType;
	}

	/**
	 * Returns null, not false; unboxing into a boolean throws a NullPointerException.
	 */
	@Override
	public Boolean isCacheEnabled() {
		return null;
	}

	@Override
	public void setCacheEnabled(Boolean cacheEnabled) {

	}

}
