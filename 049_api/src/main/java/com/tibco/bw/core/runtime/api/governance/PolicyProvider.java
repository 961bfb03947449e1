package com.tibco.bw.core.runtime.api.governance;

import java.util.Collection;

/**
 * Supplies policies per governed object and enforcement point. The outcome of applying them is
 * reported back through policyStatusUpdated.
 */
public interface PolicyProvider {

    /**
     * A provider exposes a single listener slot, not a list of listeners.
     */
    public PolicyListener getPolicyListener();

    public void setPolicyListener(PolicyListener policyListener);

    /**
     * Method to get Policies
     * 
     * @param governedObject
     * @param policyEnforcementPoint
     * @return PolicyDescriptor as Collection
     * @throws Exception
     */
    public Collection<PolicyDescriptor> getPolicies(String governedObject, String policyEnforcementPoint) throws Exception;

    /**
     * Method to policyStatusUpdated
     * 
     * @param policyStatus
     */
    public void policyStatusUpdated(Collection<PolicyStatus> policyStatus);

}
