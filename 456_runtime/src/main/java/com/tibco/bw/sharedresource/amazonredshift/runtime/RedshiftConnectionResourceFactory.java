package com.tibco.bw.sharedresource.amazonredshift.runtime;

import com.tibco.bw.sharedresource.amazonredshift.model.helper.RedshiftJdbcConstants;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

/**
 * Factory for the Redshift connection shared resource. The public lifecycle methods in
 * BaseSharedResourceFactory call the customize hooks below; the resource holds settings only, so
 * delete, start and stop have nothing to open or release.
 */
public class RedshiftConnectionResourceFactory extends BaseSharedResourceFactory {

	@Override
	protected String getCustomizeName() {
		return "ManagedServiceFactory for Redshift ResourceManager";
	}

	/**
	 * Builds the resource from the configuration, whose keys are the model's attribute names, and
	 * hands it on under its name as a RedshiftConnectionResource.
	 */
	@Override
	protected ResourceDependencyHandler customizeCreate(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		Map<String, ?> properties = context.getSharedResourceConfiguration();
		try {
			return new ResourceDependencyHandler(ResourceReferenceDescriptorBuilder.builder()
					.withName((String) properties.get(".name"))
					.withType(RedshiftJdbcConstants.REDSHIFTCLIENTCONFIGURATION_QNAME.toString())
					.withResource(new RedshiftConnectionResource(properties, context))
					.withConfiguration(properties)
					.withBusinessInterface(RedshiftConnectionResource.class.getName()).build());
		} catch (ResourceException e) {
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { context.getSharedResourceName() });
			throw new RedshiftPluginSRException(message, e);
		}
	}

	@Override
	protected void customizeDelete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
	}

	@Override
	protected void customizeStart(SharedResourceContext context) throws SharedResourceLifeCycleFault {
	}

	@Override
	protected void customizeStop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
	}

	@Override
	protected ResourceDependencyHandler customizeUpdate(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
					new String[] { context.getSharedResourceName() });
		}
		// an update builds a new resource from the current configuration, as create does
		return create(context);
	}
}
