package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.ApplyExpression;
import com.tibco.bw.odata.model.Function;
import com.tibco.bw.odata.model.ODataPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ApplyExpression</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class ApplyExpressionImpl extends DynamicExpressionImpl implements ApplyExpression {

	protected ApplyExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.APPLY_EXPRESSION;
	}

	public Function getFunction() {
		return (Function) eGet(ODataPackage.Literals.APPLY_EXPRESSION__FUNCTION, true);
	}

	public void setFunction(Function value) {
		eSet(ODataPackage.Literals.APPLY_EXPRESSION__FUNCTION, value);
	}
}
