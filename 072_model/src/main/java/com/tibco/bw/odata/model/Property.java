/*
 * Structural property with a name and a Type; its facets come from PropertyFacet.
 */
package com.tibco.bw.odata.model;

public interface Property extends StructuralProperty, PropertyFacet,
		Annotatable {

	public String getName();

	public void setName(String value);

	public Type getType();

	public void setType(Type value);
}
