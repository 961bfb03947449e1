package com.tibco.bw.core.runtime.api.endpoint;

import com.tibco.bw.core.runtime.api.context.EndpointContext;

/**
 * EndpointAdapter for outbound async reply operation. 
 */
public interface AsyncReplyOutboundEndpointAdapter extends OutboundEndpointAdapter {

	<T> void listen(EndpointContext context);

	/**
	 * This is the counterpart of listen for the same context. It takes no target, because the
	 * outbound side supplies none.
	 */
	void stopListening(EndpointContext context);
	
	/**
	 * Check the transport binding configuration to see if async reply is supported.
	 *
	 * @return true if async reply is supported
	 */
	boolean isAsyncReplySupported(EndpointContext context);

}
