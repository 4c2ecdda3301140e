package it.zenviro.transformer.util;

public class XMLUtils {

	private static final String LAYOUT_START = "<Layout";
	private static final String LAYOUT_END = "</Layout>";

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
}
