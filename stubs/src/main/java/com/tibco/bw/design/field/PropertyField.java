// Stand-in for the designer's property field: a text box holding the name of the module property
// (of the given shared-resource type) that the activity uses.
package com.tibco.bw.design.field;

import javax.xml.namespace.QName;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class PropertyField extends Composite {

	private final Text text;
	private final QName propertyType;
	private String defaultPropertyPrefix;

	public PropertyField(Composite parent, QName propertyType) {
		super(parent, SWT.NONE);
		setLayout(new FillLayout());
		this.propertyType = propertyType;
		text = new Text(this, SWT.BORDER);
	}

	public Text getText() {
		return text;
	}

	public QName getPropertyType() {
		return propertyType;
	}

	/** Prefix of the name given to a property created through this field. */
	public void setDefaultPropertyPrefix(String prefix) {
		this.defaultPropertyPrefix = prefix;
	}

	public String getDefaultPropertyPrefix() {
		return defaultPropertyPrefix;
	}
}
