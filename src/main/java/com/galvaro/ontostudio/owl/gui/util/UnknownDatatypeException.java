package com.galvaro.ontostudio.owl.gui.util;

/**
 * Thrown for a datatype that the input checks do not know.
 */
public class UnknownDatatypeException extends Exception {
	private static final long serialVersionUID = 1L;

	public UnknownDatatypeException(String message) {
		super(message);
	}
}
