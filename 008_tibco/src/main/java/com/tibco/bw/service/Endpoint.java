/*
 * Contract for an endpoint of a Service on a Channel. init binds an EndpointConfiguration to a
 * ServiceImplementation and may throw ServiceInitException. Operations are found by name or
 * without one, and matchAddress and isOfChannelType test a URI and a channel type.
 */
package com.tibco.bw.service;

import com.tibco.bw.service.config.ec.ChannelType;
import com.tibco.bw.service.config.ec.EndpointConfiguration;
import com.tibco.xml.ws.wsdl.WsWsdl;

import java.util.Iterator;

public interface Endpoint {

	public Service getService();

	public EndpointConfiguration getConfiguration();

	public String getName();

	public void init(EndpointConfiguration ec, ServiceImplementation impl)
			throws ServiceInitException;

	public void destroy();

	public Iterator getOperationNames();

	public Operation getOperation(String name);

	public Operation getOperation();

	public Iterator getOperations();

	public boolean isOfChannelType(ChannelType ct);

	public Channel getChannel();

	public boolean matchAddress(String uri);

	public WsWsdl getWsdl(String name);

}
