package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.IfExpression;
import com.tibco.bw.odata.model.ODataPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IfExpression</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class IfExpressionImpl extends DynamicExpressionImpl implements IfExpression {

	protected IfExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.IF_EXPRESSION;
	}

}
