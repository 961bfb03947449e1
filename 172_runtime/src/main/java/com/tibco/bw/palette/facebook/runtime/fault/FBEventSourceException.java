/*
 * General fault for an event source; both constructors pass the context and either a cause or a
 * message code and text unchanged to EventSourceFault.
 */
package com.tibco.bw.palette.facebook.runtime.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;

public class FBEventSourceException   extends EventSourceFault
{

	private static final long serialVersionUID = 2544270443613025553L;

	public <N> FBEventSourceException(EventSourceContext<N> sourceContxt, Throwable error) {
		super(sourceContxt, error);
	}

	public <N> FBEventSourceException(EventSourceContext<N> sourceContxt, String msgCode, String msg) {
		super(sourceContxt, msgCode, msg);
	}
}
