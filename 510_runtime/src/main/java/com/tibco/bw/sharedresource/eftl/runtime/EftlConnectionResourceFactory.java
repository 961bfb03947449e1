package com.tibco.bw.sharedresource.eftl.runtime;

import com.tibco.bw.sharedresource.eftl.model.helper.EftlConstants;
import com.tibco.bw.sharedresource.eftl.runtime.exception.EFTLConnectionCreateException;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creates, updates and tears down eFTL connection resources, keeping one dependency handler per
 * shared resource name.
 */
public class EftlConnectionResourceFactory implements SharedResourceFactory {

	/**
	 * Keyed by shared resource name. put() in create() replaces an existing entry without
	 * destroying it, so update() deletes first.
	 */
	private final Map<String, ResourceDependencyHandler> resources = new HashMap<>();
	/**
	 * Configuration key whose value becomes the descriptor's name.
	 */
	private static final String NAME_KEY = ".name";
	private final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * This method is used to create a resource instance
	 * 
	 * @param context, used to load the resource configuration parameters and the
	 *                 shared resource logger
	 * @throws SharedResourceLifeCycleFault
	 */
	@Override
	public ResourceDependencyHandler create(final SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CREATE_SHAREDRESOURCE,
					new String[] { EftlConstants.EFTLCONNECTION_QNAME.toString() });
		}
		try {
			// The eFTL connection is opened while the reference is built, so a failed connect
			// fails the whole create.
			final ResourceReferenceDescriptor reference = buildResourceReference(context);
			final ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
			resources.put(context.getSharedResourceName(), handler);
			return handler;
		} catch (Throwable e) {
			final Object[] largs = { context.getSharedResourceName() };
			final LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					largs);
			throw new EFTLConnectionCreateException(message, e);
		}
	}

	/**
	 * This method is used to delete the created resource instance
	 * 
	 * @param context, used to load the resource configuration parameters and the
	 *                 shared resource logger
	 * @throws SharedResourceLifeCycleFault
	 */
	@Override
	public void delete(final SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE,
					new String[] { EftlConstants.EFTLCONNECTION_QNAME.toString() });
		}
		// An unknown name leaves nothing to remove, and delete does nothing further.
		final ResourceDependencyHandler handler = resources.remove(context.getSharedResourceName());
		if (null != handler) {
			handler.destroy();
		}
	}

	@Override
	public String getName() {
		return "EFTL Resource Factory";
	}

	/**
	 * This method is used to start the resource instance
	 * 
	 * @param context, used to load the resource configuration parameters and the
	 *                 shared resource logger
	 * @throws SharedResourceLifeCycleFault
	 */
	@Override
	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// Only logs, because the connection was already opened in create().
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,
					new String[] { EftlConstants.EFTLCONNECTION_QNAME.toString() });
		}
	}

	/**
	 * This method is used to stop the resource instance
	 * 
	 * @param context, used to load the resource configuration parameters and the
	 *                 shared resource logger
	 * @throws SharedResourceLifeCycleFault
	 */
	@Override
	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE,
					new String[] { EftlConstants.EFTLCONNECTION_QNAME.toString() });
		}
		// The instance is taken from the context, not the handler map. Stopping disconnects but
		// leaves the handler registered until delete().
		EftlConnectionResource resource = (EftlConnectionResource) context.getSharedResourceInstance();
		resource.disconnectConnection();
	}

	/**
	 * This method is used to update the resource configuration properties.
	 * 
	 * @param context, used to load the resource configuration parameters and the
	 *                 shared resource logger
	 * @throws SharedResourceLifeCycleFault
	 */
	@Override
	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {

		// An existing shared resource is deleted before it is recreated
		if (resources.containsKey(context.getSharedResourceName())) {
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
						new String[] { EftlConstants.EFTLCONNECTION_QNAME.toString() });
			}
			delete(context);
		}
		// After deleting the shared resource, the create logic is the same, so
		// create() is reused
		return create(context);
	}

	/**
	 * This method is used to build the eftl connection resource reference
	 * 
	 * @param context, used to load the resource configuration parameters and the
	 *                 shared resource logger
	 * @return ResourceReferenceDescriptor
	 */
	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context)
			throws ResourceException {
		final Map<String, ?> properties = context.getSharedResourceConfiguration();
		final EftlConnectionResource resource = new EftlConnectionResource(properties, context.getSharedResourceLogger());
		
		// The connection is created before the descriptor is built, so a failed connect means no
		// descriptor is built.
		try {
			resource.createEftlConnection();
		} catch (Exception exc) {
			throw new ResourceException(exc);
		}
		// The descriptor carries the live resource together with the unmodified configuration map.
		final ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) properties.get(NAME_KEY)).withType(EftlConstants.EFTLCONNECTION_QNAME.toString())
				.withResource(resource).withConfiguration(properties)
				.withBusinessInterface(EftlConnectionResource.class.getName()).build();
		return reference;
	}

}
