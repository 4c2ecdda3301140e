/*
 * Holds only the messages, setup and variables of a response behind the TelbetixDataStructure
 * contract. Every other member is a no-op: the popup, fun, actions, debug info, debug info type
 * and cache flag setters drop their argument, and their getters always return null.
 */
package it.zenviro.transformer.g53;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.TelbetixDataStructure;

import java.util.List;

public class G53Data implements TelbetixDataStructure {

	private static final long serialVersionUID = 1L;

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

	/**
	 * Stores the given list reference itself, without copying.
	 */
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
	public List<Action> getActions() {
		return null;
	}

	/**
	 * Always null, even after setDebugInfo, since that setter keeps nothing.
	 */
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
	 * Null rather than false; unboxing it into a boolean throws a NullPointerException.
	 */
	@Override
	public Boolean isCacheEnabled() {
		return null;
	}

	@Override
	public void setCacheEnabled(Boolean cacheEnabled) {
		
	}

}
