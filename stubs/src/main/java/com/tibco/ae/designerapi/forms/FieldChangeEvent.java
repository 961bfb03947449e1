// Stand-in for the older designer's change of a form field: the field, its property, the old and new value.
package com.tibco.ae.designerapi.forms;

import java.util.EventObject;

public class FieldChangeEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private final String propertyName;

	private final Object oldValue;

	private final Object newValue;

	public FieldChangeEvent(ConfigFormField source, String propertyName, Object oldValue, Object newValue) {
		super(source);
		this.propertyName = propertyName;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}
}
