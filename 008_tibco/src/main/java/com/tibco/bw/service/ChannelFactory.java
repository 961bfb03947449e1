/*
 * Contract for building a Channel from a ChannelConfiguration, with destroy to end the factory.
 */
package com.tibco.bw.service;

import com.tibco.bw.service.config.ec.ChannelConfiguration;

public interface ChannelFactory {

	public Channel getChannel(ChannelConfiguration config);

	public void destroy();

}
