package com.tibco.bw.runtime;

/**
 * Deprecated.
 * 
 * Allows an activity to perform shutdown processing.
 * 
 *
 */
@Deprecated 
public interface ShutdownAware {
	
	/**
	 * Allows an activity to perform shutdown processing.
	 * 
	 * @throws ActivityFault
	 *             Signals that an exception has occurred within the Activity.
	 */
	@Deprecated 
	public void onShutdown() throws ActivityFault;

}
