package com.tibco.bw.core.runtime.api.governance;

import java.util.Collection;

/**
 * Events arrive as a collection, so one call may report several changes.
 */
public interface PolicyListener {

    /**
     * Notification from the PolicyProvider when one or more policies is added,
     * removed or updated.
     * 
     * @param policyEvents
     */
    public void policyUpdated(Collection<PolicyEvent> policyEvents);
}
