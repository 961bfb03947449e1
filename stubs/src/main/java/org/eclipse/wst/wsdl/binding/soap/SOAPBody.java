// Stand-in for the Eclipse WSDL model's SOAP binding (not on Maven Central): the soap element of that kind.
package org.eclipse.wst.wsdl.binding.soap;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface SOAPBody extends ExtensibilityElement {

	/** How the parts are written, literal or encoded (its use attribute). */
	default String getUse() {
		return (String) eGet(eClass().getEStructuralFeature("use"));
	}

	default String getNamespaceURI() {
		return (String) eGet(eClass().getEStructuralFeature("namespaceURI"));
	}

	/** The message parts that the body names, as its model lists them (eParts); empty when it names none. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	default java.util.List getParts() {
		return (java.util.List) eGet(eClass().getEStructuralFeature("eParts"));
	}
}
