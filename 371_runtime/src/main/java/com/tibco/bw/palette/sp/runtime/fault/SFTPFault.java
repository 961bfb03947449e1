/*
 * Activity fault that passes only a message to ActivityFault; the second constructor also keeps
 * the error code in a private field of its own.
 */
package com.tibco.bw.palette.sp.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

public class SFTPFault extends ActivityFault {
	
	private String errorCode; 
	
	public <N> SFTPFault(ActivityContext<N> activityContext, String message) {

		super(activityContext, message);
	}
	
	public <N> SFTPFault(ActivityContext<N> activityContext, String errorCode, String message) {

		super(activityContext, message);
		this.errorCode = errorCode;
	}
}
