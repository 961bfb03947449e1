/*
 * Lifecycle fault for an activity that could not be created, carrying a message and, through the
 * second constructor, the underlying cause.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class ActivityCreationException extends ActivityLifecycleFault {
    private static final long serialVersionUID = 2906584784243226637L;
    public ActivityCreationException(String msg) {
        super(msg);
    }
    public ActivityCreationException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
