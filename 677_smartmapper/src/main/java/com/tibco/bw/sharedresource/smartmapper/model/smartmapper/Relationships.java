package com.tibco.bw.sharedresource.smartmapper.model.smartmapper;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

/**
 * Root of the relationship tree. It holds top-level folders and relationships side by side.
 */
public interface Relationships extends SubstitutableObject {

	public static final String RELATIONSHIPS_STRING = "Relationships";
	
	//
	//	getter for the "relationship_folder_list" attribute
	//
	public EList<RelationshipFolder> getRelationshipFolder();
	
	// getter/setter for the "RelationshipsName" attribute
	public String getRelationshipsName();
	public void setRelationshipsName(String name);

	//
	//	getter for the "relationships" attribute
	//
	public EList<Relationship> getRelationship();
			
	public abstract ERModel getERModel();
}
