/*
 * Lifecycle exception for the SAML shared resource, carrying a localized message and optionally a
 * cause; the factory throws it, with the cause, whenever create, start, stop or delete fails.
 */
package com.tibco.bw.sharedresource.trinity.authn.saml.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class SAMLAuthenticationResourceLifeCycleFault extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 1L;

	public SAMLAuthenticationResourceLifeCycleFault(LocalizedMessage localizedMessage, Throwable cause) {
		 super(localizedMessage, cause);
	}
	
	public SAMLAuthenticationResourceLifeCycleFault(LocalizedMessage localizedMessage) {
		 super(localizedMessage);
	}
}
