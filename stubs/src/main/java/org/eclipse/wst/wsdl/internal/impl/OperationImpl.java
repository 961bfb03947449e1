// Stand-in for the Eclipse WSDL model (not on Maven Central): an operation of a port type.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Output;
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
	public Input getEInput() {
		return (Input) eGet(eClass().getEStructuralFeature("eInput"));
	}

	@Override
	public Output getEOutput() {
		return (Output) eGet(eClass().getEStructuralFeature("eOutput"));
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<Fault> getEFaults() {
		return (EList<Fault>) eGet(eClass().getEStructuralFeature("eFaults"));
	}

	@Override
	protected void handleUnreconciledElement(Element child) {
		if (!WSDLPackage.WSDL_NS.equals(child.getNamespaceURI())) {
			super.handleUnreconciledElement(child);
			return;
		}
		MessageReferenceImpl reference;
		switch (child.getLocalName()) {
		case "input":
			reference = new InputImpl();
			eSet(eClass().getEStructuralFeature("eInput"), reference);
			break;
		case "output":
			reference = new OutputImpl();
			eSet(eClass().getEStructuralFeature("eOutput"), reference);
			break;
		case "fault":
			reference = new FaultImpl();
			getEFaults().add((Fault) reference);
			break;
		default:
			return;
		}
		reference.setElement(child);
	}

	@Override
	public void reconcileAttributes(Element changedElement) {
		// Only the name is read in this stub; the Eclipse model also reads the parameterOrder
		// attribute into the operation's parameter ordering.
		eSet(eClass().getEStructuralFeature("name"), attribute(changedElement, "name"));
	}
}
