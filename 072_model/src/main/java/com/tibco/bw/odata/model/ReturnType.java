/*
 * Return type of an action or function: a Type and nullability, plus facets from ReturnTypeFacet.
 */
package com.tibco.bw.odata.model;

public interface ReturnType extends ExtensibleElement, Annotatable,
		ReturnTypeFacet {

	public boolean isNullable();

	public void setNullable(boolean value);

	public Type getType();

	public void setType(Type value);

}
