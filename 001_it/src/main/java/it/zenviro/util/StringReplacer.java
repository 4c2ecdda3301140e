package it.zenviro.util;

public class StringReplacer {

	/**
	 * Escapes a value for the var(value) text of a FUN, the inverse of AssigmentExecutor's unescaping.
	 */
	public static String getEscapedString(String s) {
		if (null == s) {
			return null;
		}
		return s.replace("(", "*{*").replace(")", "*}*").replace("[", "*{{*").replace("]", "*}}*");
	}
}
