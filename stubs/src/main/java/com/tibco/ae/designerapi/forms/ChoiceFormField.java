// Stand-in for the older designer's choice field: one of the given values, shown by their display names.
package com.tibco.ae.designerapi.forms;

public class ChoiceFormField extends ConfigFormField {

	private final String[] displayNames;

	private final String[] values;

	private int maximumRowCount;

	public ChoiceFormField(String propertyName, String label, String[] displayNames, String[] values) {
		super(propertyName, label);
		this.displayNames = displayNames;
		this.values = values;
	}

	public String[] getDisplayNames() {
		return displayNames;
	}

	public String[] getValues() {
		return values;
	}

	public void setMaximumRowCount(int maximumRowCount) {
		this.maximumRowCount = maximumRowCount;
	}
}
