package com.galvaro.ontostudio.owl.gui.util.forms;

import com.galvaro.ontostudio.owl.gui.properties.AbstractOWLIdPropertyPage;
import com.galvaro.ontostudio.owl.gui.properties.LocatedAxiom;
import com.galvaro.ontostudio.owl.model.OWLModel;
import com.galvaro.ontostudio.owl.model.OWLUtilities;
import com.galvaro.ontostudio.owl.model.commands.ApplyChanges;

import org.norlezo.core.command.CommandException;

/**
 * What the buttons of one row do. The located axiom is the row's assertion, null in an empty row.
 */
public abstract class AxiomRowHandler {

	private final AbstractOWLIdPropertyPage _page;
	private final OWLModel _model;
	private final LocatedAxiom _locatedAxiom;

	public AxiomRowHandler(AbstractOWLIdPropertyPage page, OWLModel owlModel, LocatedAxiom locatedAxiom) {
		_page = page;
		_model = owlModel;
		_locatedAxiom = locatedAxiom;
	}

	public abstract void savePressed();

	public abstract void addPressed();

	/**
	 * Shows the row's entities in a form that parses back, before the row is edited.
	 */
	public abstract void ensureQName();

	/**
	 * Removes the row's assertion from the ontology.
	 */
	public void remove() throws CommandException {
		new ApplyChanges(_model.getProjectId(), _model.getOntologyURI(), new String[0],
				new String[] {OWLUtilities.toString(_locatedAxiom.getAxiom())}).run();
	}

	public AbstractOWLIdPropertyPage getPage() {
		return _page;
	}
}
