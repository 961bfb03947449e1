/*
 * Lifecycle fault thrown by the MQ connection factory for invalid configuration or failed
 * descriptor and bundle-file handling, carrying a localized message and optionally the underlying
 * cause.
 */
package com.tibco.bw.sharedresource.mqconnection.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class MqConnectionSRException extends SharedResourceLifeCycleFault {

    private static final long serialVersionUID = 666L;

    public MqConnectionSRException(final LocalizedMessage message,
			final Throwable cause) {
		super(message, cause);
		
	}

    public MqConnectionSRException(final LocalizedMessage message) {
		super(message);
		
	}
}
