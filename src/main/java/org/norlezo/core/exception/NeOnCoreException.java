package org.norlezo.core.exception;

/**
 * Thrown when the model, a parser or a lookup fails.
 */
public class NeOnCoreException extends Exception {
	private static final long serialVersionUID = 1L;

	public NeOnCoreException(String message) {
		super(message);
	}

	public NeOnCoreException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
