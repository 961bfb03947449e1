/*
 * Builds the runtime shared resource for a Smartmapper XML file service from its configuration
 * map. On create, a new XmlFileServiceResource is filled from the map and wrapped in a reference
 * descriptor. That descriptor declares a required, dynamically updated binding to a
 * StoragesResource chosen by its parent name. The descriptor is then handed back inside a
 * ResourceDependencyHandler. Start, stop and delete only write debug logs, and update simply runs
 * create again.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.ConfigurationException;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XmlFileServiceResourceFactory implements SharedResourceFactory {

	/**
	 * Configuration key for this resource's own name, which becomes the name of the built
	 * reference descriptor.
	 */
	private static final String NAME_KEY = ".name";

	/**
	 * Configuration key for the name of the storages resource to bind to; its value is placed into
	 * the target filter.
	 */
	private static final String PARENT_NAME_KEY = ".parent.name";

	private final Logger logger = LoggerFactory.getLogger(getClass());

	private final Map<String, ResourceDependencyHandler> resources = new HashMap<String, ResourceDependencyHandler>();

	public String getName() {
		return "ManagedServiceFactory for Smartmapper ResourceManager";
	}

	/**
	 * Exceptions thrown while building are not caught here; they propagate to create, which wraps
	 * them.
	 */
	private ResourceReferenceDescriptor buildResourceReference(final Map<String, ?> properties) throws ResourceException {
		// A fresh resource object is made on every call, so each create or update yields an
		// independent instance.
		final XmlFileServiceResource resource = new XmlFileServiceResource();

		// copy the configuration properties onto the resource
		setProperties(properties, resource);

		// Add a reference to service
		final ResourceDependencyDescriptor spaceReference = ResourceDependencyBuilder.builder()
				// pick a name for the reference
				.withName("storages")

				// specify target service by interface
				.withInterface(StoragesResource.class)

				// specify a filter for target service
				.withTargetFilter("(.name=" + properties.get(PARENT_NAME_KEY) + ")")

				// specify the methods to handle bind and unbind events
				.withBindMethod("setStoragesResource")
				.withUnbindMethod("unsetStoragesResource")

				// the cardinality of the dependency
				.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)

				// the update policy of the dependency
				.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();

		// build the resource reference
		final ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder.builder()
				// Set a name
				.withName((String) properties.get(NAME_KEY))

				// Set a "type" string
				.withType(SmartmapperConstants.STORAGES_QNAME.toString())

				// Set the resource instance
				.withResource(resource)

				// pass in the configuration
				.withConfiguration(properties)

				// set the business interface
				.withBusinessInterface(XmlFileServiceResource.class.getName())

				// set the reference to storages.
				.withReference(spaceReference)

				.build();

		// The dependency is mandatory and singular, and bind and unbind go through
		// setStoragesResource and unsetStoragesResource. A parent name of Storages1, for example,
		// gives the filter (.name=Storages1).
		return reference;
	}

	/**
	 * Reads the plain keys Name, DataFile and Active, which are separate from the dotted keys used
	 * for the descriptor name and filter.
	 */
	private void setProperties(final Map<String, ?> toSet, final XmlFileServiceResource resource) {
		resource.setName((String) toSet.get("Name"));
		resource.setDataFile((String) toSet.get("DataFile"));
		// The cast requires a Boolean object; a value of any other type throws ClassCastException,
		// which create turns into SmartMapperSRException.
		resource.setActive((Boolean) toSet.get("Active"));
	}

	// verifies that the name is present and not used by another resource.
	private void validate(final Map<String, ?> properties) throws ConfigurationException {
		// verify the name is present
		final String name = (String) properties.get(NAME_KEY);
		if (name == null)
		{
			throw new ConfigurationException((".name " + "missing"));
		}

		for (final String key : resources.keySet()) {
			final ResourceDependencyHandler resource = resources.get(key);
			if (resource.getResourceReferenceDescriptor().getName().equals(name)) {
				throw new ConfigurationException("A connector configuration with the name " + name + " already exists with " + key);
			}
		}
	}

	@Override
	public ResourceDependencyHandler create(final SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// The debug check skips the logging call entirely when debug output is off.
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, "Creating shared resource");
		}
		// Any failure while building the descriptor or the handler is caught here, including cast
		// errors from malformed configuration.
		try {
			final ResourceReferenceDescriptor reference = buildResourceReference(context.getSharedResourceConfiguration());
			final ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
			return handler;
		} catch (final Exception e) {
			// The message records the operation name create and the shared resource name, and the
			// caught exception is kept as the cause.
			final LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.BW6_EXCP_SR_FAILED, "create",
					context.getSharedResourceName());
			throw new SmartMapperSRException(message, e);
		}

	}

	@Override
	public void delete(final SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// Deletion only logs; the factory keeps no per-resource state in the shown code that would
		// need releasing.
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, "Deleting shared resource");
		}
	}

	@Override
	public void start(final SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// Starting only logs; the built resource is not touched by this method.
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, "Starting shared resource");
		}
	}

	@Override
	public void stop(final SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// Stopping only logs, mirroring start.
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, "Stopping shared resource");
		}
	}

	@Override
	public ResourceDependencyHandler update(final SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, "Updating shared resource");
		}
		// Update builds an entirely new handler from the current configuration instead of changing
		// the old one, so a changed parent name yields a new filter. Failures surface as they
		// would from create.
		return create(context);
	}
}
