/*
 * Event-source fault for data-poller SQL failures, reported as ADBSQLException in the
 * DataEventPollerExceptions namespace. Unlike the activity SQL faults, it takes the connection
 * flag directly from the caller instead of unpacking a DBSQLException, and it keeps no
 * SQLException.
 */
package com.tibco.bw.palette.adbplugin.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;

import javax.xml.namespace.QName;

public class ADBSQLExceptionFault extends EventSourceFault {
	private static final long serialVersionUID = -78420920831648789L;
	private boolean isConnected;
	private final static String NS_FAULT = "http://schemas.tibco.com/bw/plugins/adbplugin/8.0/DataEventPollerExceptions";
	public <N> ADBSQLExceptionFault(
			EventSourceContext<N> eventSourceContext, String errorCode, String faultType,
			boolean isConnected) {
		super(eventSourceContext, errorCode, faultType);
		 this.isConnected = isConnected;
	}

	@Override
	public QName getFaultElementQName() {
		
		return new QName(NS_FAULT,"ADBSQLException");
	}
	public boolean isConnected() {
		return isConnected;
	}

	public void setConnected(boolean isConnected) {
		this.isConnected = isConnected;
	}
}
