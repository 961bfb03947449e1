// Stand-in for the Eclipse WSDL model's SOAP binding (not on Maven Central): the soap element of that kind.
package org.eclipse.wst.wsdl.binding.soap;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface SOAPBinding extends ExtensibilityElement {

	/** The binding's style, rpc or document (its style attribute); null when it names none. */
	default String getStyle() {
		return (String) eGet(eClass().getEStructuralFeature("style"));
	}

	default void setStyle(String style) {
		eSet(eClass().getEStructuralFeature("style"), style);
	}

	/** The transport that the binding's messages go over (its transport attribute), such as SOAP over HTTP. */
	default String getTransportURI() {
		return (String) eGet(eClass().getEStructuralFeature("transportURI"));
	}

	default void setTransportURI(String transportURI) {
		eSet(eClass().getEStructuralFeature("transportURI"), transportURI);
	}
}
