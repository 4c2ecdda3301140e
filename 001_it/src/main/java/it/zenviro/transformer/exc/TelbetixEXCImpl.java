/*
 * Mutable TelbetixEXC result that FUNToEXCContent fills with messages, setup, variables and debug
 * info after parsing. The data string, the link and document flags and the debug info type are
 * plain stored values that transform does not set itself. Popup, fun, actions and cache flag are
 * not kept: their setters drop the argument and their getters return null.
 */
package it.zenviro.transformer.exc;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;

import java.util.List;

public class TelbetixEXCImpl implements TelbetixEXC {

	private static final long serialVersionUID = 1L;

	private String debugInfo;

	private List<TelbeTixMessage> messages;

	private Setup setup;

	private TelbetixVariables variables;

	private String data;

	/**
	 * Both link and document default to false until set.
	 */
	private boolean link;

	private boolean document;

	/**
	 * Unlike EXCData, the debug info type is actually stored and returned here.
	 */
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
	 * Keeps the caller's list reference without copying, so later changes to that list are visible
	 * through getMessages.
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
	public boolean isLink() {
		return link;
	}

	@Override
	public void setLink(boolean link) {
		this.link = link;
	}

	@Override
	public boolean isDocument() {
		return document;
	}

	@Override
	public void setDocument(boolean document) {
		this.document = document;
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

	@Override
	public DebugInfoType getDebugInfoType() {
		return debugInfoType;
	}

	@Override
	public void setDebugInfoType(DebugInfoType debugInfoType) {
		this.debugInfoType = debugInfoType;
	}

	/**
	 * Returns null, not false, so unboxing the result into a boolean throws a
	 * NullPointerException.
	 */
	@Override
	public Boolean isCacheEnabled() {
		return null;
	}

	@Override
	public void setCacheEnabled(Boolean cacheEnabled) {

	}

}
