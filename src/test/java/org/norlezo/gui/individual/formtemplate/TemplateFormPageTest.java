/*
 * Builds the page of alice the same way TemplateFormStart.open does, in a fresh project for each
 * test. It drives the widgets by setting text in StyledText fields and firing Selection events on
 * buttons. It then checks both the widget tree and the axioms held by the people ontology. Rows
 * are found through property labels: after each label come its value rows and then one empty row
 * for new input. An error dialog opened by a click is closed by a task queued on the display
 * before the click.
 */
package org.norlezo.gui.individual.formtemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvaro.ontostudio.owl.model.OWLModel;
import com.galvaro.ontostudio.owl.model.OWLModelFactory;
import com.galvaro.ontostudio.owl.model.OWLUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The page of alice, a Person (under Agent), from the ontologies that the README's start shows,
 * built as the start builds it; typed into and clicked as a user does.
 */
public class TemplateFormPageTest {

	/**
	 * Counts projects across tests, so each test loads the ontologies under a new name (test0,
	 * test1 and so on) and edits made in one test never show up in another.
	 */
	private static int _projects;

	private String _project;
	private Shell _shell;

	@BeforeEach
	public void openPage() throws Exception {
		_project = "test" + _projects++;
		TemplateFormStart.addOntologies(_project, "ontologies/base.ofn", "ontologies/people.ofn");
		_shell = new Shell(Display.getDefault());
		// The same arguments the start takes: the people ontology and its individual alice.
		TemplateFormStart.open(_shell, _project, "http://example.org/people", "http://example.org/people#alice");
	}

	@AfterEach
	public void closePage() {
		// Each test opens its own shell, so the old shell and everything in it is disposed here.
		_shell.dispose();
	}

	@Test
	public void showsThePropertiesInThreeSections() {
		List<String> sections = new ArrayList<String>();
		for (Section section : find(_shell, Section.class)) {
			// Each section title is joined with describe's text of the section's client, the
			// composite that holds the labels and rows.
			sections.add(section.getText() + ": " + describe((Composite) section.getClient()));
		}
		// After each label come its value rows and the empty row, which describeRow renders as an
		// empty string; e.g. age shows "42 xsd:int" and then "".
		assertEquals(List.of("Properties of Person: [age, 42 xsd:int, , knows, bob, ]",
				"Inherited Properties: [base:identifier, A-1 rdfs:Literal imported, ]",
				"Properties applicable to all classes: [nickname, , relatedTo, ]"), sections);
	}

	@Test
	public void addsDataValues() throws Exception {
		// The texts are the value and then the datatype; with xsd:int the language combo is
		// expected to be disabled.
		type(emptyRow("age"), "7", "xsd:int");
		assertFalse(find(emptyRow("age"), CCombo.class).get(0).isEnabled());
		// emptyRow is looked up again after each Add, because the Add changes which row is last.
		click(emptyRow("age"), "Add");
		type(emptyRow("nickname"), "Al", "");
		// The language is set on the combo; with no datatype text the stored literal is expected
		// to be "Al"@de.
		find(emptyRow("nickname"), CCombo.class).get(0).setText("de");
		click(emptyRow("nickname"), "Add");
		assertTrue(holds("DataPropertyAssertion(:age :alice \"7\"^^xsd:int)"));
		assertTrue(holds("DataPropertyAssertion(:nickname :alice \"Al\"@de)"));
		List<String> ages = new ArrayList<String>();
		for (Composite row : rows("age")) {
			ages.add(describeRow(row));
		}
		// Compared as sets, so the order of the value rows is not fixed.
		assertEquals(Set.of("42 xsd:int", "7 xsd:int", ""), Set.copyOf(ages));
	}

