/*
 * Event describing one added, removed or updated policy for a single governed object and
 * enforcement point. The provider that raised it is stored as the EventObject source and is read
 * back by getPolicyProvider. PolicyListener receives these events in batches, as a collection
 * passed to policyUpdated.
 */
package com.tibco.bw.core.runtime.api.governance;

import java.util.EventObject;

/**
 * Event being sent out when Policy updated
 */
public class PolicyEvent extends EventObject {

    private static final long serialVersionUID = 3709998172005301926L;

    public enum Type {
        ADDED, REMOVED, UPDATED
    };

    private final Type type;
    private final String governedObject;
    private final String policyEnforcementPoint;
    private final PolicyDescriptor policyDescriptor;

    public PolicyEvent(final PolicyProvider source, final Type type, final String governedObject,
            final String policyEnforcementPoint, final PolicyDescriptor policyDescriptor) {
        // Java requires super(source) to run first, and EventObject itself rejects a null source.
        // A null provider therefore fails before any of the field checks below run.
        super(source);
        this.type = type;
        // Every other field is mandatory, and each one is checked in declaration order. A call
        // with several nulls reports only the first of them.
        if (this.type == null) {
            throw new IllegalArgumentException("null type");
        }
        this.governedObject = governedObject;
        if (this.governedObject == null) {
            throw new IllegalArgumentException("null governedObject");
        }
        this.policyEnforcementPoint = policyEnforcementPoint;
        if (this.policyEnforcementPoint == null) {
            throw new IllegalArgumentException("null policyEnforcementPoint");
        }
        this.policyDescriptor = policyDescriptor;
        if (this.policyDescriptor == null) {
            throw new IllegalArgumentException("null policyDescriptor");
        }
    }

    /**
     * @return Type
     */
    public Type getType() {
        return type;
    }

    /**
     * @return Policy getPolicyProvider
     */
    public PolicyProvider getPolicyProvider() {
        // The cast cannot fail, because the constructor accepts only a PolicyProvider as the
        // source.
        return (PolicyProvider) getSource();
    }

    /**
     * @return Governed Object
     */
    public String getGovernedObject() {
        return governedObject;
    }

    /**
     * @return PolicyEnforcementPoint
     */
    public String getPolicyEnforcementPoint() {
        return policyEnforcementPoint;
    }

    /**
     * @return PolicyDescriptor
     */
    public PolicyDescriptor getPolicyDescriptor() {
        return policyDescriptor;
    }
}
