/*
 * Abstract base for channel configurations that adds no state: each subclass must supply the
 * channel type and address, and inherits everything else from DefaultServiceConfigComponent.
 */
package com.tibco.bw.service.config.ec.impl;

import com.tibco.bw.service.config.ec.ChannelConfiguration;
import com.tibco.bw.service.config.ec.ChannelType;
import com.tibco.bw.service.config.impl.DefaultServiceConfigComponent;

public abstract class DefaultChannelConfiguration extends
		DefaultServiceConfigComponent implements ChannelConfiguration {

	public DefaultChannelConfiguration() {
	}

	public abstract ChannelType getType();

	public abstract String getChannelAddress();
	
}
