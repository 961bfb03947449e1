/*
 * Lifecycle fault for the connection resource that carries a localized message and, optionally,
 * the underlying cause, both passed straight to SharedResourceLifeCycleFault.
 */
package com.tibco.bw.sharedresource.oerpconnection.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class OERPConnectionException extends SharedResourceLifeCycleFault {

    private static final long serialVersionUID = -2229549981492424491L;

    public OERPConnectionException(LocalizedMessage message, Throwable e) {
        super(message, e);
    }

    public OERPConnectionException(LocalizedMessage message) {
        super(message);
    }

}
