/*
 * Holds localized strings for the ontology imports graph property page; when the class loads, NLS
 * fills each public static field from the messages bundle.
 */
package com.galvaro.ontostudio.owl.gui.ontologyimportsgraph;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

    private static final String BUNDLE_NAME = "com.galvaro.ontostudio.owl.gui.ontologyimportsgraph.messages"; //$NON-NLS-1$

    /**
     * Each field name must match a key in the bundle, since NLS binds values by field name.
     */
    public static String OntologyImportsGraphPropertyPage_0;

    public static String OntologyImportsGraphPropertyPage_1;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {
    }
}
