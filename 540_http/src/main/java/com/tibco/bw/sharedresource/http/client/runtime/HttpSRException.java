/*
 * Lifecycle fault subtype holding a localized message with or without a cause; both constructors
 * pass straight to SharedResourceLifeCycleFault.
 */
package com.tibco.bw.sharedresource.http.client.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class HttpSRException extends SharedResourceLifeCycleFault {

	public HttpSRException(LocalizedMessage message, Throwable e) {
		super(message, e);
		
	}
	
	public HttpSRException(LocalizedMessage message) {
		super(message);
	}
}
