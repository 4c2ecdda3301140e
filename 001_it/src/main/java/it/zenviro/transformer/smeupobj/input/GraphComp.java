package it.zenviro.transformer.smeupobj.input;

/**
 * The graphic component of a field or box, from the "Cmp" attribute of a reply.
 */
public enum GraphComp {

	BTN, CAL, CHK, GRA, ICO, IMG, KNB, PGB, PWD;

	/**
	 * @return the component named by the value (trimmed, any case), null for a null, blank or unknown value
	 */
	public static GraphComp fromString(String value) {
		if (value == null) {
			return null;
		}
		for (GraphComp graphComp : values()) {
			if (graphComp.name().equalsIgnoreCase(value.trim())) {
				return graphComp;
			}
		}
		return null;
	}
}
