/*
 * Points a key entry at a Property by object reference and adds an alias string.
 */
package com.tibco.bw.odata.model;

public interface PropertyRef extends ExtensibleElement {

	public String getAlias();

	public void setAlias(String value);

	public Property getProperty();

	public void setProperty(Property value);

}
