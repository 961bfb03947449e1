/*
 * Lifecycle fault raised by HttpConnectorManager when creating, starting or stopping the connector
 * fails, carrying a localized message and optionally the underlying cause.
 */
package com.tibco.bw.sharedresource.http.runtime.inbound.jetty;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class HttpConnectorLifeCycleFault extends SharedResourceLifeCycleFault {

	public HttpConnectorLifeCycleFault(LocalizedMessage message) {
		super(message);
	}

	public HttpConnectorLifeCycleFault(LocalizedMessage localizedMessage, Throwable e) {
		super(localizedMessage, e);
	}

}
