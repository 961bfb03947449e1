/*
 * Marks endpoint references that identify a service by location.
 */
package com.tibco.bw.service.config.common;

public interface LocalEndpointReference extends EndpointReference {

	public static final String LOCAL_REFERENCE_TYPE = "local";

	public String getServiceLocation();

}
