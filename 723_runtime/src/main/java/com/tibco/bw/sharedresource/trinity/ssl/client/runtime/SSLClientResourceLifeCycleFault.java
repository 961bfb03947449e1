/*
 * Lifecycle fault for the SSL client shared resource; it passes its localized message and cause
 * unchanged to SharedResourceLifeCycleFault.
 */
package com.tibco.bw.sharedresource.trinity.ssl.client.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class SSLClientResourceLifeCycleFault extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 1L;

	public SSLClientResourceLifeCycleFault(LocalizedMessage localizedMessage, Throwable cause) {
		super(localizedMessage, cause);
	}
}
