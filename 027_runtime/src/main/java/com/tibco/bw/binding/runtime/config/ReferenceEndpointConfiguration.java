package com.tibco.bw.binding.runtime.config;

/*
 * The Reference Endpoint Configuration.
 * 
 */
public interface ReferenceEndpointConfiguration extends EndpointConfiguration{
	
	/**
	 * Get the name of the parent reference that is associated with 
	 * this endpoint.
	 * 
	 * @return the reference name
	 */
	public String getReferenceName();
	
	/**
	 * Return the promoted name of the reference
	 * 
	 * @return the promoted name of the reference
	 */
	public String getPromotedName();	
}
