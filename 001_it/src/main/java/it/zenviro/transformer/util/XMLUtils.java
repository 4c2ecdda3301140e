package it.zenviro.transformer.util;

import java.util.function.Consumer;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XMLUtils {

	private static final String LAYOUT_START = "<Layout";
	private static final String LAYOUT_END = "</Layout>";

	private static final String CONTENUTO_TAG_NAME = "Contenuto";
	private static final String LINK_TAG_NAME = "Link";
	private static final String URL_ATTRIBUTE_NAME = "URL";

	private XMLUtils() {
	}

	// The Layout element of a reply's text, "" when there is none
	public static String extractLayoutFromXml(String xml) {
		if (null == xml) {
			return "";
		}
		int start = xml.indexOf(LAYOUT_START);
		int end = xml.indexOf(LAYOUT_END, Math.max(start, 0));
		if (start < 0 || end < 0) {
			return "";
		}
		return xml.substring(start, end + LAYOUT_END.length());
	}

	public static String readContenuto(XMLEventReader xmlEventReader) throws XMLStreamException {
		return readContenuto(xmlEventReader, element -> {
		});
	}

	/**
	 * Reads up to the end of the first Contenuto element, where it stops, and returns the CDATA sections read since
	 * the last Contenuto start tag, or null when the stream ends first. Every start tag read on the way goes to
	 * onStart; other events are skipped.
	 */
	public static String readContenuto(XMLEventReader xmlEventReader, Consumer<StartElement> onStart)
			throws XMLStreamException {
		StringBuilder sb = null;
		while (xmlEventReader.hasNext()) {
			XMLEvent event = xmlEventReader.nextEvent();
			if (event.isStartElement()) {
				StartElement element = event.asStartElement();
				onStart.accept(element);
				if (CONTENUTO_TAG_NAME.equals(element.getName().getLocalPart())) {
					sb = new StringBuilder();
				}
			} else if (event.isEndElement() && CONTENUTO_TAG_NAME.equals(event.asEndElement().getName().getLocalPart())) {
				return sb.toString();
			} else if (null != sb && event.isCharacters() && event.asCharacters().isCData()) {
				sb.append(event.asCharacters().getData());
			}
		}
		return null;
	}

	/**
	 * Reads a link or an inline document in the format of XMLToTelbetixHtm, up to the end of the first Contenuto. A
	 * Link element gives its URL attribute to data and sets link; a Contenuto element sets document, and its CDATA
	 * text goes to data when it closes.
	 */
	public static void readLinkOrDocument(XMLEventReader xmlEventReader, Consumer<String> data, Consumer<Boolean> link,
			Consumer<Boolean> document) throws XMLStreamException {
		String content = readContenuto(xmlEventReader, element -> {
			String localPart = element.getName().getLocalPart();
			if (LINK_TAG_NAME.equals(localPart)) {
				data.accept(element.getAttributeByName(new QName(URL_ATTRIBUTE_NAME)).getValue());
				link.accept(true);
			} else if (CONTENUTO_TAG_NAME.equals(localPart)) {
				document.accept(true);
			}
		});
		if (null != content) {
			data.accept(content);
		}
	}
}
