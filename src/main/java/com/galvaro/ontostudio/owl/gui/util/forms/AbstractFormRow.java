package com.galvaro.ontostudio.owl.gui.util.forms;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * One row of a form page: a composite of input widgets followed by the row's buttons, which a
 * handler serves.
 */
public abstract class AbstractFormRow {

	protected final FormToolkit _toolkit;
	protected final List<Control> _widgets = new ArrayList<Control>();
	protected AxiomRowHandler _handler;

	private final Composite _parent;

	protected AbstractFormRow(FormToolkit toolkit, Composite parent, int numCols) {
		_toolkit = toolkit;
		_parent = toolkit.createComposite(parent);
		_parent.setLayout(new GridLayout(numCols, false));
		_parent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	/**
	 * @return	the composite that the row's widgets are made in
	 */
	public Composite getParent() {
		return _parent;
	}

	public void addWidget(Control widget) {
		if (!_widgets.contains(widget)) {
			_widgets.add(widget);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			data.widthHint = 150;
			widget.setLayoutData(data);
		}
	}

	/**
	 * Adds the row's buttons and joins them to the handler.
	 */
	public void init(AxiomRowHandler handler) {
		_handler = handler;
		createButtons();
	}

	/**
	 * @return	the button that stores the row's input
	 */
	public abstract Button getSubmitButton();

	protected abstract void createButtons();

	protected Button createButton(String text, final Runnable action) {
		Button button = _toolkit.createButton(_parent, text, SWT.PUSH);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				action.run();
			}
		});
		return button;
	}
}
