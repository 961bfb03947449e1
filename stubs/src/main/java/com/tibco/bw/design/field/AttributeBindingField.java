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
		// Sections take the fourth child for the button that clears the binding, and the fifth for the
		// composite of the field's binding buttons (bind to a module property, clear the binding): empty
		// labels keep them there. Outside the designer no module property can be bound, so all stay
		// hidden and clearing leaves the value as it is.
		for (int i = 0; i < 2; i++) {
			hide(new org.eclipse.swt.widgets.Label(this, SWT.NONE));
		}
		hide(new org.eclipse.swt.widgets.Button(this, SWT.PUSH));
		com.tibco.bw.design.field.utils.DynamicComposite buttons = new com.tibco.bw.design.field.utils.DynamicComposite(this, SWT.NONE);
		buttons.setLayout(new GridLayout(2, false));
		new org.eclipse.swt.widgets.Button(buttons, SWT.PUSH).setToolTipText("Bind to a module property");
		new org.eclipse.swt.widgets.Button(buttons, SWT.PUSH).setToolTipText("Clear the binding");
		hide(buttons);
	}

	private static void hide(Control control) {
		GridData data = new GridData();
		data.exclude = true;
		control.setLayoutData(data);
		control.setVisible(false);
	}

	/** The model object whose attribute the field edits (its data). */
	public void setInput(org.eclipse.emf.ecore.EObject input) {
		setData(input);
	}

	public Control getControl() {
		return control;
	}

	/** Whether the module property that the attribute is bound to may change while the application runs. */
	public void setHotUpdate(boolean hotUpdate) {
		this.hotUpdate = hotUpdate;
	}

	private boolean hotUpdate;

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
