/*
 * Immutable wrapper around a variable's name text, read back by getValue.
 */
package com.telbetix.interpreter.assignments;

public class VariableName {

	private final String value;

	public VariableName(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
