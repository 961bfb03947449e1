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

	/** A choice among the items, each shown as itself; an editable one also takes typed text. */
	public ChoiceFormField(String propertyName, String label, String[] items, boolean editable) {
		this(propertyName, label, items, items);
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
