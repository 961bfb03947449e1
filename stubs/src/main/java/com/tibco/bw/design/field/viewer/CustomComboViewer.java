// Stand-in for the designer's combo viewer: a JFace ComboViewer over a read-only SWT combo.
package com.tibco.bw.design.field.viewer;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class CustomComboViewer extends ComboViewer {

	public CustomComboViewer(Composite parent) {
		super(parent, SWT.READ_ONLY | SWT.BORDER);
	}

	/** The combo, whose text is the label of the selected item. */
	@Override
	public Combo getControl() {
		return getCombo();
	}
}
