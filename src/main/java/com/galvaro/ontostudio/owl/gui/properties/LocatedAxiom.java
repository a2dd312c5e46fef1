package com.galvaro.ontostudio.owl.gui.properties;

import org.semanticweb.owlapi.model.OWLAxiom;

/**
 * An axiom, and whether it stands in the page's own ontology or in an imported one.
 */
public class LocatedAxiom {

	private final OWLAxiom _axiom;
	private final boolean _isLocal;

	public LocatedAxiom(OWLAxiom axiom, boolean isLocal) {
		_axiom = axiom;
		_isLocal = isLocal;
	}

	public OWLAxiom getAxiom() {
		return _axiom;
	}

	public boolean isLocal() {
		return _isLocal;
	}
}
