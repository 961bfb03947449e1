package com.tibco.bw.sharedresource.ldap.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Exception class associated with the shared shared Resource lifecycle.
 */
public class LDAPConnectionResourceLifeCycleFault extends SharedResourceLifeCycleFault {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new Shared Resource lifecycle exception
	 */
	public LDAPConnectionResourceLifeCycleFault(LocalizedMessage localizedMessage,final Throwable cause){
		// The factory uses this constructor to wrap each lifecycle failure, keeping the original
		// exception as the cause.
		super(localizedMessage, cause);
	}
	/**
	 * Instantiates a new Shared Resource lifecycle exception
	 */
	public LDAPConnectionResourceLifeCycleFault(LocalizedMessage localizedMessage){
        // Variant for faults that have no underlying exception.
        super(localizedMessage);
    }
}
