// Stand-in for the Eclipse WSDL model's factory (not on Maven Central): makes the model's objects through its package's factory.
package org.eclipse.wst.wsdl;

import org.eclipse.emf.ecore.EClass;

public interface WSDLFactory {

	/**
	 * Unlike the Eclipse WSDL model's factory, this one has no makers for binding inputs, binding
	 * outputs or binding faults.
	 */
	WSDLFactory eINSTANCE = new WSDLFactory() {
	};

	private static <T> T create(EClass eClass) {
		@SuppressWarnings("unchecked")
		T made = (T) WSDLPackage.eINSTANCE.getEFactoryInstance().create(eClass);
		return made;
	}

	default Definition createDefinition() {
		return create(WSDLPackage.eINSTANCE.getDefinition());
	}

	default XSDSchemaExtensibilityElement createXSDSchemaExtensibilityElement() {
		return new org.eclipse.wst.wsdl.internal.impl.XSDSchemaExtensibilityElementImpl();
	}

	default Types createTypes() {
		return create(WSDLPackage.eINSTANCE.getTypes());
	}

	default Message createMessage() {
		return create(WSDLPackage.eINSTANCE.getMessage());
	}

	default Part createPart() {
		return create(WSDLPackage.eINSTANCE.getPart());
	}

	default PortType createPortType() {
		return create(WSDLPackage.eINSTANCE.getPortType());
	}

	default Operation createOperation() {
		return create(WSDLPackage.eINSTANCE.getOperation());
	}

	default Input createInput() {
		return create(WSDLPackage.eINSTANCE.getInput());
	}

	default Output createOutput() {
		return create(WSDLPackage.eINSTANCE.getOutput());
	}

	default Fault createFault() {
		return create(WSDLPackage.eINSTANCE.getFault());
	}

	default Binding createBinding() {
		return create(WSDLPackage.eINSTANCE.getBinding());
	}

	default BindingOperation createBindingOperation() {
		return create(WSDLPackage.eINSTANCE.getBindingOperation());
	}

	default Service createService() {
		return create(WSDLPackage.eINSTANCE.getService());
	}

	default Port createPort() {
		return create(WSDLPackage.eINSTANCE.getPort());
	}

	default Import createImport() {
		return create(WSDLPackage.eINSTANCE.getImport());
	}
}
