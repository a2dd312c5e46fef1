package com.galvaro.ontostudio.owl.model;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.norlezo.core.exception.NeOnCoreException;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.model.OWLOntologyManager;

/**
 * Holds one ontology manager per project, in memory, and gives the models of its ontologies.
 */
public class OWLModelFactory {

	private static final Map<String, OWLOntologyManager> _managers = new HashMap<String, OWLOntologyManager>();

	public static OWLModel getOWLModel(String ontologyUri, String project) throws NeOnCoreException {
		OWLOntology ontology = getManager(project).getOntology(IRI.create(ontologyUri));
		if (ontology == null) {
			throw new NeOnCoreException("No ontology " + ontologyUri + " in project " + project);
		}
		return new OWLModel(ontology, project);
	}

	public static OWLDataFactory getOWLDataFactory(String project) throws NeOnCoreException {
		return getManager(project).getOWLDataFactory();
	}

	/**
	 * Reads an ontology document (functional syntax, RDF/XML, ...) into the project, which is made
	 * when it is new. The ontologies that it imports must be in the project already.
	 *
	 * @return	the URI of the ontology read
	 */
	public static String addOntology(String project, InputStream document) throws NeOnCoreException {
		if (!_managers.containsKey(project)) {
			_managers.put(project, OWLManager.createOWLOntologyManager());
		}
		try {
			OWLOntology ontology = _managers.get(project).loadOntologyFromOntologyDocument(document);
			return ontology.getOntologyID().getOntologyIRI().toString();
		} catch (OWLOntologyCreationException e) {
			throw new NeOnCoreException(e);
		}
	}

	private static OWLOntologyManager getManager(String project) throws NeOnCoreException {
		OWLOntologyManager manager = _managers.get(project);
		if (manager == null) {
			throw new NeOnCoreException("No project " + project);
		}
		return manager;
	}
}
