/*
 * Turns a shared resource's configuration map into a MarketoRestResource and wraps it, with its
 * name, type and configuration, in a ResourceDependencyHandler. update rebuilds through create,
 * while start, stop and delete do nothing, so the factory keeps no state of its own.
 */
package com.tibco.bw.sharedresource.marketorest.runtime;

import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyConfiguration;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;

import java.util.Map;

/**
 * Lifecycle handler of the Marketo REST connection: create gives a descriptor around a resource
 * filled from the shared resource's configuration (its attributes by their model names), the
 * client secret decrypted; the resource's name is its id.
 */
public class MarketoRestResourceFactory implements SharedResourceFactory {

	/**
	 * Clark form {namespace}local of the same QName as MarketoRESTConstants.MARKETOREST_QNAME.
	 */
	private static final String TYPE_NAME = "{http://ns.tibco.com/bw/sharedresource/marketorest}MarketoRest";

	public String getName() {
		return "Resource Factory for Marketo REST Connection";
	}

	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		Map<String, ?> configuration = context.getSharedResourceConfiguration();
		MarketoRestResource resource = new MarketoRestResource();
		resource.setSrID(context.getSharedResourceName());
		// Keys must match the model's attribute names; a non-String value throws
		// ClassCastException, and a missing key leaves the field null.
		resource.setRESTEndpoint((String) configuration.get("RESTEndpoint"));
		resource.setIdentityURL((String) configuration.get("identityURL"));
		resource.setClientId((String) configuration.get("clientId"));
		resource.setClientSecret(context.getDecryptedPasswordValue((String) configuration.get("clientSecret")));
		// Retry values may arrive as numbers or as text, and number handles both.
		resource.setRetryCount(number(configuration.get("retryCount")));
		resource.setRetryInterval(number(configuration.get("retryInterval")));
		// The proxy is set only for an HttpProxyConfiguration value; anything else leaves it null.
		if (configuration.get("proxyConfiguration") instanceof HttpProxyConfiguration) {
			resource.setProxyConfiguration((HttpProxyConfiguration) configuration.get("proxyConfiguration"));
		}
		try {
			return new ResourceDependencyHandler(ResourceReferenceDescriptorBuilder.builder().withName(context.getSharedResourceName())
					.withType(TYPE_NAME).withResource(resource).withConfiguration(configuration)
					.withBusinessInterface(MarketoRestResource.class.getName()).build());
		} catch (ResourceException e) {
			// A builder failure surfaces as an unchecked IllegalStateException, not as a
			// SharedResourceLifeCycleFault.
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	private static int number(Object value) {
		// null gives 0, and a Number is truncated by intValue, so 2.7 gives 2. Other values are
		// trimmed and parsed, so " 3 " gives 3 and "abc" throws NumberFormatException.
		return value == null ? 0 : value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
	}

	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
	}

	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
	}

	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// Builds a new resource from the current configuration rather than changing the previous
		// one.
		return create(context);
	}

	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
	}
}
