/*
 * Declares operations for adding and removing policy documents, each given by an id and a URL.
 */
package com.tibco.bw.core.runtime.api.policy;

import java.net.URL;

public interface PolicyManager{

    public void addPolicyDocument(String policyId, URL policyURL);
    
    public void removePolicyDocument(String policyId, URL policyURL);
}
