package com.tibco.bw.sharedresource.smartmapper.model.smartmapper;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * One side of a Relationship. It refers to its entity by a name string, not by an Entity object.
 */
public interface Participant extends SubstitutableObject {

	/**
	 * Participants start as single cardinality, not many.
	 */
	public static final boolean IS_MANY_DEFAULT = false;
	
	//
	//	getter/setter for the "Entity" attribute
	//
	public abstract String getEntity();

	public abstract void setEntity(String value);

	//
	// getter/setter for the "cardinality_is_many" attribute
	//
	public abstract boolean isCardinality_is_many();

	public abstract void setCardinality_is_many(boolean value);

	//
	// getter/setter for the "name" attribute
	//
	public abstract String getName();

	public abstract void setName(String value);
	
	public abstract ERModel getERModel();
}
