package org.norlezo.gui;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

/**
 * The settings of the user interface. A plain class: no OSGi runtime runs this code.
 */
public class NeOnUIPlugin {

	/**
	 * How entities are shown: 0 their IRI, 1 their QName, 2 their local name.
	 */
	public static final String ID_DISPLAY_STYLE = "idDisplayStyle"; //$NON-NLS-1$

	private static final NeOnUIPlugin _default = new NeOnUIPlugin();

	private final IPreferenceStore _preferenceStore = new PreferenceStore();

	private NeOnUIPlugin() {
		_preferenceStore.setDefault(ID_DISPLAY_STYLE, 1);
	}

	public static NeOnUIPlugin getDefault() {
		return _default;
	}

	public IPreferenceStore getPreferenceStore() {
		return _preferenceStore;
	}

	public int getIdDisplayStyle() {
		return _preferenceStore.getInt(ID_DISPLAY_STYLE);
	}
}
