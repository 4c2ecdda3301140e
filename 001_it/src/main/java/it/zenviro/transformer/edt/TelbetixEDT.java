/*
 * Contract for an editor-data result built from a FUN call: debug text, messages, content text
 * with description and library, on top of the members of TelbetixDataStructure. setData and
 * setContent are separate methods, and how they relate is left to the implementation.
 */
package it.zenviro.transformer.edt;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.TelbetixDataStructure;

import java.util.List;

public interface TelbetixEDT extends TelbetixDataStructure{


	String getDebugInfo();

	void setDebugInfo(String debugInfoText);
	
	void setMessages(List<TelbeTixMessage> msgs);
	
	void setData(String data);
	
	String getContent();

	void setContent(String content);

	String getDescription();

	void setDescription(String description);
	
	void setLibrary(String library);

	String getLibrary();

}
