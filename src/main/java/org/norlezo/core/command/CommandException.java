package org.norlezo.core.command;

/**
 * Thrown by a command whose work fails.
 */
public class CommandException extends Exception {
	private static final long serialVersionUID = 1L;

	public CommandException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
