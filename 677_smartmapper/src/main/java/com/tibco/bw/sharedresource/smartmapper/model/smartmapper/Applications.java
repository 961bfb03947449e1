/*
 * Declares the top-level applications node of the model, with folders and applications as two
 * separate EMF lists, a settable name, and a getter for its ERModel.
 */
package com.tibco.bw.sharedresource.smartmapper.model.smartmapper;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface Applications extends SubstitutableObject {
	/**
	 * Fixed label text, kept as a public constant shared by every implementation.
	 */
	public static final String APPLICATIONS_STRING = "Applications";

	//
	// getter for ApplicationFolder --------------------------------
	//
	public EList<ApplicationFolder> getApplicationFolder();
	
	// getter/setter for the "ApplicationsName" attribute
	public String getApplicationsName();
	public void setApplicationsName(String name);

	//
	// getter for Application -------------------------------------
	//
	public EList<Application> getApplication();

	public abstract ERModel getERModel();
}
