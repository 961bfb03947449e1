/*
 * Holds one expression of the model: a name, a string value, a list of further Expression objects
 * and a Boolean for attribute notation, each stored and fetched by feature literal through eGet
 * and eSet. Because the list's element type is Expression, expressions can nest.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Expression;
import com.tibco.bw.odata.model.ODataPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Expression</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class ExpressionImpl extends ExtensibleElementImpl implements Expression {

	protected ExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.EXPRESSION;
	}

	public String getName() {
		return (String) eGet(ODataPackage.Literals.EXPRESSION__NAME, true);
	}

	public void setName(String value) {
		eSet(ODataPackage.Literals.EXPRESSION__NAME, value);
	}

	public String getValue() {
		return (String) eGet(ODataPackage.Literals.EXPRESSION__VALUE, true);
	}

	public void setValue(String value) {
		eSet(ODataPackage.Literals.EXPRESSION__VALUE, value);
	}

	@SuppressWarnings("unchecked")
	public EList<Expression> getExpressions() {
		// Returns the live list from eGet, so changing it changes the model. The unchecked cast
		// relies on the feature's element type being Expression.
		return (EList<Expression>) eGet(ODataPackage.Literals.EXPRESSION__EXPRESSIONS, true);
	}

	public boolean isAttributeNotation() {
		return (Boolean) eGet(ODataPackage.Literals.EXPRESSION__ATTRIBUTE_NOTATION, true);
	}

	public void setAttributeNotation(boolean value) {
		eSet(ODataPackage.Literals.EXPRESSION__ATTRIBUTE_NOTATION, value);
	}
}
