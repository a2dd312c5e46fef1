/*
 * Builds a property page that shows the data and object property assertions of one individual as
 * rows in three collapsible sections. The sections hold properties whose domain names one of the
 * individual's own classes, properties reached only through superclasses, and properties with no
 * domain at all. createContents builds the empty sections once, and both refresh and update clear
 * and refill all three from the OWL model. Each property gets a heading label, one read-only row
 * for each of its stored assertions, and an empty row for adding a value. Row handlers run model
 * commands to remove, create or apply axioms and then call refresh, which rebuilds every row.
 */
package org.norlezo.gui.individual.formtemplate;

import com.galvaro.ontostudio.owl.gui.Messages;
import com.galvaro.ontostudio.owl.gui.properties.AbstractOWLIdPropertyPage;
import com.galvaro.ontostudio.owl.gui.properties.LocatedAxiom;
import com.galvaro.ontostudio.owl.gui.properties.individual.IndividualPropertyPage2;
import com.galvaro.ontostudio.owl.gui.util.OWLGUIUtilities;
import com.galvaro.ontostudio.owl.gui.util.UnknownDatatypeException;
import com.galvaro.ontostudio.owl.gui.util.forms.AbstractFormRow;
import com.galvaro.ontostudio.owl.gui.util.forms.AxiomRowHandler;
import com.galvaro.ontostudio.owl.gui.util.forms.EmptyFormRow;
import com.galvaro.ontostudio.owl.gui.util.forms.FormRow;
import com.galvaro.ontostudio.owl.gui.util.textfields.DatatypeText;
import com.galvaro.ontostudio.owl.gui.util.textfields.IndividualText;
import com.galvaro.ontostudio.owl.gui.util.textfields.PropertyText;
import com.galvaro.ontostudio.owl.gui.util.textfields.StringText;
import com.galvaro.ontostudio.owl.model.OWLModel;
import com.galvaro.ontostudio.owl.model.OWLModelFactory;
import com.galvaro.ontostudio.owl.model.OWLModelPlugin;
import com.galvaro.ontostudio.owl.model.OWLUtilities;
import com.galvaro.ontostudio.owl.model.commands.ApplyChanges;
import com.galvaro.ontostudio.owl.model.commands.individual.CreateDataPropertyMember;
import com.galvaro.ontostudio.owl.model.commands.individual.CreateIndividual;
import com.galvaro.ontostudio.owl.model.commands.individual.CreateObjectPropertyMember;
import com.galvaro.ontostudio.owl.model.commands.individual.GetDataPropertyMemberHits;
import com.galvaro.ontostudio.owl.model.commands.individual.GetObjectPropertyMemberHits;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.widgets.ColumnLayoutData;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.Section;
import org.norlezo.core.command.CommandException;
import org.norlezo.core.exception.NeOnCoreException;
import org.norlezo.gui.NeOnUIPlugin;
import org.norlezo.gui.exception.NorleZoExceptionHandler;
import org.norlezo.gui.properties.AbstractIDPropertyPage;
import org.norlezo.gui.properties.IMainPropertyPage;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLDataPropertyAssertionAxiom;
import org.semanticweb.owlapi.model.OWLDataPropertyExpression;
import org.semanticweb.owlapi.model.OWLDatatype;
import org.semanticweb.owlapi.model.OWLIndividual;
import org.semanticweb.owlapi.model.OWLLiteral;
import org.semanticweb.owlapi.model.OWLObject;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLObjectPropertyAssertionAxiom;
import org.semanticweb.owlapi.model.OWLObjectPropertyExpression;
import org.semanticweb.owlapi.model.OWLObjectVisitorEx;
import org.semanticweb.owlapi.model.OWLProperty;

/**
 * Relies on state inherited from its base page: _form, _toolkit, _manager, _owlModel, _namespaces
 * and _factory for building and parsing, and _id, _ontologyUri and _project to name the individual
 * being shown and the ontology it is read from and written to.
 */
@SuppressWarnings("restriction")
public class TemplateFormPage extends AbstractOWLIdPropertyPage{

	/**
	 * Column count handed to every FormRow and EmptyFormRow, so rows in all three sections share
	 * one grid width.
	 */
	private static final int NUM_COLS = 6;
	/**
	 * Section 1 lists properties whose domain is one of the individual's classes, section 2 those
	 * reached through superclasses, and section 3 those with no domain. Section 1's shell is also
	 * the parent for error dialogs raised while filling any section.
	 */
	private Section _templateSection1;
	private Section _templateSection2;
	private Section _templateSection3;
	/**
	 * Clients of the three sections; every refresh clears them and refills them with labels and
	 * rows.
	 */
	private Composite _templateComp1;
	private Composite _templateComp2;
	private Composite _templateComp3;

	/**
	 * Builds the three sections in display order. They stay empty until refresh or update fills
	 * them.
	 */
	public Composite createContents(Composite parent) {
		Composite body = prepareForm(parent);

		createTemplateArea1(body);
		createTemplateArea2(body);
		createTemplateArea3(body);
		// Reflow makes the scrolled form recompute its size after the sections are added.
		_form.reflow(true);

		return body;
	}

	/**
	 * Rebuilds all three sections from the current model. Row handlers call this after each save
	 * or add, so a change shows up at once and the old rows and handlers are discarded.
	 */
	public void refresh() {
		super.refresh();

		if (_id == null || _ontologyUri == null || _project == null) {
			detectEntity();
		}

		// Sections are filled in display order. Passing false leaves keyboard focus where it is.
		initTemplateSection1(false);
		initTemplateSection2(false);
		initTemplateSection3(false);

		// The inherited layoutSections runs only after all three sections are refilled, so the
		// layout sees the final rows.
		layoutSections();
		_form.reflow(true);
	}

	/**
	 * Performs the same rebuild as refresh, but after the base page's update instead of its
	 * refresh.
	 */
	public void update() {
		super.update();

		if (_id == null || _ontologyUri == null || _project == null) {
			detectEntity();
		}

		initTemplateSection1(false);
		initTemplateSection2(false);
		initTemplateSection3(false);

		layoutSections();
		_form.reflow(true);
	}

	private void detectEntity() {
		IStructuredSelection iss = getMainPage().getSelection();
		System.out.println("Main Page selection is "+iss.getClass());
	}

	private void createTemplateArea1(Composite parent) {
		// TWISTIE lets the user collapse the section and EXPANDED opens it at first. The title set
		// here is only a placeholder, replaced by initTemplateSection1 with the individual's class
		// names.
		_templateSection1 = _toolkit.createSection(parent, ExpandableComposite.TITLE_BAR | ExpandableComposite.TWISTIE | ExpandableComposite.EXPANDED);
		_templateSection1.setText("Properties of ????");
		// Collapsing or expanding changes the section's height, so the whole form is reflowed to
		// move the sections below it.
		_templateSection1.addExpansionListener(new ExpansionAdapter() {
			public void expansionStateChanged(ExpansionEvent e) {
				_form.reflow(true);
			}
		});
		// The composite must be set as the section's client, or the section would not show it or
		// hide it when collapsed.
		_templateComp1 = _toolkit.createComposite(_templateSection1, SWT.NONE);
		GridLayout layout = new GridLayout();
		_templateComp1.setLayout(layout);
		_templateComp1.setLayoutData(new ColumnLayoutData());
		_toolkit.adapt(_templateComp1);
		_templateSection1.setClient(_templateComp1);
	}

	private void createTemplateArea2(Composite parent) {
		// Same structure as section 1. Only the title differs, and it stays fixed.
		_templateSection2 = _toolkit.createSection(parent, ExpandableComposite.TITLE_BAR | ExpandableComposite.TWISTIE | ExpandableComposite.EXPANDED);
		_templateSection2.setText("Inherited Properties");
		_templateSection2.addExpansionListener(new ExpansionAdapter() {
			public void expansionStateChanged(ExpansionEvent e) {
				_form.reflow(true);
			}
		});

		_templateComp2 = _toolkit.createComposite(_templateSection2, SWT.NONE);
		GridLayout layout = new GridLayout();
		_templateComp2.setLayout(layout);
		_templateComp2.setLayoutData(new ColumnLayoutData());
		_toolkit.adapt(_templateComp2);
		_templateSection2.setClient(_templateComp2);
	}

	private void createTemplateArea3(Composite parent) {
		// Same structure as section 1, with a fixed title.
		_templateSection3 = _toolkit.createSection(parent, ExpandableComposite.TITLE_BAR | ExpandableComposite.TWISTIE | ExpandableComposite.EXPANDED);
		_templateSection3.setText("Properties applicable to all classes");
		_templateSection3.addExpansionListener(new ExpansionAdapter() {
			public void expansionStateChanged(ExpansionEvent e) {
				_form.reflow(true);
			}
		});

		_templateComp3 = _toolkit.createComposite(_templateSection3, SWT.NONE);
		GridLayout layout = new GridLayout();
		_templateComp3.setLayout(layout);
		_templateComp3.setLayoutData(new ColumnLayoutData());
		_toolkit.adapt(_templateComp3);
		_templateSection3.setClient(_templateComp3);
	}

