/*
 * Gives the empty row Add and Cancel buttons when init calls createButtons. Add hands the input to
 * the handler's addPressed. Cancel clears every StyledText and resets every CCombo to its first
 * item. Widgets must be added with addWidget before init, since only those get the listener that
 * enables Cancel. This class itself only ever disables Add.
 */
package com.galvaro.ontostudio.owl.gui.util.forms;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The row for a new value. Add stores it; Cancel empties the row. Both start disabled, and typing
 * enables Cancel.
 */
public class EmptyFormRow extends AbstractFormRow {

	private Button _addButton;
	private Button _cancelButton;

	public EmptyFormRow(FormToolkit toolkit, Composite parent, int numCols) {
		super(toolkit, parent, numCols);
	}

	protected void createButtons() {
		_addButton = createButton("Add", new Runnable() { //$NON-NLS-1$
			public void run() {
				_handler.addPressed();
			}
		});
		_cancelButton = createButton("Cancel", new Runnable() { //$NON-NLS-1$
			public void run() {
				for (Control widget : _widgets) {
					if (widget instanceof StyledText) {
						((StyledText) widget).setText(""); //$NON-NLS-1$
					} else if (widget instanceof CCombo) {
						((CCombo) widget).select(0);
					}
				}
				// Comes after the clearing loop because setText fires Modify, whose listener would
				// otherwise leave Cancel enabled again.
				_addButton.setEnabled(false);
				_cancelButton.setEnabled(false);
			}
		});
		_addButton.setEnabled(false);
		_cancelButton.setEnabled(false);
		for (Control widget : _widgets) {
			if (widget instanceof StyledText) {
				((StyledText) widget).addModifyListener(new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						_cancelButton.setEnabled(true);
					}
				});
			}
		}
	}

	public Button getAddButton() {
		return _addButton;
	}

	public Button getCancelButton() {
		return _cancelButton;
	}

	public Button getSubmitButton() {
		return _addButton;
	}
}
