package com.tibco.bw.thor.runtime.api;

import com.tibco.bw.thor.management.model.node.LibraryRuntimeState;

/** Keeps the runtime state of a shared library. */
public interface LibraryStateManager {

	public void setState(LibraryRuntimeState.LibraryRuntimeStates state, String... details);

	public LibraryRuntimeState getState();
}
