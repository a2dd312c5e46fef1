/*
 * Builds one literal from the value pair and the datatype IRI, then adds a data property assertion
 * of that literal about the individual. The literal, property and individual are all made by the
 * project's data factory.
 */
package com.galvaro.ontostudio.owl.model.commands.individual;

import com.galvaro.ontostudio.owl.model.OWLModel;
import com.galvaro.ontostudio.owl.model.commands.OWLCommand;

import org.norlezo.core.exception.NeOnCoreException;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLLiteral;
import org.semanticweb.owlapi.vocab.OWL2Datatype;

/**
 * Asserts a data property value of an individual. An rdfs:Literal with a language is a
 * language-tagged literal, one without a language an xsd:string; any other datatype types the
 * value.
 */
public class CreateDataPropertyMember extends OWLCommand {

	private final String _individualUri;
	private final String _propertyUri;
	private final String _datatypeUri;
	/**
	 * Index 0 is the lexical value and index 1 the language, which may be null, empty or "--"; the
	 * language is read only for rdfs:Literal.
	 */
	private final String[] _value;

	/**
	 * @param value	{value, language}
	 */
	public CreateDataPropertyMember(String project, String ontologyUri, String individualUri, String propertyUri,
			String datatypeUri, String[] value) {
		super(project, ontologyUri);
		_individualUri = individualUri;
		_propertyUri = propertyUri;
		_datatypeUri = datatypeUri;
		_value = value;
	}

	protected void perform(OWLModel model) throws NeOnCoreException {
		OWLDataFactory factory = getFactory();
		// The array must have at least two elements, or this throws
		// ArrayIndexOutOfBoundsException.
		String language = _value[1];
		OWLLiteral literal;
		// Any datatype other than rdfs:Literal types the value and the language is ignored; e.g.
		// xsd:token with "fr" gives "Al"^^xsd:token.
		if (!OWL2Datatype.RDFS_LITERAL.getIRI().toString().equals(_datatypeUri)) {
			literal = factory.getOWLLiteral(_value[0], factory.getOWLDatatype(IRI.create(_datatypeUri)));
		} else if (language != null && !language.equals("--") && !language.equals("")) {
			literal = factory.getOWLLiteral(_value[0], language);
		} else {
			// rdfs:Literal without a language falls back to xsd:string, e.g. "--" gives
			// "Al"^^xsd:string.
			literal = factory.getOWLLiteral(_value[0], OWL2Datatype.XSD_STRING);
		}
		addAxiom(model, factory.getOWLDataPropertyAssertionAxiom(
				factory.getOWLDataProperty(IRI.create(_propertyUri)),
				factory.getOWLNamedIndividual(IRI.create(_individualUri)), literal));
	}
}
