/*
 * Fault type for ConsumeOData activity lifecycle errors, which either wraps a localized message
 * with its cause or passes an int code, as decimal text, with an id and cause.
 */
package com.tibco.bw.palette.s4hana.runtime.consumeodata;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class ConsumeODataLifecycleFault extends ActivityLifecycleFault {
    private static final long serialVersionUID = 8692347276679540983L;

    public ConsumeODataLifecycleFault(LocalizedMessage msg, Throwable cause) {
        super(msg, cause);
    }

    public ConsumeODataLifecycleFault(int code, String svcId, Throwable t) {
        super(String.valueOf(code), svcId, t);
    }
}
