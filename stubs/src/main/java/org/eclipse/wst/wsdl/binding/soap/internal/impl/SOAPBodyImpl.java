// Stand-in for the Eclipse WSDL model's SOAP binding (not on Maven Central): the soap:body element.
package org.eclipse.wst.wsdl.binding.soap.internal.impl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.binding.soap.SOAPBody;
import org.eclipse.wst.wsdl.binding.soap.SOAPPackage;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;

public class SOAPBodyImpl extends ExtensibilityElementImpl implements SOAPBody {

	protected SOAPBodyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SOAPPackage.eINSTANCE.getSOAPBody();
	}

	@Override
	public QName getElementType() {
		if (elementType == null) {
			elementType = new QName(SOAPPackage.SOAP_NS, "body");
		}
		return elementType;
	}
}
