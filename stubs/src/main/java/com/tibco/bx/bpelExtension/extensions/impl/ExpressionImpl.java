// Stand-in for the process engine's BPEL extension model (not rebuilt): an expression, as its text.
package com.tibco.bx.bpelExtension.extensions.impl;

import com.tibco.bx.bpelExtension.extensions.Expression;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class ExpressionImpl extends MinimalEObjectImpl.Container implements Expression {

	private final String text;

	public ExpressionImpl(String text) {
		this.text = text;
	}

	@Override
	public String getText() {
		return text;
	}
}
