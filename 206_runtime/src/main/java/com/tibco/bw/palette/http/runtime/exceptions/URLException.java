package com.tibco.bw.palette.http.runtime.exceptions;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * This class is used for HTTP URL related exceptions. It extends the HttpInputValidationException class
 */
@SuppressWarnings("serial")
public class URLException extends HttpInputValidationException {

	/**
	 * Each constructor passes the activity context and message through unchanged to
	 * HttpInputValidationException; this class adds no state of its own.
	 */
	public <N> URLException(ActivityContext<N> ctx, String string) {
		super(ctx, string);
	}

	public <N> URLException(ActivityContext<N> ctx, LocalizedMessage message) {
		super(ctx, message);
	}

	public <N> URLException(ActivityContext<N> ctx, LocalizedMessage message, Throwable e) {
		super(ctx, message, e);
	}
}
