package com.tibco.bw.sharedresource.smartmapper.model.smartmapper;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * A storage service backed by a data file, named by DataFile, that can be turned on or off.
 */
public interface XmlFileService extends SubstitutableObject {

	// getter/setter for the "active" attribute
	public abstract boolean isActive();

	public abstract void setActive(boolean value);

	// getter/setter for the "DataFile" attribute
	public abstract String getDataFile();

	public abstract void setDataFile(String value);
	
	// getter/setter for the "name" attribute
	public abstract String getName();

	public abstract void setName(String value);
		
}
