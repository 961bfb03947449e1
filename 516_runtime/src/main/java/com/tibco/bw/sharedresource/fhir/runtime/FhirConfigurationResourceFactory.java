/*
 * Builds the runtime object behind a FHIR shared resource and hands it to the shared-resource
 * framework. create reads the context's configuration map, copies two of its entries into a
 * FhirConfigurationResource, and passes that bean, the raw map and the bean's class name to a
 * descriptor builder, which is wrapped in a ResourceDependencyHandler. update rebuilds the
 * resource through create, while delete, start and stop only log.
 */
package com.tibco.bw.sharedresource.fhir.runtime;

import com.tibco.bw.sharedresource.fhir.model.helper.FhirConstants;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

public class FhirConfigurationResourceFactory implements
		SharedResourceFactory {

	public ResourceDependencyHandler create(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		// The level check keeps the message string from being concatenated when info logging is
		// off.
		if (context.getSharedResourceLogger().isInfoEnabled()) {
			context.getSharedResourceLogger()
					.info(RuntimeMessageBundle.MESSAGE_ADDING_NEW_CONFIG,
							new String[] { "Creating shared resource: "
									+ context.getSharedResourceName() });
		}
		try {
			ResourceReferenceDescriptor descriptor = createDescriptor(context);
			return new ResourceDependencyHandler(descriptor);
		} catch (Exception e) {
			// Any failure is logged and rethrown as a lifecycle fault
			Object[] args = { context.getSharedResourceName(), e.getMessage() };
			if (context.getSharedResourceLogger().isErrorEnabled()) {
				context.getSharedResourceLogger().error(
						RuntimeMessageBundle.ERROR_FORMAT1, args);
			}
			// The same two arguments feed the log line and the fault, so the fault carries the
			// resource name and the cause's message.
			LocalizedMessage message = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_FORMAT1, args);
			throw new FhirPluginSRException(message, e);
		}

	}

	public void delete(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isInfoEnabled()) {
			context.getSharedResourceLogger()
					.info(RuntimeMessageBundle.MESSAGE_DELETING_CONFIG,
							new String[] { "Deleting shared resource: "
									+ context.getSharedResourceName() });
		}
	}

	public String getName() {
		return "Service Factory for FHIR Resource Manager";
	}

	public void start(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isTraceEnabled()) {
			context.getSharedResourceLogger().trace(
					RuntimeMessageBundle.TRACE_FORMAT1,
					new String[] { "Starting shared resource: "
							+ context.getSharedResourceName() });
		}
	}

	public void stop(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isTraceEnabled()) {
			context.getSharedResourceLogger().trace(
					RuntimeMessageBundle.TRACE_FORMAT1,
					new String[] { "Stopping shared resource: "
							+ context.getSharedResourceName() });
		}
	}

	public ResourceDependencyHandler update(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isTraceEnabled()) {
			context.getSharedResourceLogger().trace(
					RuntimeMessageBundle.TRACE_FORMAT1,
					new String[] { "Updating shared resource: "
							+ context.getSharedResourceName() });
		}
		// No state is kept between calls, so an update yields a new handler built from the
		// context's current configuration, with the same error handling as a first create.
		return create(context);
	}

	private ResourceReferenceDescriptor createDescriptor(
			SharedResourceContext context) throws ResourceException {
		FhirConfigurationResource resource = new FhirConfigurationResource();
		Map<String, ?> map = context.getSharedResourceConfiguration();
		populateResource(map, resource);
		// The resource name comes from the ".name" entry; if that entry is absent the null value
		// passes the cast and the descriptor is built with a null name.
		return ResourceReferenceDescriptorBuilder
				.builder()
				.withName((String) map.get(".name"))
				.withType(FhirConstants.FHIR_CONFIGURATION_QNAME.toString())
				.withResource(resource)
				.withConfiguration(map)
				.withBusinessInterface(FhirConfigurationResource.class.getName()).build();
	}

	private void populateResource(Map<String, ?> map,
			FhirConfigurationResource resource) {
		// A missing key leaves the field null; a value that is not a String throws
		// ClassCastException, which create catches and turns into a FhirPluginSRException.
		resource.setServerURL((String) map.get("serverUrl"));
		resource.setServerVersion((String) map.get("serverVersion"));
	}

}