	/**
	 * @param setFocus
	 */
	private void initTemplateSection1(boolean setFocus) {
		// Old rows are removed first, so repeated refreshes do not stack duplicate rows.
		clearComposite(_templateComp1);

		System.out.println("_ontologyUri = "+_ontologyUri);
		System.out.println("_project = "+_project);
		System.out.println("_id = "+_id);
		System.out.println("mainPage = "+getMainPage());
		System.out.println("mainPage selection = "+getMainPage().getSelection());

		System.out.println("====================");
		
		try {
			// The model is looked up fresh from the ontology URI and project on every call.
			OWLModel om = OWLModelFactory.getOWLModel(_ontologyUri, _project);
			// Comes back empty when the lookup fails, which leaves the title as "Properties of "
			// with no names.
			Set<OWLClass> classes = getClasses(om, _id);
			
			// Joins the class labels with ", ". The counter i adds a separator after every class
			// except the last. For classes A, B, C: i=0 adds "A, ", i=1 adds "B, ", and at i=2 C
			// is last, so the result is "A, B, C".
			String sclasses = "";
			Iterator<OWLClass> it = classes.iterator();
			int i = 0;
			while(it.hasNext()) {
				String[] array = getArrayFromDescription(it.next());
				String ID = OWLGUIUtilities.getEntityLabel(array);
				sclasses = sclasses+ID;
				if(i != classes.size()-1) {
					sclasses = sclasses + ", ";
					i++;
				}
			}
			// The title shows class labels, but the rows below depend on the domains of each
			// class.
			_templateSection1.setText("Properties of "+sclasses);
			Composite activeComposite = createPropertyFields1(_templateComp1, _project, _ontologyUri, _id);
			if (setFocus) {
				activeComposite.setFocus();
			}
		} catch (NeOnCoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param setFocus
	 */
	private void initTemplateSection2(boolean setFocus) {
		System.out.println("_ontologyUri = "+_ontologyUri);
		System.out.println("_project = "+_project);
		System.out.println("_id = "+_id);
		System.out.println("_selection = "+getMainPage().getSelection());
		// Clears section 2 before refilling, for the same reason as section 1.
		clearComposite(_templateComp2);
		Composite activeComposite = createPropertyFields2(_templateComp2, _project, _ontologyUri, _id);
		if (setFocus) {
			activeComposite.setFocus();
		}
		
	}

	/**
	 * @param setFocus
	 */
	private void initTemplateSection3(boolean setFocus) {
		System.out.println("_ontologyUri = "+_ontologyUri);
		System.out.println("_project = "+_project);
		System.out.println("_id = "+_id);
		System.out.println("_selection = "+getMainPage().getSelection());
		// Clears section 3 before refilling it with the domain-free properties.
		clearComposite(_templateComp3);
		Composite activeComposite = createPropertyFields3(_templateComp3, _project, _ontologyUri, _id);
		if (setFocus) {
			activeComposite.setFocus();
		}
	}

	/**
	 * Create the label row which is above the object property rows, holding the
	 * column titles (Property, Value and optionally Axiom).
	 */
	@SuppressWarnings("deprecation")
	private void createObjectPropertyRowTitles(Composite comp, Section section,
			boolean hasEntries)
	{
		// The axiom column appears only when the model plugin's SHOW_AXIOMS preference is on and
		// there is at least one entry to head.
		boolean showAxiomsCol = OWLModelPlugin.getDefault()
				.getPreferenceStore().getBoolean(OWLModelPlugin.SHOW_AXIOMS) &&
				hasEntries;
		// Titles sit in their own zero-margin composite, so they line up with the grid of the rows
		// beneath.
		Composite rowComp = _toolkit.createComposite(comp);
		GridLayout layout = new GridLayout(5, false);
		layout.marginHeight = 0;
		rowComp.setLayout(layout);
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		rowComp.setLayoutData(layoutData);

		// Titles use the section's title-bar color so they read as headings, not as input.
		Color color = section.getTitleBarForeground();
		GridData data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.FILL_HORIZONTAL);
		data.widthHint = showAxiomsCol ? 200 : 200;
		Text l1 = new Text(rowComp, SWT.NONE);
		l1.setText(Messages.IndividualPropertyPage_Property);
		l1.setForeground(color);
		l1.setLayoutData(data);

		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.FILL_HORIZONTAL);
		data.widthHint = showAxiomsCol ? 200 : 200;
		Text l2 = new Text(rowComp, SWT.NONE);
		l2.setText(Messages.IndividualPropertyPage_Value);
		l2.setForeground(color);
		l2.setLayoutData(data);

		// The third heading is added only when the axiom column is shown, which keeps the column
		// count matched to the rows.
		if (showAxiomsCol) {
			data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
					| GridData.FILL_HORIZONTAL);
			data.widthHint = 40;
			Text l3 = new Text(rowComp, SWT.NONE);
			l3.setText(Messages.ClazzPropertyPage_Restrictions_Axiom);
			l3.setForeground(color);
			l3.setLayoutData(data);
		}

