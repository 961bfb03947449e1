package com.tibco.bw.sharedresource.trinity.authn.db.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * The Class DBAuthenticationResourceLifeCycleFault.
 */
public class DBAuthenticationResourceLifeCycleFault extends SharedResourceLifeCycleFault {

    /**
     * The cause passed to the first constructor may be null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Construct a new DBAuthenticationResourceLifeCycleFault
     * 
     * @param localizedMessage
     *            The localized text summary of the problem
     * @param cause
     *            The exception that caused the DBAuthenticationResourceLifeCycleFault, may be null
     */
    public DBAuthenticationResourceLifeCycleFault(final LocalizedMessage localizedMessage, final Throwable cause) {
        // The cause is kept so a lifecycle fault can carry the exception from building, starting
        // or stopping the resource.
        super(localizedMessage, cause);
    }

    /**
     * Construct a new DBAuthenticationResourceLifeCycleFault.
     * 
     * @param localizedMessage
     *            The localized text summary of the problem
     */
    public DBAuthenticationResourceLifeCycleFault(final LocalizedMessage localizedMessage) {
        // For faults that have no underlying exception.
        super(localizedMessage);
    }

}
