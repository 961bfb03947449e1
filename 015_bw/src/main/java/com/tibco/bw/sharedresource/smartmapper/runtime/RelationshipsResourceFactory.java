/*
 * Turns one shared-resource configuration map into a RelationshipsResource and a descriptor that
 * tells the runtime how to wire it. The wiring is to one required parent ER model resource and to
 * any number of child relationship and relationship-folder resources. Parent and child find each
 * other through filter strings of the form (key=value), built from the ".name" and ".parent.name"
 * entries of their configurations. create builds that descriptor and wraps it in a
 * ResourceDependencyHandler, and update just calls create again. delete, start and stop only write
 * a debug message, and any failure while building is rethrown as SmartMapperSRException.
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

public class RelationshipsResourceFactory implements SharedResourceFactory{

	private final Logger							logger				= LoggerFactory.getLogger(getClass());

	/**
	 * Key of a resource's own name, while PARENT_NAME_KEY holds the name of the resource that owns
	 * it. For example, with .name=Rels and .parent.name=Model, the ermodel filter becomes
	 * "(.name=Model)" and both child filters become "(.parent.name=Rels)".
	 */
	private static final String						NAME_KEY			= ".name";
	private static final String						PARENT_NAME_KEY		= ".parent.name";

	private final Map<String, ResourceDependencyHandler> resources		= new HashMap<String, ResourceDependencyHandler>();

	/**
	 * StoragesResourceFactory returns the very same text, so this name does not tell the two
	 * factories apart.
	 */
	@Override
	public String getName() {
		return "ManagedServiceFactory for Smartmapper ResourceManager";
	}

	/**
	 * Creates a new RelationshipsResource on every call and declares its three dependencies. The
	 * bind and unbind methods are given as plain strings, so they have to stay in step with the
	 * method names on the resource. The whole properties map is passed on as the descriptor's
	 * configuration.
	 */
	private ResourceReferenceDescriptor buildResourceReference(Map<String, ?> properties) throws ResourceException {

		RelationshipsResource relationshipsResource = new RelationshipsResource();
		setProperties(properties, relationshipsResource);
		// MANDATORY_SINGULAR marks the single parent ER model link as required. If .parent.name is
		// absent, string concatenation puts the text null into the filter, giving "(.name=null)".
		ResourceDependencyDescriptor metaspaceReference = ResourceDependencyBuilder.builder()
				.withName("ermodel")
				.withInterface(ERModelResource.class)
				.withTargetFilter("(" + NAME_KEY + "=" + properties.get(PARENT_NAME_KEY) + ")")
				.withBindMethod("setERModelResource")
				.withUnbindMethod("unsetERModelResource")
				.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
				.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
				.build();
			
		// A child points back to this resource through its own .parent.name, so children are found
		// by this resource's .name. OPTIONAL_MULTIPLE lets the resource exist with none bound.
		ResourceDependencyDescriptor rel = ResourceDependencyBuilder.builder()
				.withName("relationship")
				.withInterface(RelationshipResource.class)
				.withTargetFilter("(" + PARENT_NAME_KEY + "=" + properties.get(NAME_KEY) + ")")
				.withBindMethod("addRelationshipResource")
				.withUnbindMethod("removeRelationshipResource")
				.withCardinality(ResourceDependencyDescriptor.Cardinality.OPTIONAL_MULTIPLE)
				.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
				.build();
				
			// Uses the same filter as the relationship dependency, so only the interface decides
			// which bind method a child reaches.
			ResourceDependencyDescriptor folder = ResourceDependencyBuilder.builder()
					.withName("relationshipfolder")
					.withInterface(RelationshipFolderResource.class)
					.withTargetFilter("(" + PARENT_NAME_KEY + "=" + properties.get(NAME_KEY) + ")")
					.withBindMethod("addRelationshipFolderResource")
					.withUnbindMethod("removeRelationshipFolderResource")
					.withCardinality(ResourceDependencyDescriptor.Cardinality.OPTIONAL_MULTIPLE)
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
					.build();
		// The .name value is cast to String, so a value of another type fails with
		// ClassCastException, which create catches and wraps like any other failure.
		ResourceReferenceDescriptor resourceReference = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) properties.get(NAME_KEY))
				.withType(SmartmapperConstants.RELATIONSHIPS_QNAME.toString())
				.withResource(relationshipsResource)
				.withConfiguration(properties)
				.withBusinessInterface(RelationshipsResource.class.getName())
				.withReference(metaspaceReference)
				.withReference(rel)
				.withReference(folder)
				.build();
		return resourceReference;
	}

	private void setProperties(Map<String, ?> toSet, RelationshipsResource resource) {
	}

	private void validate(Map<String, ?> toValidate) throws ConfigurationException {
		String name = (String) toValidate.get(NAME_KEY);

		if (name == null) {
			throw new ConfigurationException(".name missing");
		}

		for (String pid : resources.keySet()) {
			ResourceDependencyHandler existingResource = resources.get(pid);
			if (existingResource.getResourceReferenceDescriptor().getName().equals(name)) {
				throw new ConfigurationException("A connector configuration with the name "
						+ name + " already exists with " + pid);
			}
		}
	}
	
	/**
	 * Each call yields a new handler around a new resource. The catch takes every Exception,
	 * runtime ones included, and rethrows it with the BW6_EXCP_SR_FAILED message. That message is
	 * filled with "create" and the shared resource's name, and the original exception is kept as
	 * the cause.
	 */
	@Override
	public ResourceDependencyHandler create(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// The debug check skips building the argument array when debug output is off.
		if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
			sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[]{"Creating shared resource"});
		}
		try {
			ResourceReferenceDescriptor resourceReferenceDescriptor = buildResourceReference(sharedResourceContext.getSharedResourceConfiguration());
			ResourceDependencyHandler resourceDependencyHandler = new ResourceDependencyHandler(resourceReferenceDescriptor);
			return resourceDependencyHandler;
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.BW6_EXCP_SR_FAILED, new String[]{"create", sharedResourceContext.getSharedResourceName()});
			throw new SmartMapperSRException(message, e);
		}
	}
	
	/**
	 * Only writes a debug message, and start and stop below likewise do nothing more.
	 */
	@Override
	public void delete(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
			sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[]{"Deleting shared resource"});
		}
	}
	
	@Override
	public void start(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
			sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[]{"Starting shared resource"});
		}
	}
	
	@Override
	public void stop(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
			sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[]{"Stopping shared resource"});
		}
	}
	
	/**
	 * Goes through create, so the caller gets a fresh handler and resource built from the current
	 * configuration, not the old objects changed in place.
	 */
	@Override
	public ResourceDependencyHandler update(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
			sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[]{"Updating shared resource"});
		}
		return create(sharedResourceContext);
	}
}
