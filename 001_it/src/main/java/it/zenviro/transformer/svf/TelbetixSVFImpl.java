/*
 * Holds the result of a FUN call as a plain bean: debug info text and type, messages, setup,
 * variables and raw data are kept in fields. Popup, FUN, actions and the cache flag are not kept,
 * because their setters discard the argument and their getters return null.
 */
package it.zenviro.transformer.svf;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;

import java.util.List;

public class TelbetixSVFImpl implements TelbetixSVF {

	private static final long serialVersionUID = 1L;
	/**
	 * Debug info text; FUNToSVFContent copies it from the prepared statement after conversion.
	 */
	private String debugInfo;
	private List<TelbeTixMessage> messages;
	private Setup setup;
	private TelbetixVariables variables;
	/**
	 * Raw content string, stored and returned as given without being parsed here.
	 */
	private String data;
	private DebugInfoType debugInfoType;
	
	@Override
	public TelbetixVariables getVariables() {
		return variables;
	}

	@Override
	public void setVariables(TelbetixVariables s) {
		variables = s;

	}

	@Override
	public Setup getSetup() {
		return setup;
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

	@Override
	public void setMessages(List<TelbeTixMessage> msgs) {
		this.messages = msgs;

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

	/**
	 * No popup is stored, so this returns null whatever setUIPopup received.
	 */
	@Override
	public UIPopup getUIPopup() {
		return null;
	}

	@Override
	public void setUIPopup(UIPopup p) {
	}

	@Override
	public void setFun(FUN f) {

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

	@Override
	public Boolean isCacheEnabled() {
		return null;
	}

	@Override
	public void setCacheEnabled(Boolean cacheEnabled) {

	}
	
}
