package com.tibco.bw.cloud.palette.ftl.runtime.requestreply;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

/**
 * Activity fault for the request-reply activity. It shares its fault namespace with
 * FTLSendRequestMessageFault and differs only in the local name.
 */
public class FTLRequestReplyActivityFault extends ActivityFault{
	private static final long serialVersionUID = 620L;

	/**
	 * Constructs a new activity fault.
	 * @param context  ActivityContext instance that gets injected.
	 * @param msg  msg error message.
	 * @param t  t Throwable exception.
	 */
	public <N> FTLRequestReplyActivityFault(ActivityContext<N> context, LocalizedMessage msg, Throwable t){
		super(context, msg, t);
	}

	/**
	 * Provides the fault element QName. This is required to generate SOAPFaults populated with
	 * faultCode, and detail element containing all the information about the fault.
	 * Fault element QName can be added in the .xsd file if required, and fetched here.
	 * @return QName FaultElementQName	 */
	@Override
	public QName getFaultElementQName() {
		// A new QName is built on every call. QName equality compares the namespace and local
		// part, so separate instances still match.
		return new QName("http://tns.tibco.com/bw/ftl/requestreply/fault",
				"FTLRequestReplyActivityFault");
	}
	
}
