package com.tibco.bw.sharedresource.smartmapper.model.smartmapper;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

/**
 * Relationship folders nest like application folders. A walk over them must recurse into
 * getRelationshipFolder.
 */
public interface RelationshipFolder extends SubstitutableObject {

	//getter for the "relationships" attribute
	public EList<Relationship> getRelationship();
		
	//getter/setter for the "name" attribute
	public abstract String getName();

	public abstract void setName(String value);

	//getter/setter for the "Description" attribute
	public abstract String getDescription();

	public abstract void setDescription(String value);

	//getter for the "relationship_folder_list" attribute
	public EList<RelationshipFolder> getRelationshipFolder();

	public abstract ERModel getERModel();
}
