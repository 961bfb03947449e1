// Stand-in for the process engine's BPEL extension model (not rebuilt): the expression of an input binding, kept in
// the expression attribute of its tibex:inputBinding element.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.w3c.dom.Element;

import com.tibco.bx.bpelExtension.extensions.Expression;

public class BindingExpressionImpl extends EObjectImpl implements Expression {

	private final Element binding;

	public BindingExpressionImpl(Element binding) {
		this.binding = binding;
	}

	@Override
	public String getText() {
		return binding.getAttribute("expression");
	}

	@Override
	public void setText(String text) {
		binding.setAttribute("expression", text);
	}

	@Override
	public void setLanguage(String language) {
		binding.setAttribute("expressionLanguage", language);
	}
}
