package com.tibco.bw.sharedresource.trinity.authn.ldap.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * A fault thrown when a Shared Resource lifecycle failed
 * 
 */
public class LDAPAuthenticationResourceLifeCycleFault extends SharedResourceLifeCycleFault {
    /**
     * Exceptions are Serializable, and a fixed id keeps the serialized form stable when the class
     * is recompiled.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Initializes a newly created {@code LDAPAuthenticationResourceLifeCycleFault} object with a localized message and a throwable cause
     * 
     * @param message a localized message
     * @param cause a throwable cause
     */
    public LDAPAuthenticationResourceLifeCycleFault(LocalizedMessage message, Throwable cause) {
        // The cause is kept, so the underlying failure stays available to whoever handles the
        // fault.
        super(message, cause);
    }

    /**
     * Initializes a newly created {@code LDAPAuthenticationResourceLifeCycleFault} object with a localized message
     * 
     * @param message a localized message
     */
    public LDAPAuthenticationResourceLifeCycleFault(LocalizedMessage message) {
        super(message);
    }
}
