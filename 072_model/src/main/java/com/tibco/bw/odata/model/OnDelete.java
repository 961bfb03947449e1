/*
 * Holds the on-delete action of a NavigationProperty as a plain string.
 */
package com.tibco.bw.odata.model;

public interface OnDelete extends ExtensibleElement {

	public String getAction();

	public void setAction(String value);

}
