package com.tibco.bw.sharedresource.runtime.builder;

import com.tibco.bw.sharedresource.runtime.Messages;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor.Cardinality;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor.UpdatePolicy;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.UnresolvedDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.UnresolvedDependencySeverity;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;

/**
 * Builds instances of {@link ResourceDependencyDescriptor} by providing a fluent API
 */
public class ResourceDependencyBuilder {
    
    private String name;
    private String type;
    private Class<?> interfaceType;
    private String targetFilter;
    private String bindMethod;
    private String modifiedMethod;
    private String unbindMethod;
    /**
     * Defaults when not overridden: optional singular cardinality, static update policy and
     * intermittent severity.
     */
    private Cardinality cardinality = Cardinality.OPTIONAL_SINGULAR;
    private UpdatePolicy updatePolicy = UpdatePolicy.STATIC;
    /**
     * Only withFailIfNotFound changes this, and no method sets it back to INTERMITTENT.
     */
    private UnresolvedDependencySeverity severity = UnresolvedDependencySeverity.INTERMITTENT;
    private String failureMessage;
    
    public static ResourceDependencyBuilder builder() {
        return new ResourceDependencyBuilder();
    }
    
    /**
     * Specifies the name 
     * @return This ResourceDependencyBuilder
     */
    public ResourceDependencyBuilder withName(String n) {
        name=n;
        return this;
    }
    
    /**
     * Specifies the type of the services this resource exposes which is in turn what this reference is looking for
     * @return This ResourceDependencyBuilder
     */
    public ResourceDependencyBuilder withInterface(Class<?> c) {
        interfaceType=c;
        return this;
    }
    
    /**
     * Specifies the target filter
     * @return This ResourceDependencyBuilder
     */
    public ResourceDependencyBuilder withTargetFilter(String filter) {
        targetFilter=filter;
        return this;
    }
    
    /**
     * Specifies the method to call when a new service is bound
     * @return This ResourceDependencyBuilder
     */
    public ResourceDependencyBuilder withBindMethod(String method) {
        bindMethod=method;
        return this;
    }
    
    /**
     * Specifies the method to call when an existing service is modified
     * @return This ResourceDependencyBuilder
     */
    public ResourceDependencyBuilder withModifiedMethod(String method) {
        modifiedMethod=method;
        return this;
    }
    
    /**
     * Specifies the method to call when an existing service is unbound
     * @return This ResourceDependencyBuilder
     */
    public ResourceDependencyBuilder withUnbindMethod(String method) {
        unbindMethod=method;
        return this;
    }
    
    /**
     * Specifies the cardinality
     * @return This ResourceDependencyBuilder
     */
    public ResourceDependencyBuilder withCardinality(Cardinality card) {
        cardinality=card;
        return this;
    }
    
    public ResourceDependencyBuilder withCardinalityOptionalSingular() { return withCardinality(Cardinality.OPTIONAL_SINGULAR); }
    public ResourceDependencyBuilder withCardinalityOptionalMultiple() { return withCardinality(Cardinality.OPTIONAL_MULTIPLE); }
    public ResourceDependencyBuilder withCardinalityMandatorySingular() { return withCardinality(Cardinality.MANDATORY_SINGULAR); }
    public ResourceDependencyBuilder withCardinalityMandatoryMultiple() { return withCardinality(Cardinality.MANDATORY_MULTIPLE ); }
    
    /**
     * Specifies whether the dependency should be refreshed if there's a change in the registry
     * @return This ResourceDependencyBuilder
     */
    public ResourceDependencyBuilder withUpdatePolicy(UpdatePolicy policy) {
        updatePolicy=policy;
        return this;
    }
    
    /**
     * Marks unresolved dependencies as fatal, using the given message
     * (a default one is generated on build if it is null).
     * @return This ResourceDependencyBuilder
     */
    public ResourceDependencyBuilder withFailIfNotFound(String message) {
        // The severity stays FATAL for every later build() from this builder, even if called again
        // with null.
        severity = UnresolvedDependencySeverity.FATAL;
        failureMessage=message;
        return this;
    }
    
