/*
 * Operation parameter with a name, a Type and nullability, plus the size and precision facets it
 * inherits from ParameterFacet.
 */
package com.tibco.bw.odata.model;

public interface Parameter extends ExtensibleElement, Annotatable,
		ParameterFacet {

	public String getName();

	public void setName(String value);

	public Type getType();

	public void setType(Type value);

	public boolean isNullable();

	public void setNullable(boolean value);

}
