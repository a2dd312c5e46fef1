/*
 * Base of the model commands. run looks up the OWLModel by ontology URI and project and hands it
 * to the subclass's perform. It wraps a NeOnCoreException or an OWLRuntimeException from the try
 * block as a CommandException. getFactory and addAxiom give subclasses the project's data factory
 * and a way to add one axiom through the ontology's own manager.
 */
package com.galvaro.ontostudio.owl.model.commands;

import com.galvaro.ontostudio.owl.model.OWLModel;
import com.galvaro.ontostudio.owl.model.OWLModelFactory;

import org.norlezo.core.command.CommandException;
import org.norlezo.core.exception.NeOnCoreException;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLRuntimeException;

/**
 * A command on one ontology of a project. Entities are named by their IRIs.
 */
public abstract class OWLCommand {

	protected final String _project;
	protected final String _ontologyUri;

	protected OWLCommand(String project, String ontologyUri) {
		_project = project;
		_ontologyUri = ontologyUri;
	}

	/**
	 * Does the command's work on the ontology.
	 */
	public void run() throws CommandException {
		try {
			perform(OWLModelFactory.getOWLModel(_ontologyUri, _project));
		} catch (NeOnCoreException e) {
			throw new CommandException(e);
		} catch (OWLRuntimeException e) {
			// Unchecked OWL API failures, such as a rendering failure, become the same checked
			// CommandException, so callers handle one exception type.
			throw new CommandException(e);
		}
	}

	protected abstract void perform(OWLModel model) throws NeOnCoreException;

	protected OWLDataFactory getFactory() throws NeOnCoreException {
		return OWLModelFactory.getOWLDataFactory(_project);
	}

	/**
	 * The axiom is added through the manager that owns the ontology, because OWL API ontologies
	 * are changed through their manager.
	 */
	protected void addAxiom(OWLModel model, OWLAxiom axiom) throws NeOnCoreException {
		OWLOntology ontology = model.getOntology();
		ontology.getOWLOntologyManager().addAxiom(ontology, axiom);
	}
}
