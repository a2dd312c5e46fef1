/*
 * Loads base.ofn and then people.ofn into the project "rules" once for all tests. It checks three
 * rules: axiom texts round-trip through OWLUtilities, every shown form of an individual parses
 * back to it, and CreateDataPropertyMember chooses the literal type from the datatype and the
 * language. All tests share one model, so data values added in one test stay for the others.
 */
package com.galvaro.ontostudio.owl.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvaro.ontostudio.owl.gui.util.OWLEntityManager;
import com.galvaro.ontostudio.owl.model.commands.individual.CreateDataPropertyMember;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.norlezo.core.exception.NeOnCoreException;
import org.norlezo.gui.individual.formtemplate.TemplateFormStart;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLIndividual;

/**
 * The rules that the form page's rows rest on: axiom texts, names and the literals of new values.
 */
public class OWLModelRulesTest {

	private static final String PEOPLE = "http://example.org/people";

	private static OWLModel _model;

	@BeforeAll
	public static void readOntologies() throws Exception {
		// The imported file comes first, as addOntologies expects.
		TemplateFormStart.addOntologies("rules", "ontologies/base.ofn", "ontologies/people.ofn");
		_model = OWLModelFactory.getOWLModel(PEOPLE, "rules");
	}

	/**
	 * Parses with the model's prefixes, so names such as :alice resolve as they do on the page.
	 */
	private static OWLAxiom axiom(String text) throws NeOnCoreException {
		return OWLUtilities.axiom(text, _model.getNamespaces(), OWLModelFactory.getOWLDataFactory("rules"));
	}

	@Test
	public void axiomTextsReadBack() throws Exception {
		OWLAxiom tagged = axiom("DataPropertyAssertion(:nickname :alice \"Ally\"@en)");
		// Rendering writes full IRIs, so the text parses back to an equal axiom whatever prefixes
		// are declared.
		assertEquals(tagged, axiom(OWLUtilities.toString(tagged)));
		// A truncated text must fail as NeOnCoreException, because OWLUtilities.axiom wraps the
		// parser's exception.
		assertThrows(NeOnCoreException.class, () -> axiom("DataPropertyAssertion(:nickname"));
	}

	@Test
	public void eachShownFormOfANameParsesBack() throws Exception {
		OWLEntityManager manager = new OWLEntityManager();
		OWLIndividual alice = manager.parseIndividual("<http://example.org/people#alice>", _model);
		// Each element is one shown form of the name; every form must parse back to alice, and
		// index 1 is expected to be the bare local name.
		String[] shown = alice.accept(manager.getVisitor(_model, 0));
		assertEquals("alice", shown[1]);
		for (String form : shown) {
			assertEquals(alice, manager.parseIndividual(form, _model));
		}
		// xsd is among the prefixes, so the prefixed name expands to the full XML Schema IRI.
		assertEquals("http://www.w3.org/2001/XMLSchema#int", manager.parseDataRange("xsd:int", _model).asOWLDatatype().getIRI().toString());
		// Blank text and text containing a space are not names and must be refused.
		assertThrows(NeOnCoreException.class, () -> manager.parseIndividual("  ", _model));
		assertThrows(NeOnCoreException.class, () -> manager.parseIndividual("new person", _model));
	}

	@Test
	public void newLiteralsAreTypedByTheirDatatypeAndLanguage() throws Exception {
		String literal = "http://www.w3.org/2000/01/rdf-schema#Literal";
		String[][] cases = {
				{literal, "--", "\"Al\"^^xsd:string"},
				{literal, "fr", "\"Al\"@fr"},
				{"http://www.w3.org/2001/XMLSchema#token", "fr", "\"Al\"^^xsd:token"}};
		// The three cases follow the three branches of CreateDataPropertyMember.perform; each adds
		// another nickname literal to bob.
		for (String[] c : cases) {
			new CreateDataPropertyMember("rules", PEOPLE, PEOPLE + "#bob", PEOPLE + "#nickname", c[0],
					new String[] {"Al", c[1]}).run();
			// The expected text is parsed with the same prefixes, so xsd:string and xsd:token are
			// compared as full IRIs.
			assertTrue(_model.getOntology().containsAxiom(axiom("DataPropertyAssertion(:nickname :bob " + c[2] + ")")), c[2]);
		}
	}
}
