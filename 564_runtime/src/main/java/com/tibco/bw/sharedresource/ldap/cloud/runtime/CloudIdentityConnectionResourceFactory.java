/*
 * Creates, updates and tears down cloud identity shared resources for the shared resource runtime.
 * create builds a CloudIdentityConnectionResource from the context's configuration map and copies
 * the credentials and initial tokens into it. It then injects the context logger and wraps the
 * resource in a ResourceReferenceDescriptor inside a ResourceDependencyHandler. Any failure during
 * that build is logged and rethrown as a CloudIdentityPluginSRException. update delegates to
 * create, while delete, start and stop only log.
 */
package com.tibco.bw.sharedresource.ldap.cloud.runtime;

import com.tibco.bw.sharedresource.ldap.cloud.model.helper.CloudIdentityConstants;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

/**
 * The service factory class for CloudIdentity Connection.
 * 
 * 
 */
public class CloudIdentityConnectionResourceFactory implements SharedResourceFactory {

	@Override
	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if(context.getSharedResourceLogger().isInfoEnabled()) {
			context.getSharedResourceLogger().info(RuntimeMessageBundle.MESSAGE_ADDING_NEW_CONFIG, new String[]{"Creating shared resource: " + context.getSharedResourceName()});
		}
		// Everything from reading properties to building the descriptor runs inside this try, so a
		// ClassCastException from a property of the wrong type is also wrapped.
		try {
			final ResourceReferenceDescriptor reference = buildResourceReference(context);
			final ResourceDependencyHandler handler     = new ResourceDependencyHandler(reference);
			return handler;
			
		} catch (final Exception e) {
			// The resource name and the cause message fill the same format, both for the error log
			// entry and for the thrown exception's localized message.
			Object[] parameter = {context.getSharedResourceName(),e.getMessage()};
			if(context.getSharedResourceLogger().isErrorEnabled()) {
				context.getSharedResourceLogger().error(RuntimeMessageBundle.LDAP_CLOUD_CONNECTION_SR_ERROR_FORMAT, parameter);
			}
			final LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.LDAP_CLOUD_CONNECTION_SR_ERROR_FORMAT, parameter);
			throw new CloudIdentityPluginSRException(message, e);
		}
	}
	
	 @Override
	public void delete(final SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// Deletion only logs; the factory has no fields, so there is no per-resource state to
		// release.
		if(context.getSharedResourceLogger().isInfoEnabled()) {
			context.getSharedResourceLogger().info(RuntimeMessageBundle.MESSAGE_DELETING_CONFIG, new String[]{"Deleting shared resource: " + context.getSharedResourceName()});
		}
	}

	@Override
	public String getName() {
		return "Service Factory for CloudIdentity Resource Manager";
	}

	@Override
	public void start(final SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// Starting and stopping only trace; tokens are fetched on demand by
		// validateAndRefershToken, not here.
		if(context.getSharedResourceLogger().isTraceEnabled()) {
			context.getSharedResourceLogger().trace(RuntimeMessageBundle.LDAP_CLOUD_CONNECTION_SR_TRACE_FORMAT, new String[]{"Starting shared resource: " + context.getSharedResourceName()});
		}
	}

	@Override
	public void stop(final SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if(context.getSharedResourceLogger().isTraceEnabled()) {
			context.getSharedResourceLogger().trace(RuntimeMessageBundle.LDAP_CLOUD_CONNECTION_SR_TRACE_FORMAT, new String[]{"Stopping shared resource: " + context.getSharedResourceName()});
		}
	}

	@Override
	public ResourceDependencyHandler update(final SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if(context.getSharedResourceLogger().isTraceEnabled()) {
			context.getSharedResourceLogger().trace(RuntimeMessageBundle.LDAP_CLOUD_CONNECTION_SR_TRACE_FORMAT, new String[]{"Updating shared resource: " + context.getSharedResourceName()});
		}
		// Builds an entirely new resource, so tokens gained by refreshes on the previous instance
		// are not carried over, and token state restarts from the configuration values.
		return create(context);
	}
	
	private ResourceReferenceDescriptor buildResourceReference(
			final SharedResourceContext context) throws ResourceException {
		CloudIdentityConnectionResource resource = new CloudIdentityConnectionResource();
		Map<java.lang.String, ?> properties = context.getSharedResourceConfiguration();
		this.setProperties(properties,resource);
		// The logger is set before the resource is handed out, since validateAndRefershToken uses
		// it without a null check.
		resource.setLogger(context.getSharedResourceLogger());
		// The name comes from the ".name" configuration key; the whole configuration map is
		// attached too, and the business interface is the concrete resource class name.
		ResourceReferenceDescriptorBuilder builder = ResourceReferenceDescriptorBuilder.builder()
				.withName((String)properties.get(".name"))
				.withType(CloudIdentityConstants.CLOUDIDENTITY_CONFIGURATION_QNAME.toString())
				.withResource(resource)
				.withConfiguration(properties)
				.withBusinessInterface(CloudIdentityConnectionResource.class.getName());
		ResourceReferenceDescriptor reference = builder.build();
		return reference;
	}
	
	/**
	 * Setting properties from shared resource in to the connection attributes
	 * @param properties
	 * @param resource
	 */
	private void setProperties(Map<java.lang.String, ?> properties, CloudIdentityConnectionResource resource) {
		// Each value is cast directly: an absent key leaves its field null, and a value of another
		// type throws ClassCastException, which create catches.
		resource.setCloudIdentityType((String) properties.get("cloudIdentityType"));
		resource.setAuthorizationURL((String) properties.get("authorizationUrl"));
		resource.setUsername((String) properties.get("username"));
		resource.setPassword((String) properties.get("password"));
		resource.setAppId((String) properties.get("appId"));
		// Tokens go through tokenSetter because their setters are private; expiresOn must be
		// stored as a Long in the configuration map for this cast to succeed.
		resource.tokenSetter((String)properties.get("accessToken"),(Long)properties.get("expiresOn"),(String)properties.get("refreshToken"));
	}
}
