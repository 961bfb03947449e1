// Stand-in for the Eclipse WSDL model (not on Maven Central): a port type and its operations.
package org.eclipse.wst.wsdl.internal.impl;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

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

	private boolean undefined;

	@Override
	public void setQName(QName name) {
		eSet(eClass().getEStructuralFeature("qName"), name);
	}

	@Override
	public List<Operation> getOperations() {
		return getEOperations();
	}

	/** Operations are added through getEOperations(): the WSDL4J calls that change them are refused. */
	@Override
	public void addOperation(javax.wsdl.Operation operation) {
		// Unlike the Eclipse WSDL model, whose addOperation adds the given operation to
		// getEOperations(), this stub throws and adds nothing.
		throw new UnsupportedOperationException("WSDL4J operations are not kept by this model; use getEOperations()");
	}

	/** The operation of that name (and of those input and output names, where they are given), or null. */
	@Override
	public javax.wsdl.Operation getOperation(String name, String inputName, String outputName) {
		for (Operation operation : getEOperations()) {
			if (name.equals(operation.getName())
					&& (inputName == null || operation.getInput() != null && inputName.equals(operation.getInput().getName()))
					&& (outputName == null || operation.getOutput() != null && outputName.equals(operation.getOutput().getName()))) {
				return operation;
			}
		}
		return null;
	}

	@Override
	public javax.wsdl.Operation removeOperation(String name, String inputName, String outputName) {
		throw new UnsupportedOperationException("WSDL4J operations are not kept by this model; use getEOperations()");
	}

	@Override
	public void setUndefined(boolean undefined) {
		this.undefined = undefined;
	}

	@Override
	public boolean isUndefined() {
		return undefined;
	}

	/** The port type's wsdl:documentation child element, or null. */
	@Override
	public Element getDocumentationElement() {
		for (Node n = getElement() == null ? null : getElement().getFirstChild(); n != null; n = n.getNextSibling()) {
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
