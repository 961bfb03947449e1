package com.tibco.bw.service.config.ec;

/**
 * A channel type is a namespace and name pair. Validation checks only the name.
 */
public interface ChannelType {

	/**
	 * Returns the channel type namespace
	 * @return The namespace string
	 */
	public String getNamespace();
	
	/**
	 * Returns the channel type name
	 * @return The name string
	 */
	public String getName();
}
