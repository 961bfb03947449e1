package com.tibco.bw.core.runtime.api;

/**
 * Adds only a name to Endpoint; invocation comes from Endpoint.invoke.
 */
public interface ReferenceEndpoint extends Endpoint {

    /**
     * @return the reference name of this <code>ReferenceEndpoint</code>
     */
    public String getEndpointName();

}
