package com.tibco.bw.core.runtime;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Exception thrown if policies cannot be enabled for the activity
 *
 */
public class ActivityPolicyEnableException extends ActivityLifecycleFault {
    private static final long serialVersionUID = 622; 
    
    /**
     * Accepts only a localized message, and the cause is always passed through.
     */
    public ActivityPolicyEnableException (LocalizedMessage msg, Throwable cause) {
        super(msg,cause);
    }
}
