package com.tibco.bw.binding.soap.runtime.common;

import com.tibco.bw.platformservices.endpoints.config.EndpointUrlImpl;

import java.util.Map;

/** The URL of a SOAP service endpoint, as the endpoint discovery service lists it. */
public class SOAPEndpointURL extends EndpointUrlImpl {

	public SOAPEndpointURL(String applicationName, String applicationVersion, String endpointUrl, String endpointType,
			Map<String, String> customProperties, String serviceName, String reverseProxyUrl) {
		super(applicationName, applicationVersion, endpointUrl, endpointType, customProperties, serviceName, reverseProxyUrl);
	}
}
