/*
 * Builds, for each configuration, a new ApplicationResource filled with description, name and id,
 * and wraps it, with three dependency descriptors, in a handler that the framework uses to wire
 * the tree. create passes the configuration to buildResourceReference. That method links upward to
 * a folder or root whose ".name" equals this application's ".parent.name", and links downward to
 * entities whose ".parent.name" equals this application's ".name". update rebuilds through create,
 * and delete, start and stop only log.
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
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared resource factory that builds the runtime {@link ApplicationResource}
 * and its dependency descriptors from the configuration properties.
 */
public class ApplicationResourceFactory implements SharedResourceFactory {

	/**
	 * Configuration key for the parent's name, used by the folder and root filters.
	 */
	private static final String PARENT_NAME_KEY = ".parent.name";


	/**
	 * Configuration key for the descriptor name and the entity filter. It is separate from the
	 * plain "name" key.
	 */
	private static final String NAME_KEY = ".name";

	private final Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * Handlers known to this factory, keyed by name.
	 */
	private final Map<String, ResourceDependencyHandler> resources = new HashMap<String, ResourceDependencyHandler>();

	/**
	 * Fixed label, the same text as in the folder factory.
	 */
	public String getName() {
		return "ManagedServiceFactory for Smartmapper ResourceManager";
	}

    /**
     * Fills a new resource, builds one folder link, one root link and one entity list link, and
     * bundles them with the configuration.
     */
    private ResourceReferenceDescriptor buildResourceReference(final Map<String, ?> properties) throws ResourceException {
        
        final ApplicationResource resource = new ApplicationResource();
        setProperties(properties,resource);
        // Optional single parent folder. A ".parent.name" of Sales gives "(.name=Sales)", and an
        // absent key inserts the text null.
        ResourceDependencyDescriptor metaspaceReference = ResourceDependencyBuilder
                .builder()
                .withName("applicationfolder")
                .withInterface(ApplicationFolderResource.class)
                .withTargetFilter("(.name="+properties.get(PARENT_NAME_KEY)+")")
                .withBindMethod(ApplicationResource.SET_APPLICATIONFOLDERRESOURCE)
                .withUnbindMethod(ApplicationResource.UNSET_APPLICATIONFOLDERRESOURCE)
                .withCardinality(ResourceDependencyDescriptor.Cardinality.OPTIONAL_SINGULAR)
                .withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
        // Optional single root link with the same filter, so the parent name may match either a
        // folder or the root.
        ResourceDependencyDescriptor rels = ResourceDependencyBuilder
                .builder()
                .withName("applications")
                .withInterface(ApplicationsResource.class)
                .withTargetFilter("(.name="+properties.get(PARENT_NAME_KEY)+")")
                .withBindMethod(ApplicationResource.SET_APPLICATIONSRESOURCE)
                .withUnbindMethod(ApplicationResource.UNSET_APPLICATIONSRESOURCE)
                .withCardinality(ResourceDependencyDescriptor.Cardinality.OPTIONAL_SINGULAR).withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
        // Any number of entities. A ".name" of Orders gives "(.parent.name=Orders)", and matches
        // are added or removed as they come and go.
        ResourceDependencyDescriptor parts = ResourceDependencyBuilder
                .builder()
                .withName("entity")
                .withInterface(EntityResource.class)
                .withTargetFilter("(.parent.name="+properties.get(NAME_KEY)+")")
                .withBindMethod(ApplicationResource.ADD_ENTITYRESOURCE)
                .withUnbindMethod(ApplicationResource.REMOVE_ENTITYRESOURCE)
                .withCardinality(ResourceDependencyDescriptor.Cardinality.OPTIONAL_MULTIPLE).withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
        
        // The descriptor carries the resource, the configuration, the application type name, the
        // business interface and the three references in the order they were added.
        ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder
                .builder()
                .withName((String) properties.get(NAME_KEY))
                .withType(SmartmapperConstants.APPLICATION_QNAME.toString())
                .withResource(resource)
                .withConfiguration(properties)
                .withBusinessInterface(ApplicationResource.class.getName())
                .withReference(metaspaceReference)
                .withReference(rels)
                .withReference(parts)
                .build();
        return reference;

    }

	/**
	 * Sets the configuration properties on the runtime resource.
	 */
	private void setProperties(final Map<String, ?> toSet,
			final ApplicationResource resource) {
		
				// Reads "Description", "name" and "Id" and casts each to String. Absent keys leave
				// null, and a value that is not a String throws inside create's try block.
				resource.setDescription((String) toSet.get("Description"));
resource.setName((String) toSet.get("name"));
resource.setId((String) toSet.get("Id"));

				
	}

	/**
	 * Requires ".name" and rejects a name already used by a handler in resources.
	 */
	private void validate(final Map<String, ?> properties)
			throws ConfigurationException {
		final String name = (String) properties.get(NAME_KEY);
		if (name == null) {
			throw new ConfigurationException(NAME_KEY + " missing");
		}

		// Exact, case-sensitive comparison against each registered handler's descriptor name.
		for (final String key : resources.keySet()) {
			final ResourceDependencyHandler entry = resources.get(key);
			if (entry.getResourceReferenceDescriptor().getName()
					.equals(name)) {
				throw new ConfigurationException(
						"A connector configuration with the name " + name
								+ " already exists with " + key);
			}
		}
	}

	/**
	 * Logs only when debug is on. Any failure while building is wrapped with a localized message
	 * naming "create" and the resource name, and the cause is kept.
	 */
	@Override
    public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {   
        if(context.getSharedResourceLogger().isDebugEnabled()) {
            context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[] {"Creating shared resource"});
        }
        
        try{
            ResourceReferenceDescriptor reference = buildResourceReference(context.getSharedResourceConfiguration());
            
            ResourceDependencyHandler handler = new ResourceDependencyHandler( reference);
            
            return handler;
        }catch (Exception e){
            LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.BW6_EXCP_SR_FAILED,
                    new String[] {"create", context.getSharedResourceName() });
            throw new SmartMapperSRException(message, e);
    }
}

	/**
	 * Only logs; the resource object is left as it is.
	 */
	@Override
	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        if(context.getSharedResourceLogger().isDebugEnabled()) {
            context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[] {"Deleting shared resource"});
        }
        
	}

	/**
	 * Only logs; no work happens at start.
	 */
	@Override
    public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {  
        if(context.getSharedResourceLogger().isDebugEnabled()) {
            context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[] {"Starting shared resource"});
        }
	}

	@Override
    public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        if(context.getSharedResourceLogger().isDebugEnabled()) {
            context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[] {"Stopping shared resource"});
        }
		
	}
	
	 /**
	  * Returns a fresh handler around a new resource built from the current configuration.
	  */
	 @Override
    public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        if(context.getSharedResourceLogger().isDebugEnabled()) {
            context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[] {"Updating shared resource"});
        }
		 return create(context);
	}
}
