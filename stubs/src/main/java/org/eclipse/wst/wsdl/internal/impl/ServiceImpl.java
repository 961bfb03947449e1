// Stand-in for the Eclipse WSDL model (not on Maven Central): a service and its ports.
package org.eclipse.wst.wsdl.internal.impl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.w3c.dom.Element;

public class ServiceImpl extends ExtensibleElementImpl implements Service {

	@Override
	protected EClass eStaticClass() {
		return WSDLPackage.eINSTANCE.getService();
	}

	@Override
	public QName getQName() {
		return (QName) eGet(eClass().getEStructuralFeature("qName"));
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<Port> getEPorts() {
		return (EList<Port>) eGet(eClass().getEStructuralFeature("ePorts"));
	}

	@Override
	public void reconcileAttributes(Element changedElement) {
		Definition d = getEnclosingDefinition();
		String ns = d == null || d.getTargetNamespace() == null ? "" : d.getTargetNamespace();
		eSet(eClass().getEStructuralFeature("qName"), new QName(ns, changedElement.getAttribute("name")));
	}

	@Override
	protected void handleUnreconciledElement(Element child) {
		if (WSDLPackage.WSDL_NS.equals(child.getNamespaceURI()) && "port".equals(child.getLocalName())) {
			PortImpl port = new PortImpl();
			getEPorts().add(port);
			port.setElement(child);
		} else {
			super.handleUnreconciledElement(child);
		}
	}
}
