// Stand-in for the process engine's BPEL extension model (not rebuilt): the input mappings of a
// palette activity (<tibex:inputBindings>).
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.bpel.model.ExtensibleElement;

public interface InputBindings extends ExtensibleElement {

	/** The input bindings (tibex:inputBinding), as expressions, in their order; for mappings in no file, the model's own. */
	@SuppressWarnings("unchecked")
	default java.util.List<Expression> getInputBinding() {
		java.util.List<Expression> bindings = new java.util.ArrayList<Expression>();
		org.w3c.dom.Element element = getElement();
		if (element == null) {
			return (java.util.List<Expression>) eGet(eClass().getEStructuralFeature("inputBinding"));
		}
		org.w3c.dom.NodeList list = element.getElementsByTagNameNS(ExtensionsPackage.eNS_URI, "inputBinding");
		for (int i = 0; i < list.getLength(); i++) {
			bindings.add(new com.tibco.bx.bpelExtension.extensions.impl.BindingExpressionImpl((org.w3c.dom.Element) list.item(i)));
		}
		return bindings;
	}
}
