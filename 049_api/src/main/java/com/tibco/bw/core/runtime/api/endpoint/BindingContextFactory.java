/*
 * Declares a factory that turns an SCA binding model object into a binding context.
 */
package com.tibco.bw.core.runtime.api.endpoint;

import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.bw.core.runtime.api.context.BindingContext;

public interface BindingContextFactory {
	public BindingContext createBindingContext(Binding binding);
}
