/*
 * Lifecycle fault for a failure in an activity's implementation, built from a message alone or
 * from a message plus its cause.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class ActivityImplementationException extends ActivityLifecycleFault {
    private static final long serialVersionUID = 2751922995970341825L;
 
    public ActivityImplementationException(String msg) {
        super(msg);
    }

    public ActivityImplementationException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
