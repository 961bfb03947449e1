/*
 * Holds the runtime state of one relationship: configuration strings copied in by the factory,
 * plus references that are bound and unbound through the methods whose names the public constants
 * spell out. A relationship reaches its ER model either through a directly bound relationships
 * resource or through its parent folder's relationships resource. It also collects the
 * participants bound beneath it.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

import java.util.ArrayList;
import java.util.List;

public class RelationshipResource {

	private String						Description;
	private String						Relationship_Type;
	private String						name;

	public String getId() {
		return id;
	}

	public void setId( String value) {
		
		this.id = value;
	}

	private String id;

	public void setDescription( String Description ) {

		this.Description = Description;
	}

	public void setRelationship_Type( String Relationship_Type ) {

		this.Relationship_Type = Relationship_Type;
	}

	public void setName( String name ) {

		this.name = name;
	}

	public String getDescription() {

		return this.Description;
	}

	public String getRelationship_Type() {

		return this.Relationship_Type;
	}

	public String getName() {

		return this.name;
	}

	/**
	 * These names must stay equal to the method names below, because the factory's descriptors
	 * refer to the methods only through these strings.
	 */
	public static final String					SET_RELATIONSHIPFOLDERRESOURCE		= "setRelationshipFolderResource";
	public static final String					UNSET_RELATIONSHIPFOLDERRESOURCE	= "unsetRelationshipFolderResource";
	private RelationshipFolderResource			relationshipFolderResource;

	public void setRelationshipFolderResource( RelationshipFolderResource relationshipFolderResource ) {

		this.relationshipFolderResource = relationshipFolderResource;
	}

	public void unsetRelationshipFolderResource() {

		this.relationshipFolderResource = null;
	}

	public RelationshipFolderResource getRelationshipFolderResource() {

		return relationshipFolderResource;
	}

	public static final String					SET_RELATIONSHIPSRESOURCE			= "setRelationshipsResource";
	public static final String					UNSET_RELATIONSHIPSRESOURCE			= "unsetRelationshipsResource";
	private RelationshipsResource				relationshipsResource;

	public void setRelationshipsResource( RelationshipsResource relationshipsResource ) {

		this.relationshipsResource = relationshipsResource;
	}

	public void unsetRelationshipsResource() {

		this.relationshipsResource = null;
	}

	public RelationshipsResource getRelationshipsResource() {

		return relationshipsResource;
	}

	/**
	 * Filled as participants bind; add does not check for duplicates, and remove drops only the
	 * first equal entry.
	 */
	private List<ParticipantResource>			participantResources			= new ArrayList<ParticipantResource>();

	public static final String					ADD_PARTICIPANTRESOURCE				= "addParticipantResource";
	public static final String					REMOVE_PARTICIPANTRESOURCE			= "removeParticipantResource";

	public void addParticipantResource( ParticipantResource participantResource ) {

		participantResources.add( participantResource );
	}

	public void removeParticipantResource( ParticipantResource participantResource ) {

		participantResources.remove( participantResource );
	}

	/**
	 * Returns the live list, so later binds and unbinds show through it.
	 */
	public List<ParticipantResource> getParticipantResources() {

		return this.participantResources;
	}
	
	/**
	 * Prefers a directly bound relationships resource; otherwise the parent folder must be bound
	 * and must have its own relationships resource bound, or a NullPointerException results.
	 */
	public ERModelResource getERModelResource() {
		
		if (this.relationshipsResource != null) {
			return this.relationshipsResource.getERModelResource();
		}
		
		// not bound directly to a relationships resource: go through the parent folder
		return this.relationshipFolderResource.getRelationshipsResource().getERModelResource();
		
	}

}
