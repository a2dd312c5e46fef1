package org.norlezo.gui.exception;

/**
 * Reports an exception that the user interface caught.
 */
public class NorleZoExceptionHandler {

	public void handleException(Exception e) {
		e.printStackTrace();
	}
}
