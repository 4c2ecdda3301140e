/*
 * Parses text of the form name(value) name(value) into an AssignmentList, and offers helpers that
 * read or change such lists inside a parsed FUN. compile walks the string one character at a time,
 * counting brackets nested inside a value. It passes each finished chunk to variableAssignment,
 * which splits off the name and turns the escapes back into brackets. When the counts of '(' and
 * ')' differ, normalizeVars first rewrites the text so that stray brackets become escapes. The FUN
 * helpers parse the FUN, compile its setup or parameter section, read or update one variable, then
 * format the list back.
 */
package com.telbetix.interpreter.assignments;

import com.telbetix.interpreter.SyntaxException;
import com.telbetix.interpreter.VariableContext;
import com.telbetix.telbetix.connector.fun.FUN;
import com.telbetix.telbetix.connector.fun.FUNParser;

import java.util.HashMap;
import java.util.Map;

/**
 * can be used to create a collection of VariableAssignment objects or to
 * execute on a variable context
 */
public class AssigmentExecutor {

	//Parsing
	public static AssignmentList compile(String expr) {
		AssignmentList list = new AssignmentList();
		
		// Null input is a syntax error, while blank or whitespace-only input skips parsing and
		// returns an empty list.
		if(expr == null) {
			throw new SyntaxException("Unparsable String: " + expr);
		}
		
		if(!expr.trim().isEmpty()) {
			long openRoundBrackets = expr.chars().filter(ch -> ch == '(').count();
			long closeRoundBrackets = expr.chars().filter(ch -> ch == ')').count();
			// Normalization runs only when both bracket kinds occur with unequal counts. For
			// example, "a(x)) b(y)" has 2 '(' and 3 ')', and normalizeVars turns it into "a(x*}*)
			// b(y)", which parses to a="x)" and b="y".
			if (openRoundBrackets > 0 && closeRoundBrackets > 0 && openRoundBrackets != closeRoundBrackets) {
				expr = normalizeVars(expr);
			}
	
			boolean inValue = false;
			// to handle *{*var(ciao)*}* as a value
			int pCount = 0;
	
			String statement = "";
	
			int i = 0;
			char c = 0;
			for (; i < expr.length(); i++) {
				c = expr.charAt(i);
				if (c == '(') {
					// A '(' already inside a value only deepens the nesting, so its matching ')'
					// will not end the value.
					if (inValue) {
						// it's a value between ( and )
						pCount++;
					}
					inValue = true;
					statement += c;
					continue;
				} else if (c == ')') {
					if (inValue && pCount > 0) {
						pCount--;
						statement += c;
						continue;
					} else if (!inValue) {
						throw new SyntaxException("\"(\" expected at " + expr + "(" + i + ")");
					}
					inValue = false;
					statement += c;
					// At depth zero the whole name(value) chunk is converted and the buffer is
					// reset for the next variable.
					list.addAssignment(variableAssignment(statement));
					statement = "";
					continue;
				} else if (c == ' ') {
					// Spaces outside values are dropped, so "a (x)  b(y)" yields the names "a" and
					// "b"; spaces inside a value are kept.
					if (inValue) {
						statement += c;
					}
					continue;
				}
				statement += c;
			}
			// Non-blank input that produced no complete name(value) pair, such as "abc", is a
			// syntax error.
			if (list.getAssignments() == null || list.getAssignments().isEmpty()) {
				throw new SyntaxException(
						"\"Error validating variables in expression" + expr + ": (\" or \")\" expected. Syntax is not valid. Valid syntax is var(val) ");
			}
		}
		
		return list;
	}
	
	//Parsing return Map<String,String>
	public static Map<String,String> compileAsNameValueMap(String expression) {
		// Names are map keys, so for "a(1) a(2)" the later value "2" wins.
		Map<String,String> result = new HashMap<>();

		AssignmentList assignments = AssigmentExecutor.compile(expression);
		for (VariableAssignment va : assignments.getAssignments()) {
			result.put(va.getVariableName().getValue(), va.getVariableValue().getValue());
		}
		
		return result;
	}

	/**
	 * Execute assigment on variable context WARNING *Clear() will empty context
	 */
	public static void executeAssigment(String expr, VariableContext context) {
		// This is a plain substring test: *Clear() anywhere in the text empties the context, and
		// every other assignment in the same text is ignored.
		if (expr.contains("*Clear()")) {
			context.getVariables().clear();
			return;
		}

		AssignmentList assigment = AssigmentExecutor.compile(expr);
		assigment.execute(context);
	}

