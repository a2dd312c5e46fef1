/*
 * Checks that the Messages fields hold the texts stored under the same keys in the imports graph
 * resource bundle.
 */
package com.galvaro.ontostudio.owl.gui.ontologyimportsgraph;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

/**
 * The imports graph texts come from the bundle.
 */
public class MessagesTest {

	@Test
	public void fieldsHoldTheBundleTexts() {
		// The same base name is used, so a missing bundle or key throws MissingResourceException
		// here.
		ResourceBundle bundle = ResourceBundle.getBundle("com.galvaro.ontostudio.owl.gui.ontologyimportsgraph.messages");
		assertEquals(bundle.getString("OntologyImportsGraphPropertyPage_0"), Messages.OntologyImportsGraphPropertyPage_0);
		assertEquals(bundle.getString("OntologyImportsGraphPropertyPage_1"), Messages.OntologyImportsGraphPropertyPage_1);
	}
}
