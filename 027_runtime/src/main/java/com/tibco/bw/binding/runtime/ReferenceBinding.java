/*
 * Outbound binding that adds the creation of reference endpoints and a list of string-keyed,
 * string-valued dependency maps to the Binding lifecycle.
 */
package com.tibco.bw.binding.runtime;

import com.tibco.bw.core.runtime.api.ReferenceEndpoint;

import java.util.List;
import java.util.Map;

public interface ReferenceBinding extends Binding {

	/**
	 * Creates a reference binding Endpoint
	 */
	public ReferenceEndpoint createReferenceEndpoint() throws BindingException;
	
	public List<Map<String, String>> getDependencies() ;
}
