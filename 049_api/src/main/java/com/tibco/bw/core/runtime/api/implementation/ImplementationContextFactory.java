/*
 * Adapter whose single factory method builds an ImplementationContext from a model Implementation.
 */
package com.tibco.bw.core.runtime.api.implementation;

import com.tibco.amf.sca.model.extensionpoints.Implementation;
import com.tibco.bw.core.runtime.api.context.ImplementationContext;

public interface ImplementationContextFactory extends ImplementationAdapter {
    public ImplementationContext createImplementationContext(Implementation implementation);
}
