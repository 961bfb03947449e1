// Stand-in for the older engine's report of a process starter: the starter's definition.
package com.tibco.pe.model;

public class ProcessStarterReport {

	private final ProcessStarterDefinition definition;

	public ProcessStarterReport(ProcessStarterDefinition definition) {
		this.definition = definition;
	}

	public ProcessStarterDefinition getDefinition() {
		return definition;
	}
}
