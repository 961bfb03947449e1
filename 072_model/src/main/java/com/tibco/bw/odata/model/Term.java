/*
 * Defines an annotation term: a name, a Type, a base Term, an appliesTo string, and facets from
 * TermFacet.
 */
package com.tibco.bw.odata.model;

public interface Term extends ExtensibleElement,Annotatable,TermFacet {

	public String getName();

	public void setName(String value);

	public Type getType();

	public void setType(Type value);

	public Term getBaseTerm();

	public void setBaseTerm(Term value);

	public String getAppliesTo();

	public void setAppliesTo(String value);

}
