package com.tibco.bw.core.runtime.api.context;

/**
 * Endpoint context for a named reference, the outbound side of an endpoint.
 */
public interface ReferenceEndpointContext extends EndpointContext {

	String getReferenceName();
	
	/**
	 * Return true if this reference is being wired by an implementation, else false if wired externally.
	 * @return wired by implementation
	 */
	boolean isWiredByImpl();
}
