package com.tibco.bw.core.runtime.api.implementation;

import com.tibco.bw.core.runtime.api.context.ComponentContext;

/**
 * The bean comes back as Object, so the receiving component must cast it to the type it expects.
 */
public interface ExtensionProviderAdapter extends ImplementationAdapter {

    /**
     * An implementation context can implement this interface and will be delivered a request for a Java bean to a an
     * identified extension
     * 
     * @param componentContext the unique component context
     * @param extensionreferenceName the name of the extension extension
     * @return a Java bean to hand back to another component
     */
    public Object getExtensionObject(final ComponentContext componentContext, final String extensionreferenceName);
}
