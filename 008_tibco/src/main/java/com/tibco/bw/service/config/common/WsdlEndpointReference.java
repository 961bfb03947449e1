/*
 * Marks endpoint references resolved from a WSDL port, tagged "wsdl".
 */
package com.tibco.bw.service.config.common;

public interface WsdlEndpointReference extends EndpointReference {

	public static final String WSDL_REFERENCE_TYPE = "wsdl";

}
