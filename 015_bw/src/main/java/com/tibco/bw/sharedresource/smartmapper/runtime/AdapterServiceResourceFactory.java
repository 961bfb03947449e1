/*
 * Acts as the runtime shared-resource factory that turns a configuration map into an
 * AdapterServiceResource for the container. create copies the map's entries into a new
 * AdapterServiceResource, wraps it in a ResourceReferenceDescriptor that also carries the raw map,
 * and returns that inside a ResourceDependencyHandler. update rebuilds through create, so every
 * update yields a fresh handler from the current configuration. delete, start and stop only write
 * a debug message. Any failure while building is rethrown as a SmartMapperSRException with a
 * localized message naming the operation and the resource.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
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

public class AdapterServiceResourceFactory implements SharedResourceFactory
{

    /**
     * Configuration key for the descriptor name, separate from the Name key copied into the
     * resource itself.
     */
    private static final String NAME_KEY = ".name";
    
	private final Logger logger = LoggerFactory.getLogger(getClass());
	
    /**
     * Handlers keyed by a string, which validate scans to reject a second configuration with the
     * same descriptor name.
     */
    private final Map<String, ResourceDependencyHandler> resources = new HashMap<String, ResourceDependencyHandler>();

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#getName()
	 */
	@Override
	public String getName() {
		// A fixed label identifying this factory; it does not vary per resource.
		return "ManagedServiceFactory for Smartmapper ResourceManager";
	}
	private ResourceReferenceDescriptor buildResourceReference(Map<String, ?> properties) throws ResourceException
    {
        // A new resource object is created on every call, and nothing is kept between create or
        // update calls.
        AdapterServiceResource resource = new AdapterServiceResource();
        setProperties(properties, resource);

        // The descriptor type is the adapter-service QName string, and the full configuration map
        // is attached alongside the resource.
        ResourceReferenceDescriptor reference = 
                                                ResourceReferenceDescriptorBuilder.builder()
                                                                  		.withName((String) properties.get(NAME_KEY))
                                                                  		.withType(SmartmapperConstants.ADAPTERSERVICE_QNAME.toString())
                                                                  		.withResource(resource)
                                                                  		.withConfiguration(properties)
                                                                  		.withBusinessInterface(AdapterServiceResource.class.getName())
                                                                  		.build();
        return reference;
    }
	private void setProperties(Map<String, ?> toSet, AdapterServiceResource resource)  
	{
		// Each entry is cast to its expected type. A missing Boolean or Integer entry throws
		// NullPointerException on unboxing into the primitive setter, and a wrongly typed value
		// throws ClassCastException; a missing String entry just leaves null. create wraps both
		// exceptions.
		resource.setName((String) toSet.get("Name"));
		resource.setActive((Boolean) toSet.get("Active"));
		resource.setBatchSize((Integer) toSet.get("BatchSize"));
		resource.setJmS_FactoryName((String) toSet.get("JMS_FactoryName"));
        resource.setJmS_JNDI_lookups((Boolean) toSet.get("JMS_JNDI_lookups"));
        resource.setJmS_JNDIContextFactory((String) toSet.get("JMS_JNDIContextFactory"));
        resource.setJmS_Password((String) toSet.get("JMS_Password"));
        resource.setJmS_ProviderUrl((String) toSet.get("JMS_ProviderUrl"));
        resource.setJmS_Queue((String) toSet.get("JMS_Queue"));
        resource.setJmS_User((String) toSet.get("JMS_User"));
        resource.setrV_CMQName((String) toSet.get("RV_CMQName"));
        resource.setrV_Daemon((String) toSet.get("RV_Daemon"));
        resource.setrV_Network((String) toSet.get("RV_Network"));
        resource.setrV_SchedulerActivation((Integer) toSet.get("RV_SchedulerActivation"));
        resource.setrV_SchedulerHeartBeat((Integer) toSet.get("RV_SchedulerHeartBeat"));
        resource.setrV_SchedulerWeight((Integer) toSet.get("RV_SchedulerWeight"));
        resource.setrV_Service((String) toSet.get("RV_Service"));
        resource.setrV_Subject((String) toSet.get("RV_Subject"));
        resource.setrV_WorkerTasks((Integer) toSet.get("RV_WorkerTasks"));
        resource.setrV_WorkerWeight((Integer) toSet.get("RV_WorkerWeight"));
        resource.setTimeout((Integer) toSet.get("Timeout"));
        resource.setTransportType((String) toSet.get("TransportType"));
	}
	
    private void validate(Map<String, ?> properties) throws ConfigurationException
    {
        // A configuration without the .name entry is rejected before any comparison.
        String name = (String) properties.get(NAME_KEY);

        if (name == null)
            throw new ConfigurationException(".name missing");

        // The check is an exact, case-sensitive equals against each registered descriptor's name,
        // and the error reports the key of the clashing entry.
        for (String key : resources.keySet())
        {
            ResourceDependencyHandler existingResource = resources.get(key);
            if (existingResource.getResourceReferenceDescriptor().getName().equals(name))
            {
                throw new ConfigurationException("A connector configuration with the name " + name +
                                                 " already exists with " + key
                );
            }
        }
    }
    
	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#create(com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext)
	 */
	@Override
	public ResourceDependencyHandler create(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		// The debug check skips building the argument array when debug output is off.
		if ( context.getSharedResourceLogger().isDebugEnabled() )
		{
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[] {"Creating shared resource"} );
		}
		try {						
			// Exceptions from building, including cast and unboxing errors in setProperties, are
			// caught below.
			ResourceReferenceDescriptor reference = buildResourceReference( context.getSharedResourceConfiguration());
			ResourceDependencyHandler handler = new ResourceDependencyHandler( reference );			
			return handler;
		} catch (Exception e) {			
			// The message names the create operation even when reached through update.
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.BW6_EXCP_SR_FAILED, new String[] {"create",
					context.getSharedResourceName()} );
			throw new SmartMapperSRException(message, e);
		}
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#delete(com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext)
	 */
	@Override
	public void delete(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		// Only logs; no state held by this factory is changed.
		if ( context.getSharedResourceLogger().isDebugEnabled() )
		{
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[] {"Deleting shared resource"} );				
		}		
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#start(com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext)
	 */
	@Override
	public void start(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		// Starting and stopping likewise only log at debug level.
		if ( context.getSharedResourceLogger().isDebugEnabled() )
		{
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[] {"Starting shared resource"} );
		}
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#stop(com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext)
	 */
	@Override
	public void stop(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if ( context.getSharedResourceLogger().isDebugEnabled() )
		{
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[] {"Stopping shared resource"} );
		}
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#update(com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext)
	 */
	@Override
	public ResourceDependencyHandler update(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if(context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[] {"Updating shared resource"} );
		}
		// Delegating to create sends an updated configuration through the same conversion and
		// error wrapping, and the previous handler is not reused.
		return create( context );
	}

}
