// Stand-in for the designer's shared-resource attribute-binding field: a composite that takes in the
// control that edits one attribute of the shared-resource model.
package com.tibco.bw.design.field;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;

public class SRAttributeBindingField extends AttributeBindingField {

	public SRAttributeBindingField(Composite parent, Control control) {
		super(parent, control);
	}

	/** Lays the field out again, after its control was shown, hidden, enabled or disabled. */
	public void refreshControl() {
		getControl().redraw();
		layout(true);
	}

	/** Empties the field's control (a text or a check box), as a user would, so that its binding clears the attribute. */
	public void clear() {
		Control control = getControl();
		if (control instanceof Text) {
			((Text) control).setText("");
		} else if (control instanceof Button && ((Button) control).getSelection()) {
			((Button) control).setSelection(false);
			((Button) control).notifyListeners(SWT.Selection, new Event());
		}
	}
}
