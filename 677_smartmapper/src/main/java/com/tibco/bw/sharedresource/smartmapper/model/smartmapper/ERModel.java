/*
 * Declares the root of the model, which holds the applications, relationships and storages
 * sections, each with a getter and setter, plus a name and description. It also offers lists of
 * folders, applications, relationships, entities and participants named for a generator, typed
 * service lists, and name-based lookups for relationships, participants, entities and
 * applications.
 */
package com.tibco.bw.sharedresource.smartmapper.model.smartmapper;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface ERModel extends SubstitutableObject {
	
	public abstract String getID_Generator_Class();

	public abstract void setID_Generator_Class(String value);

	public abstract Applications getApplications();

	public abstract void setApplications(Applications value);

	public abstract Relationships getRelationships();

	public abstract void setRelationships(Relationships value);
	
	public abstract Storages getStorages();

	public abstract void setStorages(Storages value);

	
	// getter/setter for the "name" attribute
	public abstract String getName();

	public abstract void setName(String value);

	// getter/setter for the "Description" attribute
	public abstract String getDescription();

	public abstract void setDescription(String value);

	/**
	 * The element type is a wildcard, so callers must cast each list item themselves.
	 */
	public abstract EList<?> getRootApplicationFolder();
	
	public abstract EList<?> getRootRelationshipFolder();

	/**
	 * This is a raw EList with no element type, unlike the typed service lists that follow.
	 */
	public abstract EList getService();
	
	public abstract EList<AdapterService> getAdapterService();
	
	public abstract EList<JdbcService> getJdbcService();
	
	public abstract EList<XmlFileService> getXmlFileService();
	
	public abstract EList<ApplicationFolder> getAppFolderAllForGenerator();
	
	public abstract EList<Application> getAppAllForGenerator();
	
	public abstract EList<RelationshipFolder> getRelFolderAllForGenerator();
	
	public abstract EList<Relationship> getRelAllForGenerator();
	
	public abstract EList<Entity> getEntityAllForGenerator();
	
	public abstract EList<Participant> getParticipantAll();
	
	public abstract Relationship getRelationshipByName(String relationshipName);
	
	/**
	 * Takes a relationship name and a participant name, in that order.
	 */
	public abstract Participant getParticipantByName(String relationshipName, String participantName);

	public abstract Entity getEntityByName(String entityName);

	public abstract Application getApplicationByName(String applicationName);
}
