/*
 * Resolves entities, relationships, participants and ER models from slash-separated path strings,
 * and rebuilds such paths from the EMF containment tree. The property-based methods read a
 * ProcessProperty's default value through ModelHelper and treat the first segment as the name of a
 * NamedResource. They cast that resource's configuration to an ERModel and look up the entity or
 * relationship by a name taken from the last or second-to-last segment. The path-based methods do
 * the same lookup by name, then rebuild the found object's path with getEntityPath or getPartPath
 * and accept the object only if the rebuilt path equals the input.
 */
package com.tibco.bw.palette.smartmapper.design;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Application;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ApplicationFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Applications;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.RelationshipFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationships;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * Helper to get entity or relationship which is on the any sub-folder  
 * according to the path like MDMResourec/Applications_1/Account
 * Steps:
 * 	1.get properties for given model object
 *  2.unique the entity path
 *  3.get the real entity. 
 *
 */
public class SMActivityHelper {

	private SMActivityHelper(){
		
	}
	/**
	 * The constructor is private, so callers reach every instance method through this shared
	 * field; the class holds no other state.
	 */
	public static SMActivityHelper INSTANCE = new SMActivityHelper();

	
	/**
	 * Separator used by the path-based lookups and by both path builders, so parsing and
	 * rebuilding split and join on the same character.
	 */
	public static final String SLASH = "/";

	/**
	 * Get entity name from property, then seek real entity from models.ermodel
	 * @param propertyName
	 * @param modelObject
	 * @return
	 */ 
	public Entity getEntityFromSharedResource(String propertyName,
			EObject modelObject) {
		// A missing property, or a null or empty default value, falls through to the final return
		// null.
		ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(
				modelObject, propertyName);
		String entityName = null;
		String modelName = null;
		NamedResource res = null;
		ERModel model = null;
		if (processProperty != null) {
			String entityPathString = processProperty.getDefaultValue();
			if (entityPathString != null && !"".equals(entityPathString)) { 
				try {
					String[] split = entityPathString.split("/");
					// A value with fewer than four segments cannot hold a resource, an
					// applications container, an application and an entity. For example,
					// "Res/Apps/App1/Account" splits into four segments and passes, giving model
					// "Res" and entity "Account".
					if (split.length <= 3) {
						return null;
					}
					modelName = split[0]; 
					entityName = split[split.length-1]; 
					EObject namedResource = ModelHelper.INSTANCE
							.getNamedResource(modelObject, modelName);
					// The lookup result must be a NamedResource before its configuration can be
					// cast to ERModel; any other result returns null.
					if (namedResource == null
							|| !(namedResource instanceof NamedResource)) {
						return null;
					}
					res = (NamedResource) namedResource;
					model = (ERModel) res.getConfiguration();
					if(entityName == modelName)
						return null;
					// Only the last segment is used for the lookup, so the folder and application
					// segments in between are not checked here; getEntityFromEntityPath does that
					// comparison.
					return model.getEntityByName(entityName);
				} catch (Exception e) {
					// Any exception in the lookup, including a failed ERModel cast, is printed and
					// turned into null, so callers see a failure only as a null result.
					e.printStackTrace();
					return null;
				}
			}
		}
		return null;
	}
	
