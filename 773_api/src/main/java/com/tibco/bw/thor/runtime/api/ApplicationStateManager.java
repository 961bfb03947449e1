/*
 * Sets and reads an application's runtime state; setState takes a state constant plus optional
 * free-form detail strings.
 */
package com.tibco.bw.thor.runtime.api;

import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;

public interface ApplicationStateManager {

	public void setState(ApplicationRuntimeState.ApplicationRuntimeStates state, String... details);

	public ApplicationRuntimeState getState();
	
}
