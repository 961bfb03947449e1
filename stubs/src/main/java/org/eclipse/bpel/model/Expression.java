// Stand-in for the Eclipse BPEL model (not on Maven Central): an expression (a condition, a counter value): its body
// is the element's text.
package org.eclipse.bpel.model;

public interface Expression extends ExtensibleElement {

	default Object getBody() {
		return getElement() == null ? null : getElement().getTextContent();
	}
}
