package com.tibco.bw.plugin.config.impl.http;

import com.tibco.bw.plugin.config.http.WaitForHTTPRequestConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the Wait for HTTP Request activity (WaitForHTTPRequestConfigProps'
 * ids): those that it shares with the HTTP Receiver (its connection, parameters, encoding, files) as the receiver's
 * provider reads them, and its candidate event key and event timeout, under the names of the HTTP palette's model.
 */
public class WaitForHTTPRequestActivityConfigPropsProvider extends HTTPReceiverConfigPropsProvider implements WaitForHTTPRequestConfigProps {

	public WaitForHTTPRequestActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		switch (propertyId) {
		case CANDIDATE_EVENT_KEY:
			return XiChild.getString(getConfig(), name(HTTP.getWaitForHTTPRequest_CandidateEventKey()));
		case EVENT_TIMEOUT:
			return XiChild.getString(getConfig(), name(HTTP.getWaitForHTTPRequest_EventTimeout()));
		default:
			return super.getPropertyValueAsString(propertyId);
		}
	}
}
