// Stand-in for the Eclipse WSDL model (not on Maven Central): a message, named in its definition's namespace.
package org.eclipse.wst.wsdl.internal.impl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.w3c.dom.Element;

public class MessageImpl extends ExtensibleElementImpl implements Message {

	@Override
	protected EClass eStaticClass() {
		return WSDLPackage.eINSTANCE.getMessage();
	}

	@Override
	public QName getQName() {
		return (QName) eGet(eClass().getEStructuralFeature("qName"));
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<Part> getEParts() {
		return (EList<Part>) eGet(eClass().getEStructuralFeature("eParts"));
	}

	@Override
	public void reconcileAttributes(Element changedElement) {
		Definition d = getEnclosingDefinition();
		String ns = d == null || d.getTargetNamespace() == null ? "" : d.getTargetNamespace();
		eSet(eClass().getEStructuralFeature("qName"), new QName(ns, changedElement.getAttribute("name")));
	}

	@Override
	protected void handleUnreconciledElement(Element child) {
		if (WSDLPackage.WSDL_NS.equals(child.getNamespaceURI()) && "part".equals(child.getLocalName())) {
			PartImpl part = new PartImpl();
			getEParts().add(part);
			part.setElement(child);
		} else {
			super.handleUnreconciledElement(child);
		}
	}
}
