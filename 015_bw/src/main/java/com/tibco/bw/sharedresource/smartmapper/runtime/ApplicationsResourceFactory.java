/*
 * Builds the runtime handler for an applications shared resource. create passes the configuration
 * map to buildResourceReference, which makes an ApplicationsResource and a reference descriptor
 * naming three dependencies, then wraps the descriptor in a ResourceDependencyHandler. The
 * dependencies link resources by name: this resource finds its parent ER model through that
 * model's .name, and finds child application and application folder resources whose .parent.name
 * equals this resource's .name. update rebuilds through create, while delete, start and stop only
 * write a debug message.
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
import java.util.Iterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplicationsResourceFactory implements SharedResourceFactory {

	private static final String NAME_KEY = ".name";
	private static final String PARENT_NAME_KEY = ".parent.name";

	private final Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * Handlers keyed by a label, read by validate to reject a second configuration that reuses an
	 * existing descriptor name.
	 */
	private final Map<String, ResourceDependencyHandler> resources = new HashMap<String, ResourceDependencyHandler>();

	public String getName() {
		return "ManagedServiceFactory for Smartmapper ResourceManager";
	}

	/**
	 * Any exception raised here is caught by create and rethrown as a SmartMapperSRException, so
	 * builder or cast failures surface as a lifecycle fault.
	 */
	private ResourceReferenceDescriptor buildResourceReference(
			Map<String, ?> properties) throws  ResourceException{
		ApplicationsResource resource = new ApplicationsResource();

		setProperties(properties, resource);

		// The parent ER model is looked up by its own name
		ResourceDependencyDescriptor metaspaceReference = ResourceDependencyBuilder
				.builder().withName("ermodel").withInterface(ERModelResource.class)
				.withTargetFilter(
						"(" + NAME_KEY + "="
								+ properties.get(PARENT_NAME_KEY) + ")")
				.withBindMethod("setERModelResource")
				.withUnbindMethod("unsetERModelResource")
				.withCardinality(
						ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
				.withUpdatePolicy(
						ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
				.build();

		// Child applications point back at this resource, so with .name = "Apps1" the filter is
		// "(.parent.name=Apps1)". OPTIONAL_MULTIPLE lets zero or more bind through
		// addApplicationResource.
		ResourceDependencyDescriptor rel = ResourceDependencyBuilder
				.builder()
				.withName("application")
				.withInterface(ApplicationResource.class)
				.withTargetFilter(
						"(" + PARENT_NAME_KEY + "=" + properties.get(NAME_KEY) + ")")
				.withBindMethod("addApplicationResource")
				.withUnbindMethod("removeApplicationResource")
				.withCardinality(
						ResourceDependencyDescriptor.Cardinality.OPTIONAL_MULTIPLE)
				.withUpdatePolicy(
						ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
				.build();

		// Same matching rule as the application dependency, but for folder resources, bound
		// through addApplicationFolderResource.
		ResourceDependencyDescriptor folder = ResourceDependencyBuilder
				.builder()
				.withName("applicationfolder")
				.withInterface(ApplicationFolderResource.class)
				.withTargetFilter(
						"(" + PARENT_NAME_KEY + "=" + properties.get(NAME_KEY) + ")")
				.withBindMethod("addApplicationFolderResource")
				.withUnbindMethod(
						"removeApplicationFolderResource")
				.withCardinality(
						ResourceDependencyDescriptor.Cardinality.OPTIONAL_MULTIPLE)
				.withUpdatePolicy(
						ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
				.build();

		// The descriptor's name comes from the .name key and is the value validate compares
		// against; the cast throws ClassCastException if that entry is not a String.
		ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder
				.builder().withName((String) properties.get(NAME_KEY))
				.withType(SmartmapperConstants.APPLICATIONS_QNAME.toString())
				.withResource(resource).withConfiguration(properties)
				.withBusinessInterface(ApplicationsResource.class.getName())
				.withReference(metaspaceReference)
				.withReference(rel)
				.withReference(folder).build();

		return reference;
	}

	private void setProperties(Map<String, ?> toSet,
			ApplicationsResource resource) {
	}

	/**
	 * Checks run in order: a missing .name fails first, then the name is compared with the
	 * descriptor name of each handler in resources.
	 */
	private void validate(Map<String, ?> properties)
			throws  ConfigurationException {
		String name = (String) properties.get(NAME_KEY);

		if (name == null) {
			throw new ConfigurationException(NAME_KEY + " missing");
		}

		Iterator keyIterator = this.resources.keySet().iterator();
		while (keyIterator.hasNext()) {
			String key = (String) keyIterator.next();
			ResourceDependencyHandler resource = this.resources
					.get(key);
			// Handlers with a different name are skipped; the first match stops the loop with an
			// exception naming the clashing key.
			if (!resource.getResourceReferenceDescriptor().getName()
					.equals(name)) {
				continue;
			}
			throw new ConfigurationException(
					"A connector configuration with the name " + name
							+ " already exists with " + key);
		}

	}

	public ResourceDependencyHandler create(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.CODINGERR_FORMAT1,
					new String[] { "Creating shared resource" });
		}
		try {
			ResourceReferenceDescriptor reference = buildResourceReference(context
					.getSharedResourceConfiguration());
			ResourceDependencyHandler handler = new ResourceDependencyHandler(
					reference);
			return handler;
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(
					RuntimeMessageBundle.BW6_EXCP_SR_FAILED, new String[] {
							"create", context.getSharedResourceName() });
			throw new SmartMapperSRException(message, e);
		}
	}

	public void delete(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.CODINGERR_FORMAT1,
					new String[] { "Deleting shared resource" });
		}
	}

	public void start(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.CODINGERR_FORMAT1,
					new String[] { "Starting shared resource" });
		}
	}

	public void stop(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.CODINGERR_FORMAT1,
					new String[] { "Stopping shared resource" });
		}
	}

	public ResourceDependencyHandler update(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.CODINGERR_FORMAT1,
					new String[] { "Updating shared resource" });
		}
		// Each update discards nothing itself; it builds a fresh ApplicationsResource and handler
		// from the current configuration.
		return create(context);
	}
}
