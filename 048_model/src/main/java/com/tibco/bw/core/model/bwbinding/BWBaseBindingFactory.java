package com.tibco.bw.core.model.bwbinding;

import com.tibco.bw.core.model.bwbinding.impl.BWBaseBindingImpl;

/**
 * Makes the BW binding of a process reference: the binding that names the reference (its interface, bindings and
 * their adjuncts) configured inline on a partner link.
 */
public interface BWBaseBindingFactory {

	BWBaseBindingFactory eINSTANCE = new BWBaseBindingFactory() {
	};

	default BWBaseBinding createBWBaseBinding() {
		return new BWBaseBindingImpl();
	}
}
