/*
 * Minimal TelbetixDataStructure that keeps only messages, setup and variables, each stored as given.
 * Every other accessor is a stub. The setters for popup, FUN, actions, debug info, debug info type
 * and cache drop their argument, and the matching getters return null whatever was passed in.
 */
package it.zenviro.transformer.imd;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.TelbetixDataStructure;

import java.util.List;

public class IMDData implements TelbetixDataStructure {
	private static final long serialVersionUID = 1L;
	private List<TelbeTixMessage> messages;
	private Setup setup;
	private TelbetixVariables variables;
	
	public IMDData() {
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
	public void setVariables(TelbetixVariables telbetixVariables) {
		this.variables=telbetixVariables;
	}

	@Override
	public UIPopup getUIPopup() {
		// not implemented
		return null;
	}

	@Override
	public void setUIPopup(UIPopup uiPopup) {		
		// not implemented
	}

	@Override
	public void setFun(FUN fun) {
		// Does nothing
	}

	@Override
	public FUN getFun() {
		// Does nothing
		return null;
	}
	
	@Override
	public void setActions(List<Action> actions) {
		// Does nothing

	}

	@Override
	public List<Action> getActions() {
		// Does nothing
		return null;
	}
	
	@Override
	public String getDebugInfo() {
		// Always null, even right after setDebugInfo, because that setter stores nothing.
		return null;
	}

	@Override
	public void setDebugInfo(String debugInfo) {
		// Does nothing
	}

	@Override
	public DebugInfoType getDebugInfoType() {
		return null;
	}

	@Override
	public void setDebugInfoType(DebugInfoType debugInfoType) {
		// Does nothing
	}

	/**
	 * Returns a null Boolean rather than false, so unboxing the result directly throws
	 * NullPointerException.
	 */
	@Override
	public Boolean isCacheEnabled() {
		// Not supported
		return null;
	}

	@Override
	public void setCacheEnabled(Boolean cacheEnabled) {
		// Not supported
	}

}
