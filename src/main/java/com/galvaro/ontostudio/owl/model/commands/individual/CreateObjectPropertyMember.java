/*
 * Adds one object property assertion that links a subject individual to an object individual
 * through a property. All three are made by the project's data factory from their IRIs.
 */
package com.galvaro.ontostudio.owl.model.commands.individual;

import com.galvaro.ontostudio.owl.model.OWLModel;
import com.galvaro.ontostudio.owl.model.commands.OWLCommand;

import org.norlezo.core.exception.NeOnCoreException;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLDataFactory;

/**
 * Asserts that an object property relates the subject to the object.
 */
public class CreateObjectPropertyMember extends OWLCommand {

	private final String _subjectUri;
	private final String _propertyUri;
	private final String _objectUri;

	public CreateObjectPropertyMember(String project, String ontologyUri, String subjectUri, String propertyUri,
			String objectUri) {
		super(project, ontologyUri);
		_subjectUri = subjectUri;
		_propertyUri = propertyUri;
		_objectUri = objectUri;
	}

	protected void perform(OWLModel model) throws NeOnCoreException {
		OWLDataFactory factory = getFactory();
		// The arguments go in the order property, subject, object; swapping the two individual
		// IRIs would assert the reverse link. No class assertion is added for either individual.
		addAxiom(model, factory.getOWLObjectPropertyAssertionAxiom(
				factory.getOWLObjectProperty(IRI.create(_propertyUri)),
				factory.getOWLNamedIndividual(IRI.create(_subjectUri)),
				factory.getOWLNamedIndividual(IRI.create(_objectUri))));
	}
}
