/*
 * General Marketo fault, built from an activity or event source context with a localized message
 * and an optional cause. It differs from the connection fault only in naming its element
 * MarketoException under the shared namespace.
 */
package com.tibco.bw.palette.marketorest.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class MarketoException extends MarketoActivityBaseException {

	private static final long serialVersionUID = -1685475792601990642L;
	
	public <N> MarketoException(ActivityContext<N> activityContext,LocalizedMessage localizedMessage) {
        super(activityContext, localizedMessage);

	}
	
	public <N> MarketoException(EventSourceContext<N> eventContext,LocalizedMessage localizedMessage) {
        super(eventContext, localizedMessage);

	}
	
	public <N> MarketoException(ActivityContext<N> activityContext,LocalizedMessage localizedMessage,Throwable cause) {
		super(activityContext,localizedMessage, cause);

	}
	
	@Override
	public QName getFaultElementQName() {
		QName qname=new QName(MarketoActivityBaseException.NAMESPACE,"MarketoException");
		return qname;
	}

	/**
	 * No detail is appended, so buildFault stores the created fault element as it is.
	 */
	@Override
	protected <N> void appendFaultInfo(ProcessingContext<N> pcx, N faultData) {
		//no detail faults yet , put if they do occur
	}

}
