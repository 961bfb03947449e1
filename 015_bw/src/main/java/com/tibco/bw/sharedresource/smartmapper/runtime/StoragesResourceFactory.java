/*
 * Turns one shared-resource configuration map into a StoragesResource and a descriptor that wires
 * it to one required parent ER model resource. The same descriptor also links any number of child
 * JDBC-service and XML-file-service resources. Children are matched by their ".parent.name" equal
 * to this resource's ".name", and the parent by its ".name" equal to this resource's
 * ".parent.name". create wraps the descriptor in a ResourceDependencyHandler, update calls create
 * again, and delete, start and stop only log at debug level. Build failures surface as
 * SmartMapperSRException.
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

public class StoragesResourceFactory implements SharedResourceFactory{

	private final Logger							logger				= LoggerFactory.getLogger(getClass());

	/**
	 * With .name=Store and .parent.name=Model, the ermodel filter is "(.name=Model)" and both
	 * service filters are "(.parent.name=Store)".
	 */
	private static final String						NAME_KEY			= ".name";
	private static final String						PARENT_NAME_KEY		= ".parent.name";

	private final Map<String, ResourceDependencyHandler> resources		= new HashMap<String, ResourceDependencyHandler>();

	/**
	 * Same text as RelationshipsResourceFactory returns, so it does not identify which factory is
	 * meant.
	 */
	@Override
	public String getName() {
		return "ManagedServiceFactory for Smartmapper ResourceManager";
	}

	/**
	 * Builds a new StoragesResource each time. Bind and unbind names come from the
	 * StoragesResource constants, so a renamed method there needs only its constant changed. The
	 * full properties map becomes the descriptor's configuration.
	 */
	private ResourceReferenceDescriptor buildResourceReference(Map<String, ?> properties) throws ResourceException {

		StoragesResource storagesResource = new StoragesResource();
		setProperties(properties, storagesResource);
		// The one parent ER model link is required. A missing .parent.name turns into the text
		// null through concatenation, giving "(.name=null)".
		ResourceDependencyDescriptor metaspaceReference = ResourceDependencyBuilder.builder()
				.withName("ermodel")
				.withInterface(ERModelResource.class)
				.withTargetFilter("(" + NAME_KEY + "=" + properties.get(PARENT_NAME_KEY) + ")")
				.withBindMethod(StoragesResource.SET_ERMODELRESOURCE)
				.withUnbindMethod(StoragesResource.UNSET_ERMODELRESOURCE)
				.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
				.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
				.build();
		// OPTIONAL_MULTIPLE allows zero or more JDBC services. Each one bound is appended to the
		// resource's jdbcs list and taken out again on unbind.
		ResourceDependencyDescriptor spaceConnectionReference = ResourceDependencyBuilder.builder()
					.withName("jdbcService")
					.withInterface(JdbcServiceResource.class)
					.withTargetFilter("(" + PARENT_NAME_KEY + "=" + properties.get(NAME_KEY) + ")")
					.withBindMethod(StoragesResource.ADD_JDBCSERVICERESOURCE)
					.withUnbindMethod(StoragesResource.REMOVE_JDBCSERVICERESOURCE)
					.withCardinality(ResourceDependencyDescriptor.Cardinality.OPTIONAL_MULTIPLE)
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
					.build();
				
			// Shares the JDBC filter, so a child's interface alone decides whether it lands in the
			// jdbcs or the xmls list.
			ResourceDependencyDescriptor xmlfile = ResourceDependencyBuilder.builder()
					.withName("xmlfileservice")
					.withInterface(XmlFileServiceResource.class)
					.withTargetFilter("(" + PARENT_NAME_KEY + "=" + properties.get(NAME_KEY) + ")")
					.withBindMethod(StoragesResource.ADD_XMLFILESERVICERESOURCE)
					.withUnbindMethod(StoragesResource.REMOVE_XMLFILESERVICERESOURCE)
					.withCardinality(ResourceDependencyDescriptor.Cardinality.OPTIONAL_MULTIPLE)
					.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
					.build();
		// The cast of .name fails with ClassCastException for a non-String value, which create
		// turns into a SmartMapperSRException.
		ResourceReferenceDescriptor resourceReference = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) properties.get(NAME_KEY))
				.withType(SmartmapperConstants.STORAGES_QNAME.toString())
				.withResource(storagesResource)
				.withConfiguration(properties)
				.withBusinessInterface(StoragesResource.class.getName())
				.withReference(metaspaceReference)
				.withReference(spaceConnectionReference)
				.withReference(xmlfile)
				.build();
		return resourceReference;
	}

	private void setProperties(Map<String, ?> toSet, StoragesResource resource) {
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
	 * Every Exception from building, unchecked ones included, is rethrown with BW6_EXCP_SR_FAILED
	 * filled with "create" and the resource name, keeping the original as cause. Each successful
	 * call returns a new handler and resource.
	 */
	@Override
	public ResourceDependencyHandler create(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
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
	 * Only logs at debug level, as do start and stop.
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
	 * Delegates to create, so it returns a brand-new handler built from the current configuration.
	 */
	@Override
	public ResourceDependencyHandler update(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
			sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.CODINGERR_FORMAT1, new String[]{"Updating shared resource"});
		}
		return create(sharedResourceContext);
	}
}
