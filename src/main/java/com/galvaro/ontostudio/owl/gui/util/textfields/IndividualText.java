package com.galvaro.ontostudio.owl.gui.util.textfields;

import com.galvaro.ontostudio.owl.model.OWLModel;

import org.eclipse.swt.widgets.Composite;

/**
 * The input field of an individual: an IRI, a QName or a name of the ontology.
 */
public class IndividualText extends StringText {

	public IndividualText(Composite parent, OWLModel owlModel) {
		super(parent);
	}
}
