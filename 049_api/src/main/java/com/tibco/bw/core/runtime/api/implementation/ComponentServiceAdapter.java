package com.tibco.bw.core.runtime.api.implementation;

import com.tibco.bw.core.runtime.api.context.ComponentContext;

/**
 * Each ComponentServiceMetadata returned here also carries the exact target object to send
 * messages through.
 */
public interface ComponentServiceAdapter extends ImplementationAdapter {
    /**
     * A non-2.0 implementation adapter named method to obtain the metadata object for a named service on the specified
     * component.
     * 
     * @param componentContext the component context uniquely identifying this component
     * @param serviceName the name of the service extension for which to retrieve the service.
     * @return An array of ComponentServiceMetadata that best matches the services request object types.
     */
    public ComponentServiceMetadata[] getServiceMetadata(final ComponentContext componentContext, final String serviceName);
}
