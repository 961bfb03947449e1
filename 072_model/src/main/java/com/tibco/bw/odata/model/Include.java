/*
 * Names a namespace and its alias; these entries are listed under a Reference.
 */
package com.tibco.bw.odata.model;

public interface Include extends ExtensibleElement {

	public String getAlias();

	public void setAlias(String value);

	public String getNamespace();

	public void setNamespace(String value);

}
