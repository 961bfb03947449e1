// Stand-in for the Eclipse WSDL model (not on Maven Central): an operation of a binding.
package org.eclipse.wst.wsdl;

public interface BindingOperation extends ExtensibleElement {

	String getName();

	BindingInput getEBindingInput();

	BindingOutput getEBindingOutput();

	default BindingInput getBindingInput() {
		return getEBindingInput();
	}

	default BindingOutput getBindingOutput() {
		return getEBindingOutput();
	}

	/** The operation of the binding's port type that has this operation's name, or null. */
	default Operation getEOperation() {
		PortType portType = eContainer() instanceof Binding ? ((Binding) eContainer()).getEPortType() : null;
		if (portType != null) {
			for (Operation operation : portType.getEOperations()) {
				if (operation.getName() != null && operation.getName().equals(getName())) {
					return operation;
				}
			}
		}
		return null;
	}

	/** Binds the port type's operation of that name. */
	default void setOperation(Operation operation) {
		eSet(eClass().getEStructuralFeature("name"), operation == null ? null : operation.getName());
	}
}
