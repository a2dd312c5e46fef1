/*
 * The host must call setSelection before createContents or getOWLObject. Both read the selection's
 * first element as the individual's IRI string. The page shows it in a label and turns it into a
 * named individual of the project's data factory.
 */
package com.galvaro.ontostudio.owl.gui.properties.individual;

import com.galvaro.ontostudio.owl.model.OWLModelFactory;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.norlezo.core.exception.NeOnCoreException;
import org.norlezo.gui.properties.IMainPropertyPage;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLObject;

/**
 * The main page of an individual: the host selects the individual by its IRI.
 */
public class IndividualPropertyPage2 implements IMainPropertyPage {

	private final String _project;
	private IStructuredSelection _selection;

	public IndividualPropertyPage2(String project) {
		_project = project;
	}

	public void setSelection(IStructuredSelection selection) {
		_selection = selection;
	}

	public IStructuredSelection getSelection() {
		return _selection;
	}

	public Composite createContents(Composite parent) {
		Label label = new Label(parent, SWT.NONE);
		label.setText("Individual " + _selection.getFirstElement()); //$NON-NLS-1$
		// Returns the parent itself, now holding the new label, not a composite of its own.
		return parent;
	}

	/**
	 * @return	the selected individual
	 */
	public OWLObject getOWLObject() throws NeOnCoreException {
		// The first element must be a String, and a project without an ontology manager throws
		// NeOnCoreException.
		return OWLModelFactory.getOWLDataFactory(_project).getOWLNamedIndividual(IRI.create((String) _selection.getFirstElement()));
	}
}
