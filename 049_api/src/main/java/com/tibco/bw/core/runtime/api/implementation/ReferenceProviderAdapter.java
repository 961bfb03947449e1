package com.tibco.bw.core.runtime.api.implementation;

import com.tibco.bw.core.runtime.api.context.ComponentContext;

/**
 * getTargetObjectTypes lists the types a named reference can supply, and getReferenceTarget is
 * asked for one of them. The returned object must be an instance of targetType.
 */
public interface ReferenceProviderAdapter extends ImplementationAdapter {

    /**
     * A non-2.0 implementation adapter named method to query for appropriate ABSchema DataBindings that an named
     * reference from the specified component would return.
     * 
     * @param componentContext the component context uniquely identifying this component
     * @param referenceName the name of the reference extension for which to retrieve the service.
     * @return An array of Class<?> that best matches the services request object types.
     */
    public Class<?>[] getTargetObjectTypes(final ComponentContext componentContext, final String referenceName);

    /**
     * A non-2.0 implementation adapter named method to call on a reference provided by an implementation.
     * 
     * @param componentContext the component context uniquely identifying this component
     * @param referenceName the name of the service
     * @param targetType the unqualified type definition for callbacks on the service
     * @return the target object callback for invoking messages on
     */
    public <T> T getReferenceTarget(final ComponentContext componentContext, final String referenceName,
            final Class<T> targetType);
}
