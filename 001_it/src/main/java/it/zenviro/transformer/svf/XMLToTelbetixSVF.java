/*
 * Reads the content of an SVF reply onto a new TelbetixSVFImpl: the CDATA text of the Contenuto
 * element becomes data (see XMLUtils.readContenuto).
 */
package it.zenviro.transformer.svf;

import it.zenviro.transformer.util.XMLUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

public class XMLToTelbetixSVF {

	public static TelbetixSVF toTelbetixSVF(XMLEventReader xmlEventReader) throws XMLStreamException {
		TelbetixSVF telbetixSVF = new TelbetixSVFImpl();
		telbetixSVF.setData(XMLUtils.readContenuto(xmlEventReader));
		return telbetixSVF;
	}

}
