/*
 * Event source fault for poller SQL errors. PollerServiceThread builds one when its loop is
 * interrupted and sends it as an event. It names its fault element RedshiftSQLException in
 * NS_FAULT.
 */
package com.tibco.bw.palette.amazonredshift.runtime.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;

import javax.xml.namespace.QName;

public class AmazonRedshiftPollerSQLFault extends EventSourceFault {

	private static final String NS_FAULT = "http://www.tibco.com/xmlns/Amazonredshiftjdbcactivity";

	/**
	 * @param eventSourceContext
	 * @param code
	 * @param message
	 */
	public <N> AmazonRedshiftPollerSQLFault(EventSourceContext<N> eventSourceContext, String code,
			String message) {
		super(eventSourceContext, code, message);
	}

	public QName getFaultElementQName() {
		// A new QName is built on every call.
		return new QName(NS_FAULT, "RedshiftSQLException");
	}
}
