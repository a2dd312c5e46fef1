package org.norlezo.gui.properties;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * The main page of an entity, which the other property pages of that entity follow.
 */
public interface IMainPropertyPage {

	public IStructuredSelection getSelection();
}
