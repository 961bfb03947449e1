// Stand-in for the designer's attribute-binding field: a composite that takes in the control that
// edits one attribute of the activity model.
package com.tibco.bw.design.field;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class AttributeBindingField extends Composite {

	private final Control control;
	private String defaultPropertyPrefix;

	public AttributeBindingField(Composite parent, Control control) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.control = control;
		control.setParent(this);
		control.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	public Control getControl() {
		return control;
	}

	/** Prefix of the name given to a module property that the attribute is bound to through this field. */
	public void setDefaultPropertyPrefix(String prefix) {
		this.defaultPropertyPrefix = prefix;
	}

	/** Empties the value that the field's control shows, as the binding's clear does. */
	public void clear() {
		if (control instanceof org.eclipse.swt.widgets.Text) {
			((org.eclipse.swt.widgets.Text) control).setText("");
		} else if (control instanceof org.eclipse.swt.widgets.Combo) {
			((org.eclipse.swt.widgets.Combo) control).setText("");
		}
	}
}
