// Stand-in for the Eclipse WSDL model's SOAP binding (not on Maven Central): the soap:headerfault element.
package org.eclipse.wst.wsdl.binding.soap.internal.impl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeaderFault;
import org.eclipse.wst.wsdl.binding.soap.SOAPPackage;


public class SOAPHeaderFaultImpl extends SOAPHeaderBaseImpl implements SOAPHeaderFault {

	protected SOAPHeaderFaultImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SOAPPackage.eINSTANCE.getSOAPHeaderFault();
	}

	@Override
	public QName getElementType() {
		if (elementType == null) {
			elementType = new QName(SOAPPackage.SOAP_NS, "headerfault");
		}
		return elementType;
	}
}
