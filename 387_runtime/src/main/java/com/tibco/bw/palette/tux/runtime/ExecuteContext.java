package com.tibco.bw.palette.tux.runtime;

import com.tibco.bw.runtime.ActivityFault;

import java.io.Serializable;

/**
 * This class implements Serializable and store Output value and exception if any thrown by the activity run
 * 
 * @param <N> The type of the node object in the DOM
 * 
 */
public class ExecuteContext<N> implements Serializable {
    /**
     * A fixed id keeps serialized instances readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 3074711735991305769L;
    /**
     * Output stays null when a fault is recorded. Serializing an instance succeeds only if the
     * output node and the fault are themselves serializable.
     */
    public N output = null;

    /**
     * @return the activityFault
     */
    public ActivityFault getActivityFault() {
        return activityFault;
    }

    /**
     * @param activityFault the activityFault to set
     */
    public void setActivityFault(ActivityFault activityFault) {
        this.activityFault = activityFault;
    }

    public ActivityFault activityFault = null;

    /**
     * @return the output
     */
    public N getOutput() {
        return output;
    }

    /**
     * @param output the output to set
     */
    public void setOutput(N output) {
        this.output = output;
    }
}
