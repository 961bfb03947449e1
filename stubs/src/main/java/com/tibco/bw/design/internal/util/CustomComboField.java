// Stand-in for the designer's combo field, the control of its combo viewer: an SWT combo whose
// text the user may type only once the field is made editable.
package com.tibco.bw.design.internal.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class CustomComboField extends Combo {

	private boolean editable;

	public CustomComboField(Composite parent, int style) {
		super(parent, style);
		// Typed text carries the key; items chosen from the list or set by the program do not.
		addListener(SWT.Verify, e -> e.doit = editable || (e.character == 0 && e.keyCode == 0));
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/** SWT allows subclasses of its widgets only where they say so. */
	@Override
	protected void checkSubclass() {
	}

	/** The control in which the combo's text is typed: the combo itself here. */
	public org.eclipse.swt.widgets.Control getTextControl() {
		return this;
	}
}
