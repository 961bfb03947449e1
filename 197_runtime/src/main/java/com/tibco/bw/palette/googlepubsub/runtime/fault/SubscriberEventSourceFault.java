/*
 * Carries a numeric bundle message id as the fault's code text and, once buildFault runs, the
 * fault message element as its data, under a fixed QName in the Pub/Sub exceptions namespace.
 */
package com.tibco.bw.palette.googlepubsub.runtime.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

/**
 * The fault that the subscriber raises as its event when pulling fails.
 */
public class SubscriberEventSourceFault extends EventSourceFault {

	private static final long serialVersionUID = 1L;

	public <N> SubscriberEventSourceFault(EventSourceContext<N> eventSourceContext, int bundleMessageId, String message, Throwable cause) {
		// The id is passed on as decimal text, so id 5 becomes code "5".
		super(eventSourceContext, String.valueOf(bundleMessageId), message, cause);
	}

	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/googlepubsub/GooglePubSubExceptions", "SubscriberEventSourceFault");
	}

	public <N> void buildFault(ProcessingContext<N> pcx) {
		setData(createFaultMessageElement(pcx));
	}
}
