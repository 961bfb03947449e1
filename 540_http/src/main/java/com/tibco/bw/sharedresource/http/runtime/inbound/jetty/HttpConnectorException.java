/*
 * Exception type for the Jetty HTTP connector, built on the platform BaseException; it takes a
 * localizable message, a cause, or both.
 */
package com.tibco.bw.sharedresource.http.runtime.inbound.jetty;

import com.tibco.neo.common.LocalizableMessage;
import com.tibco.neo.exception.BaseException;

@SuppressWarnings("serial")
public class HttpConnectorException extends BaseException {

	public HttpConnectorException(LocalizableMessage msg) {
		super(msg);
	}

	public HttpConnectorException(LocalizableMessage msg, Throwable exp) {
		super(msg, exp);
	}

	public HttpConnectorException(Throwable exp) {
		super(exp);
	}

}
