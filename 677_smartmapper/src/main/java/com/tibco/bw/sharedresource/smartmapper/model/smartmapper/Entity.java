package com.tibco.bw.sharedresource.smartmapper.model.smartmapper;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

/**
 * An entity whose identity is described by its ordered KeyParts list.
 */
public interface Entity extends SubstitutableObject {

	public abstract boolean isTIBCO_Managed_Entity();

	public abstract void setTIBCO_Managed_Entity(boolean value);

	// getter/setter for the "name" attribute
	public abstract String getName();

	public abstract void setName(String value);

	//	getter/setter for the "Description" attribute
	public abstract String getDescription();

	public abstract void setDescription(String value);

	//	getter for the "KeyParts" attribute
	public abstract EList<KeyPart> getKeyParts();

	// getter/setter for the GUI ID attribute
	public abstract String getId();

	public abstract void setId(String value);
	
	public abstract ERModel getERModel();
}
