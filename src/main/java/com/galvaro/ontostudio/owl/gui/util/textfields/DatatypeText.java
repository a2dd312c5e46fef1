package com.galvaro.ontostudio.owl.gui.util.textfields;

import com.galvaro.ontostudio.owl.model.OWLModel;

import org.eclipse.swt.widgets.Composite;

/**
 * The input field of a datatype: an IRI, a QName or a name of the ontology.
 */
public class DatatypeText extends StringText {

	public DatatypeText(Composite parent, OWLModel owlModel) {
		super(parent);
	}
}
