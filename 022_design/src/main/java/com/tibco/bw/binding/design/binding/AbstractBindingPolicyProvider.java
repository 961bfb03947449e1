package com.tibco.bw.binding.design.binding;

import com.tibco.amf.sca.model.extensionpoints.Binding;

import java.util.List;

/**
 * What a binding type tells the designer's policies: the types of governed object that a binding
 * of it is (for example "BWRestHttpServiceBinding"), which decide the policies it may carry.
 */
public abstract class AbstractBindingPolicyProvider {

	/** The governed object types of the binding; empty, never null, for a binding of another type. */
	public abstract List<String> governedObjectTypes(Binding binding);
}
