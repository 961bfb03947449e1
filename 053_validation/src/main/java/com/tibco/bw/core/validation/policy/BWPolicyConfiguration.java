/*
 * Holds a policy name and policy type fixed at construction and returns them through the
 * PolicyConfiguration getters. There are no setters, so a configuration's values stay as they were
 * constructed.
 */
package com.tibco.bw.core.validation.policy;

import com.tibco.bw.validation.policy.PolicyConfiguration;
import com.tibco.bw.validation.policy.PolicyType;

public class BWPolicyConfiguration implements PolicyConfiguration {

    private String policyName;

    private PolicyType policyType;



    public BWPolicyConfiguration(String policyName, PolicyType policyType) {
        this.policyName = policyName;
        this.policyType = policyType;
    }



    public String getPolicyName() {
        return policyName;
    }

    public PolicyType getPolicyType() {
        return policyType;
    }

};
