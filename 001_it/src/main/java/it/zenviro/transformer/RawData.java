/*
 * Implements TelbetixDataStructure around a single raw string. Every other getter returns null and
 * every other setter discards its argument. The stored string is also what getDebugInfo reports.
 */
package it.zenviro.transformer;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;

import java.util.List;

// Holds the raw data as an unparsed string
public class RawData implements TelbetixDataStructure {

	private static final long	serialVersionUID	= 1L;

	/**
	 * The only state; it starts as null and is changed only by setData.
	 */
	private String				data				= null;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	@Override
	public List<TelbeTixMessage> getMessages() {
		// Callers reading any structured part of this object must handle null.
		return null;
	}

	@Override
	public void setFun(FUN f) {
	}

	@Override
	public FUN getFun() {
		return null;
	}

	@Override
	public Setup getSetup() {
		return null;
	}

	@Override
	public void setSetup(Setup s) {
	}

	@Override
	public TelbetixVariables getVariables() {
		return null;
	}

	@Override
	public void setVariables(TelbetixVariables s) {
	}

	@Override
	public UIPopup getUIPopup() {
		return null;
	}

	@Override
	public void setUIPopup(UIPopup p) {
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
		// Debug text is always the current raw data, so setDebugInfo below has no effect on what
		// is reported here.
		return data;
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

	@Override
	public Boolean isCacheEnabled() {
		// Returns a null Boolean rather than false; unboxing it into a boolean throws
		// NullPointerException.
		return null;
	}

	@Override
	public void setCacheEnabled(Boolean cacheEnabled) {
	}
}
