/*
 * Reads the content of an EDT reply onto a new TelbetixEDTImpl. The Contenuto element gives the
 * description and library from its Descrizione and Libreria attributes (null when absent), and its
 * CDATA text becomes the content (see XMLUtils.readContenuto).
 */
package it.zenviro.transformer.edt;

import it.zenviro.transformer.util.XMLUtils;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;

public class XMLToTelbetixEDT {

	private static final String CONTENUTO_TAG_NAME = "Contenuto";

	private static final String DESCRIZIONE_ATTRIBUTE_NAME = "Descrizione";
	private static final String LIBRERIA_ATTRIBUTE_NAME = "Libreria";

	public static TelbetixEDT toTelbetixXED(XMLEventReader xmlEventReader) throws XMLStreamException {
		TelbetixEDT telbetixEDT = new TelbetixEDTImpl();
		telbetixEDT.setContent(XMLUtils.readContenuto(xmlEventReader, element -> {
			if (CONTENUTO_TAG_NAME.equals(element.getName().getLocalPart())) {
				telbetixEDT.setDescription(toStringOrNull(element.getAttributeByName(new QName(DESCRIZIONE_ATTRIBUTE_NAME))));
				telbetixEDT.setLibrary(toStringOrNull(element.getAttributeByName(new QName(LIBRERIA_ATTRIBUTE_NAME))));
			}
		}));
		return telbetixEDT;
	}

	private static String toStringOrNull(Attribute attribute) {
		return null == attribute ? null : attribute.getValue();
	}

}
