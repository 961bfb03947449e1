// Stand-in for the process engine's BPEL extension model (not rebuilt): one input binding (tibex:inputBinding) of an
// activity's model, its XSLT in its expression and its language in its expressionLanguage.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import com.tibco.bx.bpelExtension.extensions.Expression;

public class InputBindingImpl extends DynamicEObjectImpl implements Expression {

	public InputBindingImpl(EClass eClass) {
		super(eClass);
	}

	@Override
	public String getText() {
		return (String) eGet(eClass().getEStructuralFeature("expression"));
	}

	@Override
	public void setText(String text) {
		eSet(eClass().getEStructuralFeature("expression"), text);
	}

	@Override
	public void setLanguage(String language) {
		eSet(eClass().getEStructuralFeature("expressionLanguage"), language);
	}
}
