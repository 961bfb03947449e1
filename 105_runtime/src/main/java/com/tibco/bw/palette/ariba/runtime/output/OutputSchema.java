package com.tibco.bw.palette.ariba.runtime.output;

import com.tibco.bw.palette.ariba.runtime.AribaLoggingHelper;
import com.tibco.bw.palette.ariba.runtime.RuntimeMessageBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kong.unirest.json.JSONArray;
import kong.unirest.json.JSONException;
import kong.unirest.json.JSONObject;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

public class OutputSchema {
	
	/**
	 * Static, so a field's type recorded by one call is kept for every later call. Only the first
	 * type seen for a name is stored.
	 */
	private static Map<String, String> fieldsMap = new HashMap<String, String>();
	private static List<String> mismatchedKeys = new ArrayList<String>();
	
	/**
	 * This method traverses the schema node tree and builds the output node tree from the JSON tree
	 *  
	 * @param outputNameSpace - Target Name Space
	 * @param node - Node to be traversed from SchemaTree
	 * @param value - JSON tree parallel to SchemaNode
	 * @param nodeFactory - Factory to create output nodes
	 * @param model - Model to process output data
	 * @param tmpNode - Output Node to be appended to the target tree
	 * @param isArrayChild - boolean if we are iterating over an array
	 * @param isParentRoot - boolean if missing keys are to be collected and reported
	 * @return true if only the empty "output" wrapper is present
	 */
	public static synchronized <N> boolean iterateSchemaNode(String outputNameSpace, SchemaNode node, 
			Object value, NodeFactory<N> nodeFactory, MutableModel<N> model, N tmpNode, boolean isArrayChild, boolean isParentRoot) {
		//Iterate over Children if any
		Iterator iterator = node.getChildren().iterator();
		
		N cNode = null;	
		
		while(iterator.hasNext()) {
			Object object = iterator.next();
			//Confirm if it is a Node
			if(object instanceof SchemaNode) {
				SchemaNode cSchemaNode = (SchemaNode)object;
				//Get name of the Node
				String nodeName = cSchemaNode.getName();
				//Handling where only response wrapper is there ("output": {})
				if(nodeName != null && nodeName.toLowerCase().equals("output") && cSchemaNode != null && 
						cSchemaNode.getChildren().isEmpty()) {
					// This returns at once, so later siblings are not built and no mismatch
					// warning is logged for this call.
					return true;
				}
				Object cObject = null;
				//if the parent node was a JSON object
				if(value instanceof JSONObject) {
					try {
						//Get JSON Value for the Node
						cObject = ((JSONObject)value).get(nodeName);
						// Once a value is matched, its key is removed from the JSON. A second
						// schema child with the same name under this object then gets nothing.
						if(cObject != null){
							//Don't remove output from json as in case if output is being consumed multiple times, activity will fail to find the output in json.
							if(!nodeName.toLowerCase().equals("output")){
								//Remove Value from the JSON Tree after associating with SchemaNode
								((JSONObject)value).remove(nodeName);
							}
						}else if(isParentRoot){
							mismatchedKeys.add(nodeName);
						}
					} catch (JSONException e) {
						// The contains check keeps the same name from being recorded twice when
						// lookups fail.
						if(isParentRoot && !mismatchedKeys.contains(nodeName)){
							mismatchedKeys.add(nodeName);
						}
						//No action
					}
				}
				//Update Type for Strings
				updateFieldsMap(nodeName, cObject);
				
				//If the parent node was Array then iterate over all nodes
				if(value instanceof JSONArray) {
					//check if inner object is a Json Array
					JSONArray cJsonArray = ((JSONArray)value);
					Iterator jitr = cJsonArray.iterator();
					while (jitr.hasNext()){
						Object obj = jitr.next();
						cNode = nodeFactory.createElement(outputNameSpace, nodeName, "");
						// Mismatches are collected only one level under a node named "output",
						// ignoring case.
						iterateSchemaNode(outputNameSpace, cSchemaNode, obj, nodeFactory, model, cNode, false, nodeName.toLowerCase().equals("output"));
						// Each array element gets its own copy of this schema node, appended in
						// array order.
						model.appendChild(tmpNode, cNode);
					}
				} else{
					//if the parent node was Object then iterate over Single child node
					//New Node to be created to be appended incase we get a JSON Array (Item)
					cNode = nodeFactory.createElement(outputNameSpace, nodeName, "");
					
					//Add current node to tmpNode
					model.appendChild(tmpNode, cNode);
					//Check if the current node's object is Json Array and has Children
					if(cObject instanceof JSONArray) {
						//if Yes then iterate over the Jsonarray
						iterateSchemaNode(outputNameSpace, cSchemaNode, cObject, nodeFactory, model, cNode, true, nodeName.toLowerCase().equals("output"));
					}else if(cObject instanceof JSONObject){
						iterateSchemaNode(outputNameSpace, cSchemaNode, cObject, nodeFactory, model, cNode, false, nodeName.toLowerCase().equals("output"));
					}
				}
			}else {
				//Get Node Name
				String nodeName = String.valueOf(object);
				//Check if a field has primitive values
				Object cObject = null;
				//Update Type for Strings
				updateFieldsMap(nodeName, cObject);
				// For array children, only String, Integer, Double and Boolean elements become
				// "items" nodes. Any other element type adds nothing.
				if(isArrayChild && value instanceof JSONArray) {
					// Check if inner object is either String or Numeric
					JSONArray cJsonArray = ((JSONArray)value);
					Iterator jitr = cJsonArray.iterator();
					while (jitr.hasNext()){
						Object obj = jitr.next();
						if (obj instanceof String || obj instanceof Integer || obj instanceof Double || obj instanceof Boolean) {
							cNode = nodeFactory.createElement(outputNameSpace, "items", "");
							N nodeValue = nodeFactory.createText(String.valueOf(obj));
							model.appendChild(cNode, nodeValue);
							//Add current node to tmpNode
							model.appendChild(tmpNode, cNode);
						}
					}
				}else {					
					//Create New Node to attach to tmpNode
					cNode = nodeFactory.createElement(outputNameSpace, nodeName, "");					
					
					N nodeValue = null;
					// The type comes from the first value seen for this name in any call, which
					// may be an earlier one.
					String type = fieldsMap.get(nodeName);
					String nodeValueString = null;
					
					if(value instanceof JSONObject) {
						//Get JsonValue to be used
						try {
							cObject = ((JSONObject)value).get(nodeName);
							if(cObject != null){
								//Don't remove output from json as in case if output is being consumed multiple times, activity will fail to find the output in json.
								if(!nodeName.toLowerCase().equals("output")){
									//Remove Value from the JSON Tree after associating with SchemaNode
									((JSONObject)value).remove(nodeName);
								}
							}else if(isParentRoot){ 
								mismatchedKeys.add(nodeName);
							}
						} catch (JSONException e) {
							if(isParentRoot && !mismatchedKeys.contains(nodeName)){
								mismatchedKeys.add(nodeName);
							}
							//No action
						}
						// String.valueOf turns a missing value into "null", which the check below
						// then changes to "0".
						nodeValueString = String.valueOf(cObject);
					}else if("String".equals(type) && value instanceof JSONArray) {
						// Pasting whole JSONArray as string value
						nodeValueString = ((JSONArray) value).toString();
						// Remove the surrounding {}
						if (nodeValueString.startsWith("{") && nodeValueString.endsWith("}")) {
							nodeValueString = nodeValueString.substring(1, nodeValueString.length()-1);
						}
					}
					
					// The text "null" in any case, including a JSON null, also becomes "0".
					if (nodeValueString == null || ((nodeValueString != null) && nodeValueString.toLowerCase().equals("null"))){
						// Missing or null values default to 0
						nodeValueString = "0";
					}
					
					//Create Text Node holding the value
					nodeValue = nodeFactory.createText(nodeValueString);
					//Append Text Node to cNode
					model.appendChild(cNode, nodeValue);
					//Append cNode to tmpNode
					model.appendChild(tmpNode, cNode);
				}
			}
		}
		// A warning is logged only by the call that collects mismatches, which is the level
		// directly under "output".
		if(isParentRoot && !mismatchedKeys.isEmpty()){
			if(AribaLoggingHelper.activityLogger.isWarnEnabled()){
				Object object[] = {mismatchedKeys.toString()};
				AribaLoggingHelper.activityLogger.warn(RuntimeMessageBundle.FIELD_PRESENT_IN_XSD_ABSENT_IN_JSON_WARN, object);
			}
			mismatchedKeys.clear();
		}
		return false;
	}
	
