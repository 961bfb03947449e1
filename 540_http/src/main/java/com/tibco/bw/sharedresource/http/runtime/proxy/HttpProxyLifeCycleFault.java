/*
 * Lifecycle fault raised by the proxy factory; create wraps any build exception in it, passing a
 * localized message and the cause to the parent fault.
 */
package com.tibco.bw.sharedresource.http.runtime.proxy;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Indicates that an error occurred during shared resource lifecycle operations. 
 */
public class HttpProxyLifeCycleFault extends SharedResourceLifeCycleFault{

	public HttpProxyLifeCycleFault(LocalizedMessage message) {
		super(message);
	}

	public HttpProxyLifeCycleFault(LocalizedMessage localizedMessage,
			Throwable e) {
		super(localizedMessage, e);
	}

}
