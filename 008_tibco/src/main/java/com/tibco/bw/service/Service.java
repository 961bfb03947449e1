/*
 * Contract for a service named by an ExpandedName and reached by a URI. init takes its
 * ServiceConfiguration and ServiceContext and may throw ServiceInitException. Endpoints are looked
 * up by name, all at once, or per Channel.
 */
package com.tibco.bw.service;

import com.tibco.bw.service.config.ServiceConfiguration;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.ws.wsdl.WsWsdl;

import java.util.Iterator;

public interface Service {

	public String getServiceUri();

	public ExpandedName getName();

	public void init(ServiceConfiguration config, ServiceContext ctx) throws ServiceInitException;

	public void destroy();

	public ServiceContext getContext();

	public ServiceConfiguration getConfiguration();

	public Endpoint getEndpoint(String name);

	public Iterator getEndpoints();

	public Iterator getEndpoints(Channel channel);

	public WsWsdl getWsdl(String uri);

}
