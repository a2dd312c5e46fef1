package com.galvaro.ontostudio.owl.gui.util;

import com.galvaro.ontostudio.owl.model.OWLModel;
import com.galvaro.ontostudio.owl.model.OWLModelFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.norlezo.core.exception.NeOnCoreException;
import org.norlezo.gui.NeOnUIPlugin;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLEntity;
import org.semanticweb.owlapi.vocab.OWL2Datatype;

/**
 * Helpers of the OWL property pages: labels of entities, input checks and the language combo.
 */
public class OWLGUIUtilities {

	/**
	 * "--" stands for no language.
	 */
	private static final String[] LANGUAGES = {"--", "en", "de", "fr", "es", "it", "pt", "nl", "ru", "zh", "ja"}; //$NON-NLS-1$

	/**
	 * @param array	an entity's {IRI, QName, local name}, as the OWLEntityManager's visitor gives it
	 * @return		the form that the label mode asks for, or the last one the array has
	 */
	public static String getEntityLabel(String[] array) {
		return array[Math.min(getEntityLabelMode(), array.length - 1)];
	}

	public static String getEntityLabel(OWLEntity entity, String ontologyUri, String project) throws NeOnCoreException {
		OWLModel owlModel = OWLModelFactory.getOWLModel(ontologyUri, project);
		return getEntityLabel(entity.accept(new OWLEntityManager().getVisitor(owlModel, getEntityLabelMode())));
	}

	/**
	 * @return	0 to show an entity's IRI, 1 its QName, 2 its local name
	 */
	public static int getEntityLabelMode() {
		return NeOnUIPlugin.getDefault().getIdDisplayStyle();
	}

	public static void enable(Control control, boolean enabled) {
		control.setEnabled(enabled);
	}

	/**
	 * @param value					the text of a literal
	 * @param datatype				the IRI of its datatype; empty for rdfs:Literal
	 * @throws IllegalArgumentException	when the value is not in the datatype's lexical space
	 * @throws UnknownDatatypeException	when the datatype is not one of OWL 2's built-in ones
	 */
	public static void verifyUserInput(String value, String datatype) throws UnknownDatatypeException {
		if (datatype.trim().length() == 0) {
			return;
		}
		IRI iri = IRI.create(datatype);
		if (!OWL2Datatype.isBuiltIn(iri)) {
			throw new UnknownDatatypeException("Unknown datatype " + datatype);
		}
		if (!OWL2Datatype.getDatatype(iri).isInLexicalSpace(value)) {
			throw new IllegalArgumentException("'" + value + "' is not a value of " + datatype);
		}
	}

	/**
	 * @return	a combo of "--" (no language) and language tags, "--" selected
	 */
	public static CCombo createLanguageComboBox(Composite parent, boolean enabled) {
		CCombo combo = new CCombo(parent, SWT.BORDER);
		combo.setItems(LANGUAGES);
		combo.select(0);
		combo.setEnabled(enabled);
		return combo;
	}

	/**
	 * Makes the language combo usable only while the type is rdfs:Literal or empty.
	 */
	public static void initStringOrLiteralSwitch(final StyledText typeText, final CCombo languageCombo,
			final OWLModel owlModel) {
		typeText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String type = typeText.getText().trim();
				languageCombo.setEnabled(type.length() == 0 || OWL2Datatype.RDFS_LITERAL.getIRI().toString()
						.equals(owlModel.getNamespaces().expandString(type)));
			}
		});
	}
}
