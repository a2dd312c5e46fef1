package com.galvaro.ontostudio.owl.gui.util.forms;

import com.galvaro.ontostudio.owl.gui.util.OWLGUIUtilities;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.norlezo.core.command.CommandException;
import org.norlezo.gui.exception.NorleZoExceptionHandler;

/**
 * The row of an existing assertion. Edit enables the row's widgets and becomes Save; Remove deletes
 * the assertion. A row from an imported ontology names that ontology and offers neither.
 */
public class FormRow extends AbstractFormRow {

	private final boolean _imported;
	private final String _ontologyUri;
	private Button _editButton;
	private boolean _editing;

	public FormRow(FormToolkit toolkit, Composite parent, int numCols, boolean imported, String ontologyUri) {
		super(toolkit, parent, numCols);
		_imported = imported;
		_ontologyUri = ontologyUri;
	}

	protected void createButtons() {
		if (_imported) {
			_toolkit.createLabel(getParent(), "imported from " + _ontologyUri); //$NON-NLS-1$
			return;
		}
		_editButton = createButton("Edit", new Runnable() { //$NON-NLS-1$
			public void run() {
				if (_editing) {
					_handler.savePressed();
					return;
				}
				_editing = true;
				// Modify lets the row's checks and the language switch see the enabled fields.
				for (Control widget : _widgets) {
					OWLGUIUtilities.enable(widget, true);
				}
				for (Control widget : _widgets) {
					widget.notifyListeners(SWT.Modify, new Event());
				}
				_handler.ensureQName();
				_editButton.setText("Save"); //$NON-NLS-1$
				getParent().layout();
			}
		});
		createButton("Remove", new Runnable() { //$NON-NLS-1$
			public void run() {
				try {
					_handler.remove();
				} catch (CommandException e) {
					new NorleZoExceptionHandler().handleException(e);
				}
				_handler.getPage().refresh();
			}
		});
	}

	public Button getSubmitButton() {
		return _editButton;
	}
}
