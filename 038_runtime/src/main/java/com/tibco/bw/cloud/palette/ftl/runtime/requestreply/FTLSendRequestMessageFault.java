package com.tibco.bw.cloud.palette.ftl.runtime.requestreply;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

/**
 * Activity fault for sending a request message. It uses the same namespace as
 * FTLRequestReplyActivityFault, so only the local name tells the two apart.
 */
public class FTLSendRequestMessageFault extends ActivityFault{
	private static final long serialVersionUID = 620L;

	/**
	 * Constructs a new activity fault.
	 * @param context  ActivityContext instance that gets injected.
	 * @param msg  msg error message.
	 * @param t  t Throwable exception.
	 */
	public <N> FTLSendRequestMessageFault(ActivityContext<N> context, LocalizedMessage msg, Throwable t){
		super(context, msg, t);
	}

	/**
	 * Provides the fault element QName. This is required to generate SOAPFaults populated with
	 * faultCode, and detail element containing all the information about the fault.
	 * Fault element QName can be added in the .xsd file if required, and fetched here.
	 * @return QName FaultElementQName	 */
	@Override
	public QName getFaultElementQName() {
		// The local name equals the class name. Keep the two in step if either is renamed.
		return new QName("http://tns.tibco.com/bw/ftl/requestreply/fault",
				"FTLSendRequestMessageFault");
	}
	
}
