// Stand-in for the Eclipse WSDL model (not on Maven Central): a binding and its operations.
package org.eclipse.wst.wsdl.internal.impl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.w3c.dom.Element;

public class BindingImpl extends ExtensibleElementImpl implements Binding {

	@Override
	protected EClass eStaticClass() {
		return WSDLPackage.eINSTANCE.getBinding();
	}

	@Override
	public QName getQName() {
		return (QName) eGet(eClass().getEStructuralFeature("qName"));
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<BindingOperation> getEBindingOperations() {
		return (EList<BindingOperation>) eGet(eClass().getEStructuralFeature("eBindingOperations"));
	}

	/**
	 * This stub keeps only the port type's name and looks it up in the enclosing definition on
	 * each call, so a binding that is not yet in a definition gives null; the Eclipse model keeps
	 * a reference to the port type itself.
	 */
	@Override
	public PortType getEPortType() {
		QName name = (QName) eGet(eClass().getEStructuralFeature("portTypeName"));
		Definition d = getEnclosingDefinition();
		return d == null || name == null ? null : d.getPortType(name);
	}

	@Override
	public void reconcileAttributes(Element changedElement) {
		Definition d = getEnclosingDefinition();
		String ns = d == null || d.getTargetNamespace() == null ? "" : d.getTargetNamespace();
		eSet(eClass().getEStructuralFeature("qName"), new QName(ns, changedElement.getAttribute("name")));
		eSet(eClass().getEStructuralFeature("portTypeName"), PartImpl.qname(changedElement, attribute(changedElement, "type")));
	}

	@Override
	protected void handleUnreconciledElement(Element child) {
		if (WSDLPackage.WSDL_NS.equals(child.getNamespaceURI()) && "operation".equals(child.getLocalName())) {
			BindingOperationImpl operation = new BindingOperationImpl();
			getEBindingOperations().add(operation);
			operation.setElement(child);
		} else {
			super.handleUnreconciledElement(child);
		}
	}

	private boolean undefined;

	@Override
	public void setQName(QName name) {
		eSet(eClass().getEStructuralFeature("qName"), name);
	}

	@Override
	public void setPortType(javax.wsdl.PortType portType) {
		eSet(eClass().getEStructuralFeature("portTypeName"), portType == null ? null : portType.getQName());
	}

	/** The model's operations are not WSDL4J operations: the WSDL4J operation calls are refused. */
	@Override
	public void addBindingOperation(javax.wsdl.BindingOperation operation) {
		throw new UnsupportedOperationException("WSDL4J binding operations are not kept by this model; use getEBindingOperations()");
	}

	@Override
	public javax.wsdl.BindingOperation getBindingOperation(String name, String inputName, String outputName) {
		throw new UnsupportedOperationException("WSDL4J binding operations are not kept by this model; use getEBindingOperations()");
	}

	@Override
	public javax.wsdl.BindingOperation removeBindingOperation(String name, String inputName, String outputName) {
		throw new UnsupportedOperationException("WSDL4J binding operations are not kept by this model; use getEBindingOperations()");
	}

	@Override
	public void setUndefined(boolean undefined) {
		this.undefined = undefined;
	}

	@Override
	public boolean isUndefined() {
		return undefined;
	}

	/** The binding's wsdl:documentation child element, or null. */
	@Override
	public Element getDocumentationElement() {
		for (org.w3c.dom.Node n = getElement() == null ? null : getElement().getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && WSDLPackage.WSDL_NS.equals(n.getNamespaceURI()) && "documentation".equals(n.getLocalName())) {
				return (Element) n;
			}
		}
		return null;
	}

	@Override
	public void setDocumentationElement(Element documentation) {
		Element old = getDocumentationElement();
		if (old != null) {
			getElement().removeChild(old);
		}
		if (documentation != null && getElement() != null) {
			getElement().insertBefore(getElement().getOwnerDocument().importNode(documentation, true), getElement().getFirstChild());
		}
	}
}
