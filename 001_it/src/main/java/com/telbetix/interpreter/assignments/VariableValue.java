/*
 * Immutable wrapper around a variable's value text, read back by getValue.
 */
package com.telbetix.interpreter.assignments;

public class VariableValue {

	private final String value;

	public VariableValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
