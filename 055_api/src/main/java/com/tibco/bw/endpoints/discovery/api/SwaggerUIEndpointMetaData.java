/*
 * Contract for looking up Swagger UI endpoint URLs, a single one by application name and version,
 * or all at once.
 */
package com.tibco.bw.endpoints.discovery.api;

import java.util.List;

public interface SwaggerUIEndpointMetaData {
	public EndpointUrl getSwaggerUIEndpointURL(String appName,String appVersion) throws IllegalArgumentException;
	public  List<EndpointUrl> getAllSwaggerUIEndpointURLs();
	

}
