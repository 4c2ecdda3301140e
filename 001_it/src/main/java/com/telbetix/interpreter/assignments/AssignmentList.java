/*
 * Holds an ordered list of name and value assignments, finds one by name, copies all of them into
 * a VariableContext and renders them back as text. The list returned by getAssignments is the live
 * one, so callers can change it.
 */
package com.telbetix.interpreter.assignments;

import com.telbetix.interpreter.VariableContext;

import it.zenviro.util.StringReplacer;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AssignmentList {

	private final List<VariableAssignment> assignments = new ArrayList<>();

	public void addAssignment(VariableAssignment assignment) {
		assignments.add(assignment);
	}

	public List<VariableAssignment> getAssignments() {
		return assignments;
	}

	/**
	 * Scans in list order and returns the first assignment whose name equals the argument exactly,
	 * or null when none matches; with duplicate names the later ones are never returned here.
	 */
	public VariableAssignment getAssignment(String name) {
		for (VariableAssignment va : assignments) {
			if (va.getVariableName().getValue().equals(name)) {
				return va;
			}
		}
		return null;
	}

	public void execute(VariableContext ctx) {
		// Each pair goes to ctx.put in list order, so a name that appears twice is put twice and
		// its later value is put last.
		for (VariableAssignment va : assignments) {
			ctx.put(va.getVariableName().getValue(), va.getVariableValue().getValue());
		}
	}

	// the inverse of AssigmentExecutor.compile: name(value) joined by a blank, values escaped
	public String format() {
		// For names a and b with values x and y this gives "a(x) b(y)", each value passed through
		// the escaper first; an empty list gives an empty string.
		return assignments.stream()
				.map(va -> va.getVariableName().getValue() + "(" + StringReplacer.getEscapedString(va.getVariableValue().getValue()) + ")")
				.collect(Collectors.joining(" "));
	}
}
