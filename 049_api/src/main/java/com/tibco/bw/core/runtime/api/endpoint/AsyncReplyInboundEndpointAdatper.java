package com.tibco.bw.core.runtime.api.endpoint;

import com.tibco.bw.core.runtime.api.context.EndpointContext;

/**
 * EndpointAdapter for inbound async reply operation. 
 * Need to be implemented to handle inbound reply operation.
 */
public interface AsyncReplyInboundEndpointAdatper extends InboundEndpointAdapter {
    /**
     * This declares the same method as AsyncReplyInboundEndpointAdapter, but the two types are
     * unrelated, so an implementation of one cannot be passed where the other is expected.
     */
    public abstract <T> T getEndpointCallbackTarget(EndpointContext endpointContext, Class<T> targetIf);
}
