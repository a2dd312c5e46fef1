/*
 * perform walks the ontology's imports closure and keeps the axioms of the given type whose
 * subject is the individual. It stores each kept axiom as its text plus the IRI of the ontology
 * that holds it. getResults runs the command first, so each call recomputes the hits from the
 * current ontologies. The subclasses fix the axiom type.
 */
package com.galvaro.ontostudio.owl.model.commands.individual;

import java.util.ArrayList;
import java.util.List;

import com.galvaro.ontostudio.owl.model.OWLModel;
import com.galvaro.ontostudio.owl.model.OWLUtilities;
import com.galvaro.ontostudio.owl.model.commands.OWLCommand;

import org.norlezo.core.command.CommandException;
import org.norlezo.core.exception.NeOnCoreException;
import org.semanticweb.owlapi.model.AxiomType;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLIndividual;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLPropertyAssertionAxiom;

/**
 * Finds the property assertions of one kind about an individual, in the ontology and in each
 * ontology it imports.
 */
public abstract class GetPropertyMemberHits extends OWLCommand {

	private final String _individualUri;
	private final AxiomType<?> _type;
	/**
	 * Filled by perform; it stays null until the command has run successfully.
	 */
	private String[][] _results;

	protected GetPropertyMemberHits(String project, String ontologyUri, String individualUri, AxiomType<?> type) {
		super(project, ontologyUri);
		_individualUri = individualUri;
		_type = type;
	}

	protected void perform(OWLModel model) throws NeOnCoreException {
		OWLIndividual individual = getFactory().getOWLNamedIndividual(IRI.create(_individualUri));
		List<String[]> hits = new ArrayList<String[]>();
		// The imports closure includes the ontology itself, so both its own and imported
		// assertions are found; the ontology IRI stored with each hit tells them apart.
		for (OWLOntology ontology : model.getOntology().getImportsClosure()) {
			for (OWLAxiom axiom : ontology.getAxioms(_type)) {
				// The cast needs _type to be a property assertion type, as both subclasses pass.
				if (((OWLPropertyAssertionAxiom<?, ?>) axiom).getSubject().equals(individual)) {
					hits.add(new String[] {OWLUtilities.toString(axiom),
							ontology.getOntologyID().getOntologyIRI().toString()});
				}
			}
		}
		// When nothing matches, the result is an empty array, not null.
		_results = hits.toArray(new String[hits.size()][]);
	}

	/**
	 * @return	{axiom text, ontology URI} for each assertion
	 */
	public String[][] getResults() throws CommandException {
		// A failed run throws from here, so results from an earlier run are not returned after a
		// failure.
		run();
		return _results;
	}
}
