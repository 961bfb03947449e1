package com.tibco.bw.palette.hl7.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

/**
 * This class of Exception is used for dealing with HL7 activity
 * lifecycle problems.
 */
public class HL7ActivityLifecycleFault extends ActivityLifecycleFault {
    /**
     * Fixed serialization version; changing it breaks reading of instances serialized earlier.
     */
    private static final long serialVersionUID = 6098514979064369160L;

    public HL7ActivityLifecycleFault(String message) {
        // The message text goes unchanged to the base fault.
        super(message);
    }
}
