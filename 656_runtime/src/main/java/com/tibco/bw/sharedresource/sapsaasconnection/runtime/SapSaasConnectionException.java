/*
 * Lifecycle fault for this connection's runtime that carries a localized message and, optionally,
 * the underlying cause. Both constructors pass their arguments straight to
 * SharedResourceLifeCycleFault.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class SapSaasConnectionException extends SharedResourceLifeCycleFault
{
    private static final long serialVersionUID = -2229549981492424491L;

    public SapSaasConnectionException(LocalizedMessage msg, Throwable e) {
        super(msg, e);
    }

    public SapSaasConnectionException(LocalizedMessage msg) {
        super(msg);
    }
}
