package com.tibco.bw.service.config.pc;

import com.tibco.bw.service.config.common.EndpointReference;
import com.tibco.xml.data.primitive.ExpandedName;

/**
 * An interface that represents a single partner configuration in a group of
 * partner configurations.
 * 
 */
public interface PartnerConfiguration {
	/**
	 * Returns the fully qualified name of this partner as an ExpandedName.
	 * 
	 * @return the expanded name of this partner configuration
	 */
	public ExpandedName getName();

	/**
	 * Returns the endpoint reference for use by clients for this partner
	 * configuration.
	 * 
	 * @return the endpoint reference for this partner configuration
	 */
	public EndpointReference getEndpointReference();

	/**
	 * Returns a string representing the type of partner configuration.
	 * 
	 * @return a string representing the type of partner configuration
	 */
	public String getBindingType();

	/**
	 * Returns the client connection timeout.
	 * 
	 * @return client connection timeout
	 */
	public int getTimeout();
	
	/**
	 * Returns the resource path of this partner.
	 * 
	 * @return the resource path
	 */
	public String getResourcePath();
	
	/**
	 * Sets the resource path of this partner configuration. 
	 * 
	 * @param resourcePath the resource path
	 */
	void setResourcePath(String resourcePath);
}
