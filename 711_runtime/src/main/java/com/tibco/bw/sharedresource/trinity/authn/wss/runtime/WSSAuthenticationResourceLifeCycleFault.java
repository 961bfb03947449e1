/*
 * Lifecycle fault that the WSS resource factory throws, carrying a localized message and, in the
 * two-argument form, the exception that caused it.
 */
package com.tibco.bw.sharedresource.trinity.authn.wss.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class WSSAuthenticationResourceLifeCycleFault extends SharedResourceLifeCycleFault {

	private static final long	serialVersionUID	= 1L;

	public WSSAuthenticationResourceLifeCycleFault(LocalizedMessage localizedMessage, Throwable cause) {
		super(localizedMessage, cause);
	}

	public WSSAuthenticationResourceLifeCycleFault(LocalizedMessage localizedMessage) {
		super(localizedMessage);
	}
}
