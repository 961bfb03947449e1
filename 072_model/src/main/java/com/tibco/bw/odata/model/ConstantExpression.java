/*
 * Marker subtype of Expression, a sibling of DynamicExpression, that adds no members.
 */
package com.tibco.bw.odata.model;

public interface ConstantExpression extends Expression {

}
