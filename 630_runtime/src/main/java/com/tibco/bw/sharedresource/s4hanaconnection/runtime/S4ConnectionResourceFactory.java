/*
 * Plugs the connection resource into the shared resource lifecycle. create and update build a new
 * S4ConnectionResource from the configuration map and wrap it in a descriptor and dependency
 * handler. start corrects the thread count and starts the resource's pool, while stop and delete
 * shut that pool down. Each step logs its debug message when debug is enabled, and failures in
 * create and start are rethrown as S4HanaCloudPluginSRException naming the shared resource.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

public class S4ConnectionResourceFactory implements SharedResourceFactory {
	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		try {
			ResourceReferenceDescriptor reference = buildResourceReference(context);
			ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.DEBUG_CREATE_SHAREDRESOURCE, new String[] { S4Constants.RESOURCENAME_QNAME.toString() });
			}
			return handler;
		} catch (ResourceException ex) {
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
				new String[] { context.getSharedResourceName() });
			throw new S4HanaCloudPluginSRException(message, ex);
		}
	}

	/**
	 * The resource object is created here but not started, so its pool exists only after start;
	 * the descriptor name comes from the configuration's .name entry and the business interface is
	 * the resource's class name.
	 */
	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context) throws ResourceException {
		Map<String, ?> props = context.getSharedResourceConfiguration();
		S4ConnectionResource res = new S4ConnectionResource(props);
		ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder.builder()
		.withName((String) props.get(".name"))
		.withType(S4Constants.RESOURCENAME_QNAME.toString()).withResource(res)
		.withConfiguration(props)
		.withBusinessInterface(S4ConnectionResource.class.getName()).build();
		return reference;
	}

	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
				RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE, new String[] { S4Constants.RESOURCENAME_QNAME.toString() });
		}

		// The instance may be null, in which case there is no pool to shut down.
		S4ConnectionResource resource = (S4ConnectionResource) context.getSharedResourceInstance();
		if (resource != null) {
			resource.stop();
		}
	}

	public String getName() {
		return S4Constants.SR_FACTORY_NAME;
	}

	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		S4ConnectionResource resource = (S4ConnectionResource) context.getSharedResourceInstance();
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
				RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE, new String[] { S4Constants.RESOURCENAME_QNAME.toString() });
		}

		if (resource == null) {
			return;
		}

		// An invalid thread count falls back to a pool of 8 threads
		Integer threadNum = resource.getThreadNum();
		// Example: a configured count of 0 becomes 8 and logs a warning, while 4 is kept and
		// logged at debug; a null count fails here with a NullPointerException.
		if (threadNum.intValue() <1) {
			resource.setThreadNum(8);
			if (context.getSharedResourceLogger().isWarnEnabled()) {
				context.getSharedResourceLogger().warn(RuntimeMessageBundle.WARN_THREAD_ILLEGAL_PARAMETER);
			}
		} else if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_THREAD_NUM,
				new String[] { threadNum.toString() });
		}

		if (resource != null)
			try {
				// Any exception while building the pool, such as a count the executor rejects, is
				// wrapped in the same create-failed fault.
				resource.start();
			} catch (Exception e) {
				LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { context.getSharedResourceName() });
				throw new S4HanaCloudPluginSRException(message, e);
			}
	}

	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		S4ConnectionResource resource = (S4ConnectionResource) context.getSharedResourceInstance();
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
				RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE, new String[] { S4Constants.RESOURCENAME_QNAME.toString() });
		}
		if (resource != null)
			resource.stop();
	}

	/**
	 * Builds a fresh resource from the current configuration rather than changing the existing
	 * instance, whose pool this method leaves as it is.
	 */
	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
				RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, new String[] { S4Constants.RESOURCENAME_QNAME.toString() });
		}
		return create(context);
	}
}
