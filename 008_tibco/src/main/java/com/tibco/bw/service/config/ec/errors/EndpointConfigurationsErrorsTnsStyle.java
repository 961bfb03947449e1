/*
 * Error-code constants reported while checking endpoint configuration documents. Each one is
 * passed to addError together with RSC; for example, DefaultTnsEndpointConfiguration adds
 * BINDING_TYPE_NOT_SUPPORTED when the binding type is anything other than LOCAL, SOAP/HTTP or
 * SOAP/JMS.
 */
package com.tibco.bw.service.config.ec.errors;

public class EndpointConfigurationsErrorsTnsStyle {

	/**
	 * The resource associated to all error messages for endpoint configurations
	 */
	public static final String RSC = "com.tibco.bw.service.config.ec.errors.EndpointConfigurationsErrorsTnsStyle";
	/**
	 * DefaultTnsEndpointConfigurations reports this one as a WARNING rather than an ERROR when the
	 * document namespace is null.
	 */
	public static final String TARGET_NAMESPACE_NOT_SPECIFIED= "EC-100001";
	public static final String ENDPOINT_CONFIGURATION_NAME_NOT_SPECIFIED= "EC-100002";
	public static final String ENDPOINT_CONFIGURATION_NAME_NOT_VALID= "EC-100003";
	public static final String PORT_TYPE_NAME_NOT_SPECIFIED= "EC-100004";
	public static final String PORT_TYPE_NAME_NOT_VALID= "EC-100005";
	public static final String PORT_TYPE_NAMESPACE_NOT_SPECIFIED= "EC-100006";
	public static final String PORT_TYPE_NAMESPACE_NOT_VALID= "EC-100007";
	public static final String PORT_TYPE_LOCATION_NOT_VALID= "EC-100008";
	public static final String BINDING_TYPE_NOT_SUPPORTED= "EC-100009";
}
