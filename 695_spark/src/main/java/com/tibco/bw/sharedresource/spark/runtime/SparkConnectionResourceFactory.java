/*
 * create reads the shared-resource configuration and wraps a new SparkConnectionResource, built
 * from that configuration, in a ResourceDependencyHandler. The handler also carries the resource's
 * name, type, configuration and business-interface class name. update delegates to create.
 */
package com.tibco.bw.sharedresource.spark.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.spark.model.helper.SparkConstants;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

/**
 * Creates the Spark connection resource from its configuration; starting, stopping and deleting it
 * hold nothing, since each activity call opens its own Livy requests.
 */
public class SparkConnectionResourceFactory implements SharedResourceFactory {

	@Override
	public String getName() {
		return "Resource Factory for Spark Connection";
	}

	@Override
	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		Map<String, ?> configuration = context.getSharedResourceConfiguration();
		try {
			// The name is taken from the configuration's ".name" entry. Any exception while
			// reading or building, such as a ClassCastException when that entry is not a String,
			// is turned into the fault below.
			return new ResourceDependencyHandler(ResourceReferenceDescriptorBuilder.builder()
					.withName((String) configuration.get(".name")).withType(SparkConstants.SPARKCONNECTION_QNAME.toString())
					.withResource(new SparkConnectionResource(configuration)).withConfiguration(configuration)
					.withBusinessInterface(SparkConnectionResource.class.getName()).build());
		} catch (Exception e) {
			// The fault is built as an anonymous subclass. Its message names the shared resource,
			// and the original exception is kept as the cause.
			throw new SharedResourceLifeCycleFault(new LocalizedMessage(com.tibco.bw.sharedresource.runtime.Messages.ERROR_BUILDER_CONFIGURATION_MISSING_OR_ILLEGAL,
					new Object[] { context.getSharedResourceName() }), e) {
				private static final long serialVersionUID = 1L;
			};
		}
	}

	@Override
	public void start(SharedResourceContext context) {
	}

	@Override
	public void stop(SharedResourceContext context) {
	}

	@Override
	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// Rebuilds from scratch: a new resource and handler from the current configuration, with
		// nothing carried over from the earlier ones.
		return create(context);
	}

	@Override
	public void delete(SharedResourceContext context) {
	}
}
