package com.tibco.bw.sharedresource.confidentiality.runtime;

import com.tibco.bw.sharedresource.confidentiality.model.helper.ConfidentialityConstants;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.ConfigurationMessageBundle;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

/**
 * Factory of the confidentiality configuration resource: makes the ConfidentialityConfigurationResource from the
 * configuration's attributes and hands it on under its name, so that the engine publishes it as a
 * ConfidentialityConfigurationResource service (its .name and deployment's name and version), where the
 * confidentiality functions find it. The resource reads its key when first used, so start, stop and delete have
 * nothing to open or release.
 */
public class ConfidentialityConfigurationResourceFactory implements SharedResourceFactory {

	public String getName() {
		return "ManagedServiceFactory for Confidentiality Configuration";
	}

	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		Map<String, ?> properties = context.getSharedResourceConfiguration();
		try {
			return new ResourceDependencyHandler(ResourceReferenceDescriptorBuilder.builder()
					.withName((String) properties.get(".name"))
					.withType(ConfidentialityConstants.CONFIDENTIALITYCONFIGURATION_QNAME.toString())
					.withResource(new ConfidentialityConfigurationResource(properties, context))
					.withConfiguration(properties)
					.withBusinessInterface(ConfidentialityConfigurationResource.class.getName()).build());
		} catch (ResourceException e) {
			throw new SharedResourceLifeCycleFault(new LocalizedMessage(ConfigurationMessageBundle.SR_FRWK_ERROR_FORMAT,
					new Object[] { e.getLocalizedMessage() }), e) {
				private static final long serialVersionUID = 1L;
			};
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
