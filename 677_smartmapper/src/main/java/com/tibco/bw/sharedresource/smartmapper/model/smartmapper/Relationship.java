package com.tibco.bw.sharedresource.smartmapper.model.smartmapper;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface Relationship extends SubstitutableObject {

	/**
	 * Values for Relationship_Type. Like the other codes they are compared as strings.
	 */
	public static final String TYPE_IDENTITY 		= "identity";
	public static final String TYPE_ASSOCIATION 	= "association";

	//getter/setter for the "Relationship_Type" attribute
	public abstract String getRelationship_Type();

	public abstract void setRelationship_Type(String value);

	//getter for the "participants" attribute
	public abstract EList<Participant> getParticipant();
	
	//getter/setter for the "name" attribute
	public abstract String getName();

	public abstract void setName(String value);

	//getter/setter for the "Description" attribute
	public abstract String getDescription();

	public abstract void setDescription(String value);

	//getter/setter for the  GUI tree ID attribute
	public abstract String getId();

	public abstract void setId(String value);

	/**
	 * Searches only this relationship's participants. ERModel.getParticipantByName also takes the
	 * relationship name.
	 */
	public abstract Participant getParticipantByName(String name);
	
	public abstract ERModel getERModel();
	/**
	 * Reorders the list returned by getParticipant, so indexes taken before the call may change.
	 */
	public abstract void sortParticipant();
	public abstract boolean isIdentity();
}
