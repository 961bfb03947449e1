// Stand-in for the older designer's check box field.
package com.tibco.ae.designerapi.forms;

public class CheckBoxFormField extends ConfigFormField {

	public CheckBoxFormField(String propertyName) {
		this(propertyName, propertyName);
	}

	public CheckBoxFormField(String propertyName, String label) {
		super(propertyName, label);
	}
}
