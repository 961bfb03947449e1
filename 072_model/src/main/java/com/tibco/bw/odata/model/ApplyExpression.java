/*
 * Dynamic expression that applies a Function, which is held as an object reference.
 */
package com.tibco.bw.odata.model;

public interface ApplyExpression extends DynamicExpression {

	public Function getFunction();

	public void setFunction(Function value);

}
