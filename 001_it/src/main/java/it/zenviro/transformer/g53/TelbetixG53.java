/*
 * Result type of a G53 FUN conversion: the data string of the content, along with debug info and
 * messages.
 */
package it.zenviro.transformer.g53;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.TelbetixDataStructure;

import java.util.List;

public interface TelbetixG53 extends TelbetixDataStructure {

	public void setMessages(List<TelbeTixMessage> msgs);

	public void setData(String data);

	public String getData();

}
