package com.tibco.bw.palette.http.runtime.activities;

import com.tibco.bw.palette.http.model.http.HTTPEventSource;
import com.tibco.bw.palette.http.model.http.WaitForHTTPRequest;
import com.tibco.bw.palette.http.runtime.util.MimeUtils;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;

/**
 * This class contains custom code to update Palette Runtime configurations of WaitForHTTPActivity.
 */
public class WaitForHTTPActivity<N> extends HTTPEventSourceBase<N> {

	@Property(name = "httpConnection")
    public HttpConnector connector;

	@Property
	public WaitForHTTPRequest waitForHTTPRequest;

    /**
     * Override this method and return your event source configuration model instance
     */
    @Override
    public HTTPEventSource getEventSourceConfig() {
    	// The file settings are applied only when write-to-file is on and a policy is present.
    	// They go through static MimeUtils setters, so they are not held per activity instance.
    	if(waitForHTTPRequest.isWriteToFile() && waitForHTTPRequest.getWriteToFilePolicy() != null) {
    		MimeUtils.setWriteToFileThreshold(waitForHTTPRequest.getWriteToFilePolicy().getThresholdDataSize());
    		MimeUtils.setWriteRequestToFile(true);
    	}
        // The model itself is returned as the event source configuration.
        return waitForHTTPRequest;
    }

    /**
     * Override this method if the activity is connector based and return HttpConnector
     */
    @Override
    public HttpConnector getHttpConnector() {
        return connector;
    }

}
