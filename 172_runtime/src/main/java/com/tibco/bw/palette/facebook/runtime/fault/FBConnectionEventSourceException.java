/*
 * Fault raised by an event source for Facebook connection problems; both constructors pass the
 * context and either a cause or a message code and text straight to EventSourceFault.
 */
package com.tibco.bw.palette.facebook.runtime.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;

public class FBConnectionEventSourceException extends EventSourceFault {

	private static final long serialVersionUID = 6330765946964280875L;

	public <N> FBConnectionEventSourceException(EventSourceContext<N> sourceContxt, Throwable error) {
		super(sourceContxt, error);
	}

	public <N> FBConnectionEventSourceException(EventSourceContext<N> sourceContxt, String msgCode, String msg) {
		super(sourceContxt, msgCode, msg);
	}

}
