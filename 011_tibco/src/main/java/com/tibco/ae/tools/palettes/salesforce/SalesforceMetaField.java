package com.tibco.ae.tools.palettes.salesforce;

public class SalesforceMetaField {

	private int category = 0;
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
	
	/**
	 * Category BOTH shows both types, e.g. "Amount ( double -> string ) ". Any other category shows
	 * only the old type. Unset name or type print as "null".
	 */
	@Override
	public String toString(){
		String dispField = getName();
		// Category BOTH shows the type change
		if (getCategory() == SalesforceMetadata.BOTH) {
			dispField = dispField + " ( " + getType() + " -> " + getNewType() + " ) ";
		} else {
			dispField = dispField + " ( " + getType() + " ) ";
		} 
		return dispField;
	}

}
