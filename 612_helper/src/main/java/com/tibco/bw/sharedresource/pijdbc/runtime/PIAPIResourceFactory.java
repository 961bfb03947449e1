/*
 * Turns the shared resource's configuration map into a PIAPIResource and wraps it in a
 * ResourceDependencyHandler whose business interface is the PIAPIResource class. Only create does
 * real work: update rebuilds through create, and delete, start and stop do nothing, so the factory
 * holds no state between calls.
 */
package com.tibco.bw.sharedresource.pijdbc.runtime;

import com.tibco.bw.sharedresource.pijdbc.model.helper.PijdbcConstants;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;

import java.util.Map;

/**
 * Runtime factory of the PI System JDBC connection: builds a PIAPIResource from the shared
 * resource's configuration (the PIAPI model's host, server, user, password and serverType).
 */
public class PIAPIResourceFactory implements SharedResourceFactory {

	public String getName() {
		return "ManagedServiceFactory for PI JDBC ResourceManager";
	}

	public ResourceDependencyHandler create(SharedResourceContext context) {
		// The keys match the PIAPI attribute names; a missing key leaves that field null.
		Map<String, ?> properties = context.getSharedResourceConfiguration();
		PIAPIResource resource = new PIAPIResource();
		resource.setHost((String) properties.get("host"));
		resource.setServer((String) properties.get("server"));
		resource.setUser((String) properties.get("user"));
		// The stored password goes through the context's decryption before it reaches the
		// resource.
		resource.setPassword(context.getDecryptedPasswordValue((String) properties.get("password")));
		resource.setServerType((String) properties.get("serverType"));
		try {
			// The descriptor is named from the configuration's .name entry and typed by the PIAPI
			// qualified name.
			return new ResourceDependencyHandler(ResourceReferenceDescriptorBuilder.builder()
					.withName((String) properties.get(".name")).withType(PijdbcConstants.PIAPI_QNAME.toString())
					.withResource(resource).withConfiguration(properties)
					.withBusinessInterface(PIAPIResource.class.getName()).build());
		} catch (ResourceException e) {
			// The builder refuses a configuration without its name or its module's bundle.
			throw new IllegalStateException(e);
		}
	}

	public void delete(SharedResourceContext context) {
	}

	public void start(SharedResourceContext context) {
	}

	public void stop(SharedResourceContext context) {
	}

	public ResourceDependencyHandler update(SharedResourceContext context) {
		// A changed configuration yields a wholly new resource rather than an edited one.
		return create(context);
	}
}
