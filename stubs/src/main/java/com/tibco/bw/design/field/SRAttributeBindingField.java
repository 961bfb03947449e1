// Stand-in for the designer's shared-resource attribute-binding field: a composite that takes in the
// control that edits one attribute of the shared-resource model.
package com.tibco.bw.design.field;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class SRAttributeBindingField extends AttributeBindingField {

	public SRAttributeBindingField(Composite parent, Control control) {
		super(parent, control);
	}

	/** Empties the value that the field's text control holds. */
	public void clear() {
		if (getControl() instanceof Text) {
			((Text) getControl()).setText("");
		}
	}

	/** Lays the field out again, after its control was shown, hidden, enabled or disabled. */
	public void refreshControl() {
		getControl().redraw();
		layout(true);
	}
}
