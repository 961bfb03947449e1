// Stand-in for the designer's binding section service: the policy providers of the binding types, which the designer
// reads from the binding plug-ins' extensions; no binding plug-in declares one here, so a binding type has none.
package com.tibco.bw.binding.design.internal.binding;

import com.tibco.bw.binding.design.binding.AbstractBindingPolicyProvider;

public class BindingSectionService {

	private static final BindingSectionService DEFAULT = new BindingSectionService();

	public static BindingSectionService getDefault() {
		return DEFAULT;
	}

	/** A new policy provider of the binding type, or null when the type has none. */
	public AbstractBindingPolicyProvider createPolicyProvider(String bindingId) {
		return null;
	}
}
