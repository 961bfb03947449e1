package com.tibco.bw.sharedresource.runtime.configuration;

/**
 * <p>Constants used to specify the application state notified on the
 * event topic {@link SharedResourceConfigurationManagerComponent#APPSTATECHANGEDEVENT_TOPIC}.
 * 
 */
public enum ApplicationState {
	/**
	 * Event ".appstate" values are parsed with valueOf, so they must match these names exactly,
	 * including case.
	 */
	Running,
	Stopped,
	Deploying
}
