// Stand-in for the Eclipse WSDL model (not on Maven Central): a port of a service.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Definition;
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
	public Binding getEBinding() {
		javax.xml.namespace.QName name = (javax.xml.namespace.QName) eGet(eClass().getEStructuralFeature("bindingName"));
		Definition d = getEnclosingDefinition();
		if (d != null && name != null) {
			for (Binding binding : d.getEBindings()) {
				if (name.equals(binding.getQName())) {
					return binding;
				}
			}
		}
		return null;
	}

	@Override
	public void reconcileAttributes(Element changedElement) {
		eSet(eClass().getEStructuralFeature("name"), attribute(changedElement, "name"));
		eSet(eClass().getEStructuralFeature("bindingName"), PartImpl.qname(changedElement, attribute(changedElement, "binding")));
	}
}
