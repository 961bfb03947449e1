/*
 * Mutable holder pairing an activator process URI with a BPEL Process model; both fields start
 * null and are set independently.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import org.eclipse.emf.common.util.URI;

public class ActivatorProcess {

	private URI activatorProcessUri;
	private org.eclipse.bpel.model.Process process;

	public URI getActivatorProcessUri() {
		return activatorProcessUri;
	}

	public void setActivatorProcessUri(URI activatorProcessUri) {
		this.activatorProcessUri = activatorProcessUri;
	}

	public org.eclipse.bpel.model.Process getProcess() {
		return process;
	}

	public void setProcess(org.eclipse.bpel.model.Process process) {
		this.process = process;
	}

}
