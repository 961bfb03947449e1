/*
 * Links or unlinks Dynamics CRM entities through the Web API, driven by XML input. doExecute turns
 * the input into JSON and reads the base and associated entity lists, whose shape depends on the
 * navigation property's relationship type. It then passes them to associate or disassociate. Those
 * methods resolve entity set names with "entitymetadata" requests and send "associatedisassociate"
 * requests, all through the shared resource's organization service. The activity returns a node
 * named result, not any service response.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntities;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.AssociateServiceRequestModel;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.EntitySetNameServiceRequestModel;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.webapi.WebAPIServiceInterfaceImpl;
import com.tibco.bw.sharedresource.dynamicscrmrest.runtime.DynamicscrmRestResource;

import java.util.Iterator;

import org.genxdm.mutable.MutableModel;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.XML;

public class AssociateEntitiesActivity<N> extends AbstractEntityActivity<N> {

	/**
	 * Activity configuration: entity option, associated entity, navigation property name,
	 * disassociate flag and per-property relationship metadata.
	 */
	@Property
	public AssociateEntities activityConfig;

	/**
	 * Connection bound to the property named dynamicscrmRestConnection; it supplies the
	 * organization service used for every request.
	 */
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
	protected N doExecute(N input, ProcessContext<N> processContext) throws Exception {

		// The input is serialized to text so org.json can convert it.
		String serializedInput = XMLUtils.serializeNode(input, activityContext.getXMLProcessingContext());

		MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
		model.getLocalName(input);

		String entityHeaderNodeFullName = activityConfig.getDynamicscrmRestEntityOption();
		// Base entity name, parsed from the entity option with the same bracket rule as init, e.g.
		// "Label (name)" gives "name".
		String entityHeaderNodeName = entityHeaderNodeFullName.substring(entityHeaderNodeFullName.lastIndexOf("(") + 1,
				entityHeaderNodeFullName.lastIndexOf(")"));

		JSONObject fullInputAsJson = XML.toJSONObject(serializedInput);

		// XML.toJSONObject keys its result by the document element name, so the first key is the
		// input root.
		Iterator<String> keys = fullInputAsJson.keys();
		String rootNode = "";
		if (keys.hasNext()) {
			rootNode = keys.next();
		}

		JSONObject rootJson = fullInputAsJson.getJSONObject(rootNode);

		String associatedEntityHeaderNode = activityConfig.getAssociatedEntity();

		// The associated entity name is parsed from the associated entity option with the same
		// bracket rule.
		String associatedEntityHeaderNodeName = associatedEntityHeaderNode.substring(associatedEntityHeaderNode.lastIndexOf("(") + 1,
				associatedEntityHeaderNode.lastIndexOf(")"));

		boolean disassociate = activityConfig.isDisassociate();

		String schemaName = activityConfig.getNavigationPropertyName();
		String attributeType = "";
		String relationshipType = "";
		String attributeName = "";

		// indexOfKey returns -1 for an unknown navigation property. All three values then stay
		// empty, so the code below takes the single-object branches and treats the attribute as
		// collection-valued.
		int typeIndex = activityConfig.getAssociateEntitiesMetadataMap().indexOfKey(schemaName);
		if (typeIndex >= 0) {
			attributeType = activityConfig.getAssociateEntitiesMetadataMap().get(typeIndex).getValue()
					.getAttributeType();
			relationshipType = activityConfig.getAssociateEntitiesMetadataMap().get(typeIndex).getValue()
					.getRelationshipType();
			attributeName = activityConfig.getAssociateEntitiesMetadataMap().get(typeIndex).getValue()
					.getAttributeName();
		}
		JSONObject baseObj = null;
		JSONArray entityArray = new JSONArray();
		JSONObject associatedObj = null;
		JSONArray associatedEntityArray = new JSONArray();
		Object entity = null;
		Object associatedEntity = null;

		// If base or associated is absent, its array stays empty and the loops that read it send
		// nothing.
		if (rootJson.has("base")) {
			// These relationship types expect a "<entity>List" wrapper. org.json yields an object
			// for one element and an array for several, so both shapes are put into entityArray.
			if (relationshipType.equals("ManyToOneRelationship")
					|| relationshipType.equals("ManyToManyRelationship")) {
				baseObj = rootJson.getJSONObject("base");
				JSONObject enityList = baseObj.getJSONObject(entityHeaderNodeName + "List");

				entity = enityList.get(entityHeaderNodeName);

				if (entity instanceof JSONArray) {
					entityArray = (JSONArray) entity;
				} else if (entity instanceof JSONObject) {
					entityArray.put(entity);
				}
			} else {
				// Other relationship types expect exactly one base entity directly under base.
				baseObj = rootJson.getJSONObject("base");
				entity = baseObj.getJSONObject(entityHeaderNodeName);
				entityArray.put(entity);
			}
		}

		if (rootJson.has("associated")) {
			// Same rule for the associated side: many-to-many and one-to-many expect a list
			// wrapper.
			if (relationshipType.equals("ManyToManyRelationship")
					|| relationshipType.equals("OneToManyRelationship")) {
				associatedObj = rootJson.getJSONObject("associated");
				JSONObject associatedEnityList = associatedObj
						.getJSONObject(associatedEntityHeaderNodeName + "List");
				associatedEntity = associatedEnityList.get(associatedEntityHeaderNodeName);

				if (associatedEntity instanceof JSONArray) {
					associatedEntityArray = (JSONArray) associatedEntity;
				} else if (associatedEntity instanceof JSONObject) {
					associatedEntityArray.put(associatedEntity);
				}

			} else {
				associatedObj = rootJson.getJSONObject("associated");
				associatedEntity = associatedObj.getJSONObject(associatedEntityHeaderNodeName);
				associatedEntityArray.put(associatedEntity);
			}
		}

		if (!disassociate) {

			// Attribute type "Single" marks a single-valued navigation property, and the request
			// model is told so.
			associate(entityArray, associatedEntityArray, entityHeaderNodeName, associatedEntityHeaderNodeName,
					attributeType.equals("Single"), attributeName);

		} else {
			disassociate(entityArray, associatedEntityArray, entityHeaderNodeName, attributeType.equals("Single"),
					attributeName);

		}

		// Returned whatever the outcome; failures surface only as exceptions from the service
		// calls.
		N result = processContext.getXMLProcessingContext().node("result");

		return result;

	}

	/**
	 * Resolves both entity set names, then sends one associate request for every base and
	 * associated pair. With 2 base and 3 associated entities that is 2 lookups and 6 requests.
	 * Each entity must be a JSON object with an entityid string, or getString throws.
	 */
	private void associate(JSONArray entityArray, JSONArray associatedEntityArray, String entity,
			String associatedEntity, boolean singleValuedAttribute, String attributeName) throws Exception {

		// Requests are sent through the organization service of the shared resource.
		WebAPIServiceInterfaceImpl service = sharedResource.getOrganizationService1();
		AssociateServiceRequestModel associateModel = new AssociateServiceRequestModel();

		EntitySetNameServiceRequestModel setnameModel = new EntitySetNameServiceRequestModel();
		setnameModel.setAttributeEntityName(entity);
		setnameModel.setType("entitysetname");

		// setnameModel is reused, so this result must be read before its entity name is changed
		// below.
		String entitySetName = (String) service.execute("entitymetadata", setnameModel).get("entitysetname");

		setnameModel.setAttributeEntityName(associatedEntity);
		setnameModel.setType("entitysetname");

		String associatedEntitySetName = (String) service.execute("entitymetadata", setnameModel)
				.get("entitysetname");

		associateModel.setAssociatedEntitySetName(associatedEntitySetName);
		associateModel.setSingleValuedAttribute(singleValuedAttribute);
		associateModel.setType("associate");

		String entityId = null;
		String resource = null;
		String associatedEntityId = null;

		for (Object entityObj : entityArray) {
			entityId = ((JSONObject) entityObj).getString("entityid");
			// The resource has the form /<set>(<id>)/<attribute>/$ref; inside the inner loop only
			// the associated id on the shared model changes.
			resource = "/" + entitySetName + "(" + entityId + ")" + "/" + attributeName + "/$ref";
			associateModel.setResource(resource);
			for (Object associatedEntityObj : associatedEntityArray) {
				associatedEntityId = ((JSONObject) associatedEntityObj).getString("entityid");
				associateModel.setAssociatedEntityId(associatedEntityId);
				service.execute("associatedisassociate", associateModel);
			}
		}
	}

	/**
	 * Single-valued properties get one request per base entity and ignore the associated entities.
	 * Collection-valued properties get one request per base and associated pair, with the
	 * associated id in the resource path.
	 */
	private void disassociate(JSONArray entityArray, JSONArray associatedEntityArray, String entity,
			boolean singleValuedAttribute, String attributeName) throws Exception {

		String entitySetName = null;

		// Requests are sent through the organization service of the shared resource.
		WebAPIServiceInterfaceImpl service = sharedResource.getOrganizationService1();
		AssociateServiceRequestModel associateModel = new AssociateServiceRequestModel();
		associateModel.setSingleValuedAttribute(singleValuedAttribute);
		String resource = null;

		associateModel.setType("disassociate");

		if (singleValuedAttribute) {

			EntitySetNameServiceRequestModel setnameModel = new EntitySetNameServiceRequestModel();
			setnameModel.setAttributeEntityName(entity);
			setnameModel.setType("entitysetname");

			entitySetName = (String) service.execute("entitymetadata", setnameModel).get("entitysetname");

			associateModel.setAssociatedEntitySetName(entitySetName);
			String entityId = null;

			for (Object entityObj : entityArray) {
				entityId = ((JSONObject) entityObj).getString("entityid");
				// Example: set "things", id "1" and attribute "owner" give /things(1)/owner/$ref.
				resource = "/" + entitySetName + "(" + entityId + ")" + "/" + attributeName + "/$ref";
				associateModel.setAssociatedEntityId(entityId);
				associateModel.setResource(resource);
				service.execute("associatedisassociate", associateModel);
			}

		} else {

			EntitySetNameServiceRequestModel setnameModel = new EntitySetNameServiceRequestModel();
			setnameModel.setAttributeEntityName(entity);
			setnameModel.setType("entitysetname");

			entitySetName = (String) service.execute("entitymetadata", setnameModel).get("entitysetname");

			associateModel.setAssociatedEntitySetName(entitySetName);
			String entityId = null;
			String associatedEntityId = null;

			for (Object entityObj : entityArray) {
				entityId = ((JSONObject) entityObj).getString("entityid");
				for (Object associatedEntityObj : associatedEntityArray) {
					associatedEntityId = ((JSONObject) associatedEntityObj).getString("entityid");
					// The associated id goes in brackets after the attribute, e.g.
					// /things(1)/items(2)/$ref.
					resource = "/" + entitySetName + "(" + entityId + ")" + "/" + attributeName + "("
							+ associatedEntityId + ")" + "/$ref";
					associateModel.setAssociatedEntityId(entityId);
					associateModel.setResource(resource);
					service.execute("associatedisassociate", associateModel);
				}
			}

		}
	}

}
