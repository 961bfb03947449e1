/*
 * Holds one field's name and type, plus its new type when the type has changed, along with a
 * category code and a same flag set by callers; toString formats it for display.
 */
package com.tibco.bw.palette.salesforce.design.tools;

public class SalesforceMetaField {

	private int category = 0; // 3 marks a changed field type

	private boolean same = false;

	private String name = null;
	private String type = null;

	private String newType = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public String getNewType() {
		return newType;
	}

	public void setNewType(String newType) {
		this.newType = newType;
	}

	public boolean isSame() {
		return same;
	}

	public void setSame(boolean same) {
		this.same = same;
	}

	@Override
	public String toString() {
		String dispField = getName();
		// For category BOTH (3), both types are shown: name Amount, type double and newType string
		// give "Amount ( double -> string ) ", while any other category gives "Amount ( double )
		// ".
		if (getCategory() == SalesforceMetadata.BOTH) {
			dispField = dispField + " ( " + getType() + " -> " + getNewType()
					+ " ) ";
		} else {
			dispField = dispField + " ( " + getType() + " ) ";
		}
		return dispField;
	}

}
