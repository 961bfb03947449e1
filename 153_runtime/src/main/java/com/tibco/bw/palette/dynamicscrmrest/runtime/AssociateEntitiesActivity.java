/*
 * Associates or disassociates Dynamics CRM records through the Web API's $ref navigation-property
 * paths. doExecute converts the XML input to JSON and picks the base and associated records out of
 * it, choosing their layout by the relationship type in the configured metadata. It then hands
 * their entityid values to associate or disassociate, which build resource paths and call
 * WebAPIService. Settings come from the injected activityConfig, and the service comes from the
 * shared connection resource.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntities;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntitiesMetadata;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.WebAPIService;
import com.tibco.bw.sharedresource.dynamicscrmrest.runtime.DynamicscrmRestResource;

import java.util.Iterator;

import org.genxdm.mutable.MutableModel;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.XML;

public class AssociateEntitiesActivity<N> extends AbstractEntityActivity<N> {

	@Property
	public AssociateEntities activityConfig;

	@Property(name = "dynamicscrmRestConnection")
	public DynamicscrmRestResource sharedResource;

	@Override
	protected AbstractDynamicsCRMRestObject getAbstractDynamicsCRMRestObject() {
		return activityConfig;
	}

	@Override
	protected String getActionName() {
		return "associate";
	}
	
	@Override
	protected N doExecute(N input, ProcessContext<N> processContext)
			throws Exception {
		String serializedInput = XMLUtils.serializeNode(input,activityContext.getXMLProcessingContext());
		MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
		model.getLocalName(input);
		String entityHeaderNodeFullName = activityConfig.getDynamicscrmRestEntityOption();
		// The entity name is taken from the last parenthesised part of the option, so "Account
		// (account)" gives "account". A value without parentheses makes substring throw.
		String entityHeaderNodeName = entityHeaderNodeFullName.substring(entityHeaderNodeFullName.lastIndexOf("(")+1,entityHeaderNodeFullName.lastIndexOf(")")); 
		// org.json turns the XML into nested JSONObjects keyed by element name. The first key is
		// taken as the root element, and rootJson holds its content.
		JSONObject fullInputAsJson = XML.toJSONObject(serializedInput);
		Iterator<String> keys = fullInputAsJson.keys();
		String rootNode = "";		
		if(keys.hasNext()) { rootNode = keys.next(); }		
		JSONObject rootJson = fullInputAsJson.getJSONObject(rootNode);
		String associatedEntityHeaderNode = activityConfig.getAssociatedEntity();
		String associatedEntityHeaderNodeName = associatedEntityHeaderNode.substring(associatedEntityHeaderNode.lastIndexOf("(")+1,associatedEntityHeaderNode.lastIndexOf(")"));
		boolean disassociate = activityConfig.isDisassociate();
		String schemaName = activityConfig.getNavigationPropertyName();
		// Metadata is looked up by navigation property name. An attribute type of "Single" later
		// selects single-valued handling, and attributeName becomes the navigation segment of the
		// URL.
		String attributeType =((AssociateEntitiesMetadata)activityConfig.getAssociateEntitiesMetadataMap().get(schemaName)).getAttributeType();
		String relationshipType = ((AssociateEntitiesMetadata)activityConfig.getAssociateEntitiesMetadataMap().get(schemaName)).getRelationshipType();
		String attributeName = ((AssociateEntitiesMetadata)activityConfig.getAssociateEntitiesMetadataMap().get(schemaName)).getAttributeName();
		JSONObject baseObj = null;
		JSONArray entityArray = new JSONArray();
		JSONObject associatedObj = null;
		JSONArray associatedEntityArray = new JSONArray();
		Object entity = null;
		Object associatedEntity = null;
		if(rootJson.has("base")){
			if(relationshipType.equals("ManyToOneRelationship")|| relationshipType.equals("ManyToManyRelationship")){
				baseObj = rootJson.getJSONObject("base");
				JSONObject enityList = baseObj.getJSONObject(entityHeaderNodeName+"List");
				entity = enityList.get(entityHeaderNodeName);
				if(entity instanceof JSONArray){
					entityArray = (JSONArray)entity;
				}
				else if(entity instanceof JSONObject){
					entityArray.put(entity);
				}
			}
			else{
				baseObj = rootJson.getJSONObject("base");
				entity = baseObj.getJSONObject(entityHeaderNodeName);
				entityArray.put(entity);
			}
		}
		// Mirrors the base handling, except that the list form applies to ManyToMany and
		// OneToMany. If base or associated is absent, its array stays empty and the loops below
		// make no calls.
		if(rootJson.has("associated")){
			if(relationshipType.equals("ManyToManyRelationship")|| relationshipType.equals("OneToManyRelationship")){
				associatedObj = rootJson.getJSONObject("associated");
				JSONObject associatedEnityList = associatedObj.getJSONObject(associatedEntityHeaderNodeName+"List");
				associatedEntity = associatedEnityList.get(associatedEntityHeaderNodeName);
				if(associatedEntity instanceof JSONArray){
					associatedEntityArray = (JSONArray)associatedEntity;
				}
				else if(associatedEntity instanceof JSONObject){
					associatedEntityArray.put(associatedEntity);
				}
			}
			else{
			associatedObj = rootJson.getJSONObject("associated");
			associatedEntity = associatedObj.getJSONObject(associatedEntityHeaderNodeName);
			associatedEntityArray.put(associatedEntity);
			}
		}
		if (!disassociate){
		associate(entityArray,associatedEntityArray,entityHeaderNodeName,associatedEntityHeaderNodeName,attributeType.equals("Single"),attributeName);
		}
		else{
			disassociate(entityArray,associatedEntityArray,entityHeaderNodeName,attributeType.equals("Single"),attributeName);
		}

		// The returned value is built from the string "result" alone, and nothing from the service
		// calls goes into it.
		N result = (N) processContext.getXMLProcessingContext().node("result");
		return result;
		
	}
	/**
	 * Makes one associate call per pair of base and associated records, so 2 base and 3 associated
	 * records give 6 calls. The path has the form "/<entitySet>(<id>)/<attributeName>/$ref":
	 * entity set "accounts", id "123" and attribute "primarycontactid" give
	 * "/accounts(123)/primarycontactid/$ref". The associated id and its entity set name are passed
	 * separately.
	 */
	private void associate(JSONArray entityArray, JSONArray associatedEntityArray, String entity,String associatedEntity, boolean singleValuedAttribute,  String attributeName) throws Exception{
		WebAPIService service = sharedResource.getOrganizationService();
		String entitySetName = service.getEntitySetName(entity);
		String associatedEntitySetName = service.getEntitySetName(associatedEntity);
		String entityId = null;
		String resource = null;
		String associatedEntityId = null;
		for(Object entityObj: entityArray){
			entityId = ((JSONObject)entityObj).getString("entityid");
			resource= "/"+entitySetName+"("+entityId+")"+"/"+attributeName+"/$ref";
		for(Object associatedEntityObj: associatedEntityArray ){
			associatedEntityId = ((JSONObject)associatedEntityObj).getString("entityid");
		service.associate(resource,associatedEntityId,associatedEntitySetName,singleValuedAttribute);
		}
		}
	}
	
	/**
	 * For a single-valued attribute, one call per base record clears "/<set>(<id>)/<attr>/$ref",
	 * and the associated records are not read. For a collection, one call per pair targets
	 * "/<set>(<id>)/<attr>(<associatedId>)/$ref". Every record read must have an "entityid" value,
	 * or getString throws.
	 */
	private void disassociate(JSONArray entityArray, JSONArray associatedEntityArray, String entity,boolean singleValuedAttribute, String attributeName)throws Exception{
		String entitySetName = null;
		WebAPIService service = sharedResource.getOrganizationService();
		String resource = null;
		if(singleValuedAttribute){
			entitySetName = service.getEntitySetName(entity);
			String entityId = null;
			for(Object entityObj: entityArray){
				entityId = ((JSONObject)entityObj).getString("entityid");
				resource =  "/"+entitySetName+"("+entityId+")/"+attributeName+"/$ref";
				service.disassociate(resource);
			}
		}
		else{
			entitySetName = service.getEntitySetName(entity);
			String entityId = null;
			String associatedEntityId = null;
			for(Object entityObj: entityArray){
				entityId = ((JSONObject)entityObj).getString("entityid");
				for(Object associatedEntityObj: associatedEntityArray){
					associatedEntityId = ((JSONObject)associatedEntityObj).getString("entityid");
					resource = "/"+entitySetName+"("+entityId+")/"+attributeName+"("+associatedEntityId+")/$ref";
					service.disassociate(resource);
				}
			}
		}
		
	}
}
