package com.tibco.bw.core.runtime.api.policy;

import org.w3c.dom.Element;

/**
 * Interface used for retrieving policy information identified by a resource.
 * 
 */
public interface PolicyProvider{

    /**
     * Retrieves all policy documents identified by a resource
     * 
     * @param resource
     * @return collection of policy documents
     */
    public Element[] getPolicies(String resource);
}
