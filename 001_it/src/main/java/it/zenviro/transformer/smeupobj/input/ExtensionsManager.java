package it.zenviro.transformer.smeupobj.input;

import com.telbetix.interpreter.VariableContext;

/**
 * Reads the attributes of an extension string ("Ext").
 */
public class ExtensionsManager {

	private ExtensionsManager() {
	}

	// The Ext format is named nowhere: taken as blank-separated Name(value) pairs, parentheses balanced, like a FUN
	public static String getExtAttributeByName(String extension, String attributeName) {
		if (extension == null || attributeName == null) {
			return null;
		}
		int start = 0;
		while (start < extension.length()) {
			int open = extension.indexOf('(', start);
			if (open < 0) {
				return null;
			}
			int close = open;
			for (int depth = 0; close < extension.length(); close++) {
				char c = extension.charAt(close);
				if (c == '(') {
					depth++;
				} else if (c == ')' && --depth == 0) {
					break;
				}
			}
			if (extension.substring(start, open).trim().equals(attributeName)) {
				return extension.substring(open + 1, Math.min(close, extension.length()));
			}
			start = close + 1;
		}
		return null;
	}

	/**
	 * The value of the attribute comp + attribute, with its variables resolved in ctx when ctx is not null.
	 */
	public static String getResolvedExtAttributeByName(VariableContext ctx, String extension, String comp,
			String attribute) {
		String value = getExtAttributeByName(extension, comp + attribute);
		return ctx == null || value == null ? value : ctx.evaluateExpression(value);
	}
}
