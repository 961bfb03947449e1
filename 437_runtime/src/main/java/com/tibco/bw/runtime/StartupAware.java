package com.tibco.bw.runtime;

/**
 * Deprecated.
 * 
 * Allows an activity to perform startup processing.
 * 
 * 
 */
@Deprecated
public interface StartupAware {

	/**
	 * Allows an activity to perform startup processing.
	 * 
	 * @throws ActivityFault
	 *             Signals that an exception has occurred within the Activity.
	 */
	@Deprecated
	public void onStartup() throws ActivityFault;

}
