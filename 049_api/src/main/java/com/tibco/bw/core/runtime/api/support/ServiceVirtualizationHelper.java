/*
 * Builds URN-style service addresses by string concatenation and URI.create.
 */
package com.tibco.bw.core.runtime.api.support;

import java.net.URI;

/**
 * This helper supports the service address virtualization of the involved bindings.
 *
 */
public class ServiceVirtualizationHelper {
	private static final String SERVICE_START = "#service(";
	private static final String SERVICE_END = ")";
	private static final String SLASH = "/";
	private static final String URI_PREFIX = "urn:amx:";

	public static URI createPromotedServiceURI(String environmentName, String applicationName, String serviceName) {
		// For example, env1, app and svc give urn:amx:env1/app#service(svc); a null argument
		// becomes the text null, and characters invalid in a URI make URI.create throw
		// IllegalArgumentException.
		return URI.create(URI_PREFIX + environmentName + SLASH + applicationName + SERVICE_START + serviceName
				+ SERVICE_END);
	}

	public static URI createComponentServiceURI(String environmentName, String applicationName, String componentName,
			String serviceName) {
		// The same shape with the component inserted, as in urn:amx:env1/app/comp#service(svc).
		return URI.create(URI_PREFIX + environmentName + SLASH + applicationName + SLASH + componentName + SERVICE_START
				+ serviceName + SERVICE_END);
	}
}
