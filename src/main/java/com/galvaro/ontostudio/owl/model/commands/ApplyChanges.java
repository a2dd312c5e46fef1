/*
 * Parses each added and each removed axiom text into an axiom through OWLUtilities.axiom, using
 * the model's prefixes and the project's data factory. It then applies all of them to the ontology
 * as one list of changes. Every text is parsed before any change is applied, so a text that fails
 * to parse throws before the ontology is touched.
 */
package com.galvaro.ontostudio.owl.model.commands;

import java.util.ArrayList;
import java.util.List;

import com.galvaro.ontostudio.owl.model.OWLModel;
import com.galvaro.ontostudio.owl.model.OWLNamespaces;
import com.galvaro.ontostudio.owl.model.OWLUtilities;

import org.norlezo.core.exception.NeOnCoreException;
import org.semanticweb.owlapi.model.AddAxiom;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyChange;
import org.semanticweb.owlapi.model.RemoveAxiom;

/**
 * Adds and removes axioms, given as their text (OWLUtilities.toString).
 */
public class ApplyChanges extends OWLCommand {

	/**
	 * Axiom texts to add; each must parse to exactly one axiom, or OWLUtilities.axiom throws
	 * NeOnCoreException.
	 */
	private final String[] _added;
	private final String[] _removed;

	public ApplyChanges(String project, String ontologyUri, String[] added, String[] removed) {
		super(project, ontologyUri);
		_added = added;
		_removed = removed;
	}

	protected void perform(OWLModel model) throws NeOnCoreException {
		OWLOntology ontology = model.getOntology();
		OWLNamespaces namespaces = model.getNamespaces();
		List<OWLOntologyChange> changes = new ArrayList<OWLOntologyChange>();
		for (String text : _added) {
			changes.add(new AddAxiom(ontology, OWLUtilities.axiom(text, namespaces, getFactory())));
		}
		for (String text : _removed) {
			// Removals are listed after all additions, and the manager applies the list in that
			// order.
			changes.add(new RemoveAxiom(ontology, OWLUtilities.axiom(text, namespaces, getFactory())));
		}
		ontology.getOWLOntologyManager().applyChanges(changes);
	}
}
