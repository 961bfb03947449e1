/*
 * Marker subtype of DynamicExpression; it adds no members beyond those of Expression.
 */
package com.tibco.bw.odata.model;

public interface OperatorExpression extends DynamicExpression {

}
