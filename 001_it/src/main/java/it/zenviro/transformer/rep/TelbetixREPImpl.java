/*
 * Mutable TelbetixREP bean holding the reply's messages, setup, variables, debug info and its
 * type, string data, and link and document flags, each set and read through plain accessors.
 * UIPopup, FUN, actions and cache settings are not stored: their getters return null and their
 * setters do nothing.
 */
package it.zenviro.transformer.rep;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;

import java.util.List;

public class TelbetixREPImpl implements TelbetixREP {

	private static final long serialVersionUID = 1L;
	/**
	 * Unlike REPData, debug info and its type are kept here.
	 */
	private String debugInfo;
	private List<TelbeTixMessage> messages;
	private Setup setup;
	private TelbetixVariables variables;
	/**
	 * Plain string content, null until setData is called.
	 */
	private String data;
	/**
	 * link and document stay false until set.
	 */
	private boolean link;
	private boolean document;
	private DebugInfoType debugInfoType;	

	public TelbetixREPImpl() {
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
	public void setDebugInfo(String debug) {
		this.debugInfo = debug;
	}

	/**
	 * The list is stored as given, so later changes by the caller show through getMessages.
	 */
	@Override
	public void setMessages(List<TelbeTixMessage> messages) {
		this.messages = messages;
	}

	@Override
	public List<TelbeTixMessage> getMessages() {
		return messages;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	@Override
	public void setData(String data) {
		this.data = data;
	}

	/**
	 * @return the data
	 */
	@Override
	public String getData() {
		return data;
	}

	/**
	 * @return the link
	 */
	@Override
	public boolean isLink() {
		return link;
	}

	/**
	 * @param link
	 *            the link to set
	 */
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
		return this.debugInfoType;
	}

	@Override
	public void setDebugInfoType(DebugInfoType debugInfoType) {
		this.debugInfoType = debugInfoType;
	}

    /**
     * Returns null rather than false, whatever was passed to setCacheEnabled; unboxing it throws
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
