/*
 * Applies a Term to an element with a qualifier string and an Expression value; being Annotatable,
 * an annotation can carry annotations of its own.
 */
package com.tibco.bw.odata.model;

public interface Annotation extends ExtensibleElement,Annotatable {

	public Term getTerm();

	public void setTerm(Term value);

	public String getQualifier();

	public void setQualifier(String value);

	public Expression getExpression();

	public void setExpression(Expression value);

}
