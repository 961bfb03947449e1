// Stand-in for the designer's attribute-binding field: a composite that takes in the control that
// edits one attribute of the activity model, typed by an XSD type QName.
package com.tibco.bw.design.field;

import javax.xml.namespace.QName;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class AttributeBindingField extends Composite {

	private final Control control;
	private final QName type;
	private final boolean required;

	public AttributeBindingField(Composite parent, Control control, QName type, boolean required) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.control = control;
		this.type = type;
		this.required = required;
		control.setParent(this);
		control.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	public Control getControl() {
		return control;
	}

	public QName getType() {
		return type;
	}

	public boolean isRequired() {
		return required;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		control.setEnabled(enabled);
	}
}
