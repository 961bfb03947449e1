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

	/** The faults by their names. */
	default java.util.Map<String, Fault> getFaults() {
		java.util.Map<String, Fault> faults = new java.util.LinkedHashMap<>();
		for (Fault fault : getEFaults()) {
			faults.put(fault.getName(), fault);
		}
		return faults;
	}
}
