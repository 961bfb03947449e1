/*
 * Workday lifecycle fault that only carries a message, passed unchanged to ActivityLifecycleFault.
 */
package com.tibco.bw.palette.workday.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class WorkdayActivityLifecycleFault extends ActivityLifecycleFault {

	private static final long serialVersionUID = 6098514979064369160L;

	public WorkdayActivityLifecycleFault(String message) {
		super (message);
	}

}
