/*
 * Wraps an error code, message and cause in the runtime's activity lifecycle fault type, passing
 * all three unchanged to the superclass.
 */
package com.tibco.bw.palette.successfactors.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class ConsumeODataLifecycleFault extends ActivityLifecycleFault {
    private static final long serialVersionUID = 8692347276679540983L;

    public ConsumeODataLifecycleFault(String errorCode, String errorMsg, Throwable cause) {
        super(errorCode, errorMsg, cause);
    }
}
