// Stand-in for the Eclipse WSDL model (not on Maven Central): an operation of a binding.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.BindingInput;
import org.eclipse.wst.wsdl.BindingOutput;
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
	public BindingInput getEBindingInput() {
		return (BindingInput) eGet(eClass().getEStructuralFeature("eBindingInput"));
	}

	@Override
	public BindingOutput getEBindingOutput() {
		return (BindingOutput) eGet(eClass().getEStructuralFeature("eBindingOutput"));
	}

	/**
	 * A WSDL child other than input or output, such as a wsdl:fault, is dropped in this stub,
	 * while the Eclipse model also keeps an operation's binding faults.
	 */
	@Override
	protected void handleUnreconciledElement(Element child) {
		if (!WSDLPackage.WSDL_NS.equals(child.getNamespaceURI())) {
			super.handleUnreconciledElement(child);
		} else if ("input".equals(child.getLocalName())) {
			BindingInputImpl input = new BindingInputImpl();
			eSet(eClass().getEStructuralFeature("eBindingInput"), input);
			input.setElement(child);
		} else if ("output".equals(child.getLocalName())) {
			BindingOutputImpl output = new BindingOutputImpl();
			eSet(eClass().getEStructuralFeature("eBindingOutput"), output);
			output.setElement(child);
		}
	}

	@Override
	public void reconcileAttributes(Element changedElement) {
		eSet(eClass().getEStructuralFeature("name"), attribute(changedElement, "name"));
	}
}
