/*
 * Mutable holder for the result of an HTML FUN: data, link and document flags, messages, setup,
 * variables, popup and debug details, each returned exactly as its setter stored it. FUN, actions
 * and cache settings are not kept: their setters discard the value and their getters return null.
 */
package it.zenviro.transformer.htm;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;

import java.util.List;

public class TelbetixHtmImpl implements TelbetixHtm {


	private static final long serialVersionUID = 1L;
	private String debugInfo;
	private List<TelbeTixMessage> messages;
	private Setup setup;
	private TelbetixVariables variables;
	/**
	 * Holds a URL when only link is set, or the collected document text when document is set; if
	 * XMLToTelbetixHtm sets both flags, the document text was written last and is what remains.
	 */
	private String data;
	private boolean link;
	private boolean document;
	private DebugInfoType debugInfoType;
    /**
     * Named exactly like its type; inside this class the bare name UIPopup used in an expression
     * resolves to this field.
     */
    private UIPopup UIPopup;
    
	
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
		this.debugInfoType = debugInfoType;		
	}

    @Override
    public UIPopup getUIPopup() {
        return UIPopup;
    }

    @Override
    public void setUIPopup(UIPopup uiPopup) {
        UIPopup = uiPopup;        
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
