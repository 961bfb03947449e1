package com.tibco.bw.sharedresource.runtime;

/**
 * Describes one dependency of a shared resource: the interface it needs, an optional target
 * filter, the callback method names, and how to report failing resolution.
 */
public interface ResourceDependencyDescriptor {

    /**
     * Two independent choices, optional or mandatory and singular or multiple, combined into four
     * values.
     */
    public enum Cardinality {
        OPTIONAL_SINGULAR,
        OPTIONAL_MULTIPLE,
        MANDATORY_SINGULAR,
        MANDATORY_MULTIPLE
    }

    public enum UpdatePolicy {
        STATIC,
        DYNAMIC
    }

    /**
     * Get the name of the reference.
     * 
     * @return
     */
    public String getName();
    
    /**
     * Get the interface associated with the reference
     * 
     * @return
     */
    public Class<?> getInterface();

    /**
     * Get the LDAP target filter associated with the reference
     * 
     * @return
     */
    public String getTargetFilter();

    /**
     * Get the name of the bind method associated with the reference
     * 
     * @return
     */
    public String getBindMethod();

    /**
     * Get the name of the modified (or updated) method associated with the reference
     * 
     * @return
     */
    public String getModifiedMethod();

    /**
     * Get the name of the unbind method associated with the reference
     * 
     * @return
     */
    public String getUnbindMethod();

    /**
     * Get the Cardinality associated with the reference
     * 
     * @return
     */
    public Cardinality getCardinality();

    /**
     * Gets the update policy associated with the reference.
     * 
     * @return
     */
    public UpdatePolicy getUpdatePolicy();
    
    /**
     * Gets the descriptor associated with the resolution failure of the reference.
     * 
     * @return
     */
    public UnresolvedDependencyDescriptor getDependencyResolutionFailureDescriptor();

}
