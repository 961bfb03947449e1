/*
 * Declares a channel's init and destroy, its identity and configuration, and registration and
 * lookup of its endpoints. Registration can fail with ChannelRegistrationException, and
 * getPortFactory hands out an EndpointFactory.
 */
package com.tibco.bw.service;

import com.tibco.bw.service.config.ec.ChannelConfiguration;
import com.tibco.bw.service.config.ec.ChannelType;

import java.io.IOException;
import java.util.Iterator;

public interface Channel {
	public void init(Object extraContext) throws IOException;

	public String getID();

	public ChannelType getType();

	public ChannelConfiguration getConfiguration();

	public void registerEndpoint(Endpoint endpoint) throws ChannelRegistrationException;

	public Endpoint getRegisteredEndpoint(String uri);

	public Iterator getRegisteredEndpoints();

	public void unregisterEndpoint(Endpoint endpoint);

	public EndpointFactory getPortFactory();

	public void destroy();

}
