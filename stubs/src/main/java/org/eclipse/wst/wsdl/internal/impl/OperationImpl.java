// Stand-in for the Eclipse WSDL model (not on Maven Central): an operation of a port type.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.w3c.dom.Element;

public class OperationImpl extends ExtensibleElementImpl implements Operation {

	@Override
	protected EClass eStaticClass() {
		return WSDLPackage.eINSTANCE.getOperation();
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
