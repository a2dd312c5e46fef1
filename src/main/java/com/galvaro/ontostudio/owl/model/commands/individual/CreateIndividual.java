/*
 * Adds one class assertion that puts the named individual into the class; both are made by the
 * project's data factory from their IRIs.
 */
package com.galvaro.ontostudio.owl.model.commands.individual;

import com.galvaro.ontostudio.owl.model.OWLModel;
import com.galvaro.ontostudio.owl.model.commands.OWLCommand;

import org.norlezo.core.exception.NeOnCoreException;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLDataFactory;

/**
 * Makes an individual a member of a class.
 */
public class CreateIndividual extends OWLCommand {

	private final String _classUri;
	private final String _individualUri;

	public CreateIndividual(String project, String ontologyUri, String classUri, String individualUri) {
		super(project, ontologyUri);
		_classUri = classUri;
		_individualUri = individualUri;
	}

	protected void perform(OWLModel model) throws NeOnCoreException {
		OWLDataFactory factory = getFactory();
		// No declaration axiom is added for the individual or the class; the class assertion is
		// the only axiom this command adds.
		addAxiom(model, factory.getOWLClassAssertionAxiom(
				factory.getOWLClass(IRI.create(_classUri)), factory.getOWLNamedIndividual(IRI.create(_individualUri))));
	}
}
