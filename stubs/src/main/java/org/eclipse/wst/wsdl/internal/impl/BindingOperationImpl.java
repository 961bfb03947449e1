// Stand-in for the Eclipse WSDL model (not on Maven Central): an operation of a binding.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.w3c.dom.Element;

public class BindingOperationImpl extends ExtensibleElementImpl implements BindingOperation {

	@Override
	protected EClass eStaticClass() {
		return WSDLPackage.eINSTANCE.getBindingOperation();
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
