/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.telbetix.interpreter;

public class SyntaxException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SyntaxException(String message) {
		super(message);
	}
}
