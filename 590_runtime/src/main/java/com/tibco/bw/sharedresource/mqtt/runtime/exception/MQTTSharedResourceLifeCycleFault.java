/*
 * Lifecycle fault for the MQTT shared resource. Its constructors only delegate to
 * SharedResourceLifeCycleFault: a localized message with or without a cause, or no arguments at
 * all.
 */
package com.tibco.bw.sharedresource.mqtt.runtime.exception;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class MQTTSharedResourceLifeCycleFault extends SharedResourceLifeCycleFault {
	private static final long serialVersionUID = 7973801872154532134L;
	
	public MQTTSharedResourceLifeCycleFault() {
	}

	public MQTTSharedResourceLifeCycleFault(LocalizedMessage localizedMessage, Throwable cause) {
		super(localizedMessage, cause);
	}

	public MQTTSharedResourceLifeCycleFault(LocalizedMessage localizedMessage) {
		super(localizedMessage);
	}
}
