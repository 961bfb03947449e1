/*
 * Common supertype for expression kinds such as apply, cast and record; it adds no members to
 * Expression.
 */
package com.tibco.bw.odata.model;

public interface DynamicExpression extends Expression {

}
