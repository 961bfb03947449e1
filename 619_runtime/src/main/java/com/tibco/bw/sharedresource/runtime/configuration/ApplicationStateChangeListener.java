package com.tibco.bw.sharedresource.runtime.configuration;

/**
 * <p>Interface that can be implemented by a SharedResourceFactory, to 
 * be notified of application state changes.
 * 
 */
public interface ApplicationStateChangeListener {
	
	/** Called by the Shared Resources infrastructure upon application state changes.
	 * 
	 * <p>If the listener is not able to handle application state change, an exception must be thrown.
	 * 
	 * @throws SharedResourceLifeCycleFault This exception may be thrown if there is an error processing the instruction
	 */
	public void stateChanged(SharedResourceContext ctx, ApplicationState state) throws SharedResourceLifeCycleFault;	
}
