/*
 * Lifecycle fault raised by the X.509 factory. Both constructors pass the localized message, and
 * the cause when one is given, straight to SharedResourceLifeCycleFault.
 */
package com.tibco.bw.sharedresource.trinity.authn.x509.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class X509AuthenticationResourceLifeCycleFault extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 1L;
	public X509AuthenticationResourceLifeCycleFault(LocalizedMessage localizedMessage, Throwable cause) {
		super(localizedMessage, cause);

	}

	public X509AuthenticationResourceLifeCycleFault(LocalizedMessage localizedMessage) {
		super(localizedMessage);

	}

}
