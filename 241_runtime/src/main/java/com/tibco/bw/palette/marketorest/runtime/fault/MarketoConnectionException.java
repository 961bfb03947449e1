/*
 * Fault for Marketo connection failures, built from either an activity or an event source context
 * with a localized message and an optional cause. It names its fault element
 * MarketoConnectionException in the shared Marketo fault namespace and adds no detail when
 * buildFault runs.
 */
package com.tibco.bw.palette.marketorest.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class MarketoConnectionException extends MarketoActivityBaseException {

	private static final long serialVersionUID = -2786818049540100646L;
	
	public <N> MarketoConnectionException(ActivityContext<N> activityContext,LocalizedMessage localizedMessage) {
        super(activityContext, localizedMessage);

	}
	
	public <N> MarketoConnectionException(EventSourceContext<N> eventContext,LocalizedMessage localizedMessage) {
        super(eventContext, localizedMessage);

	}
	
	public <N> MarketoConnectionException(ActivityContext<N> activityContext,LocalizedMessage localizedMessage,Throwable cause) {
		super(activityContext,localizedMessage, cause);

	}
	
	@Override
	public QName getFaultElementQName() {
		QName qname=new QName(MarketoActivityBaseException.NAMESPACE,"MarketoConnectionException");
		return qname;
	}

	/**
	 * Left empty, so buildFault stores the created fault element with nothing appended by this
	 * class.
	 */
	@Override
	protected <N> void appendFaultInfo(ProcessingContext<N> pcx, N faultData) {
		//no detail faults yet , put if they do occur
	}

}
