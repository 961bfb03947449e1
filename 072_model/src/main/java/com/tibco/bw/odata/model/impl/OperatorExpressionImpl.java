/*
 * Adds nothing to DynamicExpressionImpl except reporting OPERATOR_EXPRESSION as its EClass, so
 * reflective code treats it as that class.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.OperatorExpression;

import org.eclipse.emf.ecore.EClass;

public class OperatorExpressionImpl extends DynamicExpressionImpl implements OperatorExpression {
	protected OperatorExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.OPERATOR_EXPRESSION;
	}

}
