/*
 * Reads each Setup element into one Setup, keyed by its _Type attribute, keeping the start tag's
 * attributes as a map. Repeated Setup elements add to the same Setup, so getSetup stays null until
 * one with a usable _Type has been read.
 */
package it.zenviro.loocup.connector.reader;

import it.zenviro.setup.SetupKey;
import it.zenviro.transformer.sch.SubType;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SetupEventReader extends ElementEventReader {

	private static final Logger LOGGER = LoggerFactory.getLogger(SetupEventReader.class);

	private Setup setup;

	public SetupEventReader(XMLEventReader parent) {
		super(parent);
	}

	@Override
	boolean isOwn(String tagName) {
		return "Setup".equals(tagName);
	}

	@Override
	void collect(XMLEventReader parent) throws XMLStreamException {
		StartElement start = parent.nextEvent().asStartElement();
		// skipElement runs before _Type is checked, so it also runs for a Setup that is then
		// rejected.
		skipElement(parent);
		Attribute type = start.getAttributeByName(new QName("_Type"));
		if (null == type) {
			LOGGER.error("Setup without _Type");
			return;
		}
		// TXT is read as the HTM subtype. The value is tried first as a SubType, whose SetupKey is
		// used, and then directly as a SetupKey name. If neither matches, the error is logged and
		// the element adds nothing. For example, _Type="TXT" gives SubType.HTM.getSetupKey().
		String value = "TXT".equals(type.getValue()) ? SubType.HTM.name() : type.getValue();
		SetupKey key;
		try {
			key = SubType.valueOf(value).getSetupKey();
		} catch (IllegalArgumentException e) {
			try {
				key = SetupKey.valueOf(value);
			} catch (IllegalArgumentException e2) {
				LOGGER.error(e2.getMessage());
				return;
			}
		}
		if (null == setup) {
			setup = new Setup();
		}
		setup.setAttributes(key, XMLToSetup.toMap(start.getAttributes()));
	}

	public Setup getSetup() {
		return setup;
	}
}
