/*
 * Lifecycle fault thrown by the S3 shared-resource runtime, carrying a localized message and
 * optionally a cause; the factory uses it to wrap resource-building failures.
 */
package com.tibco.bw.sharedresource.amazons3.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class Amazons3PluginSRException extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 2636520260592532723L;

	public Amazons3PluginSRException(LocalizedMessage message, Throwable e) {
		super(message, e);
	}

	public Amazons3PluginSRException(LocalizedMessage errorLocalizedMessage) {
		super(errorLocalizedMessage);
	}
}
