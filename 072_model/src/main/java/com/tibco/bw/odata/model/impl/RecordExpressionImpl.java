package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.RecordExpression;
import com.tibco.bw.odata.model.Type;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>RecordExpression</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class RecordExpressionImpl extends DynamicExpressionImpl implements RecordExpression {

	protected RecordExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.RECORD_EXPRESSION;
	}

	public Type getType() {
		return (Type) eGet(ODataPackage.Literals.RECORD_EXPRESSION__TYPE, true);
	}

	public void setType(Type value) {
		eSet(ODataPackage.Literals.RECORD_EXPRESSION__TYPE, value);
	}
}
