/*
 * Activity fault that keeps an FTP error code itself instead of passing it to ActivityFault.
 */
package com.tibco.bw.palette.ftp.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

public class FTPFault extends ActivityFault {

	/**
	 * Error code returned from FTP Operation.
	 */
	private String errorCode;

	public <N> FTPFault(final ActivityContext<N> activityContext, final String message) {
		super(activityContext, message);
	}

	public <N> FTPFault(final ActivityContext<N> activityContext, final String errorCode, final String message) {
		// Only the message goes to ActivityFault; the error code is kept in this class's private
		// field.
		super(activityContext, message);
		this.errorCode = errorCode;
	}

}
