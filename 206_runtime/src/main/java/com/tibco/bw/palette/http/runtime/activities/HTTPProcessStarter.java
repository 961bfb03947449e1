/*
 * Concrete HTTP starter whose connector and receiver configuration are injected into annotated
 * fields. Each call to the configuration getter sets the write-to-file threshold and flag in
 * MimeUtils when the receiver writes to file with a policy.
 */
package com.tibco.bw.palette.http.runtime.activities;

import com.tibco.bw.palette.http.model.http.HTTPEventSource;
import com.tibco.bw.palette.http.model.http.HTTPReceiver;
import com.tibco.bw.palette.http.runtime.util.MimeUtils;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;

public class HTTPProcessStarter<N> extends HTTPEventSourceBase<N> {

	public HTTPProcessStarter() {
		super();
	}
	
	
	@Property(name = "httpConnection")
	public HttpConnector connector;
	
	@Property
	public HTTPReceiver httpReceiver;
	
	@Override
	public HTTPEventSource getEventSourceConfig() 
	{
		if(this.httpReceiver.isWriteToFile() && this.httpReceiver.getWriteToFilePolicy() != null)
	    {
		   MimeUtils.setWriteToFileThreshold(this.httpReceiver.getWriteToFilePolicy().getThresholdDataSize());
		   MimeUtils.setWriteRequestToFile(true);
	    }
		return this.httpReceiver;
	}
	
	@Override
	public HttpConnector getHttpConnector() 
	{
		return this.connector;
	}
	
}
