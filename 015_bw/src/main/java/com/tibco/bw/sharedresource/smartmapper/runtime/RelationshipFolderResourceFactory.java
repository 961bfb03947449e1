/*
 * Builds the runtime shared resource for a relationship folder. On create or update, the
 * configuration map is copied into a new RelationshipFolderResource and wrapped, with four dynamic
 * dependency descriptors, in a ResourceReferenceDescriptor handed to a ResourceDependencyHandler.
 * The descriptors link the folder upward to a parent folder or relationships resource whose .name
 * equals this folder's .parent.name. They link it downward to every relationship and folder whose
 * .parent.name equals this folder's .name. Delete, start and stop only emit debug messages, and
 * update runs create again, so each update yields a fresh resource object.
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

public class RelationshipFolderResourceFactory implements SharedResourceFactory {

	private final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Handlers that validate scans to reject a configuration whose descriptor name is already
	 * taken; the map key is echoed in that error.
	 */
	private final Map<String, ResourceDependencyHandler> resources = new HashMap<String, ResourceDependencyHandler>();
	/**
	 * Configuration key for this resource's own name; it becomes the descriptor name and is the
	 * value that children match in their parent filters.
	 */
	private static final String NAME_KEY = ".name";
	/**
	 * Configuration key for the container's name; pairing it with NAME_KEY in the filters below is
	 * what links a folder to its parent and its children.
	 */
	private static final String PARENT_NAME_KEY = ".parent.name";

	@Override
	public String getName() {
		return "ManagedServiceFactory for Smartmapper ResourceManager";
	}

	/**
	 * Creates the resource object, fills it from the configuration, then describes its four
	 * references so related resources can be bound by name. The filters are built by concatenating
	 * raw map values, so a missing key yields the literal text null, for example (.name=null).
	 */
	private ResourceReferenceDescriptor buildResourceReference( Map<String, ?> properties ) throws ResourceException {

		RelationshipFolderResource resource = new RelationshipFolderResource();

		setProperties( properties, resource );

		// Upward link to a parent folder: with .parent.name set to Orders the filter is
		// (.name=Orders); optional and singular, so at most one parent binds and having none is
		// allowed.
		ResourceDependencyDescriptor	metaspaceReference	= ResourceDependencyBuilder
				.builder()
				.withName( "relationshipfolder" )
				.withInterface( RelationshipFolderResource.class )
				.withTargetFilter( "(" + NAME_KEY + "=" + properties.get( PARENT_NAME_KEY ) + ")" )
				.withBindMethod( "setRelationshipFolderResource" )
				.withUnbindMethod( "unsetRelationshipFolderResource" )
				.withCardinality( ResourceDependencyDescriptor.Cardinality.OPTIONAL_SINGULAR )
				.withUpdatePolicy( ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC ).build();
		// Same parent filter as above but for a RelationshipsResource, so whichever kind of
		// container carries the parent name is the one that binds.
		ResourceDependencyDescriptor	rels	= ResourceDependencyBuilder
				.builder()
				.withName( "relationships" )
				.withInterface( RelationshipsResource.class )
				.withTargetFilter( "(" + NAME_KEY + "=" + properties.get( PARENT_NAME_KEY ) + ")" )
				.withBindMethod( "setRelationshipsResource" )
				.withUnbindMethod( "unsetRelationshipsResource" )
				.withCardinality( ResourceDependencyDescriptor.Cardinality.OPTIONAL_SINGULAR )
				.withUpdatePolicy( ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC ).build();
		// Downward link with the filter reversed: with .name set to Customer it matches any number
		// of relationships whose .parent.name is Customer, added and removed dynamically.
		ResourceDependencyDescriptor	rel	= ResourceDependencyBuilder
				.builder()
				.withName( "relationship" )
				.withInterface( RelationshipResource.class )
				.withTargetFilter( "(" + PARENT_NAME_KEY + "=" + properties.get( NAME_KEY ) + ")" )
				.withBindMethod( "addRelationshipResource" )
				.withUnbindMethod( "removeRelationshipResource" )
				.withCardinality( ResourceDependencyDescriptor.Cardinality.OPTIONAL_MULTIPLE )
				.withUpdatePolicy( ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC ).build();
		// Child folders use the same reversed filter, so folders can nest through repeated name
		// and parent-name pairs.
		ResourceDependencyDescriptor	folder	= ResourceDependencyBuilder
				.builder()
				.withName( "relationshipfolder" )
				.withInterface( RelationshipFolderResource.class )
				.withTargetFilter( "(" + PARENT_NAME_KEY + "=" + properties.get( NAME_KEY ) + ")" )
				.withBindMethod( "addRelationshipFolderResource" )
				.withUnbindMethod( "removeRelationshipFolderResource" )
				.withCardinality( ResourceDependencyDescriptor.Cardinality.OPTIONAL_MULTIPLE )
				.withUpdatePolicy( ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC ).build();
		// The descriptor name comes from .name, not from the plain name property set on the
		// resource, and the whole configuration map is attached unchanged.
		ResourceReferenceDescriptor		reference			= ResourceReferenceDescriptorBuilder.builder().withName( (String) properties.get( NAME_KEY ) ).withType(
				SmartmapperConstants.RELATIONSHIPFOLDER_QNAME.toString() ).withResource( resource ).withConfiguration( properties ).withBusinessInterface(
				RelationshipFolderResource.class.getName() ).withReference( metaspaceReference ).withReference( rels ).withReference( rel ).withReference(
				folder ).build();
		return reference;
	}

	/**
	 * Reads the plain keys Description and name, which are separate from the dotted .name key;
	 * absent keys leave the fields null, and a non-String value throws ClassCastException, which
	 * create wraps.
	 */
	private void setProperties( Map<String, ?> toSet, RelationshipFolderResource resource ) {

		resource.setDescription( (String) toSet.get( "Description" ) );
		resource.setName( (String) toSet.get( "name" ) );

	}

	/**
	 * Requires .name to be present and to differ, by case-sensitive equals, from each descriptor
	 * name held in resources.
	 */
	private void validate( Map<String, ?> properties ) throws ConfigurationException {

		String name = (String) properties.get( NAME_KEY );

		if ( name == null ) {

			throw new ConfigurationException( ".name missing" );
		}

		for ( String key : resources.keySet() ) {

			ResourceDependencyHandler resource = resources.get( key );

			if ( resource.getResourceReferenceDescriptor().getName().equals( name ) ) {

				throw new ConfigurationException( "A connector configuration with the name " + name + " already exists with " + key );
			}
		}
	}

	@Override
	public ResourceDependencyHandler create( SharedResourceContext context ) throws SharedResourceLifeCycleFault {

		if ( context.getSharedResourceLogger().isDebugEnabled() ) {
			context.getSharedResourceLogger().debug( com.tibco.bw.sharedresource.smartmapper.runtime.RuntimeMessageBundle.CODINGERR_FORMAT1,
					new String[] { "Creating shared resource" } );
		}

		try {

			ResourceReferenceDescriptor	reference	= buildResourceReference( context.getSharedResourceConfiguration() );
			ResourceDependencyHandler	handler		= new ResourceDependencyHandler( reference );
			return handler;
		} catch ( Exception e ) {

			// Any failure while building, including failed casts of configuration values, is
			// reported as a create failure for this shared resource name, with the cause kept.
			LocalizedMessage message = new LocalizedMessage( RuntimeMessageBundle.BW6_EXCP_SR_FAILED, new String[] { "create",
					context.getSharedResourceName() } );
			throw new SmartMapperSRException( message, e );
		}
	}

	@Override
	public void delete( SharedResourceContext context ) throws SharedResourceLifeCycleFault {

		if ( context.getSharedResourceLogger().isDebugEnabled() ) {
			context.getSharedResourceLogger().debug( com.tibco.bw.sharedresource.smartmapper.runtime.RuntimeMessageBundle.CODINGERR_FORMAT1,
					new String[] { "Deleting shared resource" } );
		}

	}

	@Override
	public void start( SharedResourceContext context ) throws SharedResourceLifeCycleFault {

		if ( context.getSharedResourceLogger().isDebugEnabled() ) {
			context.getSharedResourceLogger().debug( com.tibco.bw.sharedresource.smartmapper.runtime.RuntimeMessageBundle.CODINGERR_FORMAT1,
					new String[] { "Starting shared resource" } );
		}
	}

	@Override
	public void stop( SharedResourceContext context ) throws SharedResourceLifeCycleFault {

		if ( context.getSharedResourceLogger().isDebugEnabled() ) {
			context.getSharedResourceLogger().debug( com.tibco.bw.sharedresource.smartmapper.runtime.RuntimeMessageBundle.CODINGERR_FORMAT1,
					new String[] { "Stopping shared resource" } );
		}
	}

	/**
	 * Builds a brand-new handler from the current configuration instead of changing the existing
	 * one; a failure here is reported with the operation name create.
	 */
	@Override
	public ResourceDependencyHandler update( SharedResourceContext context ) throws SharedResourceLifeCycleFault {

		if ( context.getSharedResourceLogger().isDebugEnabled() ) {
			context.getSharedResourceLogger().debug( com.tibco.bw.sharedresource.smartmapper.runtime.RuntimeMessageBundle.CODINGERR_FORMAT1,
					new String[] { "Updating shared resource" } );
		}

		return create( context );
	}
}
