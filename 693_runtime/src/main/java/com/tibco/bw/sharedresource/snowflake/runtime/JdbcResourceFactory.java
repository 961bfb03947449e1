/*
 * Connects the shared-resource lifecycle to JdbcResource. create and update build a descriptor
 * that holds a new JdbcResource made from the context's configuration. start fetches that instance
 * from the context, clamps its thread count and pool bounds to usable values, logging a warning
 * for each correction, and then starts it. stop and delete both stop the instance when the context
 * holds one. Errors are wrapped in JdbcException with the resource name.
 */
package com.tibco.bw.sharedresource.snowflake.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.bw.sharedresource.snowflake.model.helper.JdbcConstants;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

public class JdbcResourceFactory implements SharedResourceFactory {

	@Override
	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		try {
			ResourceReferenceDescriptor ref = buildResourceReference(context);
			ResourceDependencyHandler resourceDependencyHandler = new ResourceDependencyHandler(ref);
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CREATE_SHAREDRESOURCE,
						new String[] { context.getSharedResourceName() });
			}
			return resourceDependencyHandler;
		} catch (ResourceException ex) {
			LocalizedMessage lm = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { context.getSharedResourceName() });
			throw new JdbcException(lm, ex);
		}
	}

	/**
	 * Only constructs the JdbcResource; it gets no pool or executor until start runs. The
	 * descriptor takes its name from the ".name" configuration entry and is registered under the
	 * JdbcResource class name as its business interface.
	 */
	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context)
			throws ResourceException {
		Map<String, ?> props = context.getSharedResourceConfiguration();
		JdbcResource connectionResource = new JdbcResource(props, context);
		ResourceReferenceDescriptorBuilder resourceRefDescBuilder = ResourceReferenceDescriptorBuilder
				.builder().withName((String) props.get(".name"))
				.withType(JdbcConstants.SNOWFLAKEJDBCCONNECTION_QNAME.toString()).withResource(connectionResource)
				.withConfiguration(props).withBusinessInterface(JdbcResource.class.getName());
		ResourceReferenceDescriptor ref = resourceRefDescBuilder.build();
		return ref;
	}

	@Override
	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE,
					new String[] { context.getSharedResourceName() });
		}
		JdbcResource resource = (JdbcResource) context.getSharedResourceInstance();
		if (resource != null) {
			resource.stop();
		}
	}

	@Override
	public String getName() {
		return JdbcConnectionConstants.SR_FACTORY_NAME;
	}

	@Override
	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		JdbcResource resource = (JdbcResource) context.getSharedResourceInstance();
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,
					new String[] { context.getSharedResourceName() });
		}
		// A thread count of 0 or below, for example 0, becomes 8, and a warning is logged.
		Integer threadNum = resource.getThreadNum();
		if (threadNum.intValue() < 1) {
			resource.setThreadNum(8);
			context.getSharedResourceLogger().warn(RuntimeMessageBundle.WARN_THREAD_ILLEGAL_PARAMETER);
		} else {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_THREAD_NUM,
					new String[] { threadNum.toString() });
		}

		// A negative minimum, for example -3, becomes 0, and the warning reports the -3.
		int minPoolSize = resource.getMinConnections();
		if (minPoolSize < 0) {
			resource.setMinConnections(0);
			context.getSharedResourceLogger().warn(RuntimeMessageBundle.MIN_POOL_SIZE_INVALID,
					new String[] { String.valueOf(minPoolSize) });
		} else {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.MIN_POOL_SIZE,
					new String[] { String.valueOf(minPoolSize) });
		}

		int maxPoolSize = resource.getMaxConnections();
		// A maximum below 1 becomes the minimum, or 1 when the minimum is 0. The warning reports both the old and the new value.
		if (maxPoolSize < 1) {
			// For example, a maximum of 0 with a minimum of 5 becomes 5, and a maximum of 0 with a
			// minimum of 0 becomes 1.
			if (resource.getMinConnections() > 0) {
				resource.setMaxConnections(resource.getMinConnections());
			} else {
				resource.setMaxConnections(1);
			}
			context.getSharedResourceLogger().warn(RuntimeMessageBundle.MAX_POOL_SIZE_INVALID,
					new String[] { String.valueOf(maxPoolSize), String.valueOf(resource.getMaxConnections()) });
		} else {
			// A minimum above a valid maximum raises the maximum to the minimum. For example, min
			// 6 and max 4 give max 6, and the warning lists 6, 4 and 6.
			if (resource.getMinConnections() > maxPoolSize) {
				resource.setMaxConnections(resource.getMinConnections());
				context.getSharedResourceLogger().warn(RuntimeMessageBundle.POOL_SIZE_VALIDATION,
						new String[] { String.valueOf(resource.getMinConnections()), String.valueOf(maxPoolSize),
						String.valueOf(resource.getMaxConnections()) });
			} else {
				context.getSharedResourceLogger().debug(RuntimeMessageBundle.MAX_POOL_SIZE,
						new String[] { String.valueOf(maxPoolSize) });
			}
		}

		if (resource != null) {
			try {
				// Every failure from start, including a JdbcException thrown by initDataSource, is
				// wrapped again as a create failure with the resource name and the cause's
				// message.
				resource.start();
			} catch (Exception e) {
                String errorMessage = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
                Object[] param = { context.getSharedResourceName(), errorMessage };
                LocalizedMessage lm = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, param);
                throw new JdbcException(lm, e);
			}
		}

	}

	@Override
	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		JdbcResource resource = (JdbcResource) context.getSharedResourceInstance();
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE,
					new String[] { context.getSharedResourceName() });
		}
		if (resource != null) {
			resource.stop();
		}

	}

	@Override
	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		return create(context);
	}

}
