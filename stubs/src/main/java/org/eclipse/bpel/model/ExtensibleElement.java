// Stand-in for the Eclipse BPEL model (not on Maven Central): the base of its elements, a WSDL extensible element.
package org.eclipse.bpel.model;

public interface ExtensibleElement extends org.eclipse.wst.wsdl.ExtensibleElement {

	/** The element's documentation, or null. */
	default Documentation getDocumentation() {
		Object documentation = eGet(eClass().getEStructuralFeature("documentation"));
		return documentation instanceof Documentation ? (Documentation) documentation : null;
	}

	default void setDocumentation(Documentation value) {
		eSet(eClass().getEStructuralFeature("documentation"), value);
	}

	/** The element's extensibility elements, as the model's list. */
	@Override
	@SuppressWarnings("rawtypes")
	default org.eclipse.emf.common.util.EList getExtensibilityElements() {
		return getEExtensibilityElements();
	}
}
