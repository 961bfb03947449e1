// Stand-in for the service bindings' JMS configuration (com.tibco.bw.service.binding.jms.config): only what the
// project calls.
package com.tibco.bw.service.binding.jms.config.impl;

import com.tibco.bw.service.config.ec.ChannelType;
import com.tibco.bw.service.config.ec.impl.DefaultEndpointConfiguration;
import com.tibco.xml.data.primitive.ExpandedName;

/** A JMS endpoint: the JMS connection resource that it uses, and its destination. */
public class DefaultJmsEndpointConfiguration extends DefaultEndpointConfiguration {

	private final String connectionReference;

	private final String destinationName;

	public DefaultJmsEndpointConfiguration(ExpandedName name, ChannelType type, String connectionReference, String destinationName) {
		super(name, type);
		this.connectionReference = connectionReference;
		this.destinationName = destinationName;
	}

	/** The project path of the JMS connection resource. */
	public String getConnectionReference() {
		return connectionReference;
	}

	public String getDestinationName() {
		return destinationName;
	}

	public String getEndpointAddress() {
		return destinationName;
	}

	public String getAddressInChannel() {
		return destinationName;
	}

	public String getChannelAddress() {
		return connectionReference;
	}
}
