/*
 * An unchecked exception that carries only a message, so conversion code needs no throws clauses.
 */
package it.zenviro.transformer;

public class ConversionException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ConversionException(String message) {
		super(message);
	}
}
