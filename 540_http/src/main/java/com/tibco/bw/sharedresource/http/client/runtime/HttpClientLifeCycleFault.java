/*
 * Lifecycle fault subtype that create throws, holding a localized message with or without a cause,
 * passed unchanged to the superclass.
 */
package com.tibco.bw.sharedresource.http.client.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class HttpClientLifeCycleFault extends SharedResourceLifeCycleFault {

	public HttpClientLifeCycleFault(LocalizedMessage message, Throwable e) {
		super(message, e);
		
	}
	
	public HttpClientLifeCycleFault(LocalizedMessage message) {
		super(message);
	}
}
