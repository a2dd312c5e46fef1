/*
 * Holds user-visible texts: when the class loads, NLS fills each public static String field from
 * the bundle named by BUNDLE_NAME, matching the field's name to a key.
 */
package com.galvaro.ontostudio.owl.gui;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

    private static final String BUNDLE_NAME = "com.galvaro.ontostudio.owl.gui.messages"; //$NON-NLS-1$

    public static String IndividualPropertyPage_Property;

    public static String IndividualPropertyPage_Value;

    public static String ClazzPropertyPage_Restrictions_Axiom;

    public static String IndividualPropertyPage2_18;

    public static String ClazzPropertyPage2_ErrorRetrievingData;

    public static String AnnotationsPropertyPage2_2;

    public static String AnnotationsPropertyPage2_7;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * No instances are made; the texts are read through the static fields.
     */
    private Messages() {
    }
}
