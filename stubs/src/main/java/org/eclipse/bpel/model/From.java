// Stand-in for the Eclipse BPEL model (not on Maven Central): a <from> element, such as a variable's initial value.
package org.eclipse.bpel.model;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface From extends ExtensibleElement {

	/** The text of the <literal> that the element holds, or null. */
	default String getLiteral() {
		for (Node n = getElement() == null ? null : getElement().getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "literal".equals(n.getLocalName())) {
				return n.getTextContent();
			}
		}
		return null;
	}

	/** The expression that the element holds as its text: its body is the element's text until one is set. */
	default Expression getExpression() {
		Expression expression = BPELFactory.eINSTANCE.createExpression();
		expression.setElement(getElement());
		return expression;
	}
}
