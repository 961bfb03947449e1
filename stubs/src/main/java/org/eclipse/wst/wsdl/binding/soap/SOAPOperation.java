// Stand-in for the Eclipse WSDL model's SOAP binding (not on Maven Central): the soap element of that kind.
package org.eclipse.wst.wsdl.binding.soap;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface SOAPOperation extends ExtensibilityElement {

	/** The operation's SOAP action (its soapAction attribute). */
	default String getSoapActionURI() {
		return (String) eGet(eClass().getEStructuralFeature("soapActionURI"));
	}

	default void setSoapActionURI(String soapActionURI) {
		eSet(eClass().getEStructuralFeature("soapActionURI"), soapActionURI);
	}

	/** The operation's own style, rpc or document; null when the binding's holds. */
	default String getStyle() {
		return (String) eGet(eClass().getEStructuralFeature("style"));
	}
}
