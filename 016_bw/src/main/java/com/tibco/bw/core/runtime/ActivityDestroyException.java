/*
 * Lifecycle fault type for destroy failures; both constructors hand their arguments straight to
 * ActivityLifecycleFault, the second also keeping the root cause.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.runtime.ActivityLifecycleFault;

/**
 * Exception thrown if activity destroys failed
 */
public class ActivityDestroyException extends ActivityLifecycleFault {
    private static final long serialVersionUID = -7929990634233192181L;
  
    public ActivityDestroyException(String msg) {
        super(msg);
    }
 
    public ActivityDestroyException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
