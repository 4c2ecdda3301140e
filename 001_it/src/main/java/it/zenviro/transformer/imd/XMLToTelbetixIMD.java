/*
 * Reads the content of an IMD reply onto a new TelbetixIMDImpl: the CDATA text of the Contenuto
 * element becomes data (see XMLUtils.readContenuto).
 */
package it.zenviro.transformer.imd;

import it.zenviro.transformer.util.XMLUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

public class XMLToTelbetixIMD {

	public static TelbetixIMD toTelbetixIMD(XMLEventReader xmlEventReader) throws XMLStreamException {
		TelbetixIMD telbetixIMD = new TelbetixIMDImpl();
		telbetixIMD.setData(XMLUtils.readContenuto(xmlEventReader));
		return telbetixIMD;
	}

}
