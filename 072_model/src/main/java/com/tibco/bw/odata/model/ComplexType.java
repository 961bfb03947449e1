/*
 * Structured type whose base type is typed as ComplexType, so inheritance stays among complex
 * types.
 */
package com.tibco.bw.odata.model;

public interface ComplexType extends StructuredType {

	public ComplexType getBaseType();

	public void setBaseType(ComplexType value);

}
