/*
 * Lifecycle fault carrying a localized message, with an optional cause; customizeCreate throws it
 * to wrap any failure while building the connection resource.
 */
package com.tibco.bw.sharedresource.kafka.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class KafkaPluginSRException extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 2636520260592532723L;

	public KafkaPluginSRException(LocalizedMessage message, Throwable e) {
		super(message, e);
	}
	
	public KafkaPluginSRException(LocalizedMessage message) {
		super(message);
	}

}
