/*
 * Builds the runtime handler for the notify configuration shared resource. create fills a new
 * WaitNotifyResource from the context's configuration. It declares a mandatory, dynamically
 * updated dependency named "schemacache" on a LocXsdCacheService, which is injected through the
 * resource's bind and unbind methods. It then wraps the resulting reference descriptor in a
 * ResourceDependencyHandler. update rebuilds the handler by calling create, while start, stop and
 * delete do no work on the resource.
 */
package com.tibco.bw.sharedresource.notifyconfiguration.runtime;

import com.tibco.bw.cache.runtime.xsd.loc.LocXsdCacheService;
import com.tibco.bw.sharedresource.notifyconfiguration.model.helper.NotifyConfigurationConstants;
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

import java.util.Map;

public class NotifyConfigurationResourceFactory implements SharedResourceFactory {
	
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#create(com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext)
	 */
	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// Query the default client logger from context.
		context.getSharedResourceLogger().isDebugEnabled();
		// Any exception thrown while building, checked or unchecked, is turned into a lifecycle
		// fault, so callers only ever see NotifyConfigurationSRException from this method.
		try {
			ResourceReferenceDescriptor reference = buildResourceReference(context);
			ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
			return handler;
		} catch (Exception e) {
			// The message arguments are the operation name and the shared resource name; because
			// update delegates here, a failed update also reports "create".
			LocalizedMessage message = new LocalizedMessage(Resources.BW6_EXCP_SR_FAILED,new String[] { "create", context.getSharedResourceName() });
			throw new NotifyConfigurationSRException(message, e);
		}
	}

	
	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context) throws ResourceException {
		
		// A fresh resource is built on every create or update, so its schema cache stays unset
		// until the runtime calls the bind method declared below.
		WaitNotifyResource waitnotify = new WaitNotifyResource();
		setProperties(context,waitnotify);
		
		// Bind and unbind methods are named by string constants, so renaming setSchemaCache or
		// unsetSchemaCache in WaitNotifyResource requires changing those constants too, or
		// injection breaks.
		ResourceDependencyDescriptor schemaCacheReference = ResourceDependencyBuilder.builder().withName("schemacache").withInterface(LocXsdCacheService.class).withBindMethod(WaitNotifyResource.SCHEMA_CACHE_BIND_METHOD).withUnbindMethod(WaitNotifyResource.SCHEMA_CACHE_UNBIND_METHOD).withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR).withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
		
		// The reference name comes from the ".name" configuration entry, and the whole
		// configuration map is attached alongside the populated resource and its single schema
		// cache dependency.
		ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder
				.builder()
				.withName((String) context.getSharedResourceConfiguration().get(".name"))
				.withType(NotifyConfigurationConstants.NOTIFY_CONFIGURATION_QNAME.toString())
				.withResource(waitnotify)
				.withConfiguration(context.getSharedResourceConfiguration())
				.withBusinessInterface(WaitNotifyResource.class.getName())
				.withReference(schemaCacheReference)
				.build();
		return reference;
	}

	
	private void setProperties(SharedResourceContext context, WaitNotifyResource waitNotify) {
		Map<String, ?> toSet = context.getSharedResourceConfiguration();
		// The "schemaElementQName" entry must be a String, or this cast throws; an absent key
		// leaves the element name null.
		waitNotify.setSchemaElementQName((String)toSet.get("schemaElementQName"));	
		waitNotify.setSharedResourceName(context.getSharedResourceName());
		// This namespace-to-location map later decides which schema caches getSchemaElement
		// searches.
		waitNotify.setNs2loc(context.getNamespace2LocationMap());
	}


	public void delete(SharedResourceContext context)throws SharedResourceLifeCycleFault {
		

	}

	public String getName() {
		return "Resource Factory for WAIT NOTIFY ResourceManager";
	}

	public void start(SharedResourceContext context)throws SharedResourceLifeCycleFault {
	// Query the default client logger from context.
		context.getSharedResourceLogger().isDebugEnabled();
	}

	public void stop(SharedResourceContext context)throws SharedResourceLifeCycleFault {
		context.getSharedResourceLogger().isDebugEnabled();
		
	}

	public ResourceDependencyHandler update(SharedResourceContext context)throws SharedResourceLifeCycleFault {
		context.getSharedResourceLogger().isDebugEnabled();
		// update keeps no state of its own, so every update yields a completely new handler and
		// resource.
		return create(context);
	}


}
