/*
 * Activity fault for SFTP connection failures; its three constructors pass a message, an error
 * code with a message, or a localized message with a cause straight to ActivityFault.
 */
package com.tibco.bw.palette.sp.runtime.fault;

import com.tibco.bw.palette.sp.model.helper.SFTPPaletteConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class ConnectionFault extends ActivityFault implements SFTPPaletteConstants{
	
	public <N> ConnectionFault(ActivityContext<N> activityContext, String message) {
		super(activityContext, message);
	}
	
	public <N> ConnectionFault(ActivityContext<N> activityContext, String errorCode, String message) {
		super(activityContext, errorCode, message);
	}

	public <N> ConnectionFault(ActivityContext<N> activityContext, LocalizedMessage lMsg, Throwable cause) {
		super(activityContext, lMsg, cause);
	}

	/**
	 * The local name ConnectionErrorException differs from this class's name, and a fresh QName is
	 * built on every call.
	 */
	public QName getFaultElementQName() {
		QName qName = new QName("http://tns.vendor.example/bw/palette/sp/exception", "ConnectionErrorException");
		return qName;
	}
}
