/*
 * Lifecycle fault for the Siteminder shared resource, carrying a localized message and optionally
 * the underlying cause; the factory throws it from create, start, stop and delete.
 */
package com.tibco.bw.sharedresource.trinity.authn.siteminder.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class SiteminderAuthenticationResourceLifeCycleFault extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 1L;

	public SiteminderAuthenticationResourceLifeCycleFault(LocalizedMessage localizedMessage, Throwable cause) {
		super(localizedMessage, cause);
	}

	public SiteminderAuthenticationResourceLifeCycleFault(LocalizedMessage localizedMessage) {
		super(localizedMessage);
	}

}
