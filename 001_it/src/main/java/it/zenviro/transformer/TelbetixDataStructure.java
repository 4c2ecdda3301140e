/*
 * Defines the common contract for transformed payloads, exposing messages, a FUN, setup,
 * variables, popup, actions, debug information and a cache flag mostly as get/set pairs. It
 * extends Serializable, so implementations can be written with Java serialization.
 */
package it.zenviro.transformer;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;

import java.io.Serializable;
import java.util.List;

public interface TelbetixDataStructure extends Serializable {

	/**
	 * Messages are read-only in this contract; there is no matching setter.
	 */
	List<TelbeTixMessage> getMessages();

	void setFun(FUN f);

	FUN getFun();

	Setup getSetup();

	void setSetup(Setup s);

	TelbetixVariables getVariables();

	void setVariables(TelbetixVariables s);

	UIPopup getUIPopup();

	void setUIPopup(UIPopup p);

	void setActions(List<Action> actions);

	List<Action> getActions();

	String getDebugInfo();
	
	void setDebugInfo(String debugInfo);

	DebugInfoType getDebugInfoType();

	void setDebugInfoType(DebugInfoType debugInfoType);

	/**
	 * Boxed Boolean lets an implementation report no value; RawData and UnknownDataStructure both
	 * return null.
	 */
	Boolean isCacheEnabled();

	void setCacheEnabled(Boolean cacheEnabled);

}
