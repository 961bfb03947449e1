package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.LabeledElementExpression;
import com.tibco.bw.odata.model.ODataPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>LabeledElementExpression</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class LabeledElementExpressionImpl extends DynamicExpressionImpl implements LabeledElementExpression {

	protected LabeledElementExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.LABELED_ELEMENT_EXPRESSION;
	}

	public String getNameAttribute() {
		return (String) eGet(ODataPackage.Literals.LABELED_ELEMENT_EXPRESSION__NAME_ATTRIBUTE, true);
	}

	public void setNameAttribute(String value) {
		eSet(ODataPackage.Literals.LABELED_ELEMENT_EXPRESSION__NAME_ATTRIBUTE, value);
	}
}
