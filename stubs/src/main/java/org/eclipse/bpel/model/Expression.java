// Stand-in for the Eclipse BPEL model (not on Maven Central): an expression (a condition, a counter value): its body
// is the element's text.
package org.eclipse.bpel.model;

public interface Expression extends ExtensibleElement {

	default Object getBody() {
		Object body = eGet(eClass().getEStructuralFeature("body"));
		return body != null || getElement() == null ? body : getElement().getTextContent();
	}

	default void setBody(Object value) {
		eSet(eClass().getEStructuralFeature("body"), value);
	}

	default void setExpressionLanguage(String value) {
		eSet(eClass().getEStructuralFeature("expressionLanguage"), value);
	}
}
