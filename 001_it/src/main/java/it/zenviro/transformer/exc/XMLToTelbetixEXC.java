/*
 * Reads a link or an inline document onto a new TelbetixEXCImpl, in the format of XMLToTelbetixHtm
 * (see XMLUtils.readLinkOrDocument).
 */
package it.zenviro.transformer.exc;

import it.zenviro.transformer.util.XMLUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

public class XMLToTelbetixEXC {

	public static TelbetixEXC toTelbetixEXC(XMLEventReader xmlEventReader) throws XMLStreamException {
		TelbetixEXC telbetixEXC = new TelbetixEXCImpl();
		XMLUtils.readLinkOrDocument(xmlEventReader, telbetixEXC::setData, telbetixEXC::setLink, telbetixEXC::setDocument);
		return telbetixEXC;
	}

}
