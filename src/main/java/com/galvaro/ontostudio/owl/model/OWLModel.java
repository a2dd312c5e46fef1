package com.galvaro.ontostudio.owl.model;

import java.util.HashSet;
import java.util.Set;

import org.norlezo.core.exception.NeOnCoreException;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLOntology;

/**
 * One ontology of a project. Lookups of entities span the ontology and the ontologies it imports,
 * while domains are those this ontology declares.
 */
public class OWLModel {

	private final OWLOntology _ontology;
	private final String _project;

	OWLModel(OWLOntology ontology, String project) {
		_ontology = ontology;
		_project = project;
	}

	public OWLOntology getOntology() throws NeOnCoreException {
		return _ontology;
	}

	public String getProjectId() {
		return _project;
	}

	public String getOntologyURI() {
		return _ontology.getOntologyID().getOntologyIRI().toString();
	}

	/**
	 * @return	the prefixes of this ontology, with those of owl, rdf, rdfs and xsd
	 */
	public OWLNamespaces getNamespaces() {
		return new OWLNamespaces(_ontology);
	}

	/**
	 * @return	the ontologies that this ontology imports, directly or through another import
	 */
	public Set<OWLModel> getImportedOntologies() throws NeOnCoreException {
		Set<OWLModel> models = new HashSet<OWLModel>();
		for (OWLOntology imported : _ontology.getImports()) {
			models.add(new OWLModel(imported, _project));
		}
		return models;
	}

	public Set<OWLObjectProperty> getAllObjectProperties() throws NeOnCoreException {
		return _ontology.getObjectPropertiesInSignature(true);
	}

	public Set<OWLDataProperty> getAllDataProperties() throws NeOnCoreException {
		return _ontology.getDataPropertiesInSignature(true);
	}

	/**
	 * @param propertyUri	a data property
	 * @return				the domains that this ontology declares for it, in a new set
	 */
	public Set<OWLClassExpression> getDomainDescriptions(String propertyUri) throws NeOnCoreException {
		return new HashSet<OWLClassExpression>(getFactory().getOWLDataProperty(IRI.create(propertyUri)).getDomains(_ontology));
	}

	/**
	 * @return	the named classes of the individual
	 */
	public Set<OWLClass> getClasses(String individualUri) throws NeOnCoreException {
		return named(getFactory().getOWLNamedIndividual(IRI.create(individualUri)).getTypes(_ontology.getImportsClosure()));
	}

	/**
	 * @return	the named direct superclasses of the class
	 */
	public Set<OWLClass> getSuperClasses(String classUri) throws NeOnCoreException {
		return named(getFactory().getOWLClass(IRI.create(classUri)).getSuperClasses(_ontology.getImportsClosure()));
	}

	private OWLDataFactory getFactory() throws NeOnCoreException {
		return OWLModelFactory.getOWLDataFactory(_project);
	}

	private static Set<OWLClass> named(Set<OWLClassExpression> expressions) {
		Set<OWLClass> classes = new HashSet<OWLClass>();
		for (OWLClassExpression expression : expressions) {
			if (!expression.isAnonymous()) {
				classes.add(expression.asOWLClass());
			}
		}
		return classes;
	}
}