	private static VariableAssignment variableAssignment(String expr) {
		VariableAssignment ass = new VariableAssignment();

		// Splitting at the first '(' and the last ')' keeps inner brackets in the value: "a(b(c))"
		// gives the name "a" and the value "b(c)".
		int aperta = expr.indexOf('(');
		int chiusa = expr.lastIndexOf(')');
		if (aperta == -1 || chiusa == -1) {
			throw new SyntaxException("\"(\" or \")\" expected in " + expr);
		}
		String vname = expr.substring(0, aperta);
		if (vname.isEmpty()) {
			throw new SyntaxException("variable name expected in " + expr);
		}
		ass.setVariableName(new VariableName(vname));
		String vvalue = expr.substring(aperta + 1, chiusa);
		/*
		 * variable value can contain *{* or *}* but should be converted in ( and ) then
		 * it can contain *{{* or *}}* but should be converted in [ and ]
		 */
		vvalue = vvalue.replace("*{*", "(").replace("*}*", ")");
		vvalue = vvalue.replace("*{{*", "[").replace("*}}*", "]");
		ass.setVariableValue(new VariableValue(vvalue));
		return ass;
	}

	public static String addToSetupSetup(String f, String var, String value) {

		FUN parsedFun = new FUNParser().parse(f);
		AssignmentList al = AssigmentExecutor.compile(parsedFun.getSetupSetup());
		addToAssignmentList(al, var, value);
		parsedFun.setSetupSetup(al.format());
		return parsedFun.toString();
	}

	public static String addToParametro(String f, String var, String value) {

		FUN parsedFun = new FUNParser().parse(f);
		AssignmentList al = AssigmentExecutor.compile(parsedFun.getParametro());
		addToAssignmentList(al, var, value);
		parsedFun.setParametro(al.format());
		return parsedFun.toString();

	}

	private static void addToAssignmentList(AssignmentList al, String var, String value) {
		// An existing assignment keeps its place and only gets a new value; a missing name is
		// appended at the end of the list.
		VariableAssignment va = al.getAssignment(var);
		if (null == va) {
			va = new VariableAssignment();
			va.setVariableName(new VariableName(var));
			al.addAssignment(va);
		}
		va.setVariableValue(new VariableValue(value));
	}

	public static boolean setupSetupContains(String f, String var) {
		String setupVarValue = getSetupSetupVarValue(f, var);
		// A variable present with an empty value counts as absent.
		return setupVarValue != null && !setupVarValue.isEmpty();
	}

	public static String getSetupSetupVarValue(String f, String var) {

		FUN parsedFun = new FUNParser().parse(f);
		AssignmentList al = AssigmentExecutor.compile(parsedFun.getSetupSetup());
		VariableAssignment va = al.getAssignment(var);
		return (va != null && va.getVariableValue() != null) ? va.getVariableValue().getValue() : null;

	}

	/**
	 * Get param value in <f> fun
	 */
	public static String getParamValue(FUN f, String paramName) {

		// A null or empty parameter section returns null without parsing; an unknown name also
		// gives null from the map lookup.
		if (f.getParametro() == null || f.getParametro().isEmpty()) {
			return null;
		}
		return AssigmentExecutor.compileAsNameValueMap(f.getParametro()).get(paramName);
	}

	// rewrites the expression escaping the round brackets inside the values as *}*
	private static String normalizeVars(String exprToNormalize) {
		String regexp = "\\)\\s+";
		String exprNormalized = "";

		String exprInitVar = exprToNormalize.substring(0, exprToNormalize.indexOf("(") + 1);
		// The appended space lets the final ')' match the split pattern as well, so every chunk
		// loses its closing bracket and gets one back below.
		String exprToSplit = exprToNormalize.substring(exprToNormalize.indexOf("(") + 1, exprToNormalize.length())
				+ " ";
		String[] values = exprToSplit.split(regexp);

		String vname[] = new String[values.length];
		String vvalue[] = new String[values.length];

		int i = 0;
		for (String value : values) {
			// A chunk without '(' (the tail of the first value) gets an empty name, and its whole
			// text is treated as value.
			vname[i] = value.substring(0, value.indexOf("(") + 1);
			vvalue[i] = value.substring(value.indexOf("(") + 1);
			// Inside a chunk every remaining ')' and ']' becomes an escape, while escapes already
			// present for '(' and '[' turn back into plain brackets.
			vvalue[i] = vvalue[i].replace(")", "*}*").replace("*{*", "(");
			vvalue[i] = vvalue[i].replace("]", "*}}*").replace("*{{*", "[");
			exprNormalized += vname[i].trim() + vvalue[i] + ") ";
			i++;
		}
		return exprInitVar.trim() + exprNormalized.trim();
	}

}
