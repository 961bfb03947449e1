/*
 * Getter-only view of one endpoint: owning application and version, service, type, direct and
 * reverse-proxy URLs as strings, plus custom string properties.
 */
package com.tibco.bw.endpoints.discovery.api;

import java.util.Map;

public interface EndpointUrl {
	
	public String getApplicationName(); 
	public String getApplicationVersion();
	public String getUrlAsString();
	public String getEndpointType();
	public String getServiceName();
	public String getReverseProxyUrlAsString();
	public Map<String, String> getCustomProperties();
}
