/*
 * Lifecycle fault thrown by the connection resource factory, carrying a localized message and
 * optionally its cause; as a SharedResourceLifeCycleFault it fits the factory methods' declared
 * throws.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class S4HanaCloudPluginSRException extends SharedResourceLifeCycleFault {
	private static final long serialVersionUID = -2229549981492424491L;

	public S4HanaCloudPluginSRException(LocalizedMessage message, Throwable e) {
		super(message, e);
	}

	public S4HanaCloudPluginSRException(LocalizedMessage message) {
		super(message);
	}
}
