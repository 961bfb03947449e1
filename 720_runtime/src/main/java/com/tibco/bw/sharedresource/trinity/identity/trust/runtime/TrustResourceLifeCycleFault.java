/*
 * Lifecycle fault of the trust shared resource that passes a localized message and an optional
 * cause straight to SharedResourceLifeCycleFault; the factory throws it from create, start, stop
 * and delete.
 */
package com.tibco.bw.sharedresource.trinity.identity.trust.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class TrustResourceLifeCycleFault extends SharedResourceLifeCycleFault {
	private static final long serialVersionUID = 1L;

	public TrustResourceLifeCycleFault(LocalizedMessage localizedMessage, Throwable cause) {
		super(localizedMessage, cause);
	}

	public TrustResourceLifeCycleFault(LocalizedMessage localizedMessage) {
		super(localizedMessage);
	}
}
