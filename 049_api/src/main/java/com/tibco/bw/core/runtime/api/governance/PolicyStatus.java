/*
 * Immutable report of whether one configuration, applied to a governed object at an enforcement
 * point, is valid, with optional message and detail text. PolicyProvider receives these reports in
 * batches through policyStatusUpdated. The five-argument constructor forwards to the six-argument
 * one with a null detail.
 */
package com.tibco.bw.core.runtime.api.governance;

public class PolicyStatus {

    private final String configurationId;
    private final String governedObject;
    private final String policyEnforcementPoint;
    private final boolean valid;
    private final String message;
    private final String messageDetail;

    public PolicyStatus(String configurationId, String governedObject, String policyEnforcementPoint, boolean valid,
            String message) {
        this(configurationId, governedObject, policyEnforcementPoint, valid, message, null);
    }

    public PolicyStatus(String configurationId, String governedObject, String policyEnforcementPoint, boolean valid,
            String message, String messageDetail) {

        this.configurationId = configurationId;
        // The three identifiers are required, and each null is rejected with
        // IllegalArgumentException in declaration order, so the first missing one is the one
        // reported. Message and detail may be null.
        if (this.configurationId == null) {
            throw new IllegalArgumentException("null configurationId");
        }
        this.governedObject = governedObject;
        if (this.governedObject == null) {
            throw new IllegalArgumentException("null governedObject");
        }
        this.policyEnforcementPoint = policyEnforcementPoint;
        if (this.policyEnforcementPoint == null) {
            throw new IllegalArgumentException("null poliycEnforcementPoint");
        }
        this.valid = valid;
        this.message = message;
        this.messageDetail = messageDetail;
    }

    public String getConfigurationId() {
        return configurationId;
    }

    public String getGovernedObject() {
        return governedObject;
    }

    public String getPolicyEnforcementPoint() {
        return policyEnforcementPoint;
    }

    public boolean isValid() {
        return valid;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageDetail() {
        return messageDetail;
    }
}
