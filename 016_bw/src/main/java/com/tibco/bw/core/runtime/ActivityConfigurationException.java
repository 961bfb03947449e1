package com.tibco.bw.core.runtime;

import com.tibco.bw.runtime.ActivityLifecycleFault;

/**
 * Exception thrown if an activity or event source could not be configured from its model: a
 * bound property that cannot be resolved or converted, or a missing resource or service.
 */
public class ActivityConfigurationException extends ActivityLifecycleFault {
    private static final long serialVersionUID = 1L;

    public ActivityConfigurationException(String msg) {
        super(msg);
    }

    public ActivityConfigurationException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
