/*
 * Contract that creates an Endpoint for a Service on the channel with the given id.
 */
package com.tibco.bw.service;

public interface EndpointFactory {

	public Endpoint createEndpoint(String channelId, Service service);

}
