/*
 * Reads the content of a G53 reply onto a new TelbetixG53Impl: the CDATA text of the Contenuto
 * element becomes data (see XMLUtils.readContenuto).
 */
package it.zenviro.transformer.g53;

import it.zenviro.transformer.util.XMLUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

public class XMLToTelbetixG53 {

	public static TelbetixG53 toTelbetixG53(XMLEventReader xmlEventReader) throws XMLStreamException {
		TelbetixG53 telbetixG53 = new TelbetixG53Impl();
		telbetixG53.setData(XMLUtils.readContenuto(xmlEventReader));
		return telbetixG53;
	}

}