	/**
	 * Get the relationship named by the second to last path segment of the property value.
	 * 
	 * @param propertyName
	 * @param modelObject
	 * @return
	 */
	public Relationship getRelationshipFromSharedResource(String propertyName, EObject modelObject) {
		ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(modelObject, propertyName);
		String relationshipName = null;
		String modelName = null;
		NamedResource res = null;
		ERModel model = null;
		if (processProperty != null) {
			String relationshipPathString = processProperty.getDefaultValue();
			if (relationshipPathString != null && !"".equals(relationshipPathString)) {
				try {
					// /models/Common Folder/Test Relationship/C Participant/BBB Test 09
					String[] split = relationshipPathString.split("/");
					// Three segments are enough here. For "Res/Rels/RelA/PartB", the relationship
					// name is "RelA" and the trailing participant segment is skipped.
					if (split.length < 3) {
						return null;
					}
					modelName = split[0];
					relationshipName = split[split.length - 2];
					EObject namedResource = ModelHelper.INSTANCE.getNamedResource(modelObject, modelName);
					if (namedResource == null
							|| !(namedResource instanceof NamedResource)) {
						return null;
					}
					res = (NamedResource) namedResource;
					model = (ERModel) res.getConfiguration();
					// A null configuration returns null instead of reaching getRelationshipByName.
					if (model == null || relationshipName == null) {
						return null;
					}
					return model.getRelationshipByName(relationshipName);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		return null;
	}
	
	/**
	 * Get the relationship named by the last path segment of the property value.
	 * 
	 * @param propertyName
	 * @param modelObject
	 * @return
	 */
	public Relationship getLastRelationshipFromSharedResource(String propertyName, EObject modelObject) {
		ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(modelObject, propertyName);
		String relationshipName = null;
		String modelName = null;
		NamedResource res = null;
		ERModel model = null;
		if (processProperty != null) {
			String relationshipPathString = processProperty.getDefaultValue();
			if (relationshipPathString != null && !"".equals(relationshipPathString)) {
				try {
					String[] split = relationshipPathString.split("/");
					if (split.length < 3) {
						return null;
					}
					modelName = split[0];
					// The checks match getRelationshipFromSharedResource, but here the last
					// segment names the relationship, for values that end at the relationship
					// rather than at a participant.
					relationshipName = split[split.length - 1];
					EObject namedResource = ModelHelper.INSTANCE.getNamedResource(modelObject, modelName);
					if (namedResource == null
							|| !(namedResource instanceof NamedResource)) {
						return null;
					}
					res = (NamedResource) namedResource;
					model = (ERModel) res.getConfiguration();
					if (model == null || relationshipName == null) {
						return null;
					}
					return model.getRelationshipByName(relationshipName);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		return null;
	}
	
	

	/**
	 * Get ermodel from property.
	 * 
	 * @param erModelPathName
	 * @param modelObject
	 * @return
	 */
	public ERModel getErmodelFromSharedResource(String erModelPathName,
			EObject modelObject) {
		ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(
				modelObject, erModelPathName);
		String modelName = null;
		NamedResource res = null;
		if (processProperty != null) {
			String ermodelPathString = processProperty.getDefaultValue();
			if (ermodelPathString != null && !"".equals(ermodelPathString)) {
				try {
					// The model name is the text before the first slash, so "Res/Apps" gives
					// "Res". A value without a slash makes indexOf return -1, substring then
					// throws, and the catch returns null.
					modelName = ermodelPathString.substring(0,
							ermodelPathString.indexOf("/"));
					EObject namedResource = ModelHelper.INSTANCE
							.getNamedResource(modelObject, modelName);
					
					if (namedResource == null
							|| !(namedResource instanceof NamedResource)){
						return null;
					}
					res = (NamedResource) namedResource;
					return (ERModel) res.getConfiguration();
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the last path segment without resolving anything. It returns null when the property
	 * is missing or empty, or when the value has fewer than four segments, the same threshold
	 * getEntityFromSharedResource uses.
	 */
	public String getEntityNameFromPara(String propertyName, EObject modelObject) {
		ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(
				modelObject, propertyName);
		String entityName = null;
		if (processProperty != null) {
			String entityPathString = processProperty.getDefaultValue();
			if (entityPathString != null && !"".equals(entityPathString)) {
				String[] split = entityPathString.split("/");
				if (split.length >= 4) {
					entityName = split[split.length-1];
				}
			}
		}
		return entityName;
	}

	/**
	 * Get eventual entity from a path like: erModelName/Applications_1/order.
	 * @param entityPath
	 * @param modelObject
	 * @return
	 */
	public Entity getEntityFromEntityPath(String entityPath, EObject modelObject){
		// Paths shorter than four segments are rejected, matching the shortest path getEntityPath
		// can build: resource, applications, application and entity.
		if(CheckUtils.isEmpty(entityPath) || entityPath.split(SLASH).length<4){
			return null;
		}
		String[] split = entityPath.split(SLASH);
		String resourceName = split[0];
		String entityName = split[split.length-1];
		ERModel erModel = getErmodelByERModelName(resourceName, modelObject);
		if(erModel != null){
			Entity entity = erModel.getEntityByName(entityName);
			// A name match alone is not enough: the rebuilt path must equal the input exactly, so
			// the resource, applications, folder and application segments must all agree.
			if(entity != null && entityPath.equals(getEntityPath(entity))){
				return entity;
			}
		}
		return null;
	}
	/**
	 * Builds the path from the bottom up: entity name, its Application, each enclosing
	 * ApplicationFolder, then the Applications name and the resource name. For example, entity
	 * Account in App1, inside folder F, inside Applications "Apps" of resource "Res" gives
	 * "Res/Apps/F/App1/Account". A null entity gives an empty string.
	 */
	public String getEntityPath(Entity entity){
		String path = "";
		if(entity != null){
			String entityName = entity.getName();
			Application application = (Application) (entity.eContainer());
			path = application.getName()+SLASH+entityName;
			EObject applications = null;
			if(application.eContainer() instanceof ApplicationFolder){
				ApplicationFolder applicationFolder = (ApplicationFolder)  application.eContainer();
				path = applicationFolder.getName() + SLASH + path;
				// Climbs through nested folders, prepending each folder name, until the container
				// is no longer a folder; that container is then cast to Applications.
				while(applicationFolder.eContainer() instanceof ApplicationFolder){
					applicationFolder = (ApplicationFolder) applicationFolder.eContainer();
					path = applicationFolder.getName() + SLASH + path;
				}
				applications = (Applications) applicationFolder.eContainer();
			}else if(application.eContainer() instanceof Applications){
				applications = (Applications) application.eContainer();
			}
			path = getResourceName((Applications)applications) + SLASH + ((Applications)applications).getApplicationsName() + SLASH +path;
		}
		return path;
	}
	/**
	 * The NamedResource sits two containment levels above the Applications object; a null
	 * Applications gives an empty name.
	 */
	private String getResourceName(Applications applications) {
		String resourceName = "";
		if(applications != null){
			resourceName = ((NamedResource) applications.eContainer().eContainer()).getName();
		}
		return resourceName;
	}
	/**
	 * Only the first segment is used, and the rest of the path is ignored.
	 */
	public ERModel getERModelFromERModelPath(String erModelPath, EObject modelObject){
		if(!CheckUtils.isEmpty(erModelPath)){
			return getErmodelByERModelName(erModelPath.split(SLASH)[0], modelObject);
		}
		return null;
	}
	/**
	 * Combines getPropertyValue with getERModelFromERModelPath, so a missing property or an empty
	 * value gives null.
	 */
	public ERModel getERModelFromERModelProperty(String erModelProperty, EObject modelObject){
		return getERModelFromERModelPath(getPropertyValue(modelObject,erModelProperty), modelObject);
	}
	/**
	 * This method has no try/catch, unlike the property-based methods, so a configuration that is
	 * not an ERModel throws ClassCastException to the caller.
	 */
	public ERModel getErmodelByERModelName(String erModelName, EObject modelObject){
		if(CheckUtils.isEmpty(erModelName) || modelObject == null){
			return null;
		}
		EObject namedResource = ModelHelper.INSTANCE.getNamedResource(modelObject, erModelName);
		if (namedResource != null && namedResource instanceof NamedResource){
			return (ERModel) ((NamedResource) namedResource).getConfiguration();
		}
		return null;
	} 
	/**
	 * The path needs at least four segments. For example, "Res/Rels/RelA/PartB" looks up
	 * participant "PartB" in relationship "RelA" of model "Res", and the participant is kept only
	 * if getPartPath rebuilds exactly the same string.
	 */
	public Participant getParticipantFromParticipantPath(String particiForTest, EObject modelObject) {
		if(CheckUtils.isEmpty(particiForTest) || particiForTest.split(SLASH).length<4){
			return null;
		}
		String[] split = particiForTest.split(SLASH);
		String resourceName = split[0];
		String relationshipsName = split[split.length - 2];
		String participantName = split[split.length-1];
		ERModel erModel = getErmodelByERModelName(resourceName, modelObject);
		if(erModel != null){
			Participant participant = erModel.getParticipantByName(relationshipsName, participantName);
			if(participant != null && particiForTest.equals(getPartPath(participant))){
				return participant;
			}
		}
		return null;
	}
	
	/**
	 * Mirrors getEntityPath for participants, joining the participant, its Relationship, each
	 * enclosing RelationshipFolder, then the Relationships name and the resource name. For
	 * example, this gives "Res/Rels/Folder/RelA/PartB".
	 */
	public String getPartPath(Participant participant) {
		String path = "";
		if(participant != null){
			String partName = participant.getName();
			Relationship relationship = (Relationship) participant.eContainer();
			path = relationship.getName()+ SLASH +partName;
			EObject relationships = null;
			if(relationship.eContainer() instanceof RelationshipFolder){
				RelationshipFolder relationshipFolder = (RelationshipFolder)  relationship.eContainer();
				path = relationshipFolder.getName() + SLASH + path;
				while(relationshipFolder.eContainer() instanceof RelationshipFolder){
					relationshipFolder = (RelationshipFolder) relationshipFolder.eContainer();
					path = relationshipFolder.getName() + SLASH + path;
				}
				relationships = (Relationships) relationshipFolder.eContainer();
			}else if(relationship.eContainer() instanceof Relationships){
				relationships = (Relationships) relationship.eContainer();
			}
			path = getResourceName((Relationships)relationships) + SLASH + ((Relationships)relationships).getRelationshipsName() + SLASH + path;
		}
		return path;
	}

	/**
	 * Uses the same two-level climb to the NamedResource as the Applications variant; a null
	 * Relationships gives an empty name.
	 */
	private String getResourceName(Relationships relationships) {
		String resourceName = "";
		if(relationships != null){
			resourceName = ((NamedResource) relationships.eContainer().eContainer()).getName();
		}
		return resourceName;
	}
	/**
	 * Returns the property's default value, or null when the property is absent; the lookups in
	 * this class parse that value as their path string.
	 */
	public String getPropertyValue(EObject modelObject, String property){
		ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(
				modelObject, property);
		if(processProperty != null){
			return processProperty.getDefaultValue();
		}
		return null;
	}
}
