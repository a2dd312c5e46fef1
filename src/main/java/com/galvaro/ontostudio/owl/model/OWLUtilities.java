package com.galvaro.ontostudio.owl.model;

import java.io.StringWriter;
import java.util.Map;

import org.coode.owlapi.functionalparser.OWLFunctionalSyntaxOWLParser;
import org.coode.owlapi.functionalrenderer.OWLObjectRenderer;
import org.norlezo.core.exception.NeOnCoreException;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.io.StringDocumentSource;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLEntity;
import org.semanticweb.owlapi.model.OWLObject;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.model.OWLOntologyManager;
import org.semanticweb.owlapi.model.OWLRuntimeException;

/**
 * Turns axioms into text and back (OWL functional syntax with full IRIs), and entities into their
 * IRIs.
 */
public class OWLUtilities {

	/**
	 * @param text			an axiom in functional syntax; the given prefixes may be used
	 * @return				the axiom, made by the given factory
	 */
	public static OWLAxiom axiom(String text, OWLNamespaces namespaces, OWLDataFactory factory) throws NeOnCoreException {
		StringBuilder document = new StringBuilder();
		for (Map.Entry<String, String> prefix : namespaces.getPrefixName2PrefixMap().entrySet()) {
			document.append("Prefix(" + prefix.getKey() + "=<" + prefix.getValue() + ">)\n");
		}
		document.append("Ontology(" + text + ")");
		try {
			OWLOntology ontology = OWLManager.createOWLOntologyManager(factory).createOntology();
			new OWLFunctionalSyntaxOWLParser().parse(new StringDocumentSource(document.toString()), ontology);
			if (ontology.getAxiomCount() == 1) {
				return ontology.getAxioms().iterator().next();
			}
		} catch (Exception e) {
			throw new NeOnCoreException(e);
		}
		throw new NeOnCoreException("Not one axiom: " + text);
	}

	/**
	 * @return	the IRI of an entity, the functional syntax of any other object
	 */
	public static String toString(OWLObject object) {
		if (object instanceof OWLEntity) {
			return ((OWLEntity) object).getIRI().toString();
		}
		StringWriter writer = new StringWriter();
		try {
			OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
			object.accept(new OWLObjectRenderer(manager, manager.createOntology(), writer));
		} catch (OWLOntologyCreationException e) {
			throw new OWLRuntimeException(e);
		}
		return writer.toString();
	}

	public static IRI toURI(String uri) {
		return IRI.create(uri);
	}
}
