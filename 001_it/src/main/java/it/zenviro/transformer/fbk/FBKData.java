/*
 * Result of FUNToFBK: holds messages, actions, setup, variables, debug info, its type and the FUN
 * that produced it, each as a plain field that is set and read back unchanged. Only the popup and
 * the cache flag are unsupported; their setters ignore the argument and their getters return null.
 * FUNToFBK fills messages, actions, setup, debug info and fun, but never calls setVariables,
 * so the variables stay null unless another caller sets them.
 */
package it.zenviro.transformer.fbk;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.TelbetixDataStructure;

import java.util.List;

public class FBKData implements TelbetixDataStructure {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Lists are stored by reference, not copied.
	 */
	private List<TelbeTixMessage> messages;
	private List<Action> actions;
	private Setup setup;
	private TelbetixVariables variables;
	private String debugInfo;
	private DebugInfoType debugInfoType;
	private FUN fun;

	@Override
	public List<Action> getActions() {
		return actions;
	}

	@Override
	public String getDebugInfo() {
		return debugInfo;
	}

	@Override
	public FUN getFun() {
		return fun;
	}

	@Override
	public List<TelbeTixMessage> getMessages() {
		return messages;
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
		return variables;
	}

	@Override
	public void setActions(List<Action> actions) {
		this.actions = actions;
	}

	@Override
	public void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
	}

	@Override
	public void setFun(FUN fun) {
		this.fun = fun;
	}

	public void setMessages(List<TelbeTixMessage> messages) {
		this.messages = messages;
	}

	@Override
	public void setSetup(Setup setup) {
		this.setup = setup;
	}

	@Override
	public void setUIPopup(UIPopup uiPopup) {
		// UIPopup not supported
	}

	@Override
	public void setVariables(TelbetixVariables variables) {
		this.variables = variables;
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
	 * Returns null, not false; unboxing the result into a boolean throws a NullPointerException.
	 */
	@Override
	public Boolean isCacheEnabled() {
		return null;
	}

	@Override
	public void setCacheEnabled(Boolean cacheEnabled) {
		//feature not managed
	}


}