    public ResourceDependencyBuilder withUpdatePolicyStatic() { return withUpdatePolicy(UpdatePolicy.STATIC); }
    public ResourceDependencyBuilder withUpdatePolicyDynamic() { return withUpdatePolicy(UpdatePolicy.DYNAMIC); }
    
    /**
     * Sets the interface type to {@link com.tibco.bw.sharedresource.runtime.ResourceReference} and configures the resource filter
     * @return This ResourceDependencyBuilder
     */
    public ResourceDependencyBuilder withResourceReference(String resourceName,String resourceType) {
        // This is the only way to set type, which build() turns into a ".type" clause of the
        // target filter.
        name=resourceName;
        type=resourceType;
        interfaceType=ResourceReference.class;
        return this;
    }
    
    public ResourceDependencyDescriptor build() throws ResourceException { 
        // The name check runs before the interface check, and each one throws. So only the first
        // missing setting is reported.
        InternalResourceDependencyDescriptor d = new InternalResourceDependencyDescriptor();
        if (name==null) {
            throwMissingConfiguration("name");
        } else if (interfaceType==null) {
            throwMissingConfiguration("interface");
        }
        d.name=name;
        d.interfaceType=interfaceType;
        // Without a type, the caller's filter is used unchanged and may be null.
        if (type==null) {
            // If no type is specified then use the target filter
            d.targetFilter=targetFilter;
        } else {
            // Example: type "jdbc" alone gives "(.type=jdbc)". Adding filter "(a=b)" gives
            // "(&(.type=jdbc)(a=b))", so any extra filter must be a parenthesised expression
            // itself.
            if (targetFilter==null) {
                d.targetFilter="(.type="+type+")";
            } else {
                d.targetFilter="(&(.type="+type+")"+targetFilter+")";
            }
        }
        d.bindMethod=bindMethod;
        d.modifiedMethod=modifiedMethod;
        d.unbindMethod=unbindMethod;
        d.cardinality=cardinality;
        d.updatePolicy=updatePolicy;
        // failureDescriptor is set only for FATAL severity; otherwise the descriptor reports null.
        if (UnresolvedDependencySeverity.FATAL==severity) {
            if (failureMessage==null) {
                StringBuffer s = new StringBuffer();
                // interfaceType cannot be null here because build() has already thrown in that
                // case. Example: "Unresolved dependency:{Name: db, Interface:
                // com.tibco.bw.sharedresource.runtime.ResourceReference}".
                s.append("Unresolved dependency:").append("{").append("Name: ").append(name).append(", Interface: ").append(interfaceType.getName()).append("}");
                // Stored back into the builder, so a later build() reuses this text rather than
                // regenerating it from the current name.
                failureMessage=s.toString();
            }
            d.failureDescriptor= new UnresolvedDependencyDescriptor(severity,failureMessage);
        }
        return d;    
    }
    
    /**
     * Always throws; build() relies on this to stop before filling the descriptor.
     */
    private void throwMissingConfiguration(String configuration) throws ResourceException {
        throw new ResourceException(Messages.ERROR_BUILDER_CONFIGURATION_MISSING_OR_ILLEGAL.format(configuration));
    }
    
    /**
     * Result of build(). Its fields are copied from the builder once, so later builder calls do
     * not change a descriptor already returned.
     */
    class InternalResourceDependencyDescriptor implements ResourceDependencyDescriptor {
        private String name;
        private Class<?> interfaceType;
        private String targetFilter;
        private String bindMethod;
        private String modifiedMethod;
        private String unbindMethod;
        private Cardinality cardinality;
        private UpdatePolicy updatePolicy;
        private UnresolvedDependencyDescriptor failureDescriptor;

        public String getName() {
            return name;
        }

        public Class<?> getInterface() {
            return interfaceType;
        }

        public String getTargetFilter() {
            return targetFilter;
        }

        public String getBindMethod() {
            return bindMethod;
        }

        public String getModifiedMethod() {
            return modifiedMethod;
        }

        public String getUnbindMethod() {
            return unbindMethod;
        }

        public Cardinality getCardinality() {
            return cardinality;
        }

        public UpdatePolicy getUpdatePolicy() {
            return updatePolicy;
        }

        public UnresolvedDependencyDescriptor getDependencyResolutionFailureDescriptor() {
            return failureDescriptor;
        }
        
    }

}
