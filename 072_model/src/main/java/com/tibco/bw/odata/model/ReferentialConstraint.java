/*
 * Pairs a property name with a referenced property name, both held as strings rather than object
 * references.
 */
package com.tibco.bw.odata.model;

public interface ReferentialConstraint extends ExtensibleElement {

	public String getProperty();

	public void setProperty(String value);

	public String getReferencedProperty();

	public void setReferencedProperty(String value);

}
