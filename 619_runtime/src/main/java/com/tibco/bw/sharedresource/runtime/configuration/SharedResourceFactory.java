package com.tibco.bw.sharedresource.runtime.configuration;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;

/**
 * Implemented once per shared resource type. A factory that also implements
 * ApplicationStateChangeListener gets its trackers notified of application state events.
 */
public interface SharedResourceFactory {

	public String getName();

	public ResourceDependencyHandler create(SharedResourceContext ctx) throws SharedResourceLifeCycleFault;

	public void start(SharedResourceContext ctx) throws SharedResourceLifeCycleFault;

	public void stop(SharedResourceContext ctx) throws SharedResourceLifeCycleFault;

	public ResourceDependencyHandler update(SharedResourceContext ctx) throws SharedResourceLifeCycleFault;

	public void delete(SharedResourceContext ctx) throws SharedResourceLifeCycleFault;

	/** Applies a changed configuration to the running resource; a factory that cannot leaves it as it is. */
	public default void hotUpdate(SharedResourceContext ctx) throws SharedResourceLifeCycleFault {
	}
	
}