		// Invisible edit and remove buttons fill the same grid cells that real rows use for their
		// buttons, so the title columns keep the same widths.
		Button b1 = createEditButton(rowComp, false);
		b1.setVisible(false);
		Button b2 = createRemoveButton(rowComp, false);
		b2.setVisible(false);

	}

	//Text Fields for OWLObjectPropertyAssertionAxioms

	private void createObjectPropertyRow(Composite parent,
			LocatedAxiom locatedAxiom, String ontologyUri, boolean enabled) throws NeOnCoreException
	{
		// An assertion that does not come from the page's own ontology is passed to FormRow as
		// imported, together with the URI of the ontology it came from.
		boolean imported = !locatedAxiom.isLocal();
		int idDisplayStyle = NeOnUIPlugin.getDefault().getIdDisplayStyle();
		// The visitor turns OWL objects into String[] label arrays in the user's id display style.
		// getEntityLabel then picks the label to show from such an array.
		OWLObjectVisitorEx visitor = _manager.getVisitor(_owlModel, idDisplayStyle);
		OWLObjectPropertyAssertionAxiom objectPropertyMember =
			(OWLObjectPropertyAssertionAxiom) locatedAxiom.getAxiom();
		// Shows an assertion whose property varies: both the property and the target individual
		// are editable columns.
		FormRow row = new FormRow(_toolkit, parent, NUM_COLS, imported, ontologyUri);

		StyledText propertyText = new PropertyText(row.getParent(), _owlModel, 1).getStyledText();
		row.addWidget(propertyText);

		StyledText valueText = new IndividualText(row.getParent(), _owlModel).getStyledText();
		row.addWidget(valueText);

		// Object Property.
		String[] propArray = (String[]) objectPropertyMember.getProperty().accept(visitor);
		String propId = OWLGUIUtilities.getEntityLabel(propArray);
		propertyText.setText(propId);
		propertyText.setData(objectPropertyMember.getProperty());

		// Both fields start disabled, showing the stored assertion as it is.
		OWLGUIUtilities.enable(propertyText, false);
		row.addWidget(propertyText);

		// The target individual is rendered the same way as the property, and its object is kept
		// as widget data.
		String[] valueArray =
			(String[]) objectPropertyMember.getObject().accept(visitor);
		String valueId = OWLGUIUtilities.getEntityLabel(valueArray);
		valueText.setText(valueId);
		valueText.setData(objectPropertyMember.getObject());
		row.addWidget(valueText);
		OWLGUIUtilities.enable(valueText, false);

		// The handler owns the located axiom, so remove() inside savePressed deletes exactly the
		// assertion this row shows.
		AxiomRowHandler rowHandler = new AxiomRowHandler(this, _owlModel,
				locatedAxiom)
		{
			// Replaces the assertion with the edited one. Both texts are parsed before anything is
			// changed, so a parse failure leaves the old assertion in place. A target with no type
			// is created first. The old axiom is removed only after that, and then the new member
			// is written.
			@SuppressWarnings("deprecation")
			public void savePressed() {
				// The old assertion is removed once the new one is parsed, just before it is created.
				try {
					//TODO: catch unknown property
					OWLObjectPropertyExpression newProp =
						_manager.parseObjectProperty(propertyText.getText(), _owlModel);
					OWLIndividual targetIndividual =
						_manager.parseIndividual(valueText.getText(), _owlModel);
					// the individual must exist.
					if (!exist(_owlModel, targetIndividual)) {
						// read the range
						Set<OWLClassExpression> sranges = newProp.getRanges(_owlModel.getOntology());
						OWLClassExpression crange = null;
						String range = null;
						// A class is taken only when there is exactly one range and it is named,
						// so asOWLClass cannot be called on an anonymous expression. A range of
						// {Person} gives Person. No range, two ranges or one anonymous range all
						// give owl:Thing.
						if (sranges.size() == 1 && !(crange = sranges.iterator().next()).isAnonymous()) {
							range = crange.asOWLClass().getIRI().toString();
						} else {
							range = "http://www.w3.org/2002/07/owl#Thing";
						}
						new CreateIndividual(_project, _ontologyUri, range, targetIndividual.toStringID()).run();
					}
					// Remove the old axiom.
					remove();
					new CreateObjectPropertyMember(_project, _ontologyUri, _id,
							OWLUtilities.toString(newProp),
							OWLUtilities.toString(targetIndividual)).run();
				} catch (NeOnCoreException e1) {
					// On failure the error is shown and focus returns to the property field. The
					// early return skips the refresh, so the user's edits stay in the row.
					handleException(e1, Messages.IndividualPropertyPage2_18,
							valueText.getShell());
					propertyText.setFocus();
					return;
				} catch (CommandException e1) {
					handleException(e1, Messages.IndividualPropertyPage2_18,
							valueText.getShell());
					propertyText.setFocus();
					return;
				}
				// Only a successful save reaches the rebuild, which replaces this row with one
				// built from the new axiom.
				TemplateFormPage.this.refresh();
				layoutSections();
				_form.reflow(true);
			}

			// Rows that show a stored assertion only support saving. Adding new values goes
			// through the empty rows.
			public void addPressed() {
				// Not supported.
			}

			// Only when the label mode is neither 0 nor 1, the texts are replaced with the second
			// entry of each label array, or with the first entry when the array has only one.
			public void ensureQName() {
				int mode = OWLGUIUtilities.getEntityLabelMode();
				if (mode != 0 &&
						mode != 1) {
					if (propArray.length > 1) {
						propertyText.setText(propArray[1]);
					} else {
						propertyText.setText(propArray[0]);
					}
					if (valueArray.length > 1) {
						valueText.setText(valueArray[1]);
					} else {
						valueText.setText(valueArray[0]);
					}
				}
			}
		};
		row.init(rowHandler);
	}

	/**
	 * Creates a row for an object property member whose property is already given.
	 *
	 * @param parent
	 * @param locatedAxiom
	 * @param ontologyUri
	 * @param enabled
	 * @param propId
	 * @throws NeOnCoreException
	 */
	private void createObjectPropertyRow(Composite parent,
			LocatedAxiom locatedAxiom, String ontologyUri, boolean enabled,
			String propId) throws NeOnCoreException
			{
		// Used where the property is already known from the section heading, so the row shows only
		// the target individual. propId is the label used both for the heading and for parsing on
		// save.
		boolean imported = !locatedAxiom.isLocal();
		int idDisplayStyle = NeOnUIPlugin.getDefault().getIdDisplayStyle();
		OWLObjectVisitorEx visitor = _manager.getVisitor(_owlModel, idDisplayStyle);
		OWLObjectPropertyAssertionAxiom objectPropertyMember =
			(OWLObjectPropertyAssertionAxiom) locatedAxiom.getAxiom();
		FormRow row = new FormRow(_toolkit, parent, NUM_COLS, imported, ontologyUri);

		StyledText valueText = new IndividualText(row.getParent(), _owlModel).getStyledText();
		row.addWidget(valueText);

		String[] valueArray =
			(String[]) objectPropertyMember.getObject().accept(visitor);
		String valueId = OWLGUIUtilities.getEntityLabel(valueArray);
		valueText.setText(valueId);
		valueText.setData(objectPropertyMember.getObject());
		row.addWidget(valueText);
		OWLGUIUtilities.enable(valueText, false);

		// Same handler as in the other overload, except that the property comes from propId, not
		// from an editable field.
		AxiomRowHandler rowHandler = new AxiomRowHandler(this, _owlModel,
				locatedAxiom)
		{
			@SuppressWarnings("deprecation")
			public void savePressed() {
				try {
					//TODO: catch unknown property
					OWLObjectProperty newProp =
					(OWLObjectProperty) _manager.parseObjectProperty(propId, _owlModel);
					OWLIndividual targetIndividual =
						_manager.parseIndividual(valueText.getText(), _owlModel);
					// the individual must exist.
					if (!exist(_owlModel, targetIndividual)) {
						// read the range
						Set<OWLClassExpression> sranges = newProp.getRanges(_owlModel.getOntology());
						OWLClassExpression crange = null;
						String range = null;
						if (sranges.size() == 1 && !(crange = sranges.iterator().next()).isAnonymous()) {
							range = crange.asOWLClass().getIRI().toString();
						} else {
							range = "http://www.w3.org/2002/07/owl#Thing";
						}
						new CreateIndividual(_project, _ontologyUri, range, targetIndividual.toStringID()).run();
					}
					// Remove the old axiom.
					remove();
					new CreateObjectPropertyMember(_project, _ontologyUri, _id,
							newProp.getIRI().toString(),
							OWLUtilities.toString(targetIndividual)).run();
				} catch (NeOnCoreException e1) {
					handleException(e1, Messages.IndividualPropertyPage2_18,
							valueText.getShell());
					valueText.setFocus();
					return;
				} catch (CommandException e1) {
					handleException(e1, Messages.IndividualPropertyPage2_18,
							valueText.getShell());
					valueText.setFocus();
					return;
				}
				// A successful save rebuilds all sections, so the row reappears with the new
				// value.
				TemplateFormPage.this.refresh();
				layoutSections();
				_form.reflow(true);
			}

			public void addPressed() {
				// Not supported.
			}

			// Only the value text is switched, because this row has no property field.
			public void ensureQName() {
				int mode = OWLGUIUtilities.getEntityLabelMode();
				if (mode != 0 &&
						mode != 1) {
					if (valueArray.length > 1) {
						valueText.setText(valueArray[1]);
					} else {
						valueText.setText(valueArray[0]);
					}
				}
			}
		};
		row.init(rowHandler);
			}

	/**
	 * Return an empty row.
	 *
	 * @param parent	The parent composite
	 * @return			The first widget typed into. Important if the creation of
	 * a property axiom fails
	 */
	private Composite createEmptyObjectPropertyRow(Composite parent) {
		// Empty row where the user types both a property and a target individual, for adding a new
		// object property assertion to the individual.
		EmptyFormRow row = new EmptyFormRow(_toolkit, parent, NUM_COLS);

		StyledText propertyText = new PropertyText(row.getParent(), _owlModel, 1).getStyledText();
		row.addWidget(propertyText);
		addSimpleWidget(propertyText);

		StyledText valueText = new IndividualText(row.getParent(), _owlModel).getStyledText();
		row.addWidget(valueText);
		addSimpleWidget(valueText);

		// No located axiom is given, because a new assertion replaces nothing.
		AxiomRowHandler rowHandler = new AxiomRowHandler(this, _owlModel, null)
		{
			public void savePressed() {
				// Not supported.
			}

			@SuppressWarnings("deprecation")
			public void addPressed() {
				try {
					OWLObjectPropertyExpression newProp =
						_manager.parseObjectProperty(propertyText.getText(), _owlModel);
					OWLIndividual targetIndividual =
						_manager.parseIndividual(valueText.getText(), _owlModel);
					// the individual must exist.
					if (!exist(_owlModel, targetIndividual)) {
						// read the range
						Set<OWLClassExpression> sranges = newProp.getRanges(_owlModel.getOntology());
						OWLClassExpression crange = null;
						String range = null;
						if (sranges.size() == 1 && !(crange = sranges.iterator().next()).isAnonymous()) {
							range = crange.asOWLClass().getIRI().toString();
						} else {
							range = "http://www.w3.org/2002/07/owl#Thing";
						}
						new CreateIndividual(_project, _ontologyUri, range, targetIndividual.toStringID()).run();
					}

					new CreateObjectPropertyMember(_project, _ontologyUri, _id,
							OWLUtilities.toString(newProp),
							OWLUtilities.toString(targetIndividual)).run();
				} catch (NeOnCoreException e1) {
					handleException(e1,
							Messages.IndividualPropertyPage2_18,
							valueText.getShell());
				} catch (CommandException e1) {
					handleException(e1,
							Messages.IndividualPropertyPage2_18,
							valueText.getShell());
				}

				TemplateFormPage.this.refresh();
			}

			public void ensureQName() {
				// Not supported.
			}
		};
		row.init(rowHandler);

		// Add and cancel are enabled only while the property text holds something other than
		// whitespace. "  " disables them, and "knows" enables them.
		propertyText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (propertyText.getText().trim().length() == 0) {
					row.getCancelButton().setEnabled(false);
					row.getAddButton().setEnabled(false);
				} else {
					row.getCancelButton().setEnabled(true);
					row.getAddButton().setEnabled(true);
				}
			}
		});

		// The property field is returned as the widget to focus when creating an axiom fails.
		return propertyText;
	}

	/**
	 * Check, whether <code>individual</code> exists.
	 * @param owlModel	the given owl model
	 * @param individual the individual
	 * @return false if the individual doesn't exist
	 */
	private boolean exist(OWLModel owlModel, OWLIndividual individual) throws NeOnCoreException {
		// An individual counts as existing only when it has at least one type in the model's
		// ontology. A failed lookup is passed on to the caller.
		Set<OWLClassExpression> types = individual.getTypes(owlModel.getOntology());
		// A null or empty type set means the individual does not exist. One type, even owl:Thing,
		// is enough to count as existing.
		if (types != null && types.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Caches of every data and object property in the model, loaded by the first getApplicable
	 * call of a fill pass and reused by the later calls. Null means not loaded yet. Each
	 * createPropertyFields method resets both to null, so every pass sees the current model.
	 */
	private Set<OWLDataProperty> _temporaryDPStore = null;
	private Set<OWLObjectProperty> _temporaryOPStore = null;
	
	/**
	 * Fills the composite with data property rows and object property rows for the
	 * properties whose domain is one of the classes of the individual <code>id</code>.
	 */
	@SuppressWarnings("deprecation")
	private Composite createPropertyFields1(Composite templateComp, String project, String ontologyUri, String id) {
		// Resetting the caches makes the first lookup in this pass reload all properties.
		_temporaryDPStore=null;
		_temporaryOPStore=null;
		try {
			OWLModel om = OWLModelFactory.getOWLModel(ontologyUri, project);
			Set<OWLClass> types = getClasses(om, id);
			// Properties already given a block. A property whose domain names two of the
			// individual's classes is shown once. Vector.contains compares with equals.
			Vector<OWLProperty> alreadyTreated = new Vector<OWLProperty>();
			// All data property blocks are built before any object property block, so data
			// properties come first in the section.
			for(OWLClass oc : types){
				Vector<OWLDataProperty> dtps = getApplicableDataProperties(om, oc);
				for(OWLDataProperty dtp : dtps){
					if(!alreadyTreated.contains(dtp)){
						alreadyTreated.add(dtp);
						// Heading label for the property. The rows for its assertions and its
						// empty add row follow it.
						Label createNewLabel = new Label(templateComp, SWT.NONE);
						createNewLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
						String[] array = getArrayFromDescription(dtp);
						String propId = OWLGUIUtilities.getEntityLabel(array);
						createNewLabel.setText(propId);
						try {
							// Fetches every data property assertion of the individual, each as a
							// pair of axiom text and source ontology URI. The same query runs once
							// per property, and the loop keeps only the hits for this property.
							String[][] results = new GetDataPropertyMemberHits(_project, ontologyUri, id).getResults();
							TreeSet<String[]> sortedSet = getSortedSet(results);
							// create a row for every member axiom of this property

							for (String[] result : sortedSet)
							{
								String axiomText = result[0];
								String ontologyUri2 = result[1];
								// Hits from another ontology are shown as imported rows.
								boolean isLocal = _ontologyUri.equals(ontologyUri2);
								// Refreshes the inherited _namespaces and _factory before parsing
								// the axiom text with them.
								updateOwlModel();
								OWLDataPropertyAssertionAxiom mem = (OWLDataPropertyAssertionAxiom)
								OWLUtilities.axiom(axiomText, _namespaces, _factory);
								// Rows are made only for assertions of the property under this
								// heading.
								if(mem.getProperty().equals(dtp))
									createDataPropertyRow(templateComp, new LocatedAxiom(mem, isLocal),
											ontologyUri2, false, propId);
							}
						} catch (NeOnCoreException e1) {
							handleException(e1, Messages.ClazzPropertyPage2_ErrorRetrievingData,
									_templateSection1.getShell());
						} catch (CommandException e1) {
							handleException(e1, Messages.ClazzPropertyPage2_ErrorRetrievingData,
									_templateSection1.getShell());
						}
						// Every property gets an empty row under its stored values for entering a
						// new one.
						createEmptyDataPropertyRow(templateComp, dtp, true, propId);
					}
				}
			}
			for(OWLClass oc : types){
				Vector<OWLObjectProperty> otps = getApplicableObjectProperties(om, oc);
				for(OWLObjectProperty otp : otps){
					if(!alreadyTreated.contains(otp)){
						alreadyTreated.add(otp);
						Label createNewLabel = new Label(templateComp, SWT.NONE);
						createNewLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
						// The null check is made only after the heading label is added, so a null
						// entry leaves a blank label.
						if(otp!=null){
							// Rows built below read _owlModel for their widgets and parsing, so it
							// is pointed at this model first.
							_owlModel = om;
							String[] array = getArrayFromDescription(otp);
							String propId = OWLGUIUtilities.getEntityLabel(array);
							createNewLabel.setText(propId);
							try {
								String[][] results = new GetObjectPropertyMemberHits(_project, ontologyUri, id).getResults();	
								TreeSet<String[]> sortedSet = getSortedSet(results);
								// create a row for every member axiom of this property

								for (String[] result : sortedSet)
								{
									String axiomText = result[0];
									String ontologyUri2 = result[1];
									boolean isLocal = _ontologyUri.equals(ontologyUri2);
									updateOwlModel();
									// Object property hits go through the same filter as data
									// property hits: parse the text, then keep it only if its
									// property matches the heading.
									OWLObjectPropertyAssertionAxiom mem = (OWLObjectPropertyAssertionAxiom)
									OWLUtilities.axiom(axiomText, _namespaces, _factory);
									if(mem.getProperty().equals(otp)){
										createObjectPropertyRow(templateComp, new LocatedAxiom(mem, isLocal),
												ontologyUri2, false, propId);
									}
								}
							} catch (NeOnCoreException e1) {
								handleException(e1, Messages.ClazzPropertyPage2_ErrorRetrievingData,
										_templateSection1.getShell());
							} catch (CommandException e1) {
								handleException(e1, Messages.ClazzPropertyPage2_ErrorRetrievingData,
										_templateSection1.getShell());
							}
							// The empty object row for a known property shows only a value field.
							// The property is fixed by propId.
							createEmptyObjectPropertyRow(templateComp, otp, true, propId);
						}
					}
				}
			}
		} catch (Exception e) {
			handleException(e, Messages.ClazzPropertyPage2_ErrorRetrievingData, templateComp.getShell());
		}
		return null;
	}
	
	
	/**
	 * Fills the composite with data property rows and object property rows for the
	 * properties of the superclasses of the individual <code>id</code>, skipping the
	 * properties already shown for its own classes.
	 */
	@SuppressWarnings("deprecation")
	private Composite createPropertyFields2(Composite templateComp, String project, String ontologyUri, String id) {
		// Resets the caches so this pass reloads the full property sets.
		_temporaryDPStore=null;
		_temporaryOPStore=null;
		try {
			OWLModel om = OWLModelFactory.getOWLModel(ontologyUri, project);
			Set<OWLClass> ltypes = getClasses(om, id);
			// Seeds the skip list with every property of the individual's direct classes, so this
			// section shows only properties not already listed in section 1.
			Vector<OWLProperty> alreadyTreated = new Vector<OWLProperty>();
			for(OWLClass oc : ltypes){
				alreadyTreated.addAll(getApplicableDataProperties(om, oc));
				alreadyTreated.addAll(getApplicableObjectProperties(om, oc));
			}
			
			// Holds the direct classes and all their superclasses. Example: an individual of
			// Student, where Student is a subclass of Person, gives [Student, Person]. Student's
			// properties are skipped by the seed, so only properties with domain Person appear.
			Vector<OWLClass> types = getAllClasses(om, id, new Vector<OWLClass>());
			//recursive: treat all classes and its superclasses
			for(OWLClass oc : types){
				// Blocks are built as in section 1: data properties first, then object properties,
				// each property once.
				Vector<OWLDataProperty> dtps = getApplicableDataProperties(om, oc);
				for(OWLDataProperty dtp : dtps){
					if(!alreadyTreated.contains(dtp)){
						alreadyTreated.add(dtp);
						Label createNewLabel = new Label(templateComp, SWT.NONE);
						createNewLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
						String[] array = getArrayFromDescription(dtp);
						String propId = OWLGUIUtilities.getEntityLabel(array);
						createNewLabel.setText(propId);
						try {
							String[][] results = new GetDataPropertyMemberHits(_project, ontologyUri, id).getResults();
							TreeSet<String[]> sortedSet = getSortedSet(results);
							// create a row for every member axiom of this property

							for (String[] result : sortedSet)
							{
								String axiomText = result[0];
								String ontologyUri2 = result[1];
								boolean isLocal = _ontologyUri.equals(ontologyUri2);
								updateOwlModel();
								OWLDataPropertyAssertionAxiom mem = (OWLDataPropertyAssertionAxiom)
								OWLUtilities.axiom(axiomText, _namespaces, _factory);
								if(mem.getProperty().equals(dtp))
									createDataPropertyRow(templateComp, new LocatedAxiom(mem, isLocal),
											ontologyUri2, false, propId);
							}
						} catch (NeOnCoreException e1) {
							// Errors in every section are reported on section 1's shell.
							handleException(e1, Messages.ClazzPropertyPage2_ErrorRetrievingData,
									_templateSection1.getShell());
						} catch (CommandException e1) {
							handleException(e1, Messages.ClazzPropertyPage2_ErrorRetrievingData,
									_templateSection1.getShell());
						}
						createEmptyDataPropertyRow(templateComp, dtp, true, propId);
					}
				}
			}
			for(OWLClass oc : types){
				Vector<OWLObjectProperty> otps = getApplicableObjectProperties(om, oc);
				for(OWLObjectProperty otp : otps){
					if(!alreadyTreated.contains(otp)){
						alreadyTreated.add(otp);
						Label createNewLabel = new Label(templateComp, SWT.NONE);
						createNewLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
						String[] array = getArrayFromDescription(otp);
						String propId = OWLGUIUtilities.getEntityLabel(array);
						createNewLabel.setText(propId);
						try {
							String[][] results = new GetObjectPropertyMemberHits(_project, ontologyUri, id).getResults();	
							TreeSet<String[]> sortedSet = getSortedSet(results);
							// create a row for every member axiom of this property

							for (String[] result : sortedSet)
							{
								String axiomText = result[0];
								String ontologyUri2 = result[1];
								boolean isLocal = _ontologyUri.equals(ontologyUri2);
								updateOwlModel();
								OWLObjectPropertyAssertionAxiom mem = (OWLObjectPropertyAssertionAxiom)
								OWLUtilities.axiom(axiomText, _namespaces, _factory);
								if(mem.getProperty().equals(otp)){
									createObjectPropertyRow(templateComp, new LocatedAxiom(mem, isLocal),
											ontologyUri2, false, propId);
								}
							}
						} catch (NeOnCoreException e1) {
							handleException(e1, Messages.ClazzPropertyPage2_ErrorRetrievingData,
									_templateSection1.getShell());
						} catch (CommandException e1) {
							handleException(e1, Messages.ClazzPropertyPage2_ErrorRetrievingData,
									_templateSection1.getShell());
						}
						// Every inherited object property gets its own empty add row after its
						// stored values.
						createEmptyObjectPropertyRow(templateComp, otp, true, propId);
					}
				}
			}
		} catch (Exception e) {
			handleException(e, Messages.ClazzPropertyPage2_ErrorRetrievingData, templateComp.getShell());
		}
		return null;
	}
	
	/**
	 * Fills the composite with data property rows and object property rows for the
	 * properties that have no domain, i.e. that apply to all classes.
	 */
	@SuppressWarnings("deprecation")
	private Composite createPropertyFields3(Composite templateComp, String project, String ontologyUri, String id) {
		// Resets the caches for this pass, the same as the other two sections.
		_temporaryDPStore=null;
		_temporaryOPStore=null;
		try {
			OWLModel om = OWLModelFactory.getOWLModel(ontologyUri, project);
			// Only properties with no domain in the model or any ontology it imports. Each appears
			// once, because the list comes from iterating a set with no extra adds.
			Vector<OWLDataProperty> dtps = getApplicableDataPropertiesAll(om);
			for(OWLDataProperty dtp : dtps){
				// Set on every iteration, so data rows built here read this model.
				_owlModel = om;

				Label createNewLabel = new Label(templateComp, SWT.NONE);
				createNewLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				String[] array = getArrayFromDescription(dtp);
				String propId = OWLGUIUtilities.getEntityLabel(array);
				createNewLabel.setText(propId);
				try {
					// The same query per property as in the other sections, filtered by the
					// property under this heading.
					String[][] results = new GetDataPropertyMemberHits(_project, ontologyUri, id).getResults();	
					TreeSet<String[]> sortedSet = getSortedSet(results);
					// create a row for every member axiom of this property

					for (String[] result : sortedSet)
					{
						String axiomText = result[0];
						String ontologyUri2 = result[1];
						boolean isLocal = _ontologyUri.equals(ontologyUri2);
						updateOwlModel();
						OWLDataPropertyAssertionAxiom mem = (OWLDataPropertyAssertionAxiom)
						OWLUtilities.axiom(axiomText, _namespaces, _factory);
						if(mem.getProperty().equals(dtp))
							createDataPropertyRow(templateComp, new LocatedAxiom(mem, isLocal),
									ontologyUri2, false, propId);
					}
				} catch (NeOnCoreException e1) {
					handleException(e1, Messages.ClazzPropertyPage2_ErrorRetrievingData,
							_templateSection1.getShell());
				} catch (CommandException e1) {
					handleException(e1, Messages.ClazzPropertyPage2_ErrorRetrievingData,
							_templateSection1.getShell());
				}
				// The empty row lets the user add a value for a domain-free property.
				createEmptyDataPropertyRow(templateComp, dtp, true, propId);
			}
			// Object properties with no domain anywhere follow the data properties in this
			// section.
			Vector<OWLObjectProperty> otps = getApplicableObjectPropertiesAll(om);
			for(OWLObjectProperty otp : otps){

				Label createNewLabel = new Label(templateComp, SWT.NONE);
				createNewLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				String[] array = getArrayFromDescription(otp);
				String propId = OWLGUIUtilities.getEntityLabel(array);
				createNewLabel.setText(propId);
				try {
					String[][] results = new GetObjectPropertyMemberHits(_project, ontologyUri, id).getResults();	
					TreeSet<String[]> sortedSet = getSortedSet(results);
					// create a row for every member axiom of this property

					for (String[] result : sortedSet)
					{
						String axiomText = result[0];
						String ontologyUri2 = result[1];
						boolean isLocal = _ontologyUri.equals(ontologyUri2);
						updateOwlModel();
						OWLObjectPropertyAssertionAxiom mem = (OWLObjectPropertyAssertionAxiom)
						OWLUtilities.axiom(axiomText, _namespaces, _factory);
						if(mem.getProperty().equals(otp)){
							createObjectPropertyRow(templateComp, new LocatedAxiom(mem, isLocal),
									ontologyUri2, false, propId);
						}
					}
				} catch (NeOnCoreException e1) {
					handleException(e1, Messages.ClazzPropertyPage2_ErrorRetrievingData,
							_templateSection1.getShell());
				} catch (CommandException e1) {
					handleException(e1, Messages.ClazzPropertyPage2_ErrorRetrievingData,
							_templateSection1.getShell());
				}
				// Every domain-free object property gets an empty add row after its stored values.
				createEmptyObjectPropertyRow(templateComp, otp, true, propId);
			}
		} catch (Exception e) {
			handleException(e, Messages.ClazzPropertyPage2_ErrorRetrievingData, templateComp.getShell());
		}
		return null;
	}
	
	/**
	 * Returns the object properties whose declared domains, in the model's ontology or in an
	 * imported one, contain oc. A property whose domain is declared in more than one of these
	 * ontologies is added more than once, and the callers' skip list drops the repeats.
	 */
	private Vector<OWLObjectProperty> getApplicableObjectProperties(OWLModel om, OWLClass oc){
		Vector<OWLObjectProperty> results = new Vector<OWLObjectProperty>();
		// The if guards only the try statement. The loop below runs on every call, whether or not
		// the cache was just filled.
		if(_temporaryOPStore==null)
			try {
				_temporaryOPStore =om.getAllObjectProperties();
			} catch (NeOnCoreException e) {
				handleException(e, Messages.ClazzPropertyPage2_ErrorRetrievingData, _templateSection1.getShell());
				// After a failed load the cache becomes an empty set, so this pass goes on without
				// properties instead of retrying.
				_temporaryOPStore = new HashSet<OWLObjectProperty>();
			}
			for(OWLObjectProperty oop : _temporaryOPStore){
				try {
					// Plain Set.contains, so only a domain expression equal to oc matches here.
					// The data property variant also matches by IRI.
					Set<OWLClassExpression> ocs = oop.getDomains(om.getOntology());
					if(ocs.contains(oc)){
						results.add(oop);
					}
					Set<OWLModel> som = om.getImportedOntologies();
					for (OWLModel iom : som) {
						Set<OWLClassExpression> iocs = oop.getDomains(iom.getOntology());
						if(iocs.contains(oc)){
							results.add(oop);
						}
					}
				} catch (NeOnCoreException e) {
					e.printStackTrace();
				}
			}
		return results;
	}
	
	/**
	 * Returns the object properties that have no domain in the model's ontology or in any imported
	 * ontology, the ones section 3 treats as applying to all classes.
	 */
	private Vector<OWLObjectProperty> getApplicableObjectPropertiesAll(OWLModel om){
		Vector<OWLObjectProperty> results = new Vector<OWLObjectProperty>();
		if(_temporaryOPStore==null)
			try {
				_temporaryOPStore =om.getAllObjectProperties();
			} catch (NeOnCoreException e) {
				handleException(e, Messages.ClazzPropertyPage2_ErrorRetrievingData, _templateSection1.getShell());
				_temporaryOPStore = new HashSet<OWLObjectProperty>();
			}
			for(OWLObjectProperty oop : _temporaryOPStore){
				try {
					// The domains from the model and from every import are merged before the
					// emptiness test, so a domain declared only in an import still excludes the
					// property.
					Set<OWLClassExpression> ocs = oop.getDomains(om.getOntology());
					Set<OWLModel> som = om.getImportedOntologies();
					for (OWLModel iom : som) {
						Set<OWLClassExpression> iocs = oop.getDomains(iom.getOntology());
						ocs.addAll(iocs);
					}
					// An empty merged domain set means the property applies to all classes.
					if(ocs==null || ocs.size()==0)
						results.add(oop);
				} catch (NeOnCoreException e) {
					e.printStackTrace();
				}
			}
		return results;
	}
	
	/**
	 * Data property variant of the domain check. Domains are read from the model by property IRI.
	 * The local check uses contains, which also matches by IRI, while the import check uses plain
	 * Set.contains.
	 */
	private Vector<OWLDataProperty> getApplicableDataProperties(OWLModel om, OWLClass oc){
		Vector<OWLDataProperty> results = new Vector<OWLDataProperty>();
		if(_temporaryDPStore==null)
			try {
				_temporaryDPStore =om.getAllDataProperties();
			} catch (NeOnCoreException e) {
				handleException(e, Messages.ClazzPropertyPage2_ErrorRetrievingData, _templateSection1.getShell());
				_temporaryDPStore = new HashSet<OWLDataProperty>();
			}
			for(OWLDataProperty odp : _temporaryDPStore){
				try {
					// The IRI string is the key the model uses to look up domain descriptions.
					Set<OWLClassExpression> ocs = om.getDomainDescriptions(odp.getIRI().toString());
					if(contains(ocs, oc)){
						results.add(odp);
					}
					// Each import is checked separately, so a match in several ontologies adds the
					// property several times.
					Set<OWLModel> som = om.getImportedOntologies();
					for (OWLModel iom : som) {
						Set<OWLClassExpression> iocs = iom.getDomainDescriptions(odp.getIRI().toString());
						if(iocs.contains(oc)){
							results.add(odp);
						}
					}
				} catch (NeOnCoreException e) {
					e.printStackTrace();
				}
			}
		return results;
	}
	
	/**
	 * Returns the data properties with no domain in the model or in any import, using the same
	 * merge as the object property variant.
	 */
	private Vector<OWLDataProperty> getApplicableDataPropertiesAll(OWLModel om){
		Vector<OWLDataProperty> results = new Vector<OWLDataProperty>();
		if(_temporaryDPStore==null)
			try {
				_temporaryDPStore =om.getAllDataProperties();
			} catch (NeOnCoreException e) {
				handleException(e, Messages.ClazzPropertyPage2_ErrorRetrievingData, _templateSection1.getShell());
				_temporaryDPStore = new HashSet<OWLDataProperty>();
			}
			for(OWLDataProperty odp : _temporaryDPStore){
				try {
					Set<OWLClassExpression> ocs = om.getDomainDescriptions(odp.getIRI().toString());
					Set<OWLModel> som = om.getImportedOntologies();
					for (OWLModel iom : som) {
						Set<OWLClassExpression> iocs = iom.getDomainDescriptions(odp.getIRI().toString());
						ocs.addAll(iocs);
					}
					// An empty merged set means no ontology gives the property a domain.
					if(ocs==null || ocs.size()==0)
						results.add(odp);
				} catch (NeOnCoreException e) {
					e.printStackTrace();
				}
			}
		return results;
	}

	/**
	 * True when any domain expression equals oc, or is a named class with the same IRI as oc.
	 * Anonymous expressions only match through equals, so a domain of A or B does not match A.
	 */
	private boolean contains(Set<OWLClassExpression> ocs, OWLClass oc){
		for(OWLClassExpression oce : ocs){
			if(oce.equals(oc)){
				return true;
			} else if(!oce.isAnonymous()){
				if(oce.asOWLClass().getIRI().equals(oc.getIRI()))
					return true;
			}
		}
		
		return false;
	}

	/**
	 * Collects the classes of the individual <code>id</code> and, recursively, all their superclasses.
	 * @param om
	 * @param id
	 * @param results	the vector the classes are added to
	 * @return			<code>results</code>
	 */
	private Vector<OWLClass> getAllClasses(OWLModel om, String id, Vector<OWLClass> results){
		// results also serves as the visited list: a class already in it is neither added again
		// nor expanded, which stops endless recursion.
		try {
			Set<OWLClass> types = om.getClasses(id);
			for(OWLClass oc : types){
				if(!results.contains(oc)){
					results.add(oc);
					getAllSuperClasses(om, oc, results);
				}
			}
			return results;
		} catch (NeOnCoreException e) {
			e.printStackTrace();
		}
		
		return results;
	}
	
	/**
	 * Collects all classes of the individual <code>id</code>.
	 * @param om
	 * @param id
	 * @return the classes, or an empty set if they could not be retrieved
	 */
	private Set<OWLClass> getClasses(OWLModel om, String id){
		// Stays empty when the lookup fails.
		Set<OWLClass> types = new HashSet<OWLClass>();
		// The empty set set up above is what callers get when this lookup fails.
		try {
			types = om.getClasses(id);
		} catch (NeOnCoreException e) {
			e.printStackTrace();
		}
		return types;
	}

	/**
	 * Adds all super classes, super super classes, etc. of the given class to
	 * <code>results</code>, recursively.
	 * @param om
	 * @param oc
	 * @param results
	 */
	private void getAllSuperClasses(OWLModel om, OWLClass oc, Vector<OWLClass> results){
		try {
			// Depth-first walk over superclasses looked up by IRI. Checking results before
			// recursing ends cycles. With A a subclass of B and B a subclass of A, the walk adds
			// A, adds B, then finds A already present and stops.
			Set<OWLClass> scos = om.getSuperClasses(oc.getIRI().toString());
			for(OWLClass oc2 : scos){
				if(!results.contains(oc2)){
					results.add(oc2);
					getAllSuperClasses(om, oc2, results);
				}
			}
		} catch (NeOnCoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Verify the entered values in the given form row and enable/disable
	 * the submit button.
	 *
	 * @param formRow		The form row
	 * @param propertyText	The widget for the property input
	 * @param valueText		The widget for the value input
	 * @param typeText		The widget for the type input
	 */
	@SuppressWarnings("unused")
	private void verifyInput(AbstractFormRow formRow,
			StyledText propertyText, StyledText valueText, StyledText typeText) {
		// The checks run in order, and each one that fires overwrites the message, type and flag
		// set before it. An empty value therefore replaces the empty-property message, and the
		// datatype check can replace both.
		boolean error = false;
		String message = null;
		int type = 0;

		if (propertyText.getText().trim().length() == 0) {
			message = Messages.AnnotationsPropertyPage2_2;
			type = IMessageProvider.ERROR;
			error = true;
		}
		if (valueText.getText().trim().length() == 0) {
			message = Messages.AnnotationsPropertyPage2_7;
			type = IMessageProvider.ERROR;
			error = true;
		}
		updateOwlModel();
		String datatype = typeText.getText();
		// The typed datatype, possibly a prefixed name, is expanded with the page's namespaces
		// before the value is checked against it.
		String expandedRange = _namespaces.expandString(datatype);

		String value = valueText.getText();
		try {
			OWLGUIUtilities.verifyUserInput(value, expandedRange);
		} catch (UnknownDatatypeException e) {
			// If the datatype of the range is not part of the Ontology an
			// UnknownDatatypeException is thrown.
			message = e.getMessage();
			// A datatype unknown to the ontology only warns and clears the error flag, so submit
			// stays enabled.
			type = IMessageProvider.WARNING;
			error = false;
		} catch (IllegalArgumentException e) {
			message = e.getMessage();
			type = IMessageProvider.ERROR;
			error = true;
		}

		// When no check fired, the message is null with type 0, which is IMessageProvider.NONE.
		_form.setMessage(message, type);
		// The submit button follows the final error flag.
		formRow.getSubmitButton().setEnabled(!error);
	}

	/**
	 * Verify the entered values in the given form row and enable/disable
	 * the submit button.
	 *
	 * @param formRow		The form row
	 * @param valueText		The widget for the value input
	 * @param typeText		The widget for the type input
	 */
	private void verifyInput(AbstractFormRow formRow,
			StyledText valueText, StyledText typeText) {
		// Two-field form used for data property rows, where the property is fixed. Later checks
		// overwrite earlier ones here too.
		boolean error = false;
		String message = null;
		int type = 0;

		if (valueText.getText().trim().length() == 0) {
			message = Messages.AnnotationsPropertyPage2_7;
			type = IMessageProvider.ERROR;
			error = true;
		}
		String datatype = typeText.getText();
		updateOwlModel();
		// The datatype is expanded the same way as in the four-argument form.
		String expandedRange = _namespaces.expandString(datatype);

		String value = valueText.getText();
		try {
			OWLGUIUtilities.verifyUserInput(value, expandedRange);
		} catch (UnknownDatatypeException e) {
			// If the datatype of the range is not part of the Ontology an
			// UnknownDatatypeException is thrown.
			message = e.getMessage();
			type = IMessageProvider.WARNING;
			error = false;
		} catch (IllegalArgumentException e) {
			message = e.getMessage();
			type = IMessageProvider.ERROR;
			error = true;
		}
		// The message and button state are set from the result of the last check that fired.
		_form.setMessage(message, type);
		formRow.getSubmitButton().setEnabled(!error);
	}

	/**
	 * Returns a list of <code>String[]</code> that describes the given
	 * data property member. The elements hold the property, the value,
	 * the datatype and the language of the literal.
	 *
	 * @param axiom					The data property member
	 * @return						A list of <code>String[]</code> that describes the
	 * given data property member
	 */
	private ArrayList<String[]> handleDataPropertyMemberAxiom(
			OWLDataPropertyAssertionAxiom axiom)
			{
		// Builds four arrays: index 0 is the property's label array, 1 holds the literal text, 2
		// is the datatype's label array, and 3 holds the language. createDataPropertyRow reads
		// indices 1 to 3 by position.
		OWLLiteral target = axiom.getObject();
		int idDisplayStyle = NeOnUIPlugin.getDefault().getIdDisplayStyle();
		OWLObjectVisitorEx visitor = _manager.getVisitor(_owlModel, idDisplayStyle);

		String[] propArray = (String[]) axiom.getProperty().accept(visitor);
		ArrayList<String[]> contents = new ArrayList<String[]>();

		// A plain literal gets rdfs:Literal as its datatype, and its language, which may be empty,
		// goes at index 3.
		if (target.isRDFPlainLiteral()) {
			// Untyped literal, shown as rdfs:Literal with its language.
			String literal = target.getLiteral();
			String language = target.getLang();
			String dataType = "http://www.w3.org/2000/01/rdf-schema#Literal";
			contents.add(propArray);
			contents.add(new String[] {literal});
			try {
				contents.add((String[]) OWLModelFactory.getOWLDataFactory(_project)
						.getOWLDatatype(OWLUtilities.toURI(dataType)).accept(visitor));
			} catch (NeOnCoreException e) {
				// The checked exception is wrapped because this method declares no throws clause.
				throw new RuntimeException(e);
			}
			contents.add(new String[] {language});

			return contents;
		}

		OWLDatatype dataType = target.getDatatype();
		contents.add(propArray);
		contents.add(new String[] {target.getLiteral()});
		contents.add((String[]) dataType.accept(visitor));
		// Typed literals get a one-element array holding null, which createDataPropertyRow treats
		// as no language.
		contents.add(new String[1]);

		return contents;
			}

	private void createDataPropertyRow(Composite parent,
			LocatedAxiom locatedAxiom, String ontologyUri, boolean enabled,
			String propLabel) throws NeOnCoreException
			{
		// A stored data property assertion is shown as value, datatype and language columns. The
		// property is given by the heading above the row.
		boolean imported = !locatedAxiom.isLocal();

		FormRow row = new FormRow(_toolkit, parent, NUM_COLS, imported, ontologyUri);

		OWLDataPropertyAssertionAxiom axiom =
			(OWLDataPropertyAssertionAxiom) locatedAxiom.getAxiom();

		// Label arrays for the stored axiom, in the order built by handleDataPropertyMemberAxiom.
		List<String[]> descriptions = handleDataPropertyMemberAxiom(axiom);

		StyledText valueText = new StringText(row.getParent()).getStyledText();
		row.addWidget(valueText);

		StyledText typeText = new DatatypeText(row.getParent(), _owlModel).getStyledText();
		row.addWidget(typeText);

		CCombo languageCombo = OWLGUIUtilities.createLanguageComboBox(row.getParent(), enabled);
		row.addWidget(languageCombo);

		String[] valueArray = descriptions.get(1);

		String[] datatypeArray = descriptions.get(2);

		// Ties the type field to the language combo through the shared utility before the stored
		// values are filled in.
		OWLGUIUtilities.initStringOrLiteralSwitch(typeText, languageCombo, _owlModel);
		if (axiom != null) {
			valueText.setText(valueArray[0]);
			valueText.setData(valueArray);
			OWLGUIUtilities.enable(valueText, false);
		}
		boolean showLanguage = false;
		if (axiom != null) {
			String id = OWLGUIUtilities.getEntityLabel(datatypeArray);
			typeText.setText(id);
			typeText.setData(datatypeArray);
			OWLGUIUtilities.enable(typeText, false);

			// Uses the second label entry when there is one, else the first, the same choice
			// ensureQName makes for display.
			String datatype = datatypeArray.length > 1 ? datatypeArray[1]: datatypeArray[0];
			// The language combo is filled only when the datatype parses to rdfs:Literal. A
			// datatype that fails to parse hides the language.
			try {
				// If it is a simple literal, show the language combo.
				if(((OWLDatatype) _manager.parseDataRange(datatype, _owlModel)).getIRI().toString().equals("http://www.w3.org/2000/01/rdf-schema#Literal")){
					showLanguage = true;
				}
			} catch (NeOnCoreException e2) {
				showLanguage = false;
			}
		}

		if (showLanguage && axiom != null) {
			// If the literal was already defined
			String[] array = descriptions.get(3);
			// The stored language, or null for a typed literal.
			String id = array[0];
			int index = 0;

			// A language not yet in the combo is appended and then selected. A null id keeps index
			// 0, the combo's first entry.
			if (id != null) {
				index = languageCombo.indexOf(id);
				if (index < 0) {
					languageCombo.add(id);
					index = languageCombo.indexOf(id);
				}

			}
			languageCombo.select(index);
			languageCombo.setData(array);
			OWLGUIUtilities.enable(languageCombo, false);
		}

		AxiomRowHandler rowHandler = new AxiomRowHandler(this, _owlModel, locatedAxiom)
		{
			@SuppressWarnings("deprecation")
			public void savePressed() {
				try {
					//TODO: do you really need the parser?
					OWLDataProperty property = (OWLDataProperty)
					_manager.parseDataProperty(propLabel, _owlModel);
					OWLDatatype type;
					if (typeText.getText().equals(""))
						type = OWLModelFactory.getOWLDataFactory(_project).getOWLDatatype(
								OWLUtilities.toURI("http://www.w3.org/2000/01/rdf-schema#Literal"));
					//TODO: check that range exists
					//TODO problem: The datarange will then not shown in the Property View with its prefix (like xsd:string)
					else type = (OWLDatatype) _manager.parseDataRange(typeText.getText(), _owlModel);

					String[] valueArray = {valueText.getText(), languageCombo.getText()};
					// Remove the old axiom.
					remove();
					new CreateDataPropertyMember(_project, _ontologyUri, _id,
							property.getIRI().toString(), type.getIRI().toString(), valueArray).run();
				} catch (NeOnCoreException e1) {
					handleException(e1,
							Messages.IndividualPropertyPage2_18,
							valueText.getShell());
					// Errors return before refresh, so the user's edits stay in the row.
					valueText.setFocus();
					return;
				} catch (CommandException e1) {
					handleException(e1,
							Messages.IndividualPropertyPage2_18,
							valueText.getShell());
					valueText.setFocus();
					return;
				}

				// A successful save rebuilds the page, so the row shows the new literal.
				TemplateFormPage.this.refresh();
			}

			public void addPressed() {
				// Not supported.
			}

			// Only the datatype text is switched, using the same label-mode rule as the object
			// rows.
			public void ensureQName() {
				int mode = OWLGUIUtilities.getEntityLabelMode();
				if (mode != 0 &&
						mode != 1) {
					if (datatypeArray.length > 1) {
						typeText.setText(datatypeArray[1]);
					} else {
						typeText.setText(datatypeArray[0]);
					}
				}
			}
		};

		// Listeners are attached before row.init, and every later edit of value or type re-runs
		// verifyInput.
		addListeners(row, valueText, typeText);

		row.init(rowHandler);
			}

	/**
	 * Adds listeners that verify the input whenever the value or the type changes.
	 *
	 * @param row
	 * @param valueText
	 * @param typeText
	 */
	private void addListeners(final AbstractFormRow row, final StyledText valueText,
			final StyledText typeText) {
		// Add listener to the value text section.
		valueText.addModifyListener(new ModifyListener() {
			// Each keystroke in the value re-checks the value against the current datatype.
			public void modifyText(ModifyEvent e) {
				verifyInput(row, valueText, typeText);
			}
		});

		// Add listener to the range text section.
		typeText.addModifyListener(new ModifyListener() {
			// Changing the datatype re-checks the existing value against the new type.
			public void modifyText(ModifyEvent e) {
				verifyInput(row, valueText, typeText);
			}
		});
	}

	//TODO: cleanup
	private Composite createEmptyDataPropertyRow(Composite parent, OWLDataProperty dataProperty, boolean enabled, String propID) {
		// Empty row for adding a value to the data property named by propID, with value, datatype
		// and language columns.
		EmptyFormRow row = new EmptyFormRow(_toolkit, parent, NUM_COLS);

		StyledText valueText = new StringText(row.getParent()).getStyledText();
		row.addWidget(valueText);
		addSimpleWidget(valueText);

		StyledText typeText = new DatatypeText(row.getParent(), _owlModel).getStyledText();
		row.addWidget(typeText);
		addSimpleWidget(typeText);

		CCombo languageCombo = OWLGUIUtilities.createLanguageComboBox(row.getParent(), enabled);
		row.addWidget(languageCombo);
		addSimpleWidget(languageCombo);

		// The same type-to-language link as in stored rows.
		OWLGUIUtilities.initStringOrLiteralSwitch(typeText, languageCombo, _owlModel);

		AxiomRowHandler rowHandler = new AxiomRowHandler(this, _owlModel, null)
		{
			public void savePressed() {
				// Not supported.
			}

			@SuppressWarnings("deprecation")
			public void addPressed() {
				try {
					//TODO: do you really need the parser?
					OWLDataProperty property = (OWLDataProperty)
					_manager.parseDataProperty(propID, _owlModel);
					OWLDatatype type;
					if (typeText.getText().equals(""))
						type = OWLModelFactory.getOWLDataFactory(_project).getOWLDatatype(
								OWLUtilities.toURI("http://www.w3.org/2000/01/rdf-schema#Literal"));
					//TODO: check that range exists
					//TODO problem: The datarange will then not shown in the Property View with its prefix (like xsd:string)
					else type = (OWLDatatype) _manager.parseDataRange(typeText.getText(), _owlModel);

					OWLDataFactory factory = OWLModelFactory.getOWLDataFactory(_project);
					OWLLiteral value = null;
					// For rdfs:Literal, a language other than "--" or empty gives a
					// language-tagged literal. Without a language the value becomes an xsd:string
					// typed literal. Any other datatype gives a typed literal. Example: "hello"
					// with no type and language "en" gives "hello"@en, with "--" it gives
					// "hello"^^xsd:string, and with type xsd:int it gives "hello"^^xsd:int.
					if (type.getIRI().toString().equals("http://www.w3.org/2000/01/rdf-schema#Literal")) {
						if (!languageCombo.getText().equals("--") && !languageCombo.getText().equals("")) {
							value = factory.getOWLStringLiteral(valueText.getText(), languageCombo.getText());
						} else {
							// without a language the value is stored as xsd:string
							value = factory.getOWLTypedLiteral(valueText.getText(),
									factory.getOWLDatatype(OWLUtilities.toURI("http://www.w3.org/2001/XMLSchema#string")));
						}
					} else {
						value = factory.getOWLTypedLiteral(valueText.getText(), type);
					}

					// The subject comes from the main page only when that page is an
					// IndividualPropertyPage2. Otherwise entity stays null and no axiom is
					// written, though refresh still runs.
					IMainPropertyPage mainPage = TemplateFormPage.this.getMainPage();
					OWLObject entity = null;
					if (mainPage instanceof IndividualPropertyPage2)
						entity = ((IndividualPropertyPage2)mainPage).getOWLObject();
					if (entity != null) {
						OWLAxiom newAxiom = factory.getOWLDataPropertyAssertionAxiom(
								property, (OWLIndividual) entity, value);

						// Writes the single new axiom through ApplyChanges, passing an empty
						// second array.
						new ApplyChanges(_project, _ontologyUri, new String[] {OWLUtilities
								.toString(newAxiom)}, new String[] {}).run();
					}
				} catch (NeOnCoreException e1) {
					handleException(e1,
							Messages.IndividualPropertyPage2_18,
							valueText.getShell());
					// A failure returns before refresh, so the typed value stays in the row for
					// correction.
					return;
				} catch (CommandException e1) {
					handleException(e1,
							Messages.IndividualPropertyPage2_18,
							valueText.getShell());
					return;
				}

				TemplateFormPage.this.refresh();
			}

			public void ensureQName() {
				// Not supported.
			}
		};
		row.init(rowHandler);

		// Add listeners to the value and type columns.
		addListeners(row, valueText, typeText);
		// The value field is returned as the widget to focus when adding fails.
		return valueText;
	}

	//TODO: adapt this to individuals only!!!
	/**
	 * Return an empty row.
	 *
	 * @param parent	The parent composite
	 * @return			The first widget typed into. Important if the creation of
	 * a property axiom fails
	 */
	private Composite createEmptyObjectPropertyRow(Composite parent, OWLObjectProperty objectProperty, boolean enabled, String propID) {
		// Empty row for adding a target individual to the fixed object property propID. Only the
		// value column is shown.
		EmptyFormRow row = new EmptyFormRow(_toolkit, parent, NUM_COLS);

		StyledText valueText = new IndividualText(row.getParent(), _owlModel).getStyledText();
		row.addWidget(valueText);
		addSimpleWidget(valueText);

		// No located axiom is passed, since this row only adds.
		AxiomRowHandler rowHandler = new AxiomRowHandler(this, _owlModel, null)
		{
			public void savePressed() {
				// Not supported.
			}

			@SuppressWarnings("deprecation")
			public void addPressed() {
				try {
					OWLObjectProperty newProp =
					(OWLObjectProperty) _manager.parseObjectProperty(propID, _owlModel);
					OWLIndividual targetIndividual =
						_manager.parseIndividual(valueText.getText(), _owlModel);
					// the individual must exist.
					if (!exist(_owlModel, targetIndividual)) {
						// read the range
						Set<OWLClassExpression> sranges = newProp.getRanges(_owlModel.getOntology());
						OWLClassExpression crange = null;
						String range = null;
						if (sranges.size() == 1 && !(crange = sranges.iterator().next()).isAnonymous()) {
							range = crange.asOWLClass().getIRI().toString();
						} else {
							range = "http://www.w3.org/2002/07/owl#Thing";
						}
						new CreateIndividual(_project, _ontologyUri, range, targetIndividual.toStringID()).run();
					}
					new CreateObjectPropertyMember(_project, _ontologyUri, _id,
							newProp.getIRI().toString(),
							OWLUtilities.toString(targetIndividual)).run();
				} catch (NeOnCoreException e1) {
					handleException(e1, Messages.IndividualPropertyPage2_18,
							valueText.getShell());
				} catch (CommandException e1) {
					handleException(e1, Messages.IndividualPropertyPage2_18,
							valueText.getShell());
				}

				TemplateFormPage.this.refresh();
			}

			public void ensureQName() {
				// Not supported.
			}
		};
		row.init(rowHandler);

		// Add and cancel are enabled only while the value holds something other than whitespace.
		valueText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (valueText.getText().trim().length() == 0) {
					row.getCancelButton().setEnabled(false);
					row.getAddButton().setEnabled(false);
				} else {
					row.getCancelButton().setEnabled(true);
					row.getAddButton().setEnabled(true);
				}
			}
		});

		// The value field is returned as the first widget the user types into.
		return valueText;
	}

	/* (non-Javadoc)
	 * @see com.galvaro.ontostudio.owl.gui.properties.AbstractOWLIdPropertyPage#getSections()
	 */
	protected List<Section> getSections() {
		// The three sections, in display order, for the base page.
		List<Section> sections = new ArrayList<Section>();
		sections.add(_templateSection1);
		sections.add(_templateSection2);
		sections.add(_templateSection3);
		return sections;
	}

	public void dispose() {
		// do nothing
	}

	/**
	 * Creates sorted set sorted by displayed concept/property name and then by displayed ontology.
	 *
	 * @param hits		The hits, each an axiom text and the URI of its ontology
	 * @return					The sorted set
	 */
	private TreeSet<String[]> getSortedSet(String[][] hits) {
		// Arrays use identity equality, so the HashSet drops no hits. It only feeds the TreeSet in
		// one call.
		Set<String[]> unsortedSet = new HashSet<String[]>();
		// Orders hits by the displayed property label, ignoring case, and then by ontology URI,
		// ignoring case. The comparator parses both axiom texts on every comparison.
		TreeSet<String[]> sortedSet = new TreeSet<String[]>(new Comparator<String[]>()
				{
			public int compare(String[] o1, String[] o2)
			{
				try
				{
					String ontologyUri1 = o1[1];
					String ontologyUri2 = o2[1];

					updateOwlModel();

					OWLAxiom axiom1 = OWLUtilities.axiom(o1[0], _namespaces, _factory);

					// name of the property
					String uri1 = "";
					String uri2 = "";
					// Labels come from the axiom kind of the first hit, and the second hit is cast
					// to the same kind. A hit of any other kind leaves both labels empty, so only
					// the ontology URI decides.
					if (axiom1 instanceof OWLObjectPropertyAssertionAxiom) {
						OWLObjectPropertyAssertionAxiom objPropMember =
							(OWLObjectPropertyAssertionAxiom) axiom1;

						OWLObjectPropertyExpression objProp =
							objPropMember.getProperty();
						if (objProp instanceof OWLObjectProperty) {
							// The label is resolved in the context of the hit's own ontology and
							// the project.
							uri1 = OWLGUIUtilities.getEntityLabel(
									(OWLObjectProperty) objProp,
									ontologyUri1,
									_project);
							updateOwlModel();

							OWLAxiom axiom2 = OWLUtilities.axiom(o2[0], _namespaces, _factory);
							OWLObjectPropertyAssertionAxiom objPropMember2 =
								(OWLObjectPropertyAssertionAxiom) axiom2;
							OWLObjectPropertyExpression objProp2 =
								objPropMember2.getProperty();
							if (objProp2 instanceof OWLObjectProperty) {
								uri2 = OWLGUIUtilities.getEntityLabel(
										(OWLObjectProperty) objProp2,
										ontologyUri2,
										_project);
							}
						}
					} else

						// name of the property
						if (axiom1 instanceof OWLDataPropertyAssertionAxiom) {
							OWLDataPropertyAssertionAxiom dataPropMember =
								(OWLDataPropertyAssertionAxiom) axiom1;

							OWLDataPropertyExpression dataProp =
								dataPropMember.getProperty();
							if (dataProp instanceof OWLDataProperty) {
								uri1 = OWLGUIUtilities.getEntityLabel(
										(OWLDataProperty) dataProp,
										ontologyUri1,
										_project);
								updateOwlModel();

								OWLAxiom axiom2 = OWLUtilities.axiom(o2[0], _namespaces, _factory);
								OWLDataPropertyAssertionAxiom dataPropMember2 =
									(OWLDataPropertyAssertionAxiom) axiom2;
								OWLDataPropertyExpression dataProp2 =
									dataPropMember2.getProperty();
								if (dataProp2 instanceof OWLDataProperty) {
									uri2 = OWLGUIUtilities.getEntityLabel(
											(OWLDataProperty) dataProp2,
											ontologyUri2,
											_project);
								}
							}
						}

					// Example: "age" and "Age" compare equal here, so the ontology URIs decide.
					// "age" against "hasName" puts "age" first.
					int localResult = uri1.compareToIgnoreCase(uri2);
					if (localResult != 0)
					{
						return localResult;
					}
					else
					{
						int x = ontologyUri1.compareToIgnoreCase(ontologyUri2);
						if (x != 0)
						{
							return x;
						}
						// never report equality, so that entries with the same label are kept
						return 1;
					}
				}
				catch (NeOnCoreException e)
				{
					// A parse failure is reported, and the hit is ordered after the other one, so
					// it stays in the set.
					new NorleZoExceptionHandler().handleException(e);
					// never report equality, so that no hit is dropped
					return 1;
				}
			}

				});

		// All hits go into the set before sorting. An empty hits array gives an empty set, and the
		// callers then build only the heading and the add row.
		for (String[] hit : hits)
		{
			unsortedSet.add(hit);
		}

		// Sorting takes place as the hits are added to the TreeSet through its comparator.
		sortedSet.addAll(unsortedSet);
		return sortedSet;
	}
}
