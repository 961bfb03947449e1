// Stand-in for the Eclipse WSDL model's SOAP binding (not on Maven Central): the soap:binding element.
package org.eclipse.wst.wsdl.binding.soap.internal.impl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.binding.soap.SOAPBinding;
import org.eclipse.wst.wsdl.binding.soap.SOAPPackage;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;

public class SOAPBindingImpl extends ExtensibilityElementImpl implements SOAPBinding {

	protected SOAPBindingImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SOAPPackage.eINSTANCE.getSOAPBinding();
	}

	@Override
	public QName getElementType() {
		if (elementType == null) {
			elementType = new QName(SOAPPackage.SOAP_NS, "binding");
		}
		return elementType;
	}
}
