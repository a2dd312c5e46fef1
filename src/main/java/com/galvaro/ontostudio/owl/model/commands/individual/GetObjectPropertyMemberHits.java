package com.galvaro.ontostudio.owl.model.commands.individual;

import org.semanticweb.owlapi.model.AxiomType;

/**
 * Finds the object property assertions about an individual.
 */
public class GetObjectPropertyMemberHits extends GetPropertyMemberHits {

	public GetObjectPropertyMemberHits(String project, String ontologyUri, String individualUri) {
		super(project, ontologyUri, individualUri, AxiomType.OBJECT_PROPERTY_ASSERTION);
	}
}
