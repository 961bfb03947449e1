/*
 * Connects ODataResource to the shared-resource runtime's life cycle. create(), which update()
 * simply repeats, builds a new ODataResource from the context's configuration map and wraps it in
 * a descriptor and a dependency handler. start() corrects the thread count and creates the pool,
 * while stop() and delete() both shut it down through ODataResource.stop(). Those later calls get
 * the instance back through context.getSharedResourceInstance(). Failures are raised as
 * ODataException with a message naming the shared resource.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.bw.sharedresource.saphanadb.odata.model.helper.ODataConstants;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

public class ODataResourceFactory implements SharedResourceFactory {

	/**
	 * A ResourceException from building the descriptor is rethrown as ODataException, with the
	 * resource name as the message argument; any other exception passes through unchanged.
	 */
	@Override
	public ResourceDependencyHandler create(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		try {
            ResourceReferenceDescriptor resourceReference = buildResourceReference(context);
            ResourceDependencyHandler resourceDependencyHandler = new ResourceDependencyHandler(resourceReference);

            if (context.getSharedResourceLogger().isDebugEnabled()) {
                context.getSharedResourceLogger().debug(
                        RuntimeMessageBundle.DEBUG_CREATE_SHAREDRESOURCE,
                        new String[] {context.getSharedResourceName()});
            }

            return resourceDependencyHandler;
        } catch (ResourceException ex) {
            final LocalizedMessage message = new LocalizedMessage(
                    RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
                    new String[] {context.getSharedResourceName()});
            throw new ODataException(message, ex);
        }
	}
	
	/**
	 * The descriptor takes its name from the configuration's ".name" entry. It also carries the
	 * whole configuration map, and ODataResource's class name as the business interface.
	 */
	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context)
            throws ResourceException {
		
		@SuppressWarnings("unchecked")
        Map<String, ?> properties = context.getSharedResourceConfiguration();
        ODataResource connectionResource = new ODataResource(properties);

        ResourceReferenceDescriptorBuilder resBuilder = ResourceReferenceDescriptorBuilder.builder()
                .withName((String) properties.get(".name"))
                .withType(ODataConstants.SAPHANADBODATACONNECTION_QNAME.toString())
                .withResource(connectionResource)
                .withConfiguration(properties)
                .withBusinessInterface(ODataResource.class.getName());
        final ResourceReferenceDescriptor reference = resBuilder.build();
        return reference;
    }

	/**
	 * Shuts the pool down exactly as stop() does; if the context holds no instance, nothing
	 * happens.
	 */
	@Override
	public void delete(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
            context.getSharedResourceLogger().debug(
                    RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE,
                    new String[] {context.getSharedResourceName()});
        }
		ODataResource currentResource = (ODataResource)context.getSharedResourceInstance();
		if(currentResource != null) {
			currentResource.stop();
		}
	}

	@Override
	public String getName() {
		return ODataConnectionConstants.SR_FACTORY_NAME;
	}

	@Override
	public void start(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		ODataResource currentResource = (ODataResource)context.getSharedResourceInstance();
		if (context.getSharedResourceLogger().isDebugEnabled()) {
            context.getSharedResourceLogger().debug(
                    RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,
                    new String[] {context.getSharedResourceName()});
        }
		Integer threadNum = currentResource.getThreadNum();

		// Thread counts below 1 become 8 and a warning is logged. For example, a configured 0 or
		// -3 gives an 8-thread pool, while 4 is kept and logged at debug level.
		// ODataResource.start() reads the value set here.
		if (threadNum < 1) {
            currentResource.setThreadNum(8);
            if (context.getSharedResourceLogger().isWarnEnabled()) {
                context.getSharedResourceLogger().warn(RuntimeMessageBundle.WARN_THREAD_ILLEGAL_PARAMETER);
            }
        } else {
            if (context.getSharedResourceLogger().isDebugEnabled()) {
                context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_THREAD_NUM, new String[]{threadNum.toString()});
            }
        }
		
		if (currentResource != null) {
			try {
				// Any exception from creating the pool is wrapped with the same create-failed
				// message that create() uses.
				currentResource.start();
			} catch (Exception e){
				final LocalizedMessage message = new LocalizedMessage(
						RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
						new String[] {context.getSharedResourceName()});
				throw new ODataException(message, e);
			}
		}
	}

	/**
	 * Delegates to ODataResource.stop(), which can block for about 120 seconds while tasks finish.
	 */
	@Override
	public void stop(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		ODataResource currentResource = (ODataResource)context.getSharedResourceInstance();
		if (context.getSharedResourceLogger().isDebugEnabled()) {
            context.getSharedResourceLogger().debug(
                    RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE,
                    new String[] {context.getSharedResourceName()});
        }
		if(currentResource != null) {
			currentResource.stop();
		}
	}

	/**
	 * A configuration change builds an entirely new ODataResource and handler instead of changing
	 * the existing one.
	 */
	@Override
	public ResourceDependencyHandler update(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		return this.create(context);
	}
}
