package com.galvaro.ontostudio.owl.gui.properties;

import java.util.List;

import com.galvaro.ontostudio.owl.gui.util.OWLEntityManager;
import com.galvaro.ontostudio.owl.model.OWLModel;
import com.galvaro.ontostudio.owl.model.OWLModelFactory;
import com.galvaro.ontostudio.owl.model.OWLNamespaces;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.ColumnLayout;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.norlezo.core.exception.NeOnCoreException;
import org.norlezo.gui.NeOnUIPlugin;
import org.norlezo.gui.exception.NorleZoExceptionHandler;
import org.norlezo.gui.properties.AbstractIDPropertyPage;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLObject;

/**
 * The base of the form pages of an OWL entity: a scrolled form of sections over the model of the
 * page's ontology.
 */
public abstract class AbstractOWLIdPropertyPage extends AbstractIDPropertyPage {

	protected ScrolledForm _form;
	protected FormToolkit _toolkit;
	protected OWLModel _owlModel;
	protected OWLEntityManager _manager = new OWLEntityManager();
	protected OWLNamespaces _namespaces;
	protected OWLDataFactory _factory;

	public abstract Composite createContents(Composite parent);

	protected abstract List<Section> getSections();

	/**
	 * Makes the scrolled form in the parent.
	 *
	 * @return	its body, in which the sections stand one below the other
	 */
	protected Composite prepareForm(Composite parent) {
		_toolkit = new FormToolkit(parent.getDisplay());
		_form = _toolkit.createScrolledForm(parent);
		ColumnLayout layout = new ColumnLayout();
		layout.maxNumColumns = 1;
		_form.getBody().setLayout(layout);
		return _form.getBody();
	}

	public void refresh() {
		updateOwlModel();
	}

	public void update() {
		updateOwlModel();
	}

	/**
	 * Brings the model, the namespaces and the data factory up to date for the current ontology.
	 */
	protected void updateOwlModel() {
		try {
			_owlModel = OWLModelFactory.getOWLModel(_ontologyUri, _project);
			_namespaces = _owlModel.getNamespaces();
			_factory = OWLModelFactory.getOWLDataFactory(_project);
		} catch (NeOnCoreException e) {
			new NorleZoExceptionHandler().handleException(e);
		}
	}

	protected void layoutSections() {
		for (Section section : getSections()) {
			section.layout(true, true);
		}
	}

	protected void clearComposite(Composite composite) {
		for (Control child : composite.getChildren()) {
			child.dispose();
		}
	}

	protected Button createEditButton(Composite parent, boolean enabled) {
		Button button = _toolkit.createButton(parent, "Edit", SWT.PUSH); //$NON-NLS-1$
		button.setEnabled(enabled);
		return button;
	}

	protected Button createRemoveButton(Composite parent, boolean enabled) {
		Button button = _toolkit.createButton(parent, "Remove", SWT.PUSH); //$NON-NLS-1$
		button.setEnabled(enabled);
		return button;
	}

	protected void handleException(Exception e, String message, Shell shell) {
		new NorleZoExceptionHandler().handleException(e);
		MessageDialog.openError(shell, message, message + ":\n" + e.getMessage()); //$NON-NLS-1$
	}

	/**
	 * @return	the entity's {IRI, QName, local name}
	 */
	protected String[] getArrayFromDescription(OWLObject description) {
		return description.accept(_manager.getVisitor(_owlModel, NeOnUIPlugin.getDefault().getIdDisplayStyle()));
	}

	/**
	 * Gives an input widget the colours of the form.
	 */
	protected void addSimpleWidget(Control widget) {
		_toolkit.adapt(widget, true, true);
	}

	public void dispose() {
		_toolkit.dispose();
	}
}
