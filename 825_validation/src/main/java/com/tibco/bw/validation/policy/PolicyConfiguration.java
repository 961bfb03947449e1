package com.tibco.bw.validation.policy;

/**
 * Provides required information about a policy configuration.
 */
public interface PolicyConfiguration {

    /**
     * retrieves the policy name
     * @return the policy name
     */
    public String getPolicyName();
    
    /**
     * retrieves the policy type
     * @return the policy type
     */
    public PolicyType getPolicyType();
}
