package com.galvaro.ontostudio.owl.model.commands.individual;

import org.semanticweb.owlapi.model.AxiomType;

/**
 * Finds the data property assertions about an individual.
 */
public class GetDataPropertyMemberHits extends GetPropertyMemberHits {

	public GetDataPropertyMemberHits(String project, String ontologyUri, String individualUri) {
		super(project, ontologyUri, individualUri, AxiomType.DATA_PROPERTY_ASSERTION);
	}
}
