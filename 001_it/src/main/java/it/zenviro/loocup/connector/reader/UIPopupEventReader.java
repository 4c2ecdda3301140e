/*
 * Reads a UIPopup element into a UIPopup through XMLToUIPopup. A later UIPopup replaces an earlier
 * one.
 */
package it.zenviro.loocup.connector.reader;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

public class UIPopupEventReader extends ElementEventReader {

	private UIPopup uiPopup;

	public UIPopupEventReader(XMLEventReader parent) {
		super(parent);
	}

	@Override
	boolean isOwn(String tagName) {
		return "UIPopup".equals(tagName);
	}

	@Override
	void collect(XMLEventReader parent) throws XMLStreamException {
		uiPopup = XMLToUIPopup.transform(parent);
		// transform leaves the UIPopup end tag unread, so this consumes it.
		parent.nextEvent();
	}

	public UIPopup getUIPopup() {
		return uiPopup;
	}
}
