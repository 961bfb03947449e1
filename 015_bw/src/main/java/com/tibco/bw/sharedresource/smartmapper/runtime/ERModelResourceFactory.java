/*
 * Builds the runtime handler for an ER model shared resource, which sits at the root of the
 * resource tree. create passes the configuration map to buildResourceReference; that method fills
 * a new ERModelResource from the map and declares optional, multiple child dependencies on
 * storages, relationships and applications resources. Each of those children is found by its
 * .parent.name matching this model's .name. update rebuilds through create. stop clears the static
 * sorted-model set, so key parts are sorted again afterwards.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

public class ERModelResourceFactory implements SharedResourceFactory {

	private static final String NAME_KEY = ".name";
	private static final String PARENT_NAME_KEY = ".parent.name";

	public String getName() {
		return "ManagedServiceFactory for Smartmapper ResourceManager";
	}

	/**
	 * No dependency on a parent is declared, unlike the applications factory, so an ER model can
	 * bind with nothing above it.
	 */
	private ResourceReferenceDescriptor buildResourceReference(
			Map<String, ?> properties) throws  ResourceException{
		ERModelResource resource = new ERModelResource();

		this.setProperties(properties, resource);

		// With .name = "Model1", every child filter here is "(.parent.name=Model1)". The bind and
		// unbind names come from ERModelResource constants so they stay in step with that class's
		// methods.
		ResourceDependencyDescriptor spaceReference = ResourceDependencyBuilder
				.builder()
				.withName("storages")
				.withInterface(StoragesResource.class)
				.withTargetFilter(
						"(" + PARENT_NAME_KEY + "=" + properties.get(NAME_KEY) + ")")
				.withBindMethod(ERModelResource.ADD_STORAGESRESOURCE)
				.withUnbindMethod(ERModelResource.REMOVE_STORAGESRESOURCE)
				.withCardinality(
						ResourceDependencyDescriptor.Cardinality.OPTIONAL_MULTIPLE)
				.withUpdatePolicy(
						ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
				.build();
		
		// Relationships resources are matched by the same parent-name rule and collected in the
		// model's relationships list.
		ResourceDependencyDescriptor relsReference = ResourceDependencyBuilder
				.builder()
				.withName("relationships")
				.withInterface(RelationshipsResource.class)
				.withTargetFilter(
						"(" + PARENT_NAME_KEY + "=" + properties.get(NAME_KEY) + ")")
				.withBindMethod(ERModelResource.ADD_RELATIONSHIPSRESOURCE)
				.withUnbindMethod(ERModelResource.REMOVE_RELATIONSHIPSRESOURCE)
				.withCardinality(
						ResourceDependencyDescriptor.Cardinality.OPTIONAL_MULTIPLE)
				.withUpdatePolicy(
						ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
				.build();
		
		// Applications resources bound here are the same ones whose own factory declares a
		// mandatory ER model dependency filtered on this model's .name.
		ResourceDependencyDescriptor appsReference = ResourceDependencyBuilder
				.builder()
				.withName("applications")
				.withInterface(ApplicationsResource.class)
				.withTargetFilter(
						"(" + PARENT_NAME_KEY + "=" + properties.get(NAME_KEY) + ")")
				.withBindMethod(ERModelResource.ADD_APPLICATIONSRESOURCE)
				.withUnbindMethod(ERModelResource.REMOVE_APPLICATIONSRESOURCE)
				.withCardinality(
						ResourceDependencyDescriptor.Cardinality.OPTIONAL_MULTIPLE)
				.withUpdatePolicy(
						ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
				.build();

		ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder
				.builder().withName((String) properties.get(NAME_KEY))
				.withType(SmartmapperConstants.ERMODEL_QNAME.toString())
				.withResource(resource).withConfiguration(properties)
				.withBusinessInterface(ERModelResource.class.getName())
				.withReference(spaceReference).withReference(relsReference).withReference(appsReference)
				.build();

		return reference;
	}

	/**
	 * Each value is cast to String, so a non-String entry throws ClassCastException, which create
	 * wraps as a lifecycle fault. A missing key simply leaves that field null.
	 */
	private void setProperties(Map<String, ?> toSet,
			ERModelResource resource) {
		resource.setName((String) toSet.get(NAME_KEY));
		resource.setDescription( (String) toSet.get("Description"));
		resource.setID_Generator_Class((String) toSet.get("ID_Generator_Class"));
		
	}
	

	public ResourceDependencyHandler create(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.CODINGERR_FORMAT1,
					new String[] { "Creating shared resource" });
		}
		// Any exception from building, including cast failures in setProperties, is rethrown as a
		// SmartMapperSRException with the operation "create" and the resource name.
		try {
			ResourceReferenceDescriptor reference = this
					.buildResourceReference(context
							.getSharedResourceConfiguration());
			ResourceDependencyHandler handler = new ResourceDependencyHandler(
					reference);
			return handler;
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(
					RuntimeMessageBundle.BW6_EXCP_SR_FAILED, new String[] {
							"create", context.getSharedResourceName() });
			throw new SmartMapperSRException(message, e);
		}
	}

	public void delete(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.CODINGERR_FORMAT1,
					new String[] { "Deleting shared resource" });
		}
	}

	public void start(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.CODINGERR_FORMAT1,
					new String[] { "Starting shared resource" });
		}
	}

	public void stop(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.CODINGERR_FORMAT1,
					new String[] { "Stopping shared resource" });
		}
		
		// This message is written without the isDebugEnabled check used above.
		context.getSharedResourceLogger().debug(
				RuntimeMessageBundle.CODINGERR_FORMAT1,
				new String[] { "NOTE: sam reset sorted parameter.................." });
		// resetSorted is static, so stopping any one ER model clears the sorted mark for every
		// model, and each is re-sorted on its next sortKeyParts call.
		ERModelResource.resetSorted();
	}

	public ResourceDependencyHandler update(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.CODINGERR_FORMAT1,
					new String[] { "Updating shared resource" });
		}
		// A new ERModelResource is built, and since it is not in the sorted set, its key parts
		// will be sorted when next requested.
		return create(context);
	}
}
