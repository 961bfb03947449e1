// Stand-in for the Eclipse WSDL model's SOAP binding (not on Maven Central): the soap element of that kind.
package org.eclipse.wst.wsdl.binding.soap;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface SOAPAddress extends ExtensibilityElement {

	String getLocationURI();

	default void setLocationURI(String locationURI) {
		eSet(eClass().getEStructuralFeature("locationURI"), locationURI);
	}
}
