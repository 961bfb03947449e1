package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.AnnotationPathExpression;
import com.tibco.bw.odata.model.ODataPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>AnnotationPathExpression</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class AnnotationPathExpressionImpl extends DynamicExpressionImpl implements AnnotationPathExpression {

	protected AnnotationPathExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.ANNOTATION_PATH_EXPRESSION;
	}

}
