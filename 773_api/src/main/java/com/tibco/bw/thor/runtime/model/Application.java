package com.tibco.bw.thor.runtime.model;

import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import org.osgi.framework.Bundle;

/** An application of the node's runtime model. */
public class Application extends Constituent {

	private ApplicationRuntimeState state = new ApplicationRuntimeState();

	private volatile boolean applicationAborted;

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

	/** The application's module (or the application itself) that the bundle holds; null if none. */
	public Constituent getConstituentForBundle(Bundle bundle) {
		if (bundle != null && bundle.equals(getBundle())) {
			return this;
		}
		for (Constituent constituent : getConstituents().values()) {
			if (bundle != null && bundle.equals(constituent.getBundle())) {
				return constituent;
			}
		}
		return null;
	}

	/** Whether a module's failure has aborted the application's start. */
	public boolean isApplicationAborted() {
		return applicationAborted;
	}

	public void setApplicationAborted(boolean applicationAborted) {
		this.applicationAborted = applicationAborted;
	}
}
