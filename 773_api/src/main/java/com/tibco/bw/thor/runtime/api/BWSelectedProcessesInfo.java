/*
 * Holds a set of process names as a read-only view; a null set stays null rather than becoming
 * empty, so getProcessList may return null.
 */
package com.tibco.bw.thor.runtime.api;

import java.util.Collections;
import java.util.Set;

public class BWSelectedProcessesInfo {

	private final Set<String> processes;

	public BWSelectedProcessesInfo(Set<String> processes) {
		this.processes = (processes != null) ? Collections.unmodifiableSet(processes) : null;
	}

	public Set<String> getProcessList() {
		return this.processes;
	}
}
