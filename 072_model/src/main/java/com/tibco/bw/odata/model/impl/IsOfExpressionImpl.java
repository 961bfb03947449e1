package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.IsOfExpression;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.Type;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IsOfExpression</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class IsOfExpressionImpl extends DynamicExpressionImpl implements IsOfExpression {

	protected IsOfExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.IS_OF_EXPRESSION;
	}

	public Type getType() {
		return (Type) eGet(ODataPackage.Literals.IS_OF_EXPRESSION__TYPE, true);
	}

	public void setType(Type value) {
		eSet(ODataPackage.Literals.IS_OF_EXPRESSION__TYPE, value);
	}
}
