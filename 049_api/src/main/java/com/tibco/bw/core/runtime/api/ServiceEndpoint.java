package com.tibco.bw.core.runtime.api;

public interface ServiceEndpoint extends Endpoint {

    /**
     * @return the service name of this endpoint
     */
    public String getEndpointName();

    /**
     * Like invoke, but carries a ServiceBindingFault in place of result objects.
     */
    public <N> void invokeWithException(MessageContext msgContext, ServiceBindingFault ex);

}
