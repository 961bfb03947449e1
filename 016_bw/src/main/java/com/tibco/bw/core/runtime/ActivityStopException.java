/*
 * Lifecycle fault for an activity that failed to stop, built from a message alone or from a
 * message plus its cause.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.runtime.ActivityLifecycleFault;

/**
 * Exception thrown if activity stop failed
 */
public class ActivityStopException extends ActivityLifecycleFault {
    private static final long serialVersionUID = 8846443540596554625L;

    public ActivityStopException(String msg) {
        super(msg);
    }

    public ActivityStopException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
