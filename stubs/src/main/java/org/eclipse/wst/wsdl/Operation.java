// Stand-in for the Eclipse WSDL model (not on Maven Central): an operation of a port type, also seen as a WSDL4J operation.
package org.eclipse.wst.wsdl;

public interface Operation extends ExtensibleElement, javax.wsdl.Operation {

	String getName();

	Input getEInput();

	Output getEOutput();

	org.eclipse.emf.common.util.EList<Fault> getEFaults();

	default Input getInput() {
		return getEInput();
	}

	default Output getOutput() {
		return getEOutput();
	}

	/** The faults by their names (a raw map, as wsdl4j's operation gives it). */
	@SuppressWarnings("rawtypes")
	default java.util.Map getFaults() {
		java.util.Map<String, Fault> faults = new java.util.LinkedHashMap<>();
		for (Fault fault : getEFaults()) {
			faults.put(fault.getName(), fault);
		}
		return faults;
	}

	default void setName(String value) {
		eSet(eClass().getEStructuralFeature("name"), value);
	}

	default void setInput(Input value) {
		eSet(eClass().getEStructuralFeature("eInput"), value);
	}

	default void setOutput(Output value) {
		eSet(eClass().getEStructuralFeature("eOutput"), value);
	}

	default void addFault(Fault fault) {
		getEFaults().add(fault);
	}

	default Fault getFault(String name) {
		return (Fault) getFaults().get(name);
	}

	@Override
	default org.w3c.dom.Element getDocumentationElement() {
		return ExtensibleElement.super.getDocumentationElement();
	}

	@Override
	default void setDocumentationElement(org.w3c.dom.Element value) {
		ExtensibleElement.super.setDocumentationElement(value);
	}

	default void setInput(javax.wsdl.Input value) {
		setInput((Input) value);
	}

	default void setOutput(javax.wsdl.Output value) {
		setOutput((Output) value);
	}

	default void addFault(javax.wsdl.Fault fault) {
		addFault((Fault) fault);
	}

	default javax.wsdl.Fault removeFault(String name) {
		Fault fault = getFault(name);
		getEFaults().remove(fault);
		return fault;
	}

	/** The style that the input and output give: request-response, one-way or notification; null for neither. */
	default javax.wsdl.OperationType getStyle() {
		return getInput() != null ? getOutput() != null ? javax.wsdl.OperationType.REQUEST_RESPONSE : javax.wsdl.OperationType.ONE_WAY
				: getOutput() != null ? javax.wsdl.OperationType.NOTIFICATION : null;
	}

	/** The model keeps no parameter order. */
	@SuppressWarnings("rawtypes")
	default void setParameterOrdering(java.util.List order) {
	}

	@SuppressWarnings("rawtypes")
	default java.util.List getParameterOrdering() {
		return null;
	}

	/** An operation of the model is one that its document defines. */
	default void setUndefined(boolean undefined) {
	}

	default boolean isUndefined() {
		return false;
	}

	/** The definition is the one that holds the operation's port type: nothing to keep here. */
	default void setEnclosingDefinition(Definition definition) {
	}

	/** The style follows from the input and output that the operation holds: nothing to keep here. */
	default void setStyle(javax.wsdl.OperationType style) {
	}
}
