// Stand-in for the Eclipse WSDL model's SOAP binding (not on Maven Central): the soap:header element.
package org.eclipse.wst.wsdl.binding.soap.internal.impl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeader;
import org.eclipse.wst.wsdl.binding.soap.SOAPPackage;


public class SOAPHeaderImpl extends SOAPHeaderBaseImpl implements SOAPHeader {

	protected SOAPHeaderImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SOAPPackage.eINSTANCE.getSOAPHeader();
	}

	@Override
	public QName getElementType() {
		if (elementType == null) {
			elementType = new QName(SOAPPackage.SOAP_NS, "header");
		}
		return elementType;
	}
}
