/*
 * Lifecycle fault thrown by the SSL server factory, carrying a localized message and, optionally,
 * its cause, both passed straight to SharedResourceLifeCycleFault.
 */
package com.tibco.bw.sharedresource.trinity.ssl.server.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class SSLServerResourceLifeCycleFault extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 1L;

	public SSLServerResourceLifeCycleFault(
			LocalizedMessage localizedMessage, Throwable cause) {
		super(localizedMessage, cause);
	}

	public SSLServerResourceLifeCycleFault(
			LocalizedMessage localizedMessage) {
		super(localizedMessage);
	}
}
