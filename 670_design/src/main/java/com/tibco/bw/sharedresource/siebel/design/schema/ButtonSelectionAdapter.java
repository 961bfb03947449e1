/*
 * Redirects a selection on one widget to a given button by firing an SWT Selection event at that
 * button's own listeners.
 */
package com.tibco.bw.sharedresource.siebel.design.schema;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;

public class ButtonSelectionAdapter extends SelectionAdapter {
	
	private Button button;

	public ButtonSelectionAdapter(Button button) {
		this.button = button;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		button.notifyListeners(SWT.Selection, new Event());
	}
}
