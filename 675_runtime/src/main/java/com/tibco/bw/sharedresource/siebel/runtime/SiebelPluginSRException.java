package com.tibco.bw.sharedresource.siebel.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Thrown by the Provisioning Siebel Shared Resource Config plug-in.
 */
public class SiebelPluginSRException extends SharedResourceLifeCycleFault {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 2636520260592532723L;

	/**
	 * Instantiates a new siebel Provisioning exception.
	 *
	 * @param message The Localized message object
	 * @param e The cause for the exception
	 */
	public SiebelPluginSRException(LocalizedMessage message, Throwable e) {
		// Keeps the cause, so the lifecycle fault reports the original failure.
		super(message, e);
	}

	/**
	 * Instantiates a new siebel Provisioning exception.
	 *
	 * @param message The Localized message object
	 */
	public SiebelPluginSRException(LocalizedMessage message) {
		// Used for failures that have no underlying exception.
		super(message);
	}
}
