/*
 * Calls a Dynamics CRM Web API action once per child element of the activity input, or once with
 * an empty body when there is nothing to send, and returns all responses under one Actions
 * element. doExecute turns each child into JSON. modifyInputJSONRequest then wraps values the
 * design tree marks as collections into arrays, getInputRequestJSONMap moves the bound entity out
 * of the body, and modifyNavigationProperty rewrites nested objects holding an id into @odata.bind
 * URIs. Entity set names come from metadata lookups through the same service that makes the action
 * call. buildStructuredOutputForTree maps each response onto the design output tree through
 * createRuntimeOuputNodeTree and createSimpleNode.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionNode;
import com.tibco.bw.palette.dynamicscrmrest.runtime.fault.DynamicsCRMRestActivityFaultException;
import com.tibco.bw.palette.dynamicscrmrest.runtime.message.DynamicsCRMRestPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.ActionServiceRequestModel;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.EntitySetNameServiceRequestModel;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.webapi.WebAPIServiceInterfaceImpl;
import com.tibco.bw.sharedresource.dynamicscrmrest.runtime.DynamicscrmRestResource;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class ActionEntityActivity<N>  extends AbstractEntityActivity<N> {

	 @Property
	 public AbstractDynamicsCRMRestObject activityConfig;
	
	 
	 /**
	  * Connection bound under the property name dynamicscrmRestConnection. The service from its
	  * getOrganizationService1 is used within a doExecute call both for action calls and for
	  * entity set name lookups.
	  */
	 @Property(name = "dynamicscrmRestConnection")
	 public DynamicscrmRestResource sharedResource;
	  /**
	   * doExecute declares a parameter with the same name, which shadows this field inside that
	   * method.
	   */
	  public ProcessContext<N> processContext;
	
	@Override 
	protected AbstractDynamicsCRMRestObject getAbstractDynamicsCRMRestObject() {
		return activityConfig;
	}

	@Override
	protected String getActionName() {
		return  "action";
	}
	
	@Override
	protected N doExecute(N input,ProcessContext<N> processContext) throws Exception {
		N result = null;
		
		List<Map<String, Object>>responseMapList= new ArrayList<Map<String, Object>>();
		MutableModel<N> processModel = processContext.getXMLProcessingContext().getMutableContext()
				.getModel();
		ActionEntity action = ((ActionEntity) this.activityConfig);
		// Declared parameter count. Zero switches the loop to the single empty-body call, and any
		// other value drives one call per input child.
		int designParameterCount = action.getInputParametersCount();
		JSONObject fullInputAsJson = new JSONObject();
		JSONObject singleEntityJson = new JSONObject();
		String actionName = null;
		
		WebAPIServiceInterfaceImpl service = this.sharedResource.getOrganizationService1();
		
		// Each child element carries the parameters of one call. Its local name becomes the
		// request's entity name unless a bound action rewrites it below.
		Iterator<N> runtimeEntityIterator = processModel.getChildElements(input).iterator();
		// Counts passes, so the no-children case runs once: on the second pass the count is no
		// longer zero, and the check for a remaining child breaks the loop.
		int iteratorCounter = 0;
		// With a non-negative parameter count this condition stays true. The loop then ends only
		// at the break when children run out, or at the break after the zero-parameter call.
		while (runtimeEntityIterator.hasNext() || designParameterCount >= 0) {
			if(designParameterCount != 0) {
				if(!runtimeEntityIterator.hasNext() && iteratorCounter ==0) {
					// When the request map has entries, a bound action given no input must have
					// its bound parameter as the sole, collection-typed child of the first entry.
					// Any other shape means the entity id is missing, and a fault is raised.
					if(action.isIsBound() && designParameterCount > 0) {
						if(action.getActionInputRequestMap().size() > 0 && (action.getActionInputRequestMap().get(0).getValue().getChildren().size() != 1 
								|| !action.getActionInputRequestMap().get(0).getValue().getChildren().get(0).isCollection())) {
							throw new DynamicsCRMRestActivityFaultException(activityContext,
									Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_BOUND_ACTION_ENTITYID_INPUT_MISSING.getErrorCode()),
									DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_BOUND_ACTION_ENTITYID_INPUT_MISSING, activityContext.getActivityName(),
									buildExceptionDetails(new RuntimeException("Please provide entity ID")));
						}
						// actionName stays null here. When the request map has exactly one entry,
						// getInputRequestJSONMap's empty-input branch adds a boundentityset$
						// marker, and that marker later replaces the null name.
						iteratorCounter++;
					}else {
						// An unbound action with no input uses its own name and an empty object,
						// so the body sent is {}.
						actionName = action.getName();
						singleEntityJson = new JSONObject();
						iteratorCounter++;
					}
				}else if(!runtimeEntityIterator.hasNext()) {
					break;
				}else {
					N actionNode = runtimeEntityIterator.next();
					iteratorCounter++;
					actionName = processModel.getLocalName(actionNode);
					String serializedInput  = XMLUtils.serializeNode(actionNode,
							activityContext.getXMLProcessingContext());
					
					try {
						// org.json builds an object keyed by the element's tag. getJSONObject
						// throws JSONException when the value under the local name is absent or is
						// not an object, for example a child holding only text, and that case is
						// reported as missing input.
						fullInputAsJson = XML.toJSONObject(serializedInput);
						singleEntityJson = fullInputAsJson.getJSONObject(actionName);
						
					} catch (JSONException e) {
						throw new DynamicsCRMRestActivityFaultException(activityContext,
								Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode()),
								DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING, activityContext.getActivityName(),
								buildExceptionDetails(new RuntimeException("Please check input")));
					}
					
				}
			}else {
				actionName = action.getName();
				singleEntityJson = new JSONObject();
				iteratorCounter++;
			}
			// Runs before getInputRequestJSONMap so that collection parameters are already arrays
			// when the bound entity is removed and navigation bindings are built. It changes
			// singleEntityJson in place.
			modifyInputJSONRequest(singleEntityJson,action);
			Map<String, String> jsonMap = getInputRequestJSONMap(singleEntityJson, actionName,service,action);
			
			// For bound actions the boundEntity entry decides the URL path, and only its first key
			// is read.
			if(action.isIsBound() && jsonMap != null && !jsonMap.isEmpty()) {
				String entityValue = jsonMap.get("boundEntity");
				if(entityValue != null) {
					JSONObject entityIdObj = new JSONObject(entityValue);
					Iterator<String> keyIter = entityIdObj.keys();
					if(keyIter.hasNext()) {
						String key = keyIter.next();
						// Marker for an action bound to an entity set, matched case-insensitively.
						// Its value is an entity logical name, which the lookup resolves to a set
						// name. For an action named MyAction, a lookup that returns accounts gives
						// accounts/Microsoft.Dynamics.CRM.MyAction.
						if(key.equalsIgnoreCase("boundentityset$")) {
							actionName = (String)entityIdObj.get(key);
							String entitySetName = "";
							EntitySetNameServiceRequestModel entitysetnameModel = new EntitySetNameServiceRequestModel();
							entitysetnameModel.setAttributeEntityName(actionName);
							
							// With an empty logical name the lookup is skipped and the set name
							// stays empty, so the path starts with a slash.
							if(actionName != null && !actionName.isEmpty()) {
								entitysetnameModel.setType("entitysetname");
							entitySetName = (String) service.execute("entitymetadata", entitysetnameModel).get("entitysetname");
							}
							actionName = entitySetName + "/Microsoft.Dynamics.CRM." + action.getName();
						}else {
							// Any other key is taken as an id attribute, and the text before its
							// first "id" is the logical name. For example, a key accountid with
							// value X yields account, and the path becomes
							// accounts(X)/Microsoft.Dynamics.CRM.MyAction when the lookup returns
							// accounts. The key must contain id, or substring throws
							// StringIndexOutOfBoundsException.
							String id = (String)entityIdObj.get(key);
							actionName = key.substring(0, key.indexOf("id"));
							
							String entitySetName = "";
							EntitySetNameServiceRequestModel entitysetnameModel = new EntitySetNameServiceRequestModel();
							entitysetnameModel.setAttributeEntityName(actionName);
							
							if(actionName != null && !actionName.isEmpty()) {
								entitysetnameModel.setType("entitysetname");
							entitySetName = (String) service.execute("entitymetadata", entitysetnameModel).get("entitysetname");
							}
							actionName = entitySetName + "(" +id +")" + "/Microsoft.Dynamics.CRM." + action.getName();
						}
					}
				}
			}
			StringBuilder jsonRequestString =  new StringBuilder();
			
			// Only a non-empty body is copied; otherwise the request carries an empty string.
			if(jsonMap != null  && !jsonMap.isEmpty()) {
				String requestBody ="";
				if((requestBody = jsonMap.get("body")) != null  && jsonMap.get("body").length() != 0) {
					jsonRequestString.append(requestBody);
				}
			}
		
				logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EXECUTING_REQUEST, new Object[] { "action" });
				ActionServiceRequestModel actionModel = new ActionServiceRequestModel();
				actionModel.setJsonRequestString(jsonRequestString.toString());
				// The entity name here is the element's local name, the action's own name, or the
				// bound path built above.
				actionModel.setEntityName(actionName);
				// A null response is dropped, so the output can hold fewer elements than the
				// number of requests made.
				Map<String, Object> actionResponseMap = service.execute("action", actionModel);
				if(actionResponseMap != null) {
					responseMapList.add(actionResponseMap);
				}
			
				if(designParameterCount == 0) {
					break;
				}
		}
			
			result = buildStructuredOutputForTree(processContext.getXMLProcessingContext(), responseMapList);
			return result;	
	}
	
	private Map<String,String> getInputRequestJSONMap(JSONObject singleEntityJson, String rootNodeName, WebAPIServiceInterfaceImpl service,ActionEntity action){
			Map<String,String> requestMap = new HashMap<String, String>();
			if(singleEntityJson != null && singleEntityJson.length() == 0) {
					
				// Empty bound input is handled only for an action bound to an entity set: exactly
				// one request entry whose single child is a collection. That child's type, cut
				// before $simple, becomes the boundentityset$ value, so type account$simple yields
				// {"boundentityset$":"account"}.
				if(action.isIsBound() && action.getActionInputRequestMap().size() == 1 && action.getActionInputRequestMap().get(0).getValue().getChildren().size() == 1 
						&& action.getActionInputRequestMap().get(0).getValue().getChildren().get(0).isCollection()) {
					
						String boundEntitySetType = action.getActionInputRequestMap().get(0).getValue().getChildren().get(0).getType();
						if(boundEntitySetType.contains("$simple")) {
							boundEntitySetType = boundEntitySetType.substring(0, boundEntitySetType.indexOf("$simple"));
						}
						String inputBoundEntity = "{boundentityset$:" + boundEntitySetType + "}";
						requestMap.put("boundEntity", new JSONObject(inputBoundEntity).toString());
				}
				// An empty object serialises as {}, so the body entry is never empty.
				requestMap.put("body", singleEntityJson.toString());
			
				return requestMap;
			}
			// Only the first entry of the request map is read. Its children are the action's
			// parameters, with the bound parameter first when the action is bound.
			Iterator<Map.Entry<String, ActionNode>> inputIterator = action.getActionInputRequestMap().iterator();
			String entityName = "";
			Map<String,String> entityTypeMap = new HashMap<String,String>();
			Map<String,Map<String,String>> entityNavPropMap = new HashMap<String, Map<String,String>>();
			boolean boundEntityVisited = false;
			boolean isBoundEntityColleciton = false;
			String boundEntityCollectionType = "";
			if(inputIterator.hasNext()) {
				Map.Entry<String, ActionNode> inputNode =inputIterator.next();
				ActionNode actionInputNode = inputNode.getValue();
				Iterator<ActionNode> actionInputIter = actionInputNode.getChildren().iterator();
				while(actionInputIter.hasNext()) {
					ActionNode entityNode = actionInputIter.next();
						// The first child of a bound action is the bound parameter. Its name is
						// the key removed from the body below, and a collection type marks a
						// binding to an entity set.
						if(!boundEntityVisited && action.isIsBound() ) {
							entityName = entityNode.getName();
							boundEntityVisited = true;
							if(entityNode.isCollection()) {
								isBoundEntityColleciton = true;
								if(entityNode.getType() != null && entityNode.getType().contains("$simple")) {
									boundEntityCollectionType = entityNode.getType().substring(0, (entityNode.getType().indexOf("$simple")));
								}
							}
						}else if(entityNode.getType().contains("$entitytype") || entityNode.getType().contains("$complextype")) {
							
							// Only entity types are recorded for @odata.type. Both entity and
							// complex types are scanned for children whose type ends with
							// $navType, and each such parameter gets a map in entityNavPropMap,
							// which may be empty.
							if(entityNode.getType().contains("$entitytype")) {
								entityTypeMap.put(entityNode.getName(), entityNode.getType().substring(0, (entityNode.getType().indexOf("$entitytype"))));
							}
								Map<String,String> navPropertyTypes = new HashMap<String, String>();
							
								Iterator<ActionNode> childNodeIterator = entityNode.getChildren().iterator();
								while(childNodeIterator.hasNext()) {
									ActionNode propNode = childNodeIterator.next();
									
									if(propNode.getType().endsWith("$navType")) {
										navPropertyTypes.put(propNode.getName(), propNode.getType());
									}
								}
								entityNavPropMap.put(entityNode.getName(), navPropertyTypes);
						}
				}
			}
			// isNull is true when the key is absent or holds JSON null. A present bound parameter
			// is cut from the body and sent as boundEntity, and it must be a JSON object or the
			// cast fails.
			if(action.isIsBound() && !singleEntityJson.isNull(entityName)) {
				
				JSONObject entity = (JSONObject) singleEntityJson.remove(entityName);
				requestMap.put("boundEntity", entity.toString());
			}else if(action.isIsBound() && singleEntityJson.isNull(entityName) && isBoundEntityColleciton) {
				// An absent collection bound parameter falls back to the entity set marker, as in
				// the empty-input path.
				String inputBoundEntity = "{boundentityset$:" + boundEntityCollectionType + "}";
				requestMap.put("boundEntity", new JSONObject(inputBoundEntity).toString());
			}
			
			// Only bound actions get this annotation. For example, an entity-type parameter of
			// type account given as an object gains "@odata.type":
			// "Microsoft.Dynamics.CRM.account". Parameters given as arrays are skipped, because
			// optJSONObject returns null for them.
			if(!entityTypeMap.isEmpty() && action.isIsBound()) {
				for (Map.Entry<String, String> entityParam : entityTypeMap.entrySet()) {
					JSONObject entityJSONObj = singleEntityJson.optJSONObject(entityParam.getKey());
					if(entityJSONObj != null) {
						entityJSONObj.put("@odata.type", "Microsoft.Dynamics.CRM." + entityParam.getValue());
					} 
				}
			}
			
			// Runs last, on a body that no longer holds the bound parameter.
			modifyNavigationProperty(singleEntityJson, entityNavPropMap, service);
			requestMap.put("body", singleEntityJson.toString());
			return requestMap;
		}
	
	/**
	 * Walks each declared parameter present at the top level of the body. Parameters already given
	 * as arrays are left as they are; that covers repeated XML elements, which org.json already
	 * turned into arrays. A JSON null passes the check, because opt returns JSONObject.NULL rather
	 * than null.
	 */
	private void modifyInputJSONRequest(JSONObject singleEntityJson,ActionEntity action) {
		
		// Nothing to reshape when there is no input, as in the zero-parameter and no-children
		// calls.
		if(singleEntityJson == null || singleEntityJson == JSONObject.NULL || singleEntityJson.length() <= 0) {
			return;
		}
		
		Iterator<Map.Entry<String, ActionNode>> iter= action.getActionInputRequestMap().iterator();
		if(iter.hasNext()) {
			ActionNode actionNodeObj = iter.next().getValue();
			for (ActionNode nodeValue : actionNodeObj.getChildren()) {
				String name = nodeValue.getName();
				if(singleEntityJson.has(name) && singleEntityJson.opt(name) != null && singleEntityJson.optJSONArray(name) == null) {
					modifyInputJSONPropertySubTreeRequest(singleEntityJson, singleEntityJson.opt(name), nodeValue);
				}
			}
		}
	}
	
	

	/**
	 * XML-to-JSON conversion turns a single occurrence of a repeatable element into a plain object
	 * or value, and this method restores the array the design marks as a collection. Children are
	 * handled first, in place, so nested wrapping is already in the object before the object
	 * itself is wrapped. For example, with items marked as a collection, {"items":{"a":1}} becomes
	 * {"items":[{"a":1}]}. An array stops the descent, so array members are not reshaped.
	 */
	private void modifyInputJSONPropertySubTreeRequest(JSONObject parentJsonNode,Object jsonNode,ActionNode subTreeNode) {
		
		if(jsonNode == null || subTreeNode == null || jsonNode instanceof JSONArray) {
			return ;
		}
		
		if(jsonNode instanceof JSONObject && subTreeNode.getChildren() != null && !subTreeNode.getChildren().isEmpty()) {
				JSONObject subTreeJSONNode = (JSONObject) jsonNode;
				for (ActionNode subTreeChildActionNode : subTreeNode.getChildren()) {
					if(subTreeJSONNode.has(subTreeChildActionNode.getName()) && subTreeJSONNode.opt(subTreeChildActionNode.getName()) != null) {
						Object subTreeChildJSONNode = subTreeJSONNode.get(subTreeChildActionNode.getName());
						modifyInputJSONPropertySubTreeRequest(subTreeJSONNode, subTreeChildJSONNode, subTreeChildActionNode);
					}
				}
				
				if(subTreeNode.isCollection()){
						try {
							// The object's JSON text is parsed back inside brackets to make a
							// one-element array; any exception here is ignored.
							JSONArray arryObject = new JSONArray("[" + jsonNode + "]");
							parentJsonNode.remove(subTreeNode.getName());
							parentJsonNode.put(subTreeNode.getName(), arryObject);
						}catch(Exception e){
							
						}
						return;
				}
				return;
			
		}else if(subTreeNode.isCollection()){
			try {
				// Reached for a scalar, or for an object whose design node has no children, and
				// that value is wrapped as it is.
				JSONArray arryObject = new JSONArray();
				arryObject.put(jsonNode);
				parentJsonNode.remove(subTreeNode.getName());
				parentJsonNode.put(subTreeNode.getName(), arryObject);
			}catch(Exception e) {
				
			}
		}
	}
	
	
	/**
	 * Visits the children of root without building any result or changing any state. A null child
	 * list ends it at once.
	 */
	public static void printTree(ActionNode root) {
		if (root.getChildren() == null) {
			return;
		}else {
			for (Iterator iterator = root.getChildren().iterator(); iterator.hasNext();) {
				ActionNode node = (ActionNode) iterator.next();
			}
		}
		for (ActionNode nodeValue : root.getChildren()) {
			String name = nodeValue.getName();
			boolean isCollrction = nodeValue.isCollection();
		}

	}
	
	/**
	 * Each entity or complex parameter may be one object or an array of objects, and each object
	 * is handled separately. A parameter missing from the body gives a null object, which the next
	 * method returns on.
	 */
	private void modifyNavigationProperty(JSONObject singleEntityJson,Map<String,Map<String,String>> entityNavPropMap,WebAPIServiceInterfaceImpl service ) {
		
		for (Map.Entry<String, Map<String, String>> entityNavPropEntry : entityNavPropMap.entrySet()) {
			
			JSONArray entityJSONArryObj = singleEntityJson.optJSONArray(entityNavPropEntry.getKey());
			JSONObject entityJSONObj = null;
			if(entityJSONArryObj == null) {
				entityJSONObj = singleEntityJson.optJSONObject(entityNavPropEntry.getKey());
				navPropertyOdataBindParameterLevel(service, entityNavPropEntry, entityJSONObj);
				
			}else {
				for(int i=0;i<entityJSONArryObj.length();i++) {
					entityJSONObj = entityJSONArryObj.optJSONObject(i);
					navPropertyOdataBindParameterLevel(service, entityNavPropEntry, entityJSONObj);
				}
			}	
			
		}
	}
	
	/**
	 * Rewrites the navigation fields of one parameter object. A field whose value is an object
	 * with an id becomes a single bind URI, an array of such objects becomes a list of URIs, and a
	 * navigation field with a non-object value becomes an empty bind. Original fields are removed
	 * through the key iterator, and the bind keys are only put after the loop.
	 */
	private void navPropertyOdataBindParameterLevel(WebAPIServiceInterfaceImpl service,Map.Entry<String,Map<String,String>> entityNavPropEntry,JSONObject entityJSONObj) {
		if(entityJSONObj == null) {
			return;
		}
		Map<String,String> navPropMap = entityNavPropEntry.getValue();
		Iterator<String> fieldIter = entityJSONObj.keys();
		
		Map<String,List<String>> navPropBindMap = new HashMap<String, List<String>>();
		// Records whether each bind key came from an array field, which decides whether a single
		// URI is written as a string or as a list.
		Map<String,Boolean> collectionKeysMap= new HashMap<String, Boolean>();
		
		while(fieldIter.hasNext()) {
			String fieldKey = fieldIter.next();
			
			JSONObject fieldJSONObj = null;
			
			// A single object becomes a bind only when it has an id and its field is a declared
			// navigation property. Otherwise the field is left unchanged.
			if(entityJSONObj.optJSONObject(fieldKey) != null) {
				fieldJSONObj = entityJSONObj.optJSONObject(fieldKey);
				bindingODataNavPropertyFieldsLevel(service, navPropMap, fieldIter, navPropBindMap, fieldKey, fieldJSONObj, false);
				if(navPropBindMap.containsKey(fieldKey+ "@odata.bind")){
					fieldIter.remove();
					collectionKeysMap.put(fieldKey+"@odata.bind", false);
				}
			}else if(entityJSONObj.optJSONArray(fieldKey) != null) {
				JSONArray fieldArrayJSONObj = entityJSONObj.optJSONArray(fieldKey);	
				
				for(int index =0 ; index<fieldArrayJSONObj.length() ;index++) {
					fieldJSONObj = fieldArrayJSONObj.optJSONObject(index);
					bindingODataNavPropertyFieldsLevel(service, navPropMap, fieldIter, navPropBindMap, fieldKey, fieldJSONObj, true);
				}
				// An empty array gets an empty bind list whether or not the field is a navigation
				// property. Any empty array field is therefore renamed to its @odata.bind key with
				// value [].
				if(fieldArrayJSONObj.length()==0) {
					navPropBindMap.put(fieldKey + "@odata.bind",new ArrayList<String>());
				}
				if(navPropBindMap.containsKey(fieldKey+ "@odata.bind") && navPropBindMap.get(fieldKey+ "@odata.bind") != null) {
					fieldIter.remove();
					collectionKeysMap.put(fieldKey+"@odata.bind", true);
				}
			}else if(navPropMap.containsKey(fieldKey) && entityJSONObj.optJSONObject(fieldKey) == null) {
				//a navigation property without an object value is bound to an empty value
				navPropBindMap.put(fieldKey + "@odata.bind", new ArrayList<String>());
				fieldIter.remove();
				collectionKeysMap.put(fieldKey+"@odata.bind", false);
			}
			
			
		}
		
		for(Map.Entry<String,List<String>> entryObj : navPropBindMap.entrySet()) {
			List<String> bindValues = entryObj.getValue();
			if(bindValues.size() == 0) {
				if(collectionKeysMap.containsKey(entryObj.getKey())) {
					if(collectionKeysMap.get(entryObj.getKey())) {
						entityJSONObj.put(entryObj.getKey(), bindValues);
					}else {
						entityJSONObj.put(entryObj.getKey(), "");
					}
				}
			}else if(bindValues.size() == 1) {
				if(collectionKeysMap.containsKey(entryObj.getKey())) {
					if(collectionKeysMap.get(entryObj.getKey())) {
						entityJSONObj.put(entryObj.getKey(), bindValues);
					}else {
						entityJSONObj.put(entryObj.getKey(), bindValues.get(0));
					}	
				}
			}else if(bindValues.size() > 1) {
				entityJSONObj.put(entryObj.getKey(), bindValues);
			}
		}

	}
	
	/**
	 * Adds a bind URI for one object that has an id. The first object of a field costs a metadata
	 * lookup of the entity set for the logical name cut before $navType. Later objects in the same
	 * array reuse the set name taken from the first URI, between its last slash and its first
	 * opening parenthesis. Objects without an id, and fields with no navigation type, add nothing.
	 */
	private void bindingODataNavPropertyFieldsLevel(WebAPIServiceInterfaceImpl service,Map<String,String> navPropMap,Iterator<String> fieldIter, Map<String,List<String>> navPropBindMap,String fieldKey, JSONObject emfFieldJSONObj,boolean collection) {
		
		if(emfFieldJSONObj != null && emfFieldJSONObj.has("id")) {
			String bindCollectionKey = fieldKey+ "@odata.bind";
			if(collection && navPropBindMap.containsKey(bindCollectionKey)) {
				List<String> bindValues = navPropBindMap.get(bindCollectionKey);
				if(bindValues.size()> 0) {
					String value = bindValues.get(0);
					String entitySetName = value.substring(value.lastIndexOf("/")+1,value.indexOf("("));
					String serviceURI = service.connection.getServiceRootURL();
					// The root gets a trailing slash so that the set name joins it as a path
					// segment; the lookup branch below does the same.
					if(serviceURI != null && !serviceURI.endsWith("/")) {
						serviceURI = serviceURI + "/";
					}
					String id = emfFieldJSONObj.get("id").toString();
					String newValue = serviceURI +  entitySetName + "(" + id +")";
					bindValues.add(newValue);
				}
				
				return;
			}
			
			String navFieldType = navPropMap.get(fieldKey);
			String entityLogicalName ="";
			
			// A type such as account$navType yields account. Any other type leaves the name empty,
			// and the lookup and bind below are skipped.
			if(navFieldType !=null && navFieldType.endsWith("$navType")) {
				entityLogicalName = navFieldType.substring(0,navFieldType.indexOf("$navType"));
			}
			
			
			String entitySetName = "";	
			EntitySetNameServiceRequestModel entitysetnameModel = new EntitySetNameServiceRequestModel();
			entitysetnameModel.setAttributeEntityName(entityLogicalName);
			
			if(entityLogicalName != null && !entityLogicalName.isEmpty()) {
				entitysetnameModel.setType("entitysetname");
			entitySetName = (String) service.execute("entitymetadata", entitysetnameModel).get("entitysetname");
			
			String id = emfFieldJSONObj.get("id").toString();
			String bindkey = fieldKey+ "@odata.bind";
			String bindValue = null;
			String serviceURI = service.connection.getServiceRootURL();
			if(serviceURI != null && !serviceURI.endsWith("/")) {
				serviceURI = serviceURI + "/";
			}
			
			bindValue = serviceURI + entitySetName + "(" + id +")";
			if(navPropBindMap.containsKey(bindkey)) {
				List<String> bindValues  = navPropBindMap.get(bindkey);
				bindValues.add(bindValue);
			}else {
				List<String> bindValueList =new ArrayList<String>();
				bindValueList.add(bindValue);
				navPropBindMap.put(bindkey, bindValueList);
			}
			}
			
		}
	
	}
	@Override
	protected <N> N getOutputSchema(ProcessingContext<N> processContext) {
		FragmentBuilder<N> builder = processContext.newFragmentBuilder();
		Model<N> model = processContext.getModel();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(this.activityContext.getActivityOutputType().getTargetNamespace(),
					"Actions", "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		N output = builder.getNode();
		N resultList = model.getFirstChild(output);
		return resultList;
	}
	
	/**
	 * Appends one element per response under Actions, named after the first entry of the design
	 * output map, and fills it with the response values for each design child. When the design map
	 * is empty, every response is skipped and only the empty Actions element is returned.
	 */
	private <N, A> N buildStructuredOutputForTree(ProcessingContext<N> processingContext, List<Map<String, Object>> runtimeOutputResponseMapList)
			throws DynamicsCRMRestActivityFaultException {
		N outputType = getOutputSchema(processingContext);
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		
		
		Iterator<Map.Entry<String, ActionNode>> inputDesignReturnMap =null;
		
		N outputResponseType = null;
		ActionNode designInputReturnTypeNode = null;
		for (Map<String, Object> runtimeOutputResponseMap : runtimeOutputResponseMapList) {
			
			//To get design time return Type
			inputDesignReturnMap =  ((ActionEntity)this.activityConfig).getActionOutputResponseMap().iterator();
			if(inputDesignReturnMap.hasNext()) {
				Map.Entry<String, ActionNode> designEntry =inputDesignReturnMap.next();
				designInputReturnTypeNode = designEntry.getValue();
			}
			
			if(designInputReturnTypeNode== null) {
				continue;
			}else {
				// Created with an empty namespace and prefix, as are all elements built beneath
				// it.
				outputResponseType = noteFactory.createElement("",
						designInputReturnTypeNode.getName(), "");
				mutableModel.appendChild(outputType, outputResponseType);
			}
			
			
			// A response with no values, or a design node with no children, still leaves its empty
			// element in the output.
			if (runtimeOutputResponseMap != null  && !runtimeOutputResponseMap.isEmpty()&& designInputReturnTypeNode.getChildren()!= null && designInputReturnTypeNode.getChildren().size() >0 ) {
				for (ActionNode propNode : designInputReturnTypeNode.getChildren()) {
									
					if (propNode == null) {
						continue;
					}
					
							String propertyName = propNode.getName();
							// Response keys must match design child names exactly. A missing key
							// gives null, and then no element is made.
							Object runtimeOutputNodeValue = runtimeOutputResponseMap.get(propertyName);
							createRuntimeOuputNodeTree(processingContext, mutableModel, noteFactory, 
										outputResponseType, propNode,propertyName, runtimeOutputNodeValue);
				}	
			}
				
		}
			
		
		

		return outputType;

	}

	
	

	

	


	/**
	 * Makes an element named propertyName only when the value is neither null nor JSON null, fills
	 * it, and appends it to outputResponseType at the end, after its content is built. A
	 * collection with an array value is handled member by member; a collection whose value is not
	 * an array is treated as a single value.
	 */
	private <N, A> void createRuntimeOuputNodeTree(ProcessingContext<N> processingContext, MutableModel<N> mutableModel, NodeFactory<N> nodeFactory, N outputResponseType, ActionNode propNode, String propertyName,Object runtimeOutputNodeValue) throws DynamicsCRMRestActivityFaultException {
		
		N currentoutput = null;
		
		TypedContext<N, A> tc = processingContext.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		A atom = null;
		
		if (runtimeOutputNodeValue != null && runtimeOutputNodeValue != JSONObject.NULL) {
			currentoutput = nodeFactory.createElement("", propertyName, "");
			
				if (propNode.isCollection() && runtimeOutputNodeValue instanceof JSONArray) {
	
					JSONArray runtimeOutputJSONArrayNode = (JSONArray) runtimeOutputNodeValue;
	
					for (int index = 0; index < runtimeOutputJSONArrayNode.length(); index++) {
						Object runtimeOuptputJSONArrayMember = runtimeOutputJSONArrayNode.get(index);
						// Matched case-insensitively against "$entitytype" and "$complextype"; other
						// member types are written as simple values, one element per member. The
						// children of all entity or complex members are appended under the same
						// element, so those members merge into one output element.
						if (propNode.getType().toLowerCase().contains("$entitytype") || propNode.getType().toLowerCase().contains("$complextype") ) {
							
							// An entity or complex member that is not an object, or whose design
							// node has no children, adds nothing.
							if(propNode.getChildren().size() <= 0 || !(runtimeOuptputJSONArrayMember instanceof JSONObject)) {
								continue;
							}
								
							
							
							JSONObject runtimeOutputJSONObjectNode = (JSONObject)runtimeOuptputJSONArrayMember; 
							
							if(propNode.getChildren().size() > 0 ) {
								Iterator<ActionNode> childIterator = propNode.getChildren().iterator();
																
								while(childIterator.hasNext()) {
									ActionNode actionNodeObj = childIterator.next();
									String actionName = actionNodeObj.getName();
									if(runtimeOutputJSONObjectNode.has(actionName)) {
										Object childRuntimeOutputNode = runtimeOutputJSONObjectNode.get(actionName);
										createRuntimeOuputNodeTree(processingContext, mutableModel, nodeFactory, currentoutput, actionNodeObj, actionName, childRuntimeOutputNode);
									}
								}
							}
							
						}else {
							
							
							//Simple type
							if (index > 0) {
								// Each simple member gets its own element. From the second member
								// on, the filled element is appended and a fresh one is started,
								// and the last one is appended after the loop.
								mutableModel.appendChild(outputResponseType, currentoutput);
								currentoutput = nodeFactory.createElement("", propertyName, "");
							}
							createSimpleNode(mutableModel, nodeFactory, propNode, propertyName,runtimeOuptputJSONArrayMember, currentoutput, atomBridge, atom);
						}
					}

				} else {
				
					// Unlike the array branch, this type match is case-sensitive. An entity or
					// complex property whose value is not an object still yields an empty element,
					// since the element was already created.
					if (!propNode.getType().contains("$entitytype") && !propNode.getType().contains("$complextype")) {
						 createSimpleNode(mutableModel, nodeFactory, propNode, propertyName ,runtimeOutputNodeValue , currentoutput , atomBridge , atom);
					}else if (runtimeOutputNodeValue instanceof JSONObject) {
						JSONObject runtimeOutputJSONObjectNode = (JSONObject)runtimeOutputNodeValue; 
						
						if(propNode.getChildren().size() > 0 ) {
							Iterator<ActionNode> childIterator = propNode.getChildren().iterator();
							while(childIterator.hasNext()) {
								ActionNode actionNodeObj = childIterator.next();
								String actionName = actionNodeObj.getName();
								if(runtimeOutputJSONObjectNode.has(actionName)) {
									Object childRuntimeOutputNode = runtimeOutputJSONObjectNode.get(actionName);
									createRuntimeOuputNodeTree(processingContext, mutableModel, nodeFactory, currentoutput, actionNodeObj, actionName, childRuntimeOutputNode);
								}
							}
						}
						
						
					}
			
				}
				
		}
		if(currentoutput != null) {
			mutableModel.appendChild(outputResponseType, currentoutput);
		}
		
	}

	/**
	 * Writes the value as text under currentoutput, choosing the conversion by the design type
	 * name compared case-insensitively. Earlier branches win, so the Float test only applies to
	 * types not matched before it. Types outside the listed ones fall through to plain toString
	 * text.
	 */
	private <A, N> N createSimpleNode(MutableModel<N> mutableModel, NodeFactory<N> noteFactory, ActionNode propNode, String propertyName,Object runtimeOutputNodeValue,N currentoutput, AtomBridge<A> atomBridge, A atom) throws DynamicsCRMRestActivityFaultException {
		N contentValueNode = null;
		if (propNode.getType().equalsIgnoreCase("Boolean")) {

			// The Boolean and Int32 casts expect the JSON value to already have the matching
			// Java type; Double, Int16 and Single accept any parsed number.
			atom=atomBridge.createBoolean((Boolean) runtimeOutputNodeValue);
			contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
			mutableModel.appendChild(currentoutput, contentValueNode);
			
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, "action","output",propertyName,((Boolean) runtimeOutputNodeValue).toString());

		} else if (propNode.getType().equalsIgnoreCase("Double")) {

			atom=atomBridge.createDouble(((Number) runtimeOutputNodeValue).doubleValue());
			contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
			mutableModel.appendChild(currentoutput, contentValueNode);
			
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, "action","output"  ,propertyName ,runtimeOutputNodeValue.toString());

		} else if (propNode.getType().equalsIgnoreCase("Decimal")) {

			// Goes through the value's text, so a JSON number of any Java type, or a numeric
			// string, becomes an exact decimal.
			atom=atomBridge.createDecimal(new BigDecimal(runtimeOutputNodeValue.toString()));
			contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
			mutableModel.appendChild(currentoutput, contentValueNode);
			
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, "action","output"  ,propertyName ,runtimeOutputNodeValue.toString());
			
		} else if (propNode.getType().equalsIgnoreCase("Int32")) {

			atom=atomBridge.createInteger((Integer)runtimeOutputNodeValue);
			contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
			mutableModel.appendChild(currentoutput, contentValueNode);
			
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, "action","output" ,propertyName ,runtimeOutputNodeValue.toString());

		} else if (propNode.getType().equalsIgnoreCase("Int64")) {

			// Only Long and Integer values set the atom. Other value types leave the atom as
			// passed in, which is null from createRuntimeOuputNodeTree.
			if(runtimeOutputNodeValue instanceof Long) {
				atom = atomBridge.createLong((Long)runtimeOutputNodeValue);
			}else if(runtimeOutputNodeValue instanceof Integer) {
				atom = atomBridge.createLong( (Integer)runtimeOutputNodeValue);
			}
			
			contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
			mutableModel.appendChild(currentoutput, contentValueNode);
			
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, "action","output" ,propertyName ,runtimeOutputNodeValue.toString());

		} else if (propNode.getType().equalsIgnoreCase("Int16")) {

			atom = atomBridge.createShort(((Number)runtimeOutputNodeValue).shortValue());
			contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
			mutableModel.appendChild(currentoutput, contentValueNode);
			
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, "action","output" ,propertyName,runtimeOutputNodeValue.toString() );

		} else if (propNode.getType().equalsIgnoreCase("Single") || runtimeOutputNodeValue instanceof Float) {
			atom = atomBridge.createFloat(((Number)runtimeOutputNodeValue).floatValue());
			contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
			mutableModel.appendChild(currentoutput, contentValueNode);
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, "action","output" ,propertyName,runtimeOutputNodeValue.toString());

		} else if (propNode.getType().equalsIgnoreCase("Date")) {

					String outputValue = null;
					// DateFormat.parse reads from the start of the text and ignores anything after
					// the match, and the formatter is lenient by default. A value with a time part
					// therefore keeps only its date, and out-of-range fields roll over. Text that
					// does not start with a date raises an execution fault.
					DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
					try {
						Date date = formatter.parse(runtimeOutputNodeValue.toString());
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						outputValue = sdf.format(date);
					} catch (ParseException e) {
						throw new DynamicsCRMRestActivityFaultException(this.activityContext,
								Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()),DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,this.activityContext.getActivityName(), buildExceptionDetails(e));	
					}
					contentValueNode = noteFactory.createText(outputValue);
					mutableModel.appendChild(currentoutput, contentValueNode);
					logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, "action","output",propertyName,runtimeOutputNodeValue.toString());

				
			} else if (propNode.getType().equalsIgnoreCase("DateTimeOffset") ||(runtimeOutputNodeValue instanceof SimpleDateFormat)) {

				String outputValue = null;
				// The pattern has no zone, so an offset or fractional seconds after the seconds
				// field are ignored. The value is parsed and formatted in the JVM default time
				// zone, which keeps the wall-clock fields as received.
				DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				try {
					Date date = formatter.parse(runtimeOutputNodeValue.toString());
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
					outputValue = sdf.format(date);
				} catch (ParseException e) {
					throw new DynamicsCRMRestActivityFaultException(this.activityContext,
							Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()),DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,this.activityContext.getActivityName(), buildExceptionDetails(e));		
				}
				contentValueNode = noteFactory.createText(outputValue);
				mutableModel.appendChild(currentoutput, contentValueNode);
				logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, "action","output",propertyName,runtimeOutputNodeValue.toString());
 				
			} else if (propNode.getType().contains("$navType")) {
				// A navigation value is written as an id child element, matching the id field that
				// the input side reads for bindings.
				N idOutput = noteFactory.createElement("", "id", "");
				contentValueNode = noteFactory.createText(runtimeOutputNodeValue.toString());
				mutableModel.appendChild(idOutput, contentValueNode);
				mutableModel.appendChild(currentoutput, idOutput);
				logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, "action","output",propertyName,runtimeOutputNodeValue.toString());

			} else if (propNode.getType().equalsIgnoreCase("Guid") || propNode.getType().equalsIgnoreCase("String") || propNode.getType().equalsIgnoreCase("Binary") || propNode.getType().equalsIgnoreCase("time") || propNode.getType().equalsIgnoreCase("duration")) {
				
				// These types are written as their text unchanged, the same as the final fallback.
				contentValueNode = noteFactory.createText(runtimeOutputNodeValue.toString());
				mutableModel.appendChild(currentoutput, contentValueNode);
				logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, "action","output",propertyName,runtimeOutputNodeValue.toString());

			} else {
				
				contentValueNode = noteFactory.createText(runtimeOutputNodeValue.toString());
				mutableModel.appendChild(currentoutput, contentValueNode);
				logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, "action","output",propertyName,runtimeOutputNodeValue.toString());

			}
		
		// Callers in this class do not use the returned node; the text is already appended.
		return contentValueNode;
	}
	
	
}
