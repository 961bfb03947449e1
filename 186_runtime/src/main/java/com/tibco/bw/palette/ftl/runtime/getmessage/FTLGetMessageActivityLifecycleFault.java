/*
 * Lifecycle fault raised when init cannot set up the get-message activity; it carries a localized
 * message and the cause.
 */
package com.tibco.bw.palette.ftl.runtime.getmessage;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class FTLGetMessageActivityLifecycleFault extends ActivityLifecycleFault {

    private static final long serialVersionUID = 620L;

    public FTLGetMessageActivityLifecycleFault(LocalizedMessage localizedMessage, Throwable cause) {
        super(localizedMessage, cause);
    }
}
