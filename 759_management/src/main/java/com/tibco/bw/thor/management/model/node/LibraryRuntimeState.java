/*
 * Library runtime state whose state string is set from the LibraryRuntimeStates enum names. clone
 * copies references, so the details and modules arrays stay shared with the original.
 */
package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class LibraryRuntimeState extends DeploymentUnitRuntimeState {
	public static enum LibraryRuntimeStates {
		Activated, Deactivated, Impaired, DeployFailed, Unreachable, Deploying
	}

	public LibraryRuntimeState() {
	}

	@Override
	public Object clone() {
		LibraryRuntimeState l = new LibraryRuntimeState();
		l.setDetails(this.getDetails());
		l.setModules(this.getModules());
		l.setName(this.getName());
		l.setState(this.getState());
		l.setVersion(this.getVersion());
		return l;
	}

	public void setLibraryRuntimeState(LibraryRuntimeStates e) {
		this.setState(e.toString());
	}
	
	/**
	 * Compares the stored state with the enum name, and throws NullPointerException if no state
	 * has been set yet.
	 */
	public boolean equals(LibraryRuntimeStates r) {
		return this.getState().equals(r.toString());
	}

}
