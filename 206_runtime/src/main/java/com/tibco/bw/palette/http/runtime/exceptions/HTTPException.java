/*
 * Base activity fault for the HTTP palette. Each constructor passes its arguments unchanged to
 * ActivityFault. Callers pick an activity or event source context, then either an error code (with
 * an optional parameter) or a localized message (with an optional cause).
 */
package com.tibco.bw.palette.http.runtime.exceptions;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * This is the parent class for the HTTP activity faults.
 * This class extends from ActivityFault.
 */
public class HTTPException extends ActivityFault{

    public <N> HTTPException(ActivityContext<N> ctx,
            String errorCode) {
        super(ctx, errorCode);
    }

    /**
     * The EventSourceContext overloads are for callers that have no ActivityContext. Only the
     * code-only, message and message-with-cause forms exist for them.
     */
    public <N> HTTPException(EventSourceContext<N> ctx, String errorCode) {
        super(ctx, errorCode);
    }

    public <N> HTTPException(ActivityContext<N> ctx, String errorCode,
            String param1) {
        super(ctx, errorCode, param1);

    }

    public <N> HTTPException(ActivityContext<N> ctx,
            LocalizedMessage message) {
        super(ctx, message);
    }

    public <N> HTTPException(EventSourceContext<N> ctx, LocalizedMessage message) {
        super(ctx, message);
    }

    public <N> HTTPException(ActivityContext<N> ctx,
            LocalizedMessage message, Throwable e) {
        super(ctx, message, e);
    }

    public <N> HTTPException(EventSourceContext<N> ctx, LocalizedMessage message, Throwable cause)
	{
        super(ctx, message, cause);
    }

}
