/*
 * Holds the descriptive data of one endpoint: the owning application's name and version, the
 * endpoint URL and type, and a map of display properties. All values are set once by the
 * constructor and read back unchanged through the getters, with no checks or copies.
 */
package com.tibco.bw.platformservices.endpoints.config;

import java.util.Map;

public class EndpointMetaDataConfiguration {
	
	private final String applicationName;
	private final String applicationVersion;
	private final String endpointUrl;
	private final String endpointType;
	/**
	 * The map reference is kept as given, so later changes the caller makes to that map are
	 * visible through the getter.
	 */
	private final Map<String, String> endpointDisplayProps;
	
	public EndpointMetaDataConfiguration(final String applicationName, final String applicationVersion, final String endpointUrl,
			final String endpointType, final Map<String, String> endpointDisplayProps) {
		
		this.applicationName = applicationName;
		this.applicationVersion = applicationVersion;
		this.endpointUrl = endpointUrl;
		this.endpointType = endpointType;
		this.endpointDisplayProps = endpointDisplayProps;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public String getApplicationVersion() {
		return applicationVersion;
	}

	public String getEndpointUrl() {
		return endpointUrl;
	}

	public String getEndpointType() {
		return endpointType;
	}

	public Map<String, String> getEndpointDisplayProps() {
		return endpointDisplayProps;
	}
	

}
