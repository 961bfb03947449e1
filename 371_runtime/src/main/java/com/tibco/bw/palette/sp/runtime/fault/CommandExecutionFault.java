/*
 * Activity fault for a failed command; its four constructors pass their arguments unchanged to
 * ActivityFault: a message, an error code with a message, the same plus a cause, or a localized
 * message with a cause.
 */
package com.tibco.bw.palette.sp.runtime.fault;

import com.tibco.bw.palette.sp.model.helper.SFTPPaletteConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class CommandExecutionFault extends ActivityFault implements SFTPPaletteConstants{

	public <N> CommandExecutionFault(ActivityContext<N> activityContext,
			String message) {
		super(activityContext, message);
	}
	
	public <N> CommandExecutionFault(ActivityContext<N> activityContext,
			String errorCode, String message) {
		super(activityContext, errorCode, message);
	}

	public <N> CommandExecutionFault(ActivityContext<N> activityContext,
			String errorCode, String message, Throwable t) {
		super(activityContext, errorCode, message, t);
	}
	
	public <N> CommandExecutionFault(ActivityContext<N> activityContext,
			LocalizedMessage lMsg, Throwable t) {
		super(activityContext, lMsg, t);
	}
	
	/**
	 * A new QName is built on each call, and the results compare equal under QName.equals because
	 * they share the namespace URI and the local name CommandExecutionException.
	 */
	public QName getFaultElementQName() {
		QName qName = new QName("http://tns.vendor.example/bw/palette/sp/exception", "CommandExecutionException");
		return qName;
	}
	
}
