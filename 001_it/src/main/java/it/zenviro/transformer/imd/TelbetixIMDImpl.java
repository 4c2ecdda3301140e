/*
 * Mutable holder for the result of an IMD FUN: data, messages, setup, variables, debug info and
 * debug info type, each returned exactly as its setter stored it. Popup, FUN, actions and cache
 * settings are not kept: their setters ignore the value and their getters return null.
 */
package it.zenviro.transformer.imd;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;

import java.util.List;

public class TelbetixIMDImpl implements TelbetixIMD {


	private static final long serialVersionUID = 1L;
	private String debugInfo;
	private List<TelbeTixMessage> messages;
	private Setup setup;
	private TelbetixVariables variables;
	/**
	 * Unlike TelbetixHtmImpl, there are no link or document flags here, so nothing beside data
	 * records what kind of content it holds.
	 */
	private String data;
	private DebugInfoType debugInfoType;
	
	@Override
	public TelbetixVariables getVariables() {
		return variables;
	}
	
	@Override
	public void setVariables(TelbetixVariables telbetixVariables) {
		this.variables=telbetixVariables;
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
		messages=msgs;
		
	}

	@Override
	public List<TelbeTixMessage> getMessages() {
		return messages;
	}

	
	@Override
	public void setData(String data) {
		this.data=data;
	}

	@Override
	public String getData() {
		return data;
	}


	/**
	 * Always null, whatever was passed to setUIPopup, so results built by FUNToIMDContent never
	 * expose a popup.
	 */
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
	public DebugInfoType getDebugInfoType() {
		return debugInfoType;
	}

	@Override
	public void setDebugInfoType(DebugInfoType debugInfoType) {
		this.debugInfoType=debugInfoType;
		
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
