// Stand-in for the designer's property field: a text box holding the name of the module property
// (of a shared-resource type) that the activity uses.
package com.tibco.bw.design.field;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class PropertyField extends Composite {

	private final Text text;
	private String defaultPropertyPrefix;

	public PropertyField(Composite parent) {
		super(parent, SWT.NONE);
		setLayout(new FillLayout());
		text = new Text(this, SWT.BORDER);
	}

	public Text getText() {
		return text;
	}

	/** Prefix of the name given to a property created through this field. */
	public void setDefaultPropertyPrefix(String prefix) {
		this.defaultPropertyPrefix = prefix;
	}
}
