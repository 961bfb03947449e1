package com.tibco.bw.thor.runtime.model;

import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;

/** An application of the node's runtime model. */
public class Application extends Constituent {

	private final ApplicationRuntimeState state = new ApplicationRuntimeState();

	/** The application's runtime state, which its state manager changes in place. */
	public ApplicationRuntimeState getState() {
		return state;
	}
}
