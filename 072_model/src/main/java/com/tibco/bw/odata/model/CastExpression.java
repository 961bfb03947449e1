/*
 * Dynamic expression that casts to a target Type, which is held by reference.
 */
package com.tibco.bw.odata.model;

public interface CastExpression extends DynamicExpression {

	public Type getType();

	public void setType(Type value);

}
