/*
 * Dynamic expression that checks against a Type, which is held by reference.
 */
package com.tibco.bw.odata.model;

public interface IsOfExpression extends DynamicExpression {

	public Type getType();

	public void setType(Type value);

}
