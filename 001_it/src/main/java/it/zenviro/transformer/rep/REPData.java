/*
 * Holds messages, setup and variables for the TelbetixDataStructure contract; every other member
 * is a no-op.
 */
package it.zenviro.transformer.rep;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.TelbetixDataStructure;

import java.util.List;

public class REPData implements TelbetixDataStructure {

	private static final long serialVersionUID = 1L;
	/**
	 * All three fields start null and change only through their setters; the list is stored as
	 * given, not copied.
	 */
	private List<TelbeTixMessage> messages;
	private Setup setup;
	private TelbetixVariables variables;

	public REPData() {
		super();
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

	/**
	 * Popup, FUN, actions and debug data are not kept: their getters return null and their setters
	 * discard the argument.
	 */
	@Override
	public UIPopup getUIPopup() {
		return null;
	}

	@Override
	public void setUIPopup(UIPopup uiPopup) {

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
     * Returns null, not false; unboxing the result into a boolean throws NullPointerException.
     */
    @Override
    public Boolean isCacheEnabled() {
        return null;
    }

    @Override
    public void setCacheEnabled(Boolean cacheEnabled) {

    }
	

}
