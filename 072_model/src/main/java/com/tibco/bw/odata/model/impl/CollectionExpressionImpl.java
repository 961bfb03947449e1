package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.CollectionExpression;
import com.tibco.bw.odata.model.ODataPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>CollectionExpression</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class CollectionExpressionImpl extends DynamicExpressionImpl implements CollectionExpression {

	protected CollectionExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.COLLECTION_EXPRESSION;
	}

}
