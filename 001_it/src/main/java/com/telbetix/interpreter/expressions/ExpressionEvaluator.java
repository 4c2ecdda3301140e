package com.telbetix.interpreter.expressions;

import com.telbetix.interpreter.VariableContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces each innermost [NAME] with its value (dynamic variable, or the context's findValue; unknown gives "").
 * VariableContext calls it again while '[' remains, so [[B]] resolves B first and then the name it holds.
 */
public class ExpressionEvaluator {

	private static final Pattern REFERENCE = Pattern.compile("\\[([^\\[\\]]*)\\]");

	public String evaluateExpression(String expr, VariableContext ctx) {
		Matcher m = REFERENCE.matcher(expr);
		if (!m.find()) {
			// an unmatched '[' is dropped, so that the caller's recursion ends
			return expr.replace("[", "");
		}
		StringBuffer sb = new StringBuffer();
		do {
			String name = m.group(1);
			String value = ctx.isDynamicVariable(name) ? dynamicValue(name) : ctx.findValue(name);
			m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : value));
		} while (m.find());
		m.appendTail(sb);
		return sb.toString();
	}

	private static String dynamicValue(String name) {
		int i = name.indexOf(':');
		for (DynamicVariable v : DynamicVariable.values()) {
			if (name.startsWith(v.getKey())) {
				return v.getValue(i == -1 ? null : name.substring(i + 1));
			}
		}
		return "";
	}
}
