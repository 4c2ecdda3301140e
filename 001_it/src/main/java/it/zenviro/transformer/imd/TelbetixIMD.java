/*
 * Result type of an IMD FUN conversion: the data string of the content, along with debug info and
 * messages.
 */
package it.zenviro.transformer.imd;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.TelbetixDataStructure;

import java.util.List;

public interface TelbetixIMD extends TelbetixDataStructure {

	public void setMessages(List<TelbeTixMessage> msgs);

	public void setData(String data);

	public String getData();

}
