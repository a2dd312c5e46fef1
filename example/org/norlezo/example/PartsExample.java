/*
 * Runs three small checks from main. It prints two texts from the imports graph messages. It then
 * builds a refactoring through an IRefactoringFactory for one element and for zero elements, and
 * prints whether each passed its initial check. Finally it opens a window with a list whose
 * selection events go to a HistoryManager, and serves events until the window is closed. The
 * refactoring's processor is the nested ExampleProcessor, whose result depends only on how many
 * elements it was given.
 */
package org.norlezo.example;

import com.galvaro.ontostudio.owl.gui.history.HistoryManager;
import com.galvaro.ontostudio.owl.gui.ontologyimportsgraph.Messages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.NullChange;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ProcessorBasedRefactoring;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.norlezo.refactor.IRefactoringFactory;

/**
 * Uses the three parts made for other code: a list whose selection listener is a HistoryManager,
 * the imports graph texts, and a refactoring made by an IRefactoringFactory.
 */
public class PartsExample {

	/**
	 * A processor that renames nothing: it only checks that it was given elements.
	 */
	private static class ExampleProcessor extends RefactoringProcessor {
		/**
		 * Held as given, not copied; its length alone decides whether the processor applies.
		 */
		private final Object[] _elements;

		ExampleProcessor(Object[] elements) {
			_elements = elements;
		}

		public Object[] getElements() {
			return _elements;
		}

		public String getIdentifier() {
			return "org.norlezo.example.processor";
		}

		public String getProcessorName() {
			return "Example processor";
		}

		public boolean isApplicable() {
			// An empty array gives false, which checkInitialConditions turns into a fatal status.
			return _elements.length > 0;
		}

		public RefactoringStatus checkInitialConditions(IProgressMonitor pm) {
			return isApplicable() ? new RefactoringStatus()
					: RefactoringStatus.createFatalErrorStatus("Nothing to refactor");
		}

		public RefactoringStatus checkFinalConditions(IProgressMonitor pm, CheckConditionsContext context) {
			return new RefactoringStatus();
		}

		/**
		 * A NullChange does nothing when performed, so running this refactoring leaves everything
		 * as it was.
		 */
		public Change createChange(IProgressMonitor pm) {
			return new NullChange(getProcessorName());
		}

		public RefactoringParticipant[] loadParticipants(RefactoringStatus status,
				SharableParticipants sharedParticipants) {
			// With no participants, the processor's own checks are the only ones.
			return new RefactoringParticipant[0];
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(Messages.OntologyImportsGraphPropertyPage_0);
		System.out.println(Messages.OntologyImportsGraphPropertyPage_1);

		IRefactoringFactory factory = new IRefactoringFactory() {
			public ProcessorBasedRefactoring createRefactoring(Object... elements) {
				return new ProcessorBasedRefactoring(new ExampleProcessor(elements));
			}

			public RefactoringWizard createWizard(Refactoring refactoring) {
				// addUserInputPages adds nothing, so the wizard has no input pages of its own.
				return new RefactoringWizard(refactoring, RefactoringWizard.DIALOG_BASED_USER_INTERFACE) {
					protected void addUserInputPages() {
					}
				};
			}
		};
		for (Object[] elements : new Object[][] {{"Person"}, {}}) {
			// Passing an Object[] to the varargs parameter hands over that very array, so {} gives
			// a processor with zero elements.
			ProcessorBasedRefactoring refactoring = factory.createRefactoring(elements);
			RefactoringStatus status = refactoring.checkInitialConditions(new NullProgressMonitor());
			// For {"Person"} this prints "Example processor on 1 element(s): OK"; for {} the
			// status holds one fatal entry, and the line ends in "Nothing to refactor".
			System.out.println(refactoring.getProcessor().getProcessorName() + " on " + elements.length
					+ " element(s): " + (status.isOK() ? "OK" : status.getEntryWithHighestSeverity().getMessage()));
		}

		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText("History");
		shell.setLayout(new FillLayout());
		List list = new List(shell, SWT.SINGLE | SWT.BORDER);
		list.setItems("Person", "Organisation", "Project");
		list.addSelectionListener(new HistoryManager());
		shell.setSize(300, 200);
		shell.open();
		// readAndDispatch returns false when no event waits, and sleep then blocks until one
		// comes; the loop ends once the user closes the shell and so disposes it.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		display.dispose();
	}
}