	/**
	 * The method reads the Element Definition of Output and convert to a tree of SchemaNodes 
	 * 
	 * @param elementDefinition - ElementDefinition for the output
	 * @return - Tree of the schema nodes
	 */
	public static <N> SchemaNode readOutputSchema(ElementDefinition elementDefinition,NodeFactory<N> nodeFactory, MutableModel<N> model, N node) {
		//Create a Schema Node Root Node
		SchemaNode rootNode = new SchemaNode();
		//Check the type of the root node so an be considered for iteration
		Type rootNodeType = elementDefinition.getType();
				
		//Check if the ROotNode is complex node
		if(rootNodeType instanceof ComplexType) {
			// A root that is not a complex type gets an unnamed node with no children.
			String rootNodeName = elementDefinition.getName().getLocalPart();
			rootNode.setName(rootNodeName);
			// Complex nodes are cached by local name only. Two complex types that share a local
			// name share the subtree of whichever is met first.
			Map<String, SchemaNode> complexMap = new HashMap<String, SchemaNode>();
			//Send complex element of root level to traverse and create the tree
			traverse((ComplexType)rootNodeType, rootNode, false, false, "", complexMap, 
					nodeFactory, model, node);
		}
		
		//Return the prepared SchemaTree
		return rootNode;
	}
	
