package com.galvaro.ontostudio.owl.model;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

/**
 * The settings of the OWL model. A plain class: no OSGi runtime runs this code.
 */
public class OWLModelPlugin {

	/**
	 * Whether the pages show the axiom of each row; off by default.
	 */
	public static final String SHOW_AXIOMS = "showAxioms"; //$NON-NLS-1$

	private static final OWLModelPlugin _default = new OWLModelPlugin();

	private final IPreferenceStore _preferenceStore = new PreferenceStore();

	public static OWLModelPlugin getDefault() {
		return _default;
	}

	public IPreferenceStore getPreferenceStore() {
		return _preferenceStore;
	}
}
