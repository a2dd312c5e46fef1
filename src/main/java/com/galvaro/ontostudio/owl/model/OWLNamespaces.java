package com.galvaro.ontostudio.owl.model;

import java.util.Map;

import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyFormat;
import org.semanticweb.owlapi.model.PrefixManager;
import org.semanticweb.owlapi.util.DefaultPrefixManager;

/**
 * The prefixes of an ontology: owl, rdf, rdfs, xsd and those its document declares. The default
 * prefix is the ontology's namespace.
 */
public class OWLNamespaces extends DefaultPrefixManager {

	public OWLNamespaces(OWLOntology ontology) {
		OWLOntologyFormat format = ontology.getOWLOntologyManager().getOntologyFormat(ontology);
		if (format instanceof PrefixManager) {
			for (Map.Entry<String, String> prefix : ((PrefixManager) format).getPrefixName2PrefixMap().entrySet()) {
				setPrefix(prefix.getKey(), prefix.getValue());
			}
		}
		if (getDefaultPrefix() == null) {
			String namespace = ontology.getOntologyID().getOntologyIRI().toString();
			setDefaultPrefix(namespace.endsWith("#") || namespace.endsWith("/") ? namespace : namespace + "#");
		}
	}

	/**
	 * @param text	a prefixed name such as xsd:int, or other text
	 * @return		the full IRI of a prefixed name whose prefix is known, else the text unchanged
	 */
	public String expandString(String text) {
		int colon = text.indexOf(':');
		if (colon >= 0 && containsPrefixMapping(text.substring(0, colon + 1))) {
			return getIRI(text).toString();
		}
		return text;
	}
}
