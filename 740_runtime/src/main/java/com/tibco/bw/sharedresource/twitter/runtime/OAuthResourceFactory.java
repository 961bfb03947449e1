/*
 * Builds and fills the OAuth shared resource through the life cycle that the shared resource
 * runtime drives via SharedResourceFactory. create wraps a new, empty OAuthResource in a reference
 * descriptor named by the configuration's ".name" entry. start then casts the context's shared
 * instance to OAuthResource, the type that create placed on the descriptor, and copies the four
 * configuration values into it. update rebuilds from scratch through create, and stop and delete
 * only log.
 */
package com.tibco.bw.sharedresource.twitter.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

/**
 * Life cycle of the Twitter OAuth shared resource: create puts an empty OAuthResource on the
 * descriptor, start fills it from the configuration (the two secrets decrypted).
 */
public class OAuthResourceFactory implements SharedResourceFactory {

	/**
	 * Qualified type name, with the namespace in braces and then the local name, under which the
	 * descriptor registers the resource.
	 */
	private static final String TYPE_NAME = "{http://ns.tibco.com/bw/sharedresource/twitter}OAuth";

	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CREATE_SHAREDRESOURCE, new String[] { context.getSharedResourceName() });
		try {
			Map<String, ?> configuration = context.getSharedResourceConfiguration();
			// The business interface is the class name of OAuthResource itself. The resource stays
			// empty here; its values are set only in start.
			ResourceReferenceDescriptor descriptor = ResourceReferenceDescriptorBuilder.builder()
					.withName((String) configuration.get(".name")).withType(TYPE_NAME).withResource(new OAuthResource())
					.withConfiguration(configuration).withBusinessInterface(OAuthResource.class.getName()).build();
			return new ResourceDependencyHandler(descriptor);
		} catch (Exception e) {
			// Any failure while reading the configuration or building the descriptor is rethrown
			// with a localized message naming the resource, for example a ClassCastException when
			// ".name" is not a String.
			throw new TwitterPluginSRException(new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { context.getSharedResourceName() }), e);
		}
	}

	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE, new String[] { context.getSharedResourceName() });
		Map<String, ?> configuration = context.getSharedResourceConfiguration();
		OAuthResource resource = (OAuthResource) context.getSharedResourceInstance();
		resource.setConsumerKey((String) configuration.get("consumerKey"));
		// Only the two secrets go through decryption; the key and access token are stored as
		// configured, and a missing key stores null.
		resource.setConsumerSecret(context.getDecryptedPasswordValue((String) configuration.get("consumerSecret")));
		resource.setAccessToken((String) configuration.get("accessToken"));
		resource.setAccessTokenSecret(context.getDecryptedPasswordValue((String) configuration.get("accessTokenSecret")));
	}

	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, new String[] { context.getSharedResourceName() });
		// Builds a new descriptor holding a new, empty resource rather than changing the current
		// one, so nothing fills it until start runs again.
		return create(context);
	}

	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE, new String[] { context.getSharedResourceName() });
	}

	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE, new String[] { context.getSharedResourceName() });
	}

	public String getName() {
		return "Resource Factory for Twitter OAuth Resource";
	}
}
