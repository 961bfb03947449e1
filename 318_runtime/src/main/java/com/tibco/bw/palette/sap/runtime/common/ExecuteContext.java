/*
 * Serializable holder that pairs an output value of type N with an ActivityFault. Both start null,
 * and the fields are public, so callers can bypass the accessors.
 */
package com.tibco.bw.palette.sap.runtime.common;

import com.tibco.bw.runtime.ActivityFault;

import java.io.Serializable;

public class ExecuteContext<N> implements Serializable {
	private static final long serialVersionUID = 3074711735991305769L;
	public N output = null;
	
	public N getOutput() {
		return output;
	}

	public void setOutput(N output) {
		this.output = output;
	}

	public ActivityFault getActivityFault() {
		return activityFault;
	}

	public void setActivityFault(ActivityFault activityFault) {
		this.activityFault = activityFault;
	}

	public ActivityFault activityFault = null;

}