	/**
	 * This method traverse and populates the nodes of the schema tree
	 * 
	 * @param confComplexType
	 * @param parentNode
	 */
	private static <N> void traverse(ComplexType confComplexType, SchemaNode parentNode, boolean isEntity, boolean isExpanded, String entityName, Map<String, SchemaNode> complexMap, NodeFactory<N> nodeFactory, MutableModel<N> model, N node) {
		ContentType contentType = confComplexType.getContentType();
		
		//Check if the contentType is Element only or mixed
		if(contentType.isElementOnly() || contentType.isMixed()) {
						
			//Get Containing element (sequence) 
			ModelGroup container = contentType.getContentModel().getTerm();
			//Get all the particles within the element to compose
			List<SchemaParticle> listSchemaParticles = container.getParticles();
			
			//Iterate over all the particles within the container
			Iterator<SchemaParticle>itp = listSchemaParticles.iterator();
			
			while(itp.hasNext()) {
				SchemaParticle schemaParticle = itp.next(); 
				//Get Actual Term within SchemaParticle
				ParticleTerm particleTerm = schemaParticle.getTerm();
				//Check the type of the term and process accordingly
				if(particleTerm instanceof ElementDefinition) {
					ElementDefinition schemaElement = (ElementDefinition) particleTerm;
					Type schemaElementType = schemaElement.getType();
					
					//Check if it is a Simple Type
					if(schemaElementType instanceof SimpleType) {
						//Get Name of the node
						String elementName = schemaElement.getName().getLocalPart();
						//Add the element name as a leaf of the parent
						parentNode.getChildren().add(elementName);
					} else if(schemaElementType instanceof ComplexType) {
						//Get Name of the node
						String elementName = schemaElement.getName().getLocalPart();
						if (isEntity){
							String entity = "";
							// entity stays "" for "results" and "items". Other names are joined
							// with "/", so orders under "" gives "orders", and lines under
							// "orders" gives "orders/lines".
							if(!elementName.equals("results") && !elementName.equals("items")){
								if(!entityName.equals("")){
									entity = entityName + "/"+elementName;
								}else {
									entity = elementName;
								}
							}
							//Within an entity only "results" and "items" nodes are followed; existing ones are reused
							if(elementName.equals("results") || elementName.equals("items")){
								SchemaNode childNode = complexMap.get(elementName);
								
								if(childNode == null){
									childNode = new SchemaNode();
									childNode.setName(elementName);
									
									// The node is cached before its children are traversed, so a
									// later reference to the same name reuses it instead of
									// building it again.
									complexMap.put(elementName, childNode);
									parentNode.getChildren().add(childNode);
									
									//Processing for entities as the complex child node is an entity itself
									if (!(elementName.equals("results") || elementName.equals("items"))){ 
									
										traverse((ComplexType)schemaElementType, childNode, true, true, entity, complexMap, nodeFactory, model, node);
									}
									else{
										traverse((ComplexType)schemaElementType, childNode, true, true, entityName, complexMap, nodeFactory, model, node);
									}
								}else {		//Handling case where node is already present in Schema Tree
									parentNode.getChildren().add(childNode);
								}
							}
							
							
						} else {
							//Complex nodes other than "results" and "items" are cached for reuse
							SchemaNode childNode = complexMap.get(elementName);
							
							if(childNode == null){
								childNode = new SchemaNode();
								childNode.setName(elementName);
								
								if(!(elementName.equals("results") || elementName.equals("items"))){
									// Outside an entity, "results" and "items" are never cached,
									// so each occurrence gets a fresh subtree.
									complexMap.put(elementName, childNode);
								}
								parentNode.getChildren().add(childNode);
								// The cache entry is written before this recursion, so a type that
								// refers back to its own name reuses the cached node instead of
								// recursing again.
								traverse((ComplexType)schemaElementType, childNode, false, false, "", complexMap, nodeFactory, model, node);
							}else {		//Handling case where node is already present in Schema Tree
								parentNode.getChildren().add(childNode);
							}
						}						
					}
				}
			}
		}
	}

	/**
	 * Updates the value of fieldsMap
	 * 
	 * @param nodeName - Name of the node to be used as key of fields map 
	 * @param childJsonValueObject - Value of the node  
	 */
	public static void updateFieldsMap(String nodeName, Object childJsonValueObject) {
		
		//Check if the fieldsmap doesn't have the name of the field/node and the name is valid
		if(nodeName != null && !fieldsMap.containsKey(nodeName)) {
			//Check if the field contains a primitive type or a JsonArray or Json Object
			if(childJsonValueObject instanceof String || childJsonValueObject instanceof Integer || childJsonValueObject instanceof Double || childJsonValueObject instanceof Boolean) {
				// Every primitive type is recorded as "String". The JSON type itself is not kept.
				fieldsMap.put(nodeName, "String");
			}else if(childJsonValueObject instanceof JSONArray) {
				// A null value or a JSONObject records nothing, so a later call can still set the
				// type for that name.
				fieldsMap.put(nodeName, "JArray");
			}
		}
	}
	
}
