/*
 * Builds the runtime shared resource for a single relationship. Create reads the configuration map
 * into a new RelationshipResource and wraps it, with three dynamic dependency descriptors, in a
 * ResourceReferenceDescriptor for a ResourceDependencyHandler. Two descriptors look upward for a
 * parent folder or relationships resource named by this relationship's .parent.name. The third
 * collects participants whose .parent.name equals this relationship's .name. Bind and unbind names
 * are taken from RelationshipResource's constants, and update repeats create, while delete, start
 * and stop only log at debug level.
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

public class RelationshipResourceFactory implements SharedResourceFactory {

	private final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Handlers that validate compares against by descriptor name; the map key appears only in the
	 * duplicate-name message.
	 */
	private final Map<String, ResourceDependencyHandler> resources = new HashMap<String, ResourceDependencyHandler>();
	private static final String NAME_KEY = ".name";
	private static final String PARENT_NAME_KEY = ".parent.name";

	@Override
	public String getName() {
		return "ManagedServiceFactory for Smartmapper ResourceManager";
	}

	/**
	 * Populates the resource first, since the same object is handed to withResource, then declares
	 * how related resources find it; the filters are plain string concatenations of configuration
	 * values.
	 */
	private ResourceReferenceDescriptor buildResourceReference( Map<String, ?> properties ) throws ResourceException {

		RelationshipResource resource = new RelationshipResource();

		setProperties( properties, resource );

		// Parent folder link: with .parent.name set to Sales the filter reads (.name=Sales); at
		// most one binds, and having none is allowed.
		ResourceDependencyDescriptor	metaspaceReference	= ResourceDependencyBuilder
				.builder()
				.withName( "relationshipfolder" )
				.withInterface( RelationshipFolderResource.class )
				.withTargetFilter( "(" + NAME_KEY + "=" + properties.get( PARENT_NAME_KEY ) + ")" )
				.withBindMethod( RelationshipResource.SET_RELATIONSHIPFOLDERRESOURCE )
				.withUnbindMethod( RelationshipResource.UNSET_RELATIONSHIPFOLDERRESOURCE )
				.withCardinality( ResourceDependencyDescriptor.Cardinality.OPTIONAL_SINGULAR )
				.withUpdatePolicy( ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC ).build();
		// Parent relationships link with the same filter, letting the relationship sit directly
		// under a relationships resource instead of a folder; getERModelResource on the resource
		// tries this binding first.
		ResourceDependencyDescriptor	rels	= ResourceDependencyBuilder
				.builder()
				.withName( "relationships" )
				.withInterface( RelationshipsResource.class )
				.withTargetFilter( "(" + NAME_KEY + "=" + properties.get( PARENT_NAME_KEY ) + ")" )
				.withBindMethod( RelationshipResource.SET_RELATIONSHIPSRESOURCE )
				.withUnbindMethod( RelationshipResource.UNSET_RELATIONSHIPSRESOURCE )
				.withCardinality( ResourceDependencyDescriptor.Cardinality.OPTIONAL_SINGULAR )
				.withUpdatePolicy( ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC ).build();
		// Participant link with the reversed filter: with .name set to Order, every participant
		// whose .parent.name is Order is added, and each one that goes away is removed.
		ResourceDependencyDescriptor	parts	= ResourceDependencyBuilder
				.builder()
				.withName( "participant" )
				.withInterface( ParticipantResource.class )
				.withTargetFilter( "(" + PARENT_NAME_KEY + "=" + properties.get( NAME_KEY ) + ")" )
				.withBindMethod( RelationshipResource.ADD_PARTICIPANTRESOURCE )
				.withUnbindMethod( RelationshipResource.REMOVE_PARTICIPANTRESOURCE )
				.withCardinality( ResourceDependencyDescriptor.Cardinality.OPTIONAL_MULTIPLE )
				.withUpdatePolicy( ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC ).build();
		// Identity is the .name value, while the type comes from the relationship qualified name;
		// the full configuration map is attached as given.
		ResourceReferenceDescriptor		reference			= ResourceReferenceDescriptorBuilder.builder().withName( (String) properties.get( NAME_KEY ) ).withType(
				SmartmapperConstants.RELATIONSHIP_QNAME.toString() ).withResource( resource ).withConfiguration( properties ).withBusinessInterface(
				RelationshipResource.class.getName() ).withReference( metaspaceReference ).withReference( rels ).withReference( parts ).build();
		return reference;
	}

	/**
	 * Copies four plain keys; missing ones leave null fields, and a value that is not a String
	 * throws ClassCastException, which create surfaces as a create failure. Id is read with a
	 * capital I, so the key must match that case.
	 */
	private void setProperties( Map<String, ?> toSet, RelationshipResource resource ) {

		resource.setDescription( (String) toSet.get( "Description" ) );
		resource.setRelationship_Type( (String) toSet.get( "Relationship_Type" ) );
		resource.setName( (String) toSet.get( "name" ) );
		resource.setId( (String) toSet.get("Id"));
	}

	private void validate( Map<String, ?> properties ) throws ConfigurationException {

		// Rejects a configuration with no .name, then rejects one whose name equals,
		// case-sensitively, the descriptor name of any handler in resources.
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

			// The caught exception stays attached as the cause, while the message carries only the
			// operation and the shared resource name.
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
	 * Rebuilds from scratch: the returned handler wraps a new RelationshipResource whose
	 * participant list starts empty, so bindings made on the previous object are not carried over.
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
