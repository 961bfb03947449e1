/*
 * Holds the outcome of an activity execution: an output node of the generic node type or an
 * ActivityFault, both public fields that start as null and have getters and setters, in a
 * Serializable holder.
 */
package com.tibco.bw.palette.adbplugin.runtime.util;

import com.tibco.bw.runtime.ActivityFault;

import java.io.Serializable;

public class ExecuteContext<N>  implements Serializable  {

	private static final long serialVersionUID = 3074711735991305769L;
     public N output=null;
     public ActivityFault getActivityFault() {
		return activityFault;
	}
	public void setActivityFault(ActivityFault activityFault) {
		this.activityFault = activityFault;
	}
	public ActivityFault activityFault=null;
	public N getOutput() {
		return output;
	}
	public void setOutput(N output) {
		this.output = output;
	}
     
	
}
