package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.ConstantExpression;
import com.tibco.bw.odata.model.ODataPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ConstantExpression</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class ConstantExpressionImpl extends ExpressionImpl implements ConstantExpression {

	protected ConstantExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.CONSTANT_EXPRESSION;
	}

}
