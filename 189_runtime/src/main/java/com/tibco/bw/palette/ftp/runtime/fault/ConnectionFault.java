/*
 * Reports an FTP connection failure as an activity fault; its three constructors pass their
 * arguments unchanged to ActivityFault.
 */
package com.tibco.bw.palette.ftp.runtime.fault;

import com.tibco.bw.palette.ftp.model.helper.FTPPaletteConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class ConnectionFault extends ActivityFault implements FTPPaletteConstants {

	public <N> ConnectionFault(final ActivityContext<N> activityContext, final String message) {
		super(activityContext, message);
	}

	public <N> ConnectionFault(final ActivityContext<N> activityContext, final String errorCode, final String message) {
		super(activityContext, errorCode, message);
	}

	public <N> ConnectionFault(final ActivityContext<N> activityContext, final LocalizedMessage lMsg,
			final Throwable cause) {
		super(activityContext, lMsg, cause);
	}

	@Override
	public QName getFaultElementQName() {
      // A new QName is built on each call; its local name ConnectionErrorException is what sets
      // this fault apart from the other palette faults sharing the same namespace.
      return new QName("http://tns.tibco.com/bw/palette/ftp/exception", "ConnectionErrorException");
	}

}
