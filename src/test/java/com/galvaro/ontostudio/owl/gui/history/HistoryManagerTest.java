/*
 * Attaches a HistoryManager to an SWT list as its selection listener and captures System.out. It
 * then fires one Selection and one DefaultSelection event and checks that the two lines are
 * printed in that order.
 */
package com.galvaro.ontostudio.owl.gui.history;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/**
 * A list that a HistoryManager listens to prints one line for each selection event.
 */
public class HistoryManagerTest {

	@Test
	public void selectionEventsPrintTheirLine() {
		Shell shell = new Shell(Display.getDefault());
		List list = new List(shell, SWT.SINGLE);
		list.addSelectionListener(new HistoryManager());
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Autoflush is on, so the captured bytes are complete when they are read.
		System.setOut(new PrintStream(captured, true));
		try {
			list.notifyListeners(SWT.Selection, null);
			list.notifyListeners(SWT.DefaultSelection, null);
		} finally {
			// Restored in finally, so a failing listener does not leave System.out redirected for
			// other tests.
			System.setOut(out);
			shell.dispose();
		}
		// Line separators are normalised to "\n", so the check holds on any platform.
		assertEquals("HistoryManager.widgetSelected\nHistoryManager.widgetDefaultSelected\n",
				captured.toString().replace(System.lineSeparator(), "\n"));
	}
}
