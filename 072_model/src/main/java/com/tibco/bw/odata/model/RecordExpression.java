/*
 * Dynamic expression for a record, typed by a Type that is held by reference.
 */
package com.tibco.bw.odata.model;

public interface RecordExpression extends DynamicExpression {

	public Type getType();

	public void setType(Type value);
}
