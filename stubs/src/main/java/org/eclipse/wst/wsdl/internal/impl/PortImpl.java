// Stand-in for the Eclipse WSDL model (not on Maven Central): a port of a service.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.w3c.dom.Element;

public class PortImpl extends ExtensibleElementImpl implements Port {

	@Override
	protected EClass eStaticClass() {
		return WSDLPackage.eINSTANCE.getPort();
	}

	@Override
	public String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	@Override
	public void reconcileAttributes(Element changedElement) {
		eSet(eClass().getEStructuralFeature("name"), attribute(changedElement, "name"));
	}
}
