// Stand-in for the Eclipse WSDL model's SOAP binding (not on Maven Central): the soap:address element.
package org.eclipse.wst.wsdl.binding.soap.internal.impl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.binding.soap.SOAPAddress;
import org.eclipse.wst.wsdl.binding.soap.SOAPPackage;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;

public class SOAPAddressImpl extends ExtensibilityElementImpl implements SOAPAddress {

	protected SOAPAddressImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SOAPPackage.eINSTANCE.getSOAPAddress();
	}

	@Override
	public QName getElementType() {
		if (elementType == null) {
			elementType = new QName(SOAPPackage.SOAP_NS, "address");
		}
		return elementType;
	}

	/** The location attribute, read from the element into the model's locationURI. */
	@Override
	public String getLocationURI() {
		return (String) eGet(SOAPPackage.eINSTANCE.getSOAPAddress().getEStructuralFeature("locationURI"));
	}
}
