/*
 * Abstract checked exception declared by the SharedResourceFactory lifecycle methods, so code
 * throws a concrete subclass.
 */
package com.tibco.bw.sharedresource.runtime.configuration;

import com.tibco.neo.localized.LocalizedMessage;

public abstract class SharedResourceLifeCycleFault extends Exception {

    private static final long serialVersionUID = 7973801872154532122L;

    public SharedResourceLifeCycleFault() {
    }

    public SharedResourceLifeCycleFault(LocalizedMessage msg, Throwable cause) {
        // A null msg leaves the exception message null and does not fail.
        super(null != msg ? msg.getLocalizedMessage() : null, cause);
    }

    public SharedResourceLifeCycleFault(LocalizedMessage msg) {
        super(null != msg ? msg.getLocalizedMessage() : null);
    }

}
