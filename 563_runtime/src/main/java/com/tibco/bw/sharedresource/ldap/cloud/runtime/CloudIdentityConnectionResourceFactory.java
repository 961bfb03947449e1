/*
 * Shared resource lifecycle factory for the cloud identity connection. create reads the
 * configuration map into a new CloudIdentityConnectionResource, which makes a token request at
 * once. It then wraps the resource in a ResourceReferenceDescriptor and a
 * ResourceDependencyHandler. update logs and then calls create again. delete, start and stop only
 * log. Any failure while building is logged and rethrown as CloudIdentityPluginSRException,
 * carrying the resource name and the cause's message.
 */
package com.tibco.bw.sharedresource.ldap.cloud.runtime;

import com.microsoft.aad.msal4j.PublicClientApplication;
import com.tibco.bw.sharedresource.ldap.cloud.model.helper.CloudIdentityConstants;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.net.MalformedURLException;
import java.util.Map;

public class CloudIdentityConnectionResourceFactory  implements SharedResourceFactory{
	
	
	@SuppressWarnings("unchecked")
	public ResourceDependencyHandler create(final SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isInfoEnabled()) {
			context.getSharedResourceLogger().info(RuntimeMessageBundle.MESSAGE_ADDING_NEW_CONFIG, new String[] { "Creating shared resource: " +context.getSharedResourceName() });			
		}

		try {
			final ResourceReferenceDescriptor reference = this.buildResourceReference(context);
			ResourceDependencyHandler handler =new ResourceDependencyHandler(reference);
			return handler;
		} catch (final Exception e) {
			final Object[] parameter = new Object[] { 
			context.getSharedResourceName(),
			e.getMessage()
			} ;
			if (context.getSharedResourceLogger().isErrorEnabled()) {
				context.getSharedResourceLogger().error(RuntimeMessageBundle.LDAP_CLOUD_CONNECTION_SR_ERROR_FORMAT, parameter);
			}
			final LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.LDAP_CLOUD_CONNECTION_SR_ERROR_FORMAT, parameter);
			// The same two parameters, resource name and cause message, fill both the logged error
			// and the fault's localized message.
			throw new CloudIdentityPluginSRException(message,e);
		}

	}


	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isInfoEnabled()) {
			context.getSharedResourceLogger().info(RuntimeMessageBundle.MESSAGE_DELETING_CONFIG, new String[] { "Deleting shared resource: " +context.getSharedResourceName() });			
		}

	}


	public String getName() {
		return "Service Factory for CloudIdentity Resource Manager";
	}


	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isTraceEnabled()) {
			context.getSharedResourceLogger().trace(RuntimeMessageBundle.LDAP_CLOUD_CONNECTION_SR_TRACE_FORMAT, new String[] { "Starting shared resource: " +context.getSharedResourceName() });
		}

	}


	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isTraceEnabled()) {
			context.getSharedResourceLogger().trace(RuntimeMessageBundle.LDAP_CLOUD_CONNECTION_SR_TRACE_FORMAT, new String[] { "Stopping shared resource: " +context.getSharedResourceName() });
		}

	}


	/**
	 * Makes no change to an existing resource. It builds a new one through create, so each update
	 * repeats the token request.
	 */
	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isTraceEnabled()) {
			context.getSharedResourceLogger().trace(RuntimeMessageBundle.LDAP_CLOUD_CONNECTION_SR_TRACE_FORMAT,
					new String[] { "Updating shared resource: " +context.getSharedResourceName() });
		}
		return create(context);
	}

	/**
	 * This method constructs the deployable resource from the shared resource configuration
	 *
	 * @param context the Shared resource context
	 * @return ResourceReferenceDescriptor
	 * @throws ResourceException
	 */
	@SuppressWarnings("unchecked")
	private  ResourceReferenceDescriptor buildResourceReference(final SharedResourceContext context) throws ResourceException {
		// setProperties runs before the descriptor is built, so a token request failure stops the
		// build before any descriptor exists.
		final CloudIdentityConnectionResource resource = new CloudIdentityConnectionResource();
		@SuppressWarnings({ "rawtypes" })
		final Map<String, ?> properties = (Map) context.getSharedResourceConfiguration();
		setProperties(properties,resource);
		resource.setLogger(context.getSharedResourceLogger());
		// The descriptor takes its name from the ".name" configuration key and keeps the full
		// property map as its configuration.
		final ResourceReferenceDescriptorBuilder builder = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) properties.get(".name"))
				.withType(CloudIdentityConstants.CLOUDIDENTITY_CONFIGURATION_QNAME.toString())
				.withResource(resource)
				.withConfiguration(properties)
				.withBusinessInterface(CloudIdentityConnectionResource.class.getName());
		final ResourceReferenceDescriptor reference = builder.build();

		return reference;
	}

	/**
	 * A key missing from the map leaves the matching field null. The client application is built
	 * before setAccountFromResult is called, because that method reads it through
	 * getPublicClientApp.
	 */
	private void setProperties(final Map<String, ?> properties, final CloudIdentityConnectionResource resource) {

		resource.setCloudIdentityType((String) properties.get("cloudIdentityType"));
		resource.setAuthorizationURL((String) properties.get("authorizationUrl"));
		resource.setUsername((String) properties.get("username"));
		resource.setPassword((String) properties.get("password"));
		resource.setAppId((String) properties.get("appId"));

		try {
			PublicClientApplication pca = PublicClientApplication.builder(resource.getAppId()).
					authority(resource.getAuthorizationURL())
					.build();
			resource.setPublicClientApp(pca);
		} catch (MalformedURLException e) {
			// Turns the checked MalformedURLException into an unchecked one so it reaches the
			// catch in create.
			throw new IllegalArgumentException(e.getMessage(), e);
		}

		// Makes a network token request while the configuration is still being built, using the
		// username and password just read from the map.
		resource.setAccountFromResult(resource.getUsername(),resource.getPassword());
	}

}
