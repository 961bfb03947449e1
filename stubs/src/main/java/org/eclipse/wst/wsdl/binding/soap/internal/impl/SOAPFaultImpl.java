// Stand-in for the Eclipse WSDL model's SOAP binding (not on Maven Central): the soap:fault element.
package org.eclipse.wst.wsdl.binding.soap.internal.impl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.binding.soap.SOAPFault;
import org.eclipse.wst.wsdl.binding.soap.SOAPPackage;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;

public class SOAPFaultImpl extends ExtensibilityElementImpl implements SOAPFault {

	protected SOAPFaultImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SOAPPackage.eINSTANCE.getSOAPFault();
	}

	@Override
	public QName getElementType() {
		if (elementType == null) {
			elementType = new QName(SOAPPackage.SOAP_NS, "fault");
		}
		return elementType;
	}
}
