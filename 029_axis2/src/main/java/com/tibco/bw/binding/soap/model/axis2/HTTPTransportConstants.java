package com.tibco.bw.binding.soap.model.axis2;

/** The endpoint parameters that override the HTTP transport configuration of a SOAP binding. */
public interface HTTPTransportConstants {

	/** The endpoint URI of a service binding. */
	String HTTP_INBOUND_ENDPOINT_PROP_NAME = "endpointURI";

	/** The HTTP client resource of a reference binding. */
	String HTTP_OUTBOUND_RESOURCE_PROP_NAME = "httpClient";
}
