/*
 * Holds a relationships container at runtime: one bound ER model, plus the relationships and
 * relationship folders that bind beneath it through the add and remove methods named by the public
 * constants. RelationshipResource reads its ER model from here.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

import java.util.ArrayList;
import java.util.List;

public class RelationshipsResource {

	/**
	 * These strings must match the method names below, since binding descriptors refer to methods
	 * only by name.
	 */
	public static final String					SET_ERMODELRESOURCE		= "setERModelResource";
	public static final String					UNSET_ERMODELRESOURCE	= "unsetERModelResource";
	private ERModelResource						eRModelResource;

	public void setERModelResource( ERModelResource eRModelResource ) {

		this.eRModelResource = eRModelResource;
	}

	public void unsetERModelResource() {

		this.eRModelResource = null;
	}

	public ERModelResource getERModelResource() {

		return eRModelResource;
	}

	/**
	 * The getter returns this live list as is; add allows duplicates, and remove drops only the
	 * first equal entry.
	 */
	private List<RelationshipResource>			relationshipResources	= new ArrayList<RelationshipResource>();

	public static final String					ADD_RELATIONSHIPRESOURCE		= "addRelationshipResource";
	public static final String					REMOVE_RELATIONSHIPRESOURCE		= "removeRelationshipResource";

	public void addRelationshipResource( RelationshipResource relationshipResource ) {

		relationshipResources.add( relationshipResource );
	}

	public void removeRelationshipResource( RelationshipResource relationshipResource ) {

		relationshipResources.remove( relationshipResource );
	}

	public List<RelationshipResource> getRelationshipResources() {

		return this.relationshipResources;
	}

	/**
	 * Child folders, kept the same way as the relationships list.
	 */
	private List<RelationshipFolderResource>	relationshipFolderResources			= new ArrayList<RelationshipFolderResource>();

	public static final String					ADD_RELATIONSHIPFOLDERRESOURCE				= "addRelationshipFolderResource";
	public static final String					REMOVE_RELATIONSHIPFOLDERRESOURCE			= "removeRelationshipFolderResource";

	public void addRelationshipFolderResource( RelationshipFolderResource relationshipFolderResource ) {

		relationshipFolderResources.add( relationshipFolderResource );
	}

	public void removeRelationshipFolderResource( RelationshipFolderResource relationshipFolderResource ) {

		relationshipFolderResources.remove( relationshipFolderResource );
	}

	public List<RelationshipFolderResource> getRelationshipFolderResources() {

		return this.relationshipFolderResources;
	}

}
