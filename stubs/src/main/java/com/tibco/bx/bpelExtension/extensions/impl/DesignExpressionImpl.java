// Stand-in for the process engine's BPEL extension model (not rebuilt): a named design-time expression.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.bpel.model.Expression;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;

import com.tibco.bx.bpelExtension.extensions.DesignExpression;

public class DesignExpressionImpl extends ExtensibilityElementImpl implements DesignExpression {

	@Override
	protected EClass eStaticClass() {
		return (EClass) com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eINSTANCE.getEClassifier("DesignExpression");
	}

	@Override
	public String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	@Override
	public Expression getExpression() {
		return (Expression) eGet(eClass().getEStructuralFeature("expression"));
	}

	@Override
	public void setExpression(Expression expression) {
		eSet(eClass().getEStructuralFeature("expression"), expression);
	}
}
