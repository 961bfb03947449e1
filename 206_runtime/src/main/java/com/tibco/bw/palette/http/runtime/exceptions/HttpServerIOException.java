/*
 * Lifecycle fault that passes its message and cause unchanged to ActivityLifecycleFault.
 */
package com.tibco.bw.palette.http.runtime.exceptions;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class HttpServerIOException extends ActivityLifecycleFault {

	public <N> HttpServerIOException(String message, Throwable cause) {
		super(message, cause);
	}
}
