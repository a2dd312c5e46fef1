package com.galvaro.ontostudio.owl.gui.util.textfields;

import com.galvaro.ontostudio.owl.model.OWLModel;

import org.eclipse.swt.widgets.Composite;

/**
 * The input field of a property: an IRI, a QName or a name of the ontology.
 */
public class PropertyText extends StringText {

	/**
	 * @param propertyType	the kind of property entered
	 */
	public PropertyText(Composite parent, OWLModel owlModel, int propertyType) {
		super(parent);
	}
}
