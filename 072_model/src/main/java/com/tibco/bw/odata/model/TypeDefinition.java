/*
 * Primitive type defined over an underlying PrimitiveType, with facets from TypeDefinitionFacet.
 */
package com.tibco.bw.odata.model;

public interface TypeDefinition extends PrimitiveType, TypeDefinitionFacet {

	public PrimitiveType getUnderlyingType();

	public void setUnderlyingType(PrimitiveType value);

}
