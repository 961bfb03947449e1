/*
 * Lifecycle fault raised by the notify configuration factory, carrying a localized message and,
 * optionally, the exception that caused it.
 */
package com.tibco.bw.sharedresource.notifyconfiguration.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class NotifyConfigurationSRException extends SharedResourceLifeCycleFault {

	public NotifyConfigurationSRException(LocalizedMessage message, Throwable e) {
		super(message, e);
	}

	public NotifyConfigurationSRException(LocalizedMessage message) {
		super(message);
	}

}
