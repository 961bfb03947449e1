/*
 * Differs from its parent only by type. The two constructors pass the activity context and
 * localized message, with or without a cause, straight to HTTPException.
 */
package com.tibco.bw.palette.http.runtime.exceptions;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Activity fault for HTTP client initialization errors.
 */
public class HttpInitClientException extends HTTPException {

	public <N> HttpInitClientException(ActivityContext<N> ctx,
			LocalizedMessage message) {
		super(ctx, message);
	}

	public <N> HttpInitClientException(ActivityContext<N> ctx,
			LocalizedMessage message, Throwable e) {
		super(ctx, message, e);
	}
}
