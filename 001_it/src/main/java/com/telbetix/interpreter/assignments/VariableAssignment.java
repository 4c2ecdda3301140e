/*
 * Mutable pair of a VariableName and a VariableValue filled through setters; both stay null until
 * set, and AssignmentList dereferences both without checks.
 */
package com.telbetix.interpreter.assignments;

public class VariableAssignment {

	private VariableName variableName;
	private VariableValue variableValue;

	public VariableName getVariableName() {
		return variableName;
	}

	public void setVariableName(VariableName variableName) {
		this.variableName = variableName;
	}

	public VariableValue getVariableValue() {
		return variableValue;
	}

	public void setVariableValue(VariableValue variableValue) {
		this.variableValue = variableValue;
	}
}
