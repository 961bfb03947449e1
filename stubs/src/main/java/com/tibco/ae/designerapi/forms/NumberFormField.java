// Stand-in for the older designer's number field: a whole number between a minimum and a maximum.
package com.tibco.ae.designerapi.forms;

public class NumberFormField extends ConfigFormField {

	private final long minimum;

	private final long maximum;

	public NumberFormField(String propertyName, String label, long minimum, long maximum, int columns, boolean allowEmpty) {
		super(propertyName, label);
		this.minimum = minimum;
		this.maximum = maximum;
	}

	public NumberFormField(String propertyName, String label, long minimum, long maximum, int columns) {
		this(propertyName, label, minimum, maximum, columns, false);
	}
}
