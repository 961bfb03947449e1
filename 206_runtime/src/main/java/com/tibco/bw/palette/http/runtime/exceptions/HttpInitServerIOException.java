/*
 * Activity fault built from an activity context and a localized message, with an optional cause.
 * Both constructors forward these unchanged to HTTPException.
 */
package com.tibco.bw.palette.http.runtime.exceptions;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

public class HttpInitServerIOException extends HTTPException {
	
	protected Throwable wrapperException;

	public <N> HttpInitServerIOException(ActivityContext<N> ctx,
			LocalizedMessage message) {
		super(ctx, message);
	}

	public <N> HttpInitServerIOException(ActivityContext<N> ctx,
			LocalizedMessage message, Throwable e) {
		super(ctx, message, e);
	}
}
