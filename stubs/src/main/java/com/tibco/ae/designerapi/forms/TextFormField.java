// Stand-in for the older designer's text field.
package com.tibco.ae.designerapi.forms;

public class TextFormField extends ConfigFormField {

	public TextFormField(String propertyName) {
		this(propertyName, propertyName);
	}

	public TextFormField(String propertyName, String label) {
		super(propertyName, label);
	}
}
