/*
 * Lifecycle fault type for init failures; both constructors hand their arguments straight to
 * ActivityLifecycleFault, the second also keeping the root cause.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.runtime.ActivityLifecycleFault;

/**
 * Exception thrown if activity init failed
 */
public class ActivityInitException extends ActivityLifecycleFault {
    private static final long serialVersionUID = 8699441438087345788L;
 
    public ActivityInitException(String msg) {
        super(msg);
    }

    public ActivityInitException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
