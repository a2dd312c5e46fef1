package com.galvaro.ontostudio.owl.gui.util;

import com.galvaro.ontostudio.owl.model.OWLModel;
import com.galvaro.ontostudio.owl.model.OWLModelFactory;
import com.galvaro.ontostudio.owl.model.OWLNamespaces;

import org.norlezo.core.exception.NeOnCoreException;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLDataPropertyExpression;
import org.semanticweb.owlapi.model.OWLDataRange;
import org.semanticweb.owlapi.model.OWLEntity;
import org.semanticweb.owlapi.model.OWLIndividual;
import org.semanticweb.owlapi.model.OWLObject;
import org.semanticweb.owlapi.model.OWLObjectPropertyExpression;
import org.semanticweb.owlapi.model.OWLObjectVisitorEx;
import org.semanticweb.owlapi.util.OWLObjectVisitorExAdapter;

/**
 * Shows entities as text and reads them back. An entity is shown as {IRI, QName, local name}; the
 * QName of the ontology's own namespace is the bare local name. Each of the three forms parses,
 * and so does a new name, which is taken to be in the ontology's namespace.
 */
public class OWLEntityManager {

	/**
	 * @param idDisplayStyle	how the caller will show the entity; the array holds every form
	 * @return					a visitor that gives an entity's {IRI, QName, local name}, and null
	 * 							for other objects
	 */
	public OWLObjectVisitorEx<String[]> getVisitor(OWLModel owlModel, int idDisplayStyle) {
		final OWLNamespaces namespaces = owlModel.getNamespaces();
		return new OWLObjectVisitorExAdapter<String[]>() {
			protected String[] getDefaultReturnValue(OWLObject object) {
				if (!(object instanceof OWLEntity)) {
					return null;
				}
				IRI iri = ((OWLEntity) object).getIRI();
				String qName = namespaces.getPrefixIRI(iri);
				if (qName == null) {
					qName = iri.toString();
				} else if (qName.startsWith(":")) {
					qName = qName.substring(1);
				}
				String localName = iri.getFragment();
				return new String[] {iri.toString(), qName, localName == null ? qName : localName};
			}
		};
	}

	public OWLObjectPropertyExpression parseObjectProperty(String text, OWLModel owlModel) throws NeOnCoreException {
		return getFactory(owlModel).getOWLObjectProperty(parseIRI(text, owlModel));
	}

	public OWLIndividual parseIndividual(String text, OWLModel owlModel) throws NeOnCoreException {
		return getFactory(owlModel).getOWLNamedIndividual(parseIRI(text, owlModel));
	}

	public OWLDataPropertyExpression parseDataProperty(String text, OWLModel owlModel) throws NeOnCoreException {
		return getFactory(owlModel).getOWLDataProperty(parseIRI(text, owlModel));
	}

	public OWLDataRange parseDataRange(String text, OWLModel owlModel) throws NeOnCoreException {
		return getFactory(owlModel).getOWLDatatype(parseIRI(text, owlModel));
	}

	private OWLDataFactory getFactory(OWLModel owlModel) throws NeOnCoreException {
		return OWLModelFactory.getOWLDataFactory(owlModel.getProjectId());
	}

	/**
	 * Reads an IRI in angle brackets or not, a prefixed name, or a name in the ontology's namespace.
	 */
	private IRI parseIRI(String text, OWLModel owlModel) throws NeOnCoreException {
		String name = text.trim();
		if (name.startsWith("<") && name.endsWith(">")) {
			name = name.substring(1, name.length() - 1);
		} else if (name.indexOf(':') < 0) {
			name = ":" + name;
		}
		String iri = owlModel.getNamespaces().expandString(name);
		if (!iri.matches("[A-Za-z][A-Za-z0-9+.-]*:[^\\s<>\"{}|^`\\\\]*[^\\s<>\"{}|^`\\\\#/:]")) {
			throw new NeOnCoreException("Not a name: '" + text + "'");
		}
		return IRI.create(iri);
	}
}
