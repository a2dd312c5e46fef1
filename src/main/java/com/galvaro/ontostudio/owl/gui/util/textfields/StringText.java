package com.galvaro.ontostudio.owl.gui.util.textfields;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;

/**
 * A one-line input field. Its subclasses are the fields for entities of one kind.
 */
public class StringText {

	private final StyledText _styledText;

	public StringText(Composite parent) {
		_styledText = new StyledText(parent, SWT.SINGLE | SWT.BORDER);
	}

	public StyledText getStyledText() {
		return _styledText;
	}
}
