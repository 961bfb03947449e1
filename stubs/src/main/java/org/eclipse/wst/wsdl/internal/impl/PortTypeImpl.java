// Stand-in for the Eclipse WSDL model (not on Maven Central): a port type and its operations.
package org.eclipse.wst.wsdl.internal.impl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.w3c.dom.Element;

public class PortTypeImpl extends ExtensibleElementImpl implements PortType {

	@Override
	protected EClass eStaticClass() {
		return WSDLPackage.eINSTANCE.getPortType();
	}

	@Override
	public QName getQName() {
		return (QName) eGet(eClass().getEStructuralFeature("qName"));
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<Operation> getEOperations() {
		return (EList<Operation>) eGet(eClass().getEStructuralFeature("eOperations"));
	}

	@Override
	public void reconcileAttributes(Element changedElement) {
		Definition d = getEnclosingDefinition();
		String ns = d == null || d.getTargetNamespace() == null ? "" : d.getTargetNamespace();
		eSet(eClass().getEStructuralFeature("qName"), new QName(ns, changedElement.getAttribute("name")));
	}

	@Override
	protected void handleUnreconciledElement(Element child) {
		if (WSDLPackage.WSDL_NS.equals(child.getNamespaceURI()) && "operation".equals(child.getLocalName())) {
			OperationImpl operation = new OperationImpl();
			getEOperations().add(operation);
			operation.setElement(child);
		} else {
			super.handleUnreconciledElement(child);
		}
	}
}
