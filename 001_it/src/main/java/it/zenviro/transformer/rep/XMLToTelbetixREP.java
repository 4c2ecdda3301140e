/*
 * Reads a link or an inline document onto a new TelbetixREPImpl, in the format of XMLToTelbetixHtm
 * (see XMLUtils.readLinkOrDocument).
 */
package it.zenviro.transformer.rep;

import it.zenviro.transformer.util.XMLUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

public class XMLToTelbetixREP {

	public static TelbetixREP toTelbetixREP(XMLEventReader xmlEventReader) throws XMLStreamException {
		TelbetixREP telbetixREP = new TelbetixREPImpl();
		XMLUtils.readLinkOrDocument(xmlEventReader, telbetixREP::setData, telbetixREP::setLink, telbetixREP::setDocument);
		return telbetixREP;
	}

}
