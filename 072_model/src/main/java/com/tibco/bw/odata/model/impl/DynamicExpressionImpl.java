package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.DynamicExpression;
import com.tibco.bw.odata.model.ODataPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>DynamicExpression</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class DynamicExpressionImpl extends ExpressionImpl implements DynamicExpression {

	protected DynamicExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.DYNAMIC_EXPRESSION;
	}

}
