// Stand-in for the process engine's BPEL extension model (not rebuilt): an expression of the engine's extensions (such
// as an activity's timeout): its text and its language.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

import com.tibco.bx.bpelExtension.extensions.Expression;

public class ExpressionImpl extends EObjectImpl implements Expression {

	@Override
	protected EClass eStaticClass() {
		return (EClass) com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eINSTANCE.getEClassifier("Expression");
	}

	/** Its features are the package's, built at run time: EMF keeps their values as dynamic ones. */
	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	@Override
	public String getText() {
		return (String) eGet(eClass().getEStructuralFeature("text"));
	}

	@Override
	public void setText(String text) {
		eSet(eClass().getEStructuralFeature("text"), text);
	}

	@Override
	public void setLanguage(String language) {
		eSet(eClass().getEStructuralFeature("language"), language);
	}
}
