package com.tibco.bw.sharedresource.amazoncs.runtime;

import com.tibco.bw.sharedresource.amazoncs.model.helper.AmazoncsConstants;
import com.tibco.bw.sharedresource.amazons3.runtime.Utils;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

/**
 * Factory for the AWS connection shared resource: makes the AmazoncsClientConfigurationResource from the
 * connection's attributes and hands it on under its name, so that the engine publishes it as an
 * AmazoncsClientConfigurationResource service (its .name and deployment's name and version), where the KMS
 * functions find it. The resource holds settings only, so delete, start and stop have nothing to open or release.
 */
public class AmazoncsClientConfigurationResourceFactory implements SharedResourceFactory {

	private static final String NAME_KEY = ".name";
	public static final String SSL_CLIENT_SETTER = "bindSSLClientResource";
	public static final String SSL_CLIENT_UNSETTER = "unbindSSLClientResource";

	public String getName() {
		return "ManagedServiceFactory for Amazoncs ResourceManager";
	}

	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		Map<String, ?> properties = context.getSharedResourceConfiguration();
		try {
			ResourceReferenceDescriptorBuilder builder = ResourceReferenceDescriptorBuilder.builder()
					.withName((String) properties.get(NAME_KEY))
					.withType(AmazoncsConstants.AMAZONCSCLIENTCONFIGURATION_QNAME.toString())
					.withResource(new AmazoncsClientConfigurationResource(properties, context))
					.withConfiguration(properties)
					.withBusinessInterface(AmazoncsClientConfigurationResource.class.getName());
			// the SSL client of the SAML identity provider, when the connection names one
			String sslClientName = Utils.getSSLClientName(properties);
			if (sslClientName != null) {
				ResourceDependencyDescriptor sslClientReference = ResourceDependencyBuilder.builder().withName("sslClient")
						.withInterface(ResourceReference.class).withTargetFilter("(" + NAME_KEY + "=" + sslClientName + ")")
						.withBindMethod(SSL_CLIENT_SETTER).withUnbindMethod(SSL_CLIENT_UNSETTER)
						.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
						.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
				builder.withReference(sslClientReference);
			}
			return new ResourceDependencyHandler(builder.build());
		} catch (ResourceException e) {
			throw new AmazoncsPluginSRException(new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { context.getSharedResourceName(), e.getLocalizedMessage() }));
		}
	}

	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
	}

	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
	}

	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
	}

	/** An update builds a new resource from the current configuration, as create does. */
	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		return create(context);
	}
}
