/*
 * A Service whose channels can change: registerToChannel returns an Endpoint for a named
 * EndpointConfiguration and an OperationProviderFactory, and removeChannel takes a channel away.
 */
package com.tibco.bw.service;

import com.tibco.bw.service.config.ec.EndpointConfiguration;

import java.util.Iterator;

public interface MutableService extends Service {

	public Endpoint registerToChannel(String endpointName, EndpointConfiguration ec,
			OperationProviderFactory impl);

	public void removeChannel(Channel channel);

	public Iterator getChannels();

}
