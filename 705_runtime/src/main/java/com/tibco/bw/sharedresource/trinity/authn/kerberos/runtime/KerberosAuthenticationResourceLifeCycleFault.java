/*
 * Defines the fault thrown by the Kerberos resource factory when a create, start, stop or delete
 * step fails. The factory wraps each caught exception with a localized message that names the
 * failed operation and the shared resource.
 */
package com.tibco.bw.sharedresource.trinity.authn.kerberos.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class KerberosAuthenticationResourceLifeCycleFault extends SharedResourceLifeCycleFault {
	
	/**
	 * Fixed serial version, so the compiler does not derive one from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * @param localizedMessage
	 * @param cause
	 * @see SharedResourceLifeCycleFault#SharedResourceLifeCycleFault(LocalizedMessage, Throwable)
	 */
	public KerberosAuthenticationResourceLifeCycleFault(LocalizedMessage localizedMessage, Throwable cause) {
		// Keeps the original exception as the cause.
		super(localizedMessage, cause);
	}

	/**
	 * @param localizedMessage
	 * @see SharedResourceLifeCycleFault#SharedResourceLifeCycleFault(LocalizedMessage)
	 */
	public KerberosAuthenticationResourceLifeCycleFault(LocalizedMessage localizedMessage) {
		super(localizedMessage);
	}
}
