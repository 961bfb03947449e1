/*
 * Bundles the SAP connection resource, event source context, IDocReaderMsgProcessor and logger
 * into one object, set and read through plain accessors with no logic of its own.
 */
package com.tibco.bw.palette.sap.runtime.idocreader;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;

public class MessageDeserializerInfo {

	private SAPConnectionResource sharedResource;
	
	private EventSourceContext eventContext;

	/**
	 * The processor whose process method posts each incoming IDoc message.
	 */
	private IDocReaderMsgProcessor subscriptionImpl;

	private ActivityLogger activityLogger;

	public SAPConnectionResource getSharedResource() {
		return sharedResource;
	}

	public void setSharedResource(SAPConnectionResource sharedResource) {
		this.sharedResource = sharedResource;
	}

	public EventSourceContext getEventContext() {
		return eventContext;
	}

	public void setEventContext(EventSourceContext eventContext) {
		this.eventContext = eventContext;
	}

	public IDocReaderMsgProcessor getSubscriptionImpl() {
		return subscriptionImpl;
	}

	public void setSubscriptionImpl(IDocReaderMsgProcessor subscriptionImpl) {
		this.subscriptionImpl = subscriptionImpl;
	}

	public ActivityLogger getActivityLogger() {
		return activityLogger;
	}

	public void setActivityLogger(ActivityLogger activityLogger) {
		this.activityLogger = activityLogger;
	}

}
