// Stand-in for the Eclipse WSDL model (not on Maven Central): an operation of a port type.
package org.eclipse.wst.wsdl;

public interface Operation extends ExtensibleElement {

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

	/** The definition is the one that holds the operation's port type: nothing to keep here. */
	default void setEnclosingDefinition(Definition definition) {
	}

	/** The style follows from the input and output that the operation holds: nothing to keep here. */
	default void setStyle(javax.wsdl.OperationType style) {
	}
}
