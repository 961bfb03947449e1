/*
 * For each configuration it receives, builds a new ApplicationFolderResource from that
 * configuration and wraps it, with four dependency descriptors, in a handler that the framework
 * uses to wire the folder tree. create is the entry point. It passes the configuration map to
 * buildResourceReference, which sets the plain attributes and then builds filters that join
 * resources by their name properties. Links upward match a resource whose ".name" equals this
 * folder's ".parent.name", and links downward match resources whose ".parent.name" equals this
 * folder's ".name". update calls create again, while delete, start and stop only write a debug
 * log.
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
 * Shared resource factory that builds the runtime {@link ApplicationFolderResource}
 * and its dependency descriptors from the configuration properties.
 */
public class ApplicationFolderResourceFactory implements SharedResourceFactory {

	/**
	 * Configuration key for the parent's name, used in both filters that point upward.
	 */
	private static final String PARENT_NAME_KEY = ".parent.name";


	/**
	 * Configuration key that names this resource's descriptor and feeds the child filters. It is
	 * separate from the plain "name" key that setProperties reads.
	 */
	private static final String NAME_KEY = ".name";

	private final Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * Handlers known to this factory, keyed by name.
	 */
	private final Map<String, ResourceDependencyHandler> resources = new HashMap<String, ResourceDependencyHandler>();

	/**
	 * Fixed label, the same text as in the application factory.
	 */
	public String getName() {
		return "ManagedServiceFactory for Smartmapper ResourceManager";
	}

    /**
     * Creates the resource and fills its attributes, then builds two optional single links upward
     * and two optional multiple links downward, and bundles them with the configuration into one
     * reference descriptor.
     */
    private ResourceReferenceDescriptor buildResourceReference(final Map<String, ?> properties) throws ResourceException {
        
        final ApplicationFolderResource resource = new ApplicationFolderResource();
        setProperties(properties,resource);
        // Parent-folder link, updated dynamically. A ".parent.name" of Sales gives the filter
        // "(.name=Sales)". If the key is absent, string concatenation inserts the text null.
        ResourceDependencyDescriptor metaspaceReference = ResourceDependencyBuilder
                .builder()
                .withName("applicationfolder")
                .withInterface(ApplicationFolderResource.class)
                .withTargetFilter("(.name="+properties.get(PARENT_NAME_KEY)+")")
                .withBindMethod(ApplicationFolderResource.SET_APPLICATIONFOLDERRESOURCE)
                .withUnbindMethod(ApplicationFolderResource.UNSET_APPLICATIONFOLDERRESOURCE)
                .withCardinality(ResourceDependencyDescriptor.Cardinality.OPTIONAL_SINGULAR)
                .withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
        // Root link with the same filter as the parent-folder link, so a parent name can match
        // either another folder or the applications root, and whichever one matches gets bound.
        ResourceDependencyDescriptor rels = ResourceDependencyBuilder
                .builder()
                .withName("applications")
                .withInterface(ApplicationsResource.class)
                .withTargetFilter("(.name="+properties.get(PARENT_NAME_KEY)+")")
                .withBindMethod(ApplicationFolderResource.SET_APPLICATIONSRESOURCE)
                .withUnbindMethod(ApplicationFolderResource.UNSET_APPLICATIONSRESOURCE)
                .withCardinality(ResourceDependencyDescriptor.Cardinality.OPTIONAL_SINGULAR).withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
        // Any number of child applications. A ".name" of Sales gives "(.parent.name=Sales)", and
        // each match is added or removed through the list methods.
        ResourceDependencyDescriptor parts = ResourceDependencyBuilder
                .builder()
                .withName("application")
                .withInterface(ApplicationResource.class)
                .withTargetFilter("(.parent.name="+properties.get(NAME_KEY)+")")
                .withBindMethod(ApplicationFolderResource.ADD_APPLICATIONRESOURCE)
                .withUnbindMethod(ApplicationFolderResource.REMOVE_APPLICATIONRESOURCE)
                .withCardinality(ResourceDependencyDescriptor.Cardinality.OPTIONAL_MULTIPLE).withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
        // Child folders, matched by the same filter as the child applications.
        ResourceDependencyDescriptor folder = ResourceDependencyBuilder.builder().withName("applicationfolder")
                .withInterface(ApplicationFolderResource.class)
                .withTargetFilter("(.parent.name="+properties.get(NAME_KEY)+")")
                .withBindMethod(ApplicationFolderResource.ADD_APPLICATIONFOLDERRESOURCE)
                .withUnbindMethod(ApplicationFolderResource.REMOVE_APPLICATIONFOLDERRESOURCE)
                .withCardinality(ResourceDependencyDescriptor.Cardinality.OPTIONAL_MULTIPLE).withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
        
        // The descriptor carries the resource object, the raw configuration, the type name, the
        // business interface class name and the four references in the order they were added.
        ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder
                .builder()
                .withName((String) properties.get(NAME_KEY))
                .withType(SmartmapperConstants.APPLICATIONFOLDER_QNAME.toString())
                .withResource(resource)
                .withConfiguration(properties)
                .withBusinessInterface(ApplicationFolderResource.class.getName())
                .withReference(metaspaceReference)
                .withReference(rels)
                .withReference(parts)
                .withReference(folder)
                .build();
        return reference;

    }

	/**
	 * Sets the configuration properties on the runtime resource.
	 */
	private void setProperties(final Map<String, ?> toSet,
			final ApplicationFolderResource resource) {
		
				// Reads "Description" and "name" with no leading dot and casts each to String. A
				// value that is not a String throws here, and create wraps that exception.
				resource.setDescription((String) toSet.get("Description"));
resource.setName((String) toSet.get("name"));

				
	}

	/**
	 * Requires the ".name" key and rejects a name that a handler in resources already uses. The
	 * error message names the map key of that handler.
	 */
	private void validate(final Map<String, ?> properties)
			throws ConfigurationException {
		final String name = (String) properties.get(NAME_KEY);
		if (name == null) {
			throw new ConfigurationException(NAME_KEY + " missing");
		}

		// Compares the new name with the descriptor name of each registered handler, using exact
		// case-sensitive equality.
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
	 * The debug check skips building the message array when debug is off. Any exception thrown
	 * while building the reference is wrapped with a localized message naming the operation
	 * "create" and the resource name, and the cause is kept.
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
	 * Only logs; nothing is released here.
	 */
	@Override
	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        if(context.getSharedResourceLogger().isDebugEnabled()) {
            context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[] {"Deleting shared resource"});
        }
        
	}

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
	  * Builds a new resource and handler from the current configuration instead of changing the
	  * existing resource object.
	  */
	 @Override
    public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        if(context.getSharedResourceLogger().isDebugEnabled()) {
            context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[] {"Updating shared resource"});
        }
		 return create(context);
	}
}
