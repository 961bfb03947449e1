package com.tibco.bw.sharedresource.smartmapper.model.smartmapper;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

/**
 * Folders nest, since a folder holds applications and further ApplicationFolders. Any walk over
 * the tree has to recurse through both lists.
 */
public interface ApplicationFolder extends SubstitutableObject {
	//
	// getter for Applications -----------------------------------------
	//
	public EList<Application> getApplication();
	
	//
	// getter/setter for the "name" attribute
	//
	public abstract String getName();

	public abstract void setName(String value);

	//
	// getter/setter for the "Description" attribute
	//
	public abstract String getDescription();

	public abstract void setDescription(String value);

	//
	// getter for ApplicationFolder --------------------------------------
	//
	public EList<ApplicationFolder> getApplicationFolder();

	public abstract ERModel getERModel();

}
