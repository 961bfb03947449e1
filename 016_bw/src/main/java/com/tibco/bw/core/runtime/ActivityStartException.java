/*
 * Lifecycle fault for an activity that failed to start, with constructors for a plain message, a
 * message with cause, or a localized message with cause.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Exception thrown if activity start failed
 */
public class ActivityStartException extends ActivityLifecycleFault {
    private static final long serialVersionUID = 7180503603662954112L;
 
    public ActivityStartException(String msg) {
        super(msg);
    }

    public ActivityStartException(String msg, Throwable cause) {
        super(msg, cause);
    }

    /**
     * Only this constructor takes a LocalizedMessage, for callers holding message-bundle text
     * instead of a plain string.
     */
    public ActivityStartException (LocalizedMessage msg, Throwable cause){
        super (msg, cause);
    }
}
