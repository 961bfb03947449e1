/*
 * Checked fault raised when the Pulsar shared resource cannot be created; it carries a localized
 * message and, optionally, the exception that caused it.
 */
package com.tibco.bw.sharedresource.pulsar.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class PulsarPluginSRException extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 2636520260592532723L;

	public PulsarPluginSRException(LocalizedMessage message, Throwable cause) {
		super(message, cause);
	}

	public PulsarPluginSRException(LocalizedMessage message) {
		super(message);
	}

}
