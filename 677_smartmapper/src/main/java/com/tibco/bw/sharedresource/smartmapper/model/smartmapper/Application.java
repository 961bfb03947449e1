package com.tibco.bw.sharedresource.smartmapper.model.smartmapper;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

/**
 * An application node holding its entities. getERModel returns the model it sits in.
 */
public interface Application extends SubstitutableObject {

	// getter for Entity -----------------------------------------------
	public EList<Entity> getEntity();
	
	// getter/setter for the "name" attribute
	public abstract String getName();

	public abstract void setName(String value);

	// getter/setter for the "Description" attribute
	public abstract String getDescription();

	public abstract void setDescription(String value);

	// getter/setter for the GUI ID attribute
	public abstract String getId();

	public abstract void setId(String value);
	
	public abstract ERModel getERModel();
}
