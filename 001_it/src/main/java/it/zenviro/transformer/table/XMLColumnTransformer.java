/*
 * Turns the attributes of a Colonna start tag into a Column, one attribute per property, without
 * moving the reader; the caller steps past the tag itself.
 */
package it.zenviro.transformer.table;

import java.util.function.Consumer;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

public class XMLColumnTransformer {

	/**
	 * Reads the Colonna start tag on which the reader stands, leaving it unread.
	 */
	public static Column transform(XMLEventReader reader) {
		// The checked XMLStreamException from peek is wrapped in a RuntimeException, so callers of
		// transform handle no checked exception.
		try {
			// asStartElement throws ClassCastException when the next event is not a start tag, so
			// the reader must stand on the Colonna tag.
			StartElement element = reader.peek().asStartElement();
			Column c = new Column();
			set(element, "Cod", c::setCode);
			set(element, "Txt", c::setText);
			set(element, "Tip", c::setTip);
			set(element, "Dpy", c::setDpy);
			set(element, "Aut", c::setAut);
			set(element, "IO", c::setIO);
			set(element, "Lun", c::setLun);
			set(element, "LunNum", c::setLunNum);
			set(element, "Fill", c::setFill);
			set(element, "Ogg", c::setOgg);
			set(element, "Obb", c::setObb);
			set(element, "ETxt", c::seteTxt);
			set(element, "Grp", c::setGrp);
			set(element, "Ext", c::setExtension);
			set(element, "Formula", c::setFormula);
			set(element, "TfK", c::setTfk);
			set(element, "PfK", c::setPfk);
			set(element, "SfK", c::setSfk);
			return c;
		} catch (XMLStreamException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * An absent attribute leaves the property untouched, so a column without Ogg keeps "", one
	 * without a sort mode keeps "A", and the others stay null.
	 */
	private static void set(StartElement element, String name, Consumer<String> setter) {
		Attribute attribute = element.getAttributeByName(new QName(name));
		if (null != attribute) {
			setter.accept(attribute.getValue());
		}
	}
}
