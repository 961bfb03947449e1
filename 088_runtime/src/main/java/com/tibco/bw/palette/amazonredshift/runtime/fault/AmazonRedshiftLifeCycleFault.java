package com.tibco.bw.palette.amazonredshift.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

/**
 * Passes code, message and cause unchanged to ActivityLifecycleFault.
 */
public class AmazonRedshiftLifeCycleFault extends ActivityLifecycleFault {

    /**
     * Creates a new fault exception with a message exception
     * 
     * @param msgCode
     * @param msg
     * @param cause
     */
        public AmazonRedshiftLifeCycleFault(String msgCode, String msg, Throwable cause) {
            super(msgCode, msg, cause);
        }
}
