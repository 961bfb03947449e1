/*
 * Turns one entity configuration map into a runtime shared resource. create passes the map to
 * buildResourceReference, which fills a new EntityResource through setProperties. It then wraps
 * that resource in a reference descriptor with two dynamic dependencies: a mandatory single parent
 * ApplicationResource chosen by the ".parent.name" value, and any number of KeyPartResource
 * children whose ".parent.name" equals this entry's ".name". The descriptor is returned inside a
 * new ResourceDependencyHandler, and update simply runs create again. delete, start and stop only
 * write a debug line, so no state is kept or torn down between these calls.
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
import java.util.Iterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EntityResourceFactory implements SharedResourceFactory {
	/**
	 * Configuration keys for this entry's name and its parent's name; both feed the target filters
	 * that link entities, applications and key parts.
	 */
	private static final String NAME_KEY = ".name";
	private static final String PARENT_NAME_KEY = ".parent.name";
	private final Logger logger = LoggerFactory.getLogger(getClass());
	private final Map<String, ResourceDependencyHandler> resources = new HashMap<String, ResourceDependencyHandler>();

	public String getName() {
		return "ManagedServiceFactory for Smartmapper ResourceManager";
	}

	private ResourceReferenceDescriptor buildResourceReference(
			Map<String, ?> properties) throws ResourceException {

		EntityResource service = new EntityResource(); 
		setProperties(properties, service);
		
		// Filter example: with ".parent.name" = "App1" the filter is "(.name=App1)", so only the
		// application whose ".name" is App1 is bound through setApplicationResource; a missing
		// value is concatenated as the text "null".
		ResourceDependencyDescriptor spaceReference = ResourceDependencyBuilder.
				builder().
				withName("application").
				withInterface(ApplicationResource.class).
				withTargetFilter("(.name=" + properties.get(PARENT_NAME_KEY) +  ")").
				withBindMethod("setApplicationResource").
                withUnbindMethod("unsetApplicationResource").
                withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR).
                withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).
                build();
		
		     
		// Reverse of the parent link: key parts point back at this entry through their own
		// ".parent.name". With ".name" = "Customer", every resource matching
		// "(.parent.name=Customer)" is added or removed as it appears or goes, and none is
		// required.
		ResourceDependencyDescriptor keyparts = ResourceDependencyBuilder.
	            builder().
	            withName("keypart").
	            withInterface(KeyPartResource.class).
	            withTargetFilter("(.parent.name=" + properties.get(NAME_KEY) +  ")").
	            withBindMethod("addKeyPart").
	            withUnbindMethod("removeKeyPart").
	            withCardinality(ResourceDependencyDescriptor.Cardinality.OPTIONAL_MULTIPLE).
	            withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).
	            build();
		     
		ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder.
				builder().
				withName((String) properties.get(NAME_KEY)).
				withType(SmartmapperConstants.APPLICATION_QNAME.toString()).
				withResource(service).
				withConfiguration(properties).
				withBusinessInterface(EntityResource.class.getName()).
				withReference(spaceReference).
				withReference(keyparts).
				build();
		
		
		return reference;
	}



	/**
	 * Copies the four scalar settings by casting map values, so a value of another type raises
	 * ClassCastException, which reaches create and is wrapped there; then reads numbered key-part
	 * entries.
	 */
	private void setProperties(Map<String, ?> toSet,EntityResource service) {
		service.setDescription((String)toSet.get("Description"));
		service.setName((String)toSet.get("name"));
		service.setTIBCO_Managed_Entity((Boolean)toSet.get("TIBCO_Managed_Entity"));
		service.setId((String)toSet.get("Id"));
		
		// key parts are numbered from 1; stop at the first missing index
		int i=0;		
		// Any exception inside the loop ends it silently; names added before the failure stay on
		// the service.
		try {
			while(true){	
				// Indices must be contiguous: with entries [1], [2] and [4], reading stops at the
				// missing [3], so [4] is never added.
				Object value = toSet.get(".res.KeyParts["+(++i)+"]");
				if (value== null){
				return;
				}
				String name = value.toString();
				// Keeps only the text after the last slash, e.g. "model/parts/OrderId" gives
				// "OrderId"; without a slash lastIndexOf returns -1, so the whole string is kept.
				name= name.substring(name.lastIndexOf("/")+1);
				service.addName(name);
			}
	}
	catch (Exception f){
		// ignore
	}
}
		
	

	/**
	 * Requires ".name" and rejects it when any handler held in resources already has a descriptor
	 * of that name; the comparison uses equals, so it is case-sensitive.
	 */
	private void validate(Map<String, ?> properties)
			throws ConfigurationException {
		final String name = (String) properties.get(NAME_KEY);
		if (name == null) {
			throw new ConfigurationException(NAME_KEY + " missing");
		}
		for (Iterator<String> iterator = resources.keySet().iterator(); iterator.hasNext();) {
			String key = iterator.next();
			ResourceDependencyHandler resource = resources.get(key);
			if (resource.getResourceReferenceDescriptor().getName().equals(name)) {
				throw new ConfigurationException(
						"A connector configuration with the name " + name
								+ " already exists with " + key);
			}
		}
	}
	
	@Override
	public ResourceDependencyHandler create(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1,new String[] {"Creating shared resource"});
		}
		
		try {
			Map<String, ?> properties = context.getSharedResourceConfiguration();
			ResourceReferenceDescriptor reference = buildResourceReference(properties);
			ResourceDependencyHandler dh = new ResourceDependencyHandler(reference);
		
		return dh;
			
			
		}catch (Exception re) {
			// Every Exception from building, including casting errors, is rethrown as
			// SmartMapperSRException with "create" and the resource name as message arguments and
			// the original kept as cause.
			LocalizedMessage message = new LocalizedMessage(
					RuntimeMessageBundle.BW6_EXCP_SR_FAILED,
					new String[] { "create",
							context.getSharedResourceName() });
			throw new SmartMapperSRException(message, re);
		}
		
	}

	@Override
	public void delete(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1,new String[] {"Deleting shared resource"});
		}
	}

	@Override
	public void start(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1,new String[] {"Starting shared resource"});
		}
	}

	@Override
	public void stop(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1,new String[] {"Stopping shared resource"});
		}
	}

	/**
	 * Nothing from the previous handler is reused: a fresh EntityResource and handler are built
	 * from the configuration the context holds now.
	 */
	@Override
	public ResourceDependencyHandler update(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1,new String[] {"Updating shared resource"});
		}
		return create(context);
	}
}
