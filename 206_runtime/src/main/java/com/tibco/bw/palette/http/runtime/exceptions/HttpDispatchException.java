/*
 * Adds no state or behaviour to HTTPException. Both constructors forward the activity context,
 * localized message and optional cause unchanged, so only the type sets it apart.
 */
package com.tibco.bw.palette.http.runtime.exceptions;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Activity fault for HTTP dispatch errors.
 */
public class HttpDispatchException extends HTTPException {

	public <N> HttpDispatchException(ActivityContext<N> ctx,
			LocalizedMessage message) {
		super(ctx, message);
	}

	public <N> HttpDispatchException(ActivityContext<N> ctx,
			LocalizedMessage message, Throwable e) {
		super(ctx, message, e);
	}
}
