// Stand-in for the process engine's agent of an executable module (the engine is not rebuilt): its starters' state.
package com.tibco.bx.api.services;

public interface BxExtExecServiceAgent {

	/** The state of the module's process starters. */
	enum StarterState {
		STARTED, STOPPED, CANNOT_START
	}

	StarterState getStarterState();

	boolean isActivator();
}
