// Stand-in for the Eclipse WSDL model's SOAP binding (not on Maven Central): what a header and a header fault share.
package org.eclipse.wst.wsdl.binding.soap.internal.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeaderBase;
import org.eclipse.wst.wsdl.binding.soap.SOAPPackage;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;

public class SOAPHeaderBaseImpl extends ExtensibilityElementImpl implements SOAPHeaderBase {

	protected SOAPHeaderBaseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SOAPPackage.eINSTANCE.getSOAPHeaderBase();
	}
}
