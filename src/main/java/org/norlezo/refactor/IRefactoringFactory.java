/*
 * Declares a factory that builds a processor-based refactoring from loose arguments, then a wizard
 * for a given refactoring.
 */
package org.norlezo.refactor;

import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.core.refactoring.participants.ProcessorBasedRefactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

public interface IRefactoringFactory {
	public ProcessorBasedRefactoring createRefactoring(Object... args); 
	
	/**
	 * Takes the general Refactoring type, so the result of createRefactoring can be passed
	 * straight in.
	 */
	public RefactoringWizard createWizard(Refactoring refactoring);
}
