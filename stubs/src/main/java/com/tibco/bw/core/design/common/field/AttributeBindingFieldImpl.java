// Stand-in for the designer's attribute-binding field implementation: its button that clears the module property binding.
package com.tibco.bw.core.design.common.field;

import com.tibco.bw.design.field.AttributeBindingField;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/** The field with its clear button, made when a section first asks for it (no binding is kept here to clear). */
public class AttributeBindingFieldImpl extends AttributeBindingField {

	private Button clearButton;

	public AttributeBindingFieldImpl(Composite parent, Control control) {
		super(parent, control);
	}

	public Button getClearButton() {
		if (clearButton == null) {
			((GridLayout) getLayout()).numColumns = 2;
			clearButton = new Button(this, SWT.PUSH);
			clearButton.setText("x");
			clearButton.setToolTipText("Clear");
		}
		return clearButton;
	}
}
