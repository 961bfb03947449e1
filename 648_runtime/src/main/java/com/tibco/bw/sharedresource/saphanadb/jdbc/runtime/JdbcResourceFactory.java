/*
 * Plugs JdbcResource into the shared resource lifecycle. create builds a JdbcResource from the
 * context configuration and wraps it in a reference descriptor; update simply repeats create.
 * start fetches that instance from the context, corrects out-of-range thread and pool sizes, then
 * starts it; stop and delete both stop it. Errors reach the caller as JdbcException with a
 * localized message.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.helper.JdbcConstants;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

public class JdbcResourceFactory implements SharedResourceFactory {

	@Override
	public ResourceDependencyHandler create(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		ResourceDependencyHandler handler = null;
		try {
			ResourceReferenceDescriptor reference = buildResourceReference(context);
			handler = new ResourceDependencyHandler(reference);
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(
						RuntimeMessageBundle.DEBUG_CREATE_SHAREDRESOURCE,
						new String[] { context.getSharedResourceName() });
			}
		} catch (ResourceException ex) {
			// A builder failure is rewrapped so the caller gets a lifecycle fault naming the
			// resource.
			LocalizedMessage msg = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { context.getSharedResourceName() });
			throw new JdbcException(msg, ex);
		}
		return handler;
	}

	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context)
			throws ResourceException {
		
		// The configuration map serves twice: JdbcResource reads its settings from it, and the
		// descriptor carries it as configuration.
		Map<String, ?> properties = context.getSharedResourceConfiguration();
		JdbcResource ac = new JdbcResource(properties, context);
		
        // The name comes from the ".name" entry; start, stop and delete cast
        // getSharedResourceInstance to JdbcResource, so the resource registered here must stay
        // that class.
        ResourceReferenceDescriptorBuilder builder = ResourceReferenceDescriptorBuilder.builder()
                .withName((String) properties.get(".name"))
                .withType(JdbcConstants.SAPHANADBJDBCCONNECTION_QNAME.toString())
                .withResource(ac)
                .withConfiguration(properties)
                .withBusinessInterface(JdbcResource.class.getName());
		
		ResourceReferenceDescriptor reference = builder.build();
		return reference;
	}

	@Override
	public void delete(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE,
					new String[] { context.getSharedResourceName() });
		}

		// delete runs the same stop as stop does; a null instance skips it.
		JdbcResource si=(JdbcResource)context.getSharedResourceInstance();
		if(si!=null){
			si.stop();
		}
	}

	@Override
	public String getName() {
		// Same text as JdbcConnectionConstants.SR_FACTORY_NAME; change both together.
		return "SAP HANA DB JDBC Connection Managed Service Factory";
	}

	@Override
	public void start(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		JdbcResource si=(JdbcResource)context.getSharedResourceInstance();
		
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,
					new String[] { context.getSharedResourceName() });
		}
		
		// check thread number
		Integer threadNum = si.getThreadNum();
		// Thread counts below 1 become 8, since the fixed thread pool in JdbcResource.start needs
		// at least one thread.
		if(threadNum<1){
			si.setThreadNum(8);
			context.getSharedResourceLogger().warn(RuntimeMessageBundle.WARN_THREAD_ILLEGAL_PARAMETER);
		}else{
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_THREAD_NUM,
					new String[] { threadNum.toString() });
		}
		
		// Negative minimum sizes become 0; e.g. -2 is logged as invalid and the pool starts with
		// no initial connections.
		int minPoolSize = si.getMinPoolSize();
	    // check min pool size
	    if (minPoolSize < 0) {
	        si.setMinPoolSize(0);
	        context.getSharedResourceLogger().warn(RuntimeMessageBundle.MIN_POOL_SIZE_INVALID, 
	        		new String[] { String.valueOf(minPoolSize)});
	    }
	    else context.getSharedResourceLogger().debug(RuntimeMessageBundle.MIN_POOL_SIZE,
				new String[] { String.valueOf(minPoolSize)});
	    
	    // The minimum is corrected first so these checks see its final value: a maximum below 1
	    // takes the minimum if positive, else 1 (min 5 max 0 gives 5, min 0 max 0 gives 1), and a
	    // positive maximum below the minimum is raised to it (min 5 max 3 gives 5).
	    int maxPoolSize = si.getMaxPoolSize();
	    // check max pool size
	    if (maxPoolSize < 1) {
	        if(si.getMinPoolSize() > 0){
	            si.setMaxPoolSize(si.getMinPoolSize());
	        }
	        else {
	            si.setMaxPoolSize(1);
	        }
	    	context.getSharedResourceLogger().warn(RuntimeMessageBundle.MAX_POOL_SIZE_INVALID, 
					new String[] { String.valueOf(maxPoolSize) , String.valueOf(si.getMaxPoolSize())});
	    }
	    else if (si.getMinPoolSize() > maxPoolSize) {
	    	si.setMaxPoolSize(si.getMinPoolSize());
	    	context.getSharedResourceLogger().warn(RuntimeMessageBundle.POOL_SIZE_VALIDATION, 
					new String[] { String.valueOf(si.getMinPoolSize()),String.valueOf(maxPoolSize),
	    			String.valueOf(si.getMaxPoolSize())});
		}
	    else{
	    	context.getSharedResourceLogger().debug(RuntimeMessageBundle.MAX_POOL_SIZE,
	    			new String[] { String.valueOf(maxPoolSize)});
	    }
		
		
		if(si!=null){
			try {
				// Any exception from starting, including JdbcException from initDataSource, is
				// wrapped again with ERROR_CREATE_SHAREDRESOURCE_FAILED and the resource name.
				si.start();
			} catch (Exception e) {
				String errorMessage = e.getMessage() == null ? "" : new StringBuilder("\nError Message: ").append(e.getMessage()).toString();
				Object[] param = {context.getSharedResourceName(), errorMessage};
				LocalizedMessage msg = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
						param);
				throw new JdbcException(msg, e);
			}
		}
	}

	@Override
	public void stop(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		JdbcResource si=(JdbcResource)context.getSharedResourceInstance();
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE,
					new String[] { context.getSharedResourceName() });
		}
		
		if(si!=null){
			si.stop();
		}
		
	}

	@Override
	public ResourceDependencyHandler update(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		// Builds a new JdbcResource from the current configuration instead of changing the
		// existing one; the existing instance is not stopped here.
		return this.create(context);
	}
}
