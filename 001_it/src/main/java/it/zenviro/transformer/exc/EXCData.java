/*
 * Holds the messages, setup and variables of a response as plain fields behind the
 * TelbetixDataStructure contract. Only those three values round-trip through their getters and
 * setters. The popup, fun, actions, debug info, debug info type and cache flag setters discard
 * their argument, and the matching getters always return null, so anything stored through them is
 * lost.
 */
package it.zenviro.transformer.exc;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.TelbetixDataStructure;

import java.util.List;

public class EXCData implements TelbetixDataStructure {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored and returned as the same list reference with no copy, so changes the caller makes
	 * after setMessages show through getMessages.
	 */
	private List<TelbeTixMessage> messages;

	private Setup setup;

	private TelbetixVariables variables;

	@Override
	public Setup getSetup() {
		return setup;
	}

	@Override
	public void setSetup(Setup setup) {
		this.setup = setup;
	}

	@Override
	public List<TelbeTixMessage> getMessages() {
		return messages;
	}

	public void setMessages(List<TelbeTixMessage> messages) {
		this.messages = messages;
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
	public List<it.zenviro.loocup.connector.reader.Action> getActions() {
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
	public DebugInfoType getDebugInfoType() {
		return null;
	}

	@Override
	public void setDebugInfoType(DebugInfoType debugInfoType) {
		
	}

	/**
	 * Returns null rather than false, so a caller that unboxes the result into a boolean gets a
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
