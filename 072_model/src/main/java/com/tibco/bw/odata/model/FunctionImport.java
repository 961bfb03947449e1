/*
 * Links a named import to a Function and an EntitySet by object reference. It adds a flag for
 * inclusion in the service document, which ActionImport lacks.
 */
package com.tibco.bw.odata.model;

public interface FunctionImport extends ExtensibleElement,Annotatable {

	public String getName();

	public void setName(String value);

	public Function getFunction();

	public void setFunction(Function value);

	public EntitySet getEntitySet();

	public void setEntitySet(EntitySet value);

	public boolean isIncludeInServiceDocument();

	public void setIncludeInServiceDocument(boolean value);

}
