/*
 * Checked exception wrapping an ActivityFault; AsyncActivity.execute declares it alongside
 * ActivityFault.
 */
package com.tibco.bw.runtime;

public class ActivityRetryableFault extends Exception {

    public ActivityRetryableFault(ActivityFault cause) {
        super(cause);
    }
}
