package com.tibco.bw.thor.runtime.model;

import com.tibco.bw.thor.management.model.node.LibraryRuntimeState;

/** A shared library of the node's runtime model. */
public class Library extends Constituent {

	private LibraryRuntimeState state = new LibraryRuntimeState();

	public LibraryRuntimeState getState() {
		return state;
	}

	public void setState(LibraryRuntimeState state) {
		this.state = state;
	}

	/** Moves the library to that state, with the details that say why. */
	public void setLibraryRuntimeState(LibraryRuntimeState.LibraryRuntimeStates runtimeState, String... details) {
		state.setLibraryRuntimeState(runtimeState);
		state.setDetails(details);
	}
}
