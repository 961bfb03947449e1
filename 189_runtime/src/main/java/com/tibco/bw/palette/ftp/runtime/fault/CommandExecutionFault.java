/*
 * Reports a failed FTP command as an activity fault. Each constructor hands its arguments
 * unchanged to the matching ActivityFault constructor, and getFaultElementQName names the fault
 * element CommandExecutionException.
 */
package com.tibco.bw.palette.ftp.runtime.fault;

import com.tibco.bw.palette.ftp.model.helper.FTPPaletteConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class CommandExecutionFault extends ActivityFault implements FTPPaletteConstants {

	/**
	 * Message-only form: no error code or cause is passed on.
	 */
	public <N> CommandExecutionFault(final ActivityContext<N> activityContext, final String message) {
		super(activityContext, message);
	}

	public <N> CommandExecutionFault(final ActivityContext<N> activityContext, final String errorCode,
			final String message) {
		super(activityContext, errorCode, message);
	}

	public <N> CommandExecutionFault(final ActivityContext<N> activityContext, final String errorCode,
			final String message, final Throwable t) {
		super(activityContext, errorCode, message, t);
	}

	/**
	 * Takes the message as a LocalizedMessage instead of a string, together with the underlying
	 * cause.
	 */
	public <N> CommandExecutionFault(final ActivityContext<N> activityContext, final LocalizedMessage lMsg,
			final Throwable t) {
		super(activityContext, lMsg, t);
	}

	@Override
	public QName getFaultElementQName() {
      return new QName("http://tns.tibco.com/bw/palette/ftp/exception", "CommandExecutionException");
	}

}
