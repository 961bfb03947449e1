/*
 * Event-source fault for data-poller validation failures, named ADBValidationException in the
 * DataEventPollerExceptions namespace; the constructor only passes the code and message to
 * EventSourceFault.
 */
package com.tibco.bw.palette.adbplugin.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;

import javax.xml.namespace.QName;

public class ADBValidationExceptionFault extends EventSourceFault {

	private static final long serialVersionUID = -78420920831648789L;
	private final static String NS_FAULT = "http://schemas.tibco.com/bw/plugins/adbplugin/8.0/DataEventPollerExceptions";
	public <N> ADBValidationExceptionFault(
			EventSourceContext<N> eventSourceContext, String faultCode,
			String faultString) {
		super(eventSourceContext, faultCode, faultString);
	
	}

	@Override
	public QName getFaultElementQName() {
		return new QName(NS_FAULT,"ADBValidationException");
	}



}
