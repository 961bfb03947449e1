/*
 * Creates data-format shared resources for the runtime and logs their lifecycle. create reads the
 * configuration into a new DataFormatResource and adds the namespace-to-location map from the
 * context. It declares a mandatory dependency on a LocXsdCacheService, bound through the
 * resource's bind and unbind methods, and wraps the result in a ResourceDependencyHandler. update
 * rebuilds through create instead of changing the existing resource, and delete, start and stop
 * only log at debug level.
 */
package com.tibco.bw.sharedresource.dataformat.runtime;

import com.tibco.bw.cache.runtime.xsd.loc.LocXsdCacheService;
import com.tibco.bw.sharedresource.dataformat.model.helper.DataFormatConstants;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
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

public class DataFormatResourceFactory implements
		SharedResourceFactory {

	/**
	 * Configuration key whose value becomes the reference name.
	 */
	private static final String NAME_KEY = ".name";
	private final Logger logger = LoggerFactory.getLogger(getClass());

	private final Map<String, ResourceDependencyHandler> resources = new HashMap<String, ResourceDependencyHandler>();

	public DataFormatResourceFactory() {
	}

	@Override
	public String getName() {
		return "Resource Factory for Data Format ResourceManager";
	}

	private ResourceReferenceDescriptor buildResourceReference(
			SharedResourceContext context) throws ResourceException {
		// Create resource implementation
		DataFormatResource dataFormat = new DataFormatResource();
		setProperties(context, dataFormat);
		// The bind and unbind names come from DataFormatResource constants, so renaming those
		// methods requires changing the constants too.
		ResourceDependencyDescriptor schemaCacheReference = ResourceDependencyBuilder
				.builder()
				.withName("schemacache")
				.withInterface(LocXsdCacheService.class)
				.withBindMethod(DataFormatResource.SCHEMA_CACHE_BIND_METHOD)
				.withUnbindMethod(
						DataFormatResource.SCHEMA_CACHE_UNBIND_METHOD)
				.withCardinality(
						ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
				.withUpdatePolicy(
						ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
				.build();

		// Ties together the name, the type QName as a string, the new instance, the raw
		// configuration, the business interface class name and the cache dependency.
		ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder
				.builder()
				.withName((String) context.getSharedResourceConfiguration()
						.get(NAME_KEY))
				.withType(DataFormatConstants.DATA_FORMAT_QNAME.toString())
				.withResource(dataFormat)
				.withConfiguration(context.getSharedResourceConfiguration())
				.withBusinessInterface(DataFormatResource.class.getName())
				.withReference(schemaCacheReference).build();

		return reference;
	}

	private void setProperties(SharedResourceContext context,
			DataFormatResource dataFormat) {
		// Each value is cast to its expected type; a value of another type throws
		// ClassCastException, which create turns into DataFormatSRException.
		Map<String, ?> toSet = context.getSharedResourceConfiguration();
		dataFormat.setFormatType((String) toSet.get("formatType"));
		dataFormat.setColSeparator((String) toSet.get("colSeparator"));
		dataFormat.setColSeparatorParseRule((String) toSet
				.get("colSeparatorParseRule"));
		dataFormat.setLineSeparator((String) toSet.get("lineSeparator"));
		dataFormat.setFillCharacter((String) toSet.get("fillCharacter"));
		dataFormat.setFillWith((String) toSet.get("fillWith"));
		// The value must be an Integer, since it is unboxed into setLineLength(int).
		dataFormat.setLineLength((Integer) toSet.get("lineLength"));
		dataFormat.setFieldOffsetsStr((String) toSet.get("fieldOffsetsStr"));
		dataFormat.setSchemaElementQName((String) toSet
				.get("schemaElementQName"));
		// Taken from the context rather than the configuration map; getSchemaElement needs it.
		dataFormat.setNs2loc(context.getNamespace2LocationMap());
		return;
	}

	@Override
	public ResourceDependencyHandler create(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		// The check avoids building the argument array when debug logging is off.
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					Resources.DATAFORMAT_DEBUG_FORMAT1,
					new String[] { "Creating shared resource" });
		}
		try {
			ResourceReferenceDescriptor reference = buildResourceReference(context);
			ResourceDependencyHandler handler = new ResourceDependencyHandler(
					reference);

			return handler;
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(
					Resources.BW6_EXCP_SR_FAILED, new String[] { "create",
							context.getSharedResourceName() });
			throw new DataFormatSRException(message, e);

		}
	}

	@Override
	public void delete(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		// Nothing is released here; only a debug message is written.
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					Resources.DATAFORMAT_DEBUG_FORMAT1,
					new String[] { "Deleting shared resource" });
		}
	}

	@Override
	public void start(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					Resources.DATAFORMAT_DEBUG_FORMAT1,
					new String[] { "Starting shared resource" });
		}
	}

	@Override
	public void stop(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					Resources.DATAFORMAT_DEBUG_FORMAT1,
					new String[] { "Stopping shared resource" });
		}
	}

	@Override
	public ResourceDependencyHandler update(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					Resources.DATAFORMAT_DEBUG_FORMAT1,
					new String[] { "Updating shared resource" });

		}
		// Returns a fresh handler built from the current context, so changed settings take effect
		// through a new DataFormatResource.
		return create(context);
	}

}
