/*
 * Result type of a REP FUN conversion: a data string plus link and document flags that tell
 * whether data holds a URL or inline document text, along with debug info and messages.
 */
package it.zenviro.transformer.rep;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.TelbetixDataStructure;

import java.util.List;

public interface TelbetixREP extends TelbetixDataStructure {

	public void setMessages(List<TelbeTixMessage> msgs);

	public void setData(String data);

	public String getData();

	public void setLink(boolean link);

	public boolean isLink();

	public void setDocument(boolean document);

	public boolean isDocument();

}