	@Test
	public void addsObjectValuesAndCreatesNewTargets() throws Exception {
		Composite row = emptyRow("knows");
		// Whitespace alone counts as empty, so neither Add nor Cancel may be enabled.
		type(row, "  ");
		assertFalse(button(row, "Add").isEnabled() || button(row, "Cancel").isEnabled());
		// carol is a new name; the checks below expect Add to link her and also to assert her as a
		// Person.
		type(row, "carol");
		assertTrue(button(row, "Add").isEnabled() && button(row, "Cancel").isEnabled());
		click(row, "Add");
		type(emptyRow("relatedTo"), "dave");
		click(emptyRow("relatedTo"), "Add");
		assertTrue(holds("ObjectPropertyAssertion(:knows :alice :carol)"));
		assertTrue(holds("ClassAssertion(:Person :carol)"));
		// dave, added under a property applicable to all classes, is expected to get a class
		// assertion to owl:Thing.
		assertTrue(holds("ClassAssertion(owl:Thing :dave)"));
		// Index 2 is the third section, the properties applicable to all classes; the new row for
		// dave comes before the empty row.
		assertEquals("[nickname, , relatedTo, dave, ]", describe(section(2)));
	}

	@Test
	public void editsADataValue() throws Exception {
		Composite row = rows("age").get(0);
		// Edit makes the row's value field enabled.
		click(row, "Edit");
		assertTrue(find(row, StyledText.class).get(0).isEnabled());
		// An unknown datatype must make Save open an error dialog and leave the old value stored.
		type(row, "43", "my type");
		assertEquals("The value could not be stored", clickAndCloseError(row, "Save"));
		assertTrue(holds("DataPropertyAssertion(:age :alice \"42\"^^xsd:int)"));
		type(row, "43", "xsd:int");
		// A successful Save replaces the old assertion rather than adding a second one.
		click(row, "Save");
		assertFalse(holds("DataPropertyAssertion(:age :alice \"42\"^^xsd:int)"));
		assertTrue(holds("DataPropertyAssertion(:age :alice \"43\"^^xsd:int)"));
		assertEquals("43 xsd:int", describeRow(rows("age").get(0)));
	}

	@Test
	public void editsAnObjectValue() throws Exception {
		Composite row = rows("knows").get(0);
		click(row, "Edit");
		// "bob smith" contains a space, so it is not a name and Save must fail.
		type(row, "bob smith");
		assertEquals("The value could not be stored", clickAndCloseError(row, "Save"));
		assertTrue(holds("ObjectPropertyAssertion(:knows :alice :bob)"));
		// A value may point back to the subject itself.
		type(row, "alice");
		click(row, "Save");
		assertFalse(holds("ObjectPropertyAssertion(:knows :alice :bob)"));
		assertTrue(holds("ObjectPropertyAssertion(:knows :alice :alice)"));
		assertEquals("alice", describeRow(rows("knows").get(0)));
	}

	@Test
	public void removesAValue() throws Exception {
		// Removing the only age value leaves just the empty row.
		click(rows("age").get(0), "Remove");
		assertFalse(holds("DataPropertyAssertion(:age :alice \"42\"^^xsd:int)"));
		assertEquals(1, rows("age").size());
	}

	@Test
	public void checksTheInputOfDataRows() {
		// The form's message type shows the outcome of the input check.
		ScrolledForm form = find(_shell, ScrolledForm.class).get(0);
		Composite row = emptyRow("age");
		type(row, "5", "xsd:int");
		assertTrue(button(row, "Add").isEnabled());
		// An empty value is an error and disables Add.
		type(row, "", "xsd:int");
		assertEquals(IMessageProvider.ERROR, form.getMessageType());
		assertFalse(button(row, "Add").isEnabled());
		// "abc" is not a valid xsd:int value, so this is an error too.
		type(row, "abc", "xsd:int");
		assertEquals(IMessageProvider.ERROR, form.getMessageType());
		assertFalse(button(row, "Add").isEnabled());
		// With base:Code the same text raises only a warning, and Add stays enabled.
		type(row, "abc", "base:Code");
		assertEquals(IMessageProvider.WARNING, form.getMessageType());
		assertTrue(button(row, "Add").isEnabled());
		// An imported row has no buttons at all, so it cannot be edited or removed here.
		Composite imported = rows("base:identifier").get(0);
		assertTrue(find(imported, Button.class).isEmpty());
	}

	/**
	 * Checks only the people ontology itself, not its imports, with the text parsed using the
	 * model's prefixes.
	 */
	private boolean holds(String axiom) throws Exception {
		OWLModel model = OWLModelFactory.getOWLModel("http://example.org/people", _project);
		return model.getOntology().containsAxiom(OWLUtilities.axiom(axiom, model.getNamespaces(),
				OWLModelFactory.getOWLDataFactory(_project)));
	}

