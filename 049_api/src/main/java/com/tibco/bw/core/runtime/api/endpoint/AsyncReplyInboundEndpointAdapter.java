package com.tibco.bw.core.runtime.api.endpoint;

import com.tibco.bw.core.runtime.api.context.EndpointContext;

/**
 * EndpointAdapter for inbound async reply operation. 
 * Need to be implemented to handle inbound reply operation.
 */
public interface AsyncReplyInboundEndpointAdapter extends InboundEndpointAdapter {
    /**
     * Returns an object typed as targetIf that the caller uses as the callback target for replies
     * arriving on the endpoint described by the context.
     */
    public abstract <T> T getEndpointCallbackTarget(EndpointContext endpointContext, Class<T> targetIf);
}
