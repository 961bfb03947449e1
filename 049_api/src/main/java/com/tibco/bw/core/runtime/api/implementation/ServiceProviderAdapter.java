package com.tibco.bw.core.runtime.api.implementation;

import com.tibco.bw.core.runtime.api.context.ComponentContext;

/**
 * Service-side counterpart of ReferenceProviderAdapter. getServiceTarget returns an object of the
 * requested targetType. ComponentServiceAdapter instead returns target objects inside its
 * metadata.
 */
@Deprecated
public interface ServiceProviderAdapter extends ImplementationAdapter {

    /**
     * A non-2.0 implementation adapter named method to query for appropriate ABSchema DataBindings that an named
     * service on the specified component would return.
     * 
     * @param componentContext the component context uniquely identifying this component
     * @param serviceName the name of the service extension for which to retrieve the service.
     * @return An array of Class<?> that best matches the services request object types.
     */
    public Class<?>[] getTargetObjectTypes(final ComponentContext componentContext, final String serviceName);

    /**
     * A non-2.0 implementation adapter named method to call on a service to obtain a reference to an callback object for
     * the specified component.
     * 
     * @param componentContext the component context uniquely identifying this component
     * @param serviceName the name of the service
     * @param targetType the unqualified type definition for callbacks on the service
     * @return the target object to invoke messages on
     */
    public <T> T getServiceTarget(final ComponentContext componentContext, final String serviceName,
            final Class<T> targetType);
}
