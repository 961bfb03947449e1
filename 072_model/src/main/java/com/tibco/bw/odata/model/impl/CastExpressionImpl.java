package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.CastExpression;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.Type;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>CastExpression</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class CastExpressionImpl extends DynamicExpressionImpl implements CastExpression {

	protected CastExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.CAST_EXPRESSION;
	}

	public Type getType() {
		return (Type) eGet(ODataPackage.Literals.CAST_EXPRESSION__TYPE, true);
	}

	public void setType(Type value) {
		eSet(ODataPackage.Literals.CAST_EXPRESSION__TYPE, value);
	}
}
