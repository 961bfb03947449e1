package com.tibco.bw.thor.runtime.model;

import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;

/** An application of the node's runtime model. */
public class Application extends Constituent {

	private ApplicationRuntimeState state = new ApplicationRuntimeState();

	/** The application's runtime state, which its state manager changes in place. */
	public ApplicationRuntimeState getState() {
		return state;
	}

	public void setState(ApplicationRuntimeState state) {
		this.state = state;
	}

	/** Moves the application to that state, with the details that say why. */
	public void setApplicationRuntimeState(ApplicationRuntimeState.ApplicationRuntimeStates runtimeState, String... details) {
		state.setApplicationRuntimeState(runtimeState);
		state.setDetails(details);
	}
}
