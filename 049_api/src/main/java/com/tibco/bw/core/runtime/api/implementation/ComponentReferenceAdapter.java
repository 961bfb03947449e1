package com.tibco.bw.core.runtime.api.implementation;

import com.tibco.bw.core.runtime.api.context.ComponentContext;
import com.tibco.bw.core.runtime.api.databinding.DataBindingMetadata;

/**
 * Returns an array because one named reference may have more than one DataBindingMetadata.
 */
public interface ComponentReferenceAdapter extends ImplementationAdapter {
    /**
     * A non-2.0 implementation adapter named method to obtain the metadata object for a named reference on the
     * specified component.
     * 
     * @param componentContext the component context uniquely identifying this component
     * @param referenceName the name of the ReferenceProvider extension point.
     * @return the metadata for the reference
     */
    public DataBindingMetadata[] getReferenceMetadata(final ComponentContext componentContext, final String referenceName);
}
