/*
 * Contract for a registry of endpoint URLs, filled through addEndpoint and removeEndpoint and
 * queried whole, by application name and version, or also by endpoint type.
 */
package com.tibco.bw.endpoints.discovery.api;

import java.util.List;

public interface EndpointMetaDataAggregator {
	public List<EndpointUrl> getAllEndpoints();
	public List<EndpointUrl> getEndpoints(String appName,String appversion) throws IllegalArgumentException;	
	public List<EndpointUrl> getEndpointsByType(String appName,String appversion,String endpointType) throws IllegalArgumentException;
	public void addEndpoint(EndpointUrl config);
	public void removeEndpoint(EndpointUrl config);
}
