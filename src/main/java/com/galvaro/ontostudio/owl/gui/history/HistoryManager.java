/*
 * Acts as an SWT selection listener whose two callbacks only print their own name to standard
 * output, so registering it on a widget logs plain and default selections.
 */
package com.galvaro.ontostudio.owl.gui.history;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class HistoryManager implements SelectionListener {

  /**
   * Static, so every HistoryManager instance shares this one fixed 100-slot array.
   */
  private static Object[] history = new Object[100]; 
  
  public HistoryManager() {
    super();
  }

  /** (non-Javadoc)
   * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetSelected(SelectionEvent e) {
    System.out.println("HistoryManager.widgetSelected");

  }

  /** (non-Javadoc)
   * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetDefaultSelected(SelectionEvent e) {
    System.out.println("HistoryManager.widgetDefaultSelected");

  }

}