	/**
	 * Sections are counted in widget order: 0 the Person properties, 1 the inherited ones, 2 those
	 * applicable to all classes.
	 */
	private Composite section(int index) {
		return (Composite) find(_shell, Section.class).get(index).getClient();
	}

	/**
	 * @return	the rows under the property's label: one for each value, then the empty row
	 */
	private List<Composite> rows(String property) {
		// Takes the first label with this exact text in depth-first order anywhere in the shell.
		for (Label label : find(_shell, Label.class)) {
			if (label.getText().equals(property)) {
				List<Composite> rows = new ArrayList<Composite>();
				Control[] siblings = label.getParent().getChildren();
				// The rows are the Composite siblings directly after the label, up to the next
				// non-Composite control (the next property's label) or the end.
				for (int i = List.of(siblings).indexOf(label) + 1; i < siblings.length && siblings[i] instanceof Composite; i++) {
					rows.add((Composite) siblings[i]);
				}
				return rows;
			}
		}
		throw new AssertionError("no property " + property);
	}

	private Composite emptyRow(String property) {
		List<Composite> rows = rows(property);
		// The empty row is always the last row after the label.
		return rows.get(rows.size() - 1);
	}

	/**
	 * Texts fill the row's StyledText fields in order, value first and then datatype; fields with
	 * no text given keep what they hold.
	 */
	private static void type(Composite row, String... texts) {
		List<StyledText> fields = find(row, StyledText.class);
		for (int i = 0; i < texts.length; i++) {
			// setText notifies the field's modify listeners, so the page reacts as it would to
			// typing.
			fields.get(i).setText(texts[i]);
		}
	}

	private static Button button(Composite row, String text) {
		// The button text must match exactly; a row without such a button fails the test.
		for (Button button : find(row, Button.class)) {
			if (button.getText().equals(text)) {
				return button;
			}
		}
		throw new AssertionError("no button " + text);
	}

	private static void click(Composite row, String text) {
		// With a null event, the listeners receive a fresh Event, which acts as a plain click.
		button(row, text).notifyListeners(SWT.Selection, null);
	}

	/**
	 * Clicks the button and closes the error dialog that the click opens.
	 *
	 * @return	the dialog's title, null when none opened
	 */
	private String clickAndCloseError(Composite row, String text) {
		// A one-element array lets the lambda hand the title back.
		String[] title = new String[1];
		// Queued before the click so that it runs inside the dialog's event loop while the click
		// is still in progress; if nothing runs it during the click, title stays null.
		Display.getDefault().asyncExec(() -> {
			for (Shell shell : Display.getDefault().getShells()) {
				// Any visible shell other than the page's own is taken to be the dialog.
				if (shell != _shell && shell.isVisible()) {
					title[0] = shell.getText();
					shell.close();
				}
			}
		});
		click(row, text);
		return title[0];
	}

	/**
	 * @return	the section's property labels and rows
	 */
	private static String describe(Composite section) {
		List<String> parts = new ArrayList<String>();
		for (Control child : section.getChildren()) {
			// Labels give the property names and every other child is treated as a row; a child
			// that is neither a Label nor a Composite would fail the cast.
			parts.add(child instanceof Label ? ((Label) child).getText() : describeRow((Composite) child));
		}
		return parts.toString();
	}

	/**
	 * @return	the row's field texts that are not empty, and "imported" for an imported row
	 */
	private static String describeRow(Composite row) {
		List<String> parts = new ArrayList<String>();
		for (Control child : row.getChildren()) {
			// A Label inside a row marks an imported value; buttons and combos contribute an empty
			// string, which is dropped.
			String text = child instanceof StyledText ? ((StyledText) child).getText() : child instanceof Label ? "imported" : "";
			if (!text.isEmpty()) {
				parts.add(text);
			}
		}
		// E.g. fields holding "42" and "xsd:int" give "42 xsd:int", and an empty row gives "".
		return String.join(" ", parts);
	}

	/**
	 * Searches depth-first, parent before children, so list indexes follow widget order.
	 */
	private static <T> List<T> find(Control control, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(control)) {
			found.add(type.cast(control));
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}
}
