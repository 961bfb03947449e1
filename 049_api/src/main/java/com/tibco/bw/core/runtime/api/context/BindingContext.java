package com.tibco.bw.core.runtime.api.context;

import com.tibco.amf.sca.model.extensionpoints.Binding;

/**
 * Binding configuration context for bindings that provides access to the BusinessWorks
 * runtime environment.
 */
public interface BindingContext {

	/**
	 * Return the binding definition corresponding to this binding context.
	 *
	 * @return the corresponding binding definition
	 */
	Binding getBinding();
}
