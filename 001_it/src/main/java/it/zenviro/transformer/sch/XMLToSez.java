/*
 * Builds a Sez from the attributes of one Sez start element. Its name comes from Name or Nam, as
 * XMLToLayout reads the layout's ids, and is empty when neither is there.
 */
package it.zenviro.transformer.sch;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

public class XMLToSez {

	private static final String NAME_ATTR_NAME = "Name";
	private static final String NAM_ATTR_NAME = "Nam";

	public static Sez transform(StartElement element) {
		Sez sez = new Sez();
		Attribute nameAttr = element.getAttributeByName(new QName(NAME_ATTR_NAME));
		if (null == nameAttr) {
			nameAttr = element.getAttributeByName(new QName(NAM_ATTR_NAME));
		}
		if (null != nameAttr) {
			sez.setName(nameAttr.getValue());
		}
		return sez;
	}

}
