package org.norlezo.gui.individual.formtemplate;

import com.galvaro.ontostudio.owl.gui.properties.individual.IndividualPropertyPage2;
import com.galvaro.ontostudio.owl.model.OWLModelFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.norlezo.core.exception.NeOnCoreException;

/**
 * Does the host's part for a TemplateFormPage: reads ontology files into one project, then shows
 * the main page of one individual and the page beside it in a window.
 */
public class TemplateFormStart {

	/**
	 * @param args	ontology files (functional syntax or RDF/XML, imported ones first), then the IRI
	 * 				of an individual of the last file's ontology
	 */
	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: TemplateFormStart ONTOLOGY_FILE... INDIVIDUAL_IRI"); //$NON-NLS-1$
			System.exit(2);
		}
		String ontologyUri = addOntologies("start", Arrays.copyOf(args, args.length - 1)); //$NON-NLS-1$
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText("Individual " + args[args.length - 1]); //$NON-NLS-1$
		open(shell, "start", ontologyUri, args[args.length - 1]); //$NON-NLS-1$
		shell.setSize(1000, 750);
		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		display.dispose();
	}

	/**
	 * Reads the ontology files, imported ones first, into the project.
	 *
	 * @return	the URI of the last file's ontology
	 */
	public static String addOntologies(String project, String... files) throws IOException, NeOnCoreException {
		String ontologyUri = null;
		for (String file : files) {
			try (InputStream document = new FileInputStream(file)) {
				ontologyUri = OWLModelFactory.addOntology(project, document);
			}
		}
		return ontologyUri;
	}

	/**
	 * Makes the main page and the TemplateFormPage of the individual in the shell, and refreshes.
	 */
	public static TemplateFormPage open(Shell shell, String project, String ontologyUri, String individualUri) {
		shell.setLayout(new GridLayout());
		IndividualPropertyPage2 mainPage = new IndividualPropertyPage2(project);
		mainPage.setSelection(new StructuredSelection(individualUri));
		mainPage.createContents(shell);
		TemplateFormPage page = new TemplateFormPage();
		page.setInput(mainPage, project, ontologyUri, individualUri);
		Composite formArea = new Composite(shell, SWT.NONE);
		formArea.setLayout(new FillLayout());
		formArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		page.createContents(formArea);
		page.refresh();
		return page;
	}
}
