package com.tibco.bw.service.config.ec;

/**
 * Addressing data for a channel: its address string and the type of channel it uses.
 */
public interface ChannelConfiguration {

	/**
	 * Return the configuration channel address
	 */
	public String getChannelAddress();
	
	/**
	 * Returns the channel type
	 */
	public ChannelType getType();
}
