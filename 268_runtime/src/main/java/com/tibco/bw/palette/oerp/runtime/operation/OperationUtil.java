/*
 * Converts activity input XML into REST request data and converts JSON responses back into typed
 * XML output. On the request side, getQueryParameterMap and getQueryParameterMapForBatch walk the
 * input tree into nested maps through traverseInputXml, where getMaxOccurs reads the schema to
 * decide when repeated elements become lists. getServiceOperation, prepareGetURL and getQuery then
 * turn those maps into a resolved path, a GET URL or a batch body of parts. getJsonPayload writes
 * each part's path into the shared serverUrl field, and getQuery reads it back after that call. On
 * the response side, convertToOutputType parses the reply, checks its status fields, and either
 * fills the output element or throws OERPPluginException.
 */
package com.tibco.bw.palette.oerp.runtime.operation;

import com.tibco.bw.palette.oerp.runtime.OERPConstants;
import com.tibco.bw.palette.oerp.runtime.OERPLoggingHelper;
import com.tibco.bw.palette.oerp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.oerp.runtime.fault.OERPPluginException;
import com.tibco.bw.palette.oerp.runtime.output.OutputSchema;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ModuleResource;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SchemaComponentAcccessException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.content.TypedContentHelper;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.io.SequenceBuilder;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaComponent;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OperationUtil<N, A> implements OERPConstants {
   
	/**
	 * server url
	 */
	String serverUrl;
	
	
	public String getServerUrl() {
		return serverUrl;
	}
	
	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	/**
	 * 
	 *  This method replaces the path parameters of the service operation with the matching
	 *          input values and stores each resolved parameter name in pathparamList
	 */
	public String getServiceOperation(Model<N> model, Iterable<N> inputElements, String serviceOperation, List<String> pathparamList ) {

        /* Restore the characters that are encoded as "_slash_", "curlyOn_" and "_curlyOff"
           in the service operation name.
         */
		serviceOperation = serviceOperation.replaceAll("_slash_","/");
		// Only "curlyOn_" with its trailing underscore and "_curlyOff" with its leading underscore
		// are decoded, so "orders_slash_curlyOn_id_curlyOff_get" becomes "orders/{id}_get".
		serviceOperation = serviceOperation.replaceAll("curlyOn_","\\{");
		serviceOperation = serviceOperation.replaceAll("_curlyOff","\\}");

        /* Without path parameters the operation is the text before the first underscore.
         */
		if(!serviceOperation.contains("{")) {
			// The name must then contain an underscore, because indexOf returns -1 otherwise and
			// substring throws StringIndexOutOfBoundsException.
			return serviceOperation.substring(0,serviceOperation.indexOf("_"));
		}
		// These hold the bounds of the placeholder being replaced in the current loop pass.
		int lastIndexOfCurlyOff;
		int lastIndexOfCurlyOn;
		String pathParam;

        /* Replace the path parameters, starting from the last one, with the values of the
           input elements of the same name.
         */
		while (serviceOperation.contains("}")){
			// Taking the last '}' and the last '{' pairs them correctly as long as placeholders
			// are not nested. Working from the end also keeps the text before the placeholder
			// unchanged for the next pass.
			lastIndexOfCurlyOff = serviceOperation.lastIndexOf('}');
			lastIndexOfCurlyOn = serviceOperation.lastIndexOf('{');
			String firstPath = serviceOperation.substring(lastIndexOfCurlyOn+1,lastIndexOfCurlyOff);

			// Input elements are matched by local name only, and the first match wins. Its name is
			// recorded in pathparamList so the caller knows which inputs were consumed by the
			// path.
			Iterator<N> iterator = inputElements.iterator();
			String value = null;
			while (iterator.hasNext()) {
				N elementNode = iterator.next();
				String ele = model.getLocalName(elementNode);
				if(ele.equals(firstPath)){
					value = model.getStringValue(elementNode);
					pathParam = firstPath;
					pathparamList.add(pathParam);
					break;
				}
			}

			// Splicing the value over "{name}" removes one closing brace per pass, which ends the
			// loop once no '}' remains. For example, "orders/{id}_get" with an input id of 42
			// becomes "orders/42_get".
			serviceOperation = serviceOperation.substring(0,lastIndexOfCurlyOn) + value + serviceOperation.substring(lastIndexOfCurlyOff+1);
		}
		// The suffix after the first underscore is dropped, so "orders/42_get" returns
		// "orders/42".
		String[] serviceOperationArr = serviceOperation.split("_");
		return serviceOperationArr[0];
	}
	
	
	
	/* Logs and throws the read/post/put/patch/delete failure that matches the HTTP method.
	 */
	public void throwOERPPluginException(ActivityContext activityContext, Object[] obj, String httpMethod) throws OERPPluginException{

		// The method names are compared case-sensitively. Each branch logs only when error logging
		// is enabled and then throws, so for these five methods the call never returns normally.
		// Any other value, including null, returns without throwing.
		if("GET".equals(httpMethod)){
			if(OERPLoggingHelper.activityLogger.isErrorEnabled()){
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_READ_DATA_FAILED, obj);
			}
			throw new OERPPluginException(activityContext, RuntimeMessageBundle.OFCAS_READ_DATA_FAILED.getErrorCode(), RuntimeMessageBundle.OFCAS_READ_DATA_FAILED.format(obj), false);
		}
		
		else if("POST".equals(httpMethod)){
			if(OERPLoggingHelper.activityLogger.isErrorEnabled()){
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_POST_DATA_FAILED, obj);
			}
			throw new OERPPluginException(activityContext, RuntimeMessageBundle.OFCAS_POST_DATA_FAILED.getErrorCode(), RuntimeMessageBundle.OFCAS_POST_DATA_FAILED.format(obj), false);
		}
		
		
		else if("PUT".equals(httpMethod)){
			if(OERPLoggingHelper.activityLogger.isErrorEnabled()){
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_PUT_DATA_FAILED, obj);
			}
			throw new OERPPluginException(activityContext, RuntimeMessageBundle.OFCAS_PUT_DATA_FAILED.getErrorCode(), RuntimeMessageBundle.OFCAS_PUT_DATA_FAILED.format(obj), false);
		}
		
		else if("PATCH".equals(httpMethod)){
			if(OERPLoggingHelper.activityLogger.isErrorEnabled()){
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_PATCH_DATA_FAILED, obj);
			}
			throw new OERPPluginException(activityContext, RuntimeMessageBundle.OFCAS_PATCH_DATA_FAILED.getErrorCode(), RuntimeMessageBundle.OFCAS_PATCH_DATA_FAILED.format(obj), false);
		}
		
		else if("DELETE".equals(httpMethod)){
			if(OERPLoggingHelper.activityLogger.isErrorEnabled()){
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_DELETE_DATA_FAILED, obj);
			}
			throw new OERPPluginException(activityContext, RuntimeMessageBundle.OFCAS_DELETE_DATA_FAILED.getErrorCode(), RuntimeMessageBundle.OFCAS_DELETE_DATA_FAILED.format(obj), false);
		}

	}
	
	
	/**
	 * 
	 * This method prepares the body of the batch request
	 * @throws OERPPluginException 
	 * @throws JSONException 
	 *            
	 */
	public String getQuery(ActivityContext<N> activityContext, List<Object> queryParameterMap,String serviceOperation, String httpMethod, String activityNameWithUUID) throws OERPPluginException, JSONException{
	
		// This maps the HTTP method to the batch part's operation word. GET gives "get", POST
		// gives "create", PATCH gives "update" and DELETE gives "delete". Any other method keeps
		// the empty string.
		String operation = "";
		if(httpMethod.equalsIgnoreCase("GET")){
			operation = "get";
		} else if(httpMethod.equalsIgnoreCase("POST")){
			operation = "create";
		} else if(httpMethod.equalsIgnoreCase("PATCH")){
			operation = "update";
		} 
		if(httpMethod.equalsIgnoreCase("DELETE")){
			operation = "delete";
		} 
		JSONObject jobj = new JSONObject();
        JSONArray partsArray = new JSONArray();
		// i numbers the part ids ("part0", "part1" and so on) and k is the array index. Both
		// advance once per map, so they stay equal.
		int i = 0;
		int k = 0;
		Iterator iterator = queryParameterMap.iterator();
		JSONObject payLoad = null;
		// Each element must be a Map<String,Object>, because of the cast below. The lists produced
		// by getQueryParameterMapForBatch fit this, with one map per items element.
		while(iterator.hasNext()){
			String queryParameters = "";
			Map<String,Object> serviceUrlParameter = (Map<String, Object>) iterator.next();
			serverUrl = "";
			payLoad = new JSONObject();
			// The bare marker words become braces so that getJsonPayload can find the placeholder
			// between the first '{' and the first '}'.
			if(serviceOperation.contains("curlyOn") && serviceOperation.contains("curlyOff")){
				if(serviceOperation.contains("curlyOn")){
					serverUrl = serviceOperation.replaceAll("curlyOn","{");
				}
				if(serviceOperation.contains("curlyOff")){
					serverUrl =  serverUrl.replaceAll("curlyOff","}");
				}
			}else {
				serverUrl = serviceOperation;
			}
			
			
			
			// queryParameters is passed as an empty string, and the caller's copy stays empty
			// because Java strings are immutable. The resolved path comes back only through the
			// serverUrl field, which getJsonPayload sets via setServerUrl.
			getJsonPayload(activityContext,serverUrl, payLoad,queryParameters, serviceUrlParameter, activityNameWithUUID);
	
		JSONObject part1 = new JSONObject(); 
		// This drops the "&" left after a comma-separated query. For example, Query "a=1,b=2"
		// gives "path?a=1&b=2&" and then "path?a=1&b=2".
		if(serverUrl.endsWith("&")) {
            serverUrl = serverUrl.substring(0, (serverUrl.length() - 1));
        }
		// Each part has the shape {"id":"part0","operation":"get","path":"/orders/42"}. Only POST
		// and PATCH parts also carry a payload.
		JSONUtil.addToJson(activityContext, part1, "id", "part"+(i++), activityNameWithUUID);
		JSONUtil.addToJson(activityContext, part1, "operation",operation, activityNameWithUUID);
		JSONUtil.addToJson(activityContext,part1, "path","/"+serverUrl, activityNameWithUUID);
		if(httpMethod.equalsIgnoreCase("POST") || httpMethod.equalsIgnoreCase("PATCH")){ //here, the check will happen for method and the respective payload json object will be sent
            JSONUtil.addToJson(activityContext,part1, "payload", payLoad, activityNameWithUUID);
        }
		JSONUtil.addToJson(activityContext, partsArray, k, part1, activityNameWithUUID);
		k++;
		}
		// The result is {"parts":[...]}. An empty input list yields an empty parts array.
		JSONUtil.addToJson(activityContext, jobj, "parts", partsArray, activityNameWithUUID);
		return jobj.toString();
		
	}

	/**
	 * 
	 * This method builds the JSON payload from the parameter map   
	 * @throws OERPPluginException 
	 * @throws JSONException 
	 *            
	 */
	private void getJsonPayload(ActivityContext<N> activityContext, String serverUrl, JSONObject payLoad, 
			String queryParameters, Map<String, Object> serviceUrlParameter, String activityNameWithUUID) throws OERPPluginException, JSONException {
		// Entries are visited in the map's iteration order. The item maps are HashMaps, so that
		// order is not the input order.
		for (Object parameterEntrySet : serviceUrlParameter.entrySet()) {
			Map.Entry<String, Object> parameterEntry = (Map.Entry<String, Object>) parameterEntrySet;
			JSONObject subJson = new JSONObject();
			// While the URL still has a placeholder, each entry is compared case-insensitively to
			// the first placeholder name and replaces it on a match. Every entry visited at this
			// stage is then skipped, so it reaches neither the payload nor the query string.
			if (serverUrl.contains("{") && serverUrl.contains("}")) {
				if (parameterEntry.getKey().toString()
						.equalsIgnoreCase(serverUrl.substring(serverUrl.indexOf("{") + 1, serverUrl.indexOf("}")))) {
					serverUrl = serverUrl.replace(serverUrl.substring(serverUrl.indexOf("{"), serverUrl.indexOf("}") + 1),
							parameterEntry.getValue().toString());
					setServerUrl(serverUrl);
				}
				continue;
			}
			// The "Query" value is appended after "?", with each comma-separated piece followed by
			// "&". For example, "a=1,b=2" appends "?a=1&b=2&". A single value is appended as it
			// is.
			if ("Query".equals(parameterEntry.getKey())) {
				if (parameterEntry.getValue().toString().contains(",")) {
					String[] queryParams = parameterEntry.getValue().toString().split(",");
					for (int j = 0; j < queryParams.length; j++) {
						queryParameters = queryParameters + queryParams[j] + "&";
					}
					serverUrl = serverUrl + "?" + queryParameters;
					setServerUrl(serverUrl);
					continue;
				} else {
					serverUrl = serverUrl + "?" + parameterEntry.getValue().toString();
					setServerUrl(serverUrl);
					continue;
				}
			}
			// A nested map becomes a JSON object under the parent key, each sub-element under its
			// own name; a nested map inside it becomes a nested object.
			if (parameterEntry.getValue() instanceof Map) {
				for (Map.Entry<String, Object> subElement : ((Map<String, Object>) parameterEntry.getValue()).entrySet()) {
					if (subElement.getValue() instanceof Map) {
						JSONObject nestedJson = new JSONObject();
						// A map inside a sub-element is built recursively into its own JSON
						// object. The same serverUrl and queryParameters are passed down, but only
						// the field setter can carry changes back.
						getJsonPayload(activityContext,serverUrl, nestedJson, queryParameters, (Map<String, Object>) subElement.getValue(),activityNameWithUUID);
						JSONUtil.addToJson(activityContext, subJson, subElement.getKey(), nestedJson, activityNameWithUUID);
						JSONUtil.addToJson(activityContext, payLoad, parameterEntry.getKey(), subJson, activityNameWithUUID);
						continue;
					}
					JSONUtil.addToJson(activityContext, subJson, subElement.getKey(), subElement.getValue(), activityNameWithUUID);
					JSONUtil.addToJson(activityContext, payLoad, parameterEntry.getKey(), subJson, activityNameWithUUID);
				}
			} else {
				// Leaf values are added under their element name. Depending on what
				// traverseInputXml stored, these are strings or lists.
				JSONUtil.addToJson(activityContext,payLoad, parameterEntry.getKey(), parameterEntry.getValue(), activityNameWithUUID);
			}

		}
	}
	
	
	
	
	/**
	 * 
	 * This method parses the input XML for batch requests and converts 
	 * parameters to Map for processing further
	 * @throws OERPPluginException 
	 *            
	 */
	
	public List<Object> getQueryParameterMapForBatch(ActivityContext<N> activityContext, Model<N> model, N inputData, 
			Operation<N, A> operation) throws OERPPluginException{
		
		
		// Only direct children named "items" produce a map, one per element and in document order.
		// Other children are ignored, and an input with no items yields an empty list.
		List<Object> childParameterMap = new ArrayList<Object>(); 
		for(N itemNode: model.getChildElements(inputData)){
			String name = model.getLocalName(itemNode);
			
			if("items".equals(name)){
				Map<String, Object> itemInputMap = getQueryParameterMapForItemBatch(activityContext,model, itemNode, operation);
				childParameterMap.add(itemInputMap);
			}
			
		}
		
		
		return childParameterMap;
		
	}
	
	/**
	 * This builds one parameter map for a single items element. Leaf children map their name to
	 * their string value. Children with sub-elements map their "_colon_"-decoded name to an
	 * ordered map that traverseInputXml fills. A later child with the same name replaces an
	 * earlier one, because the map is keyed by name.
	 */
	private <T> Map<String, Object> getQueryParameterMapForItemBatch(ActivityContext<N> activityContext, Model<N> model, N inputData, 
			Operation<N, A> operation) throws OERPPluginException{
	         
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		  List<T> arrayOfElements = new ArrayList<T>() ; 
		  String name;
		  Object value;
		  
		   
	  for(N parent: model.getChildElements(inputData)){
		     if(model.getChildElements(parent).iterator().hasNext())
	         {
		         name = model.getLocalName(parent); 
		     if(model.getChildElements(parent).iterator().hasNext())
		         {
			     name = replaceSpecialCharactersIfPresent(name);
		         Map<String,Object> fields = new LinkedHashMap<String,Object>();
		         parameterMap.put(name,fields);
			     // A fresh list per parent keeps repeated values of one parent out of another
			     // parent's list.
			     arrayOfElements = new ArrayList<T>() ;
			     for(N node: model.getChildElements(parent)){
		              // getMaxOccurs runs a schema lookup for every child node. It also rewrites
		              // the Operation's server namespace and element definition each time.
		              traverseInputXml(node,model,fields,arrayOfElements, getMaxOccurs(activityContext, name, operation));
		         } 
	         }
		     else {
		          value = model.getStringValue(parent);
		          parameterMap.put(name, value);
		         }
	        }
		  
	      else {
	           name = model.getLocalName(parent);
		       value = model.getStringValue(parent);
		       parameterMap.put(name, value);
	         }
		}
		return parameterMap;
	}
	
	
	/**
	 * With a placeholder, each "{key}" is replaced by its value, so every map value must be a
	 * CharSequence or the cast fails. The "Query" entry appends "?" and its pieces, each followed
	 * by "&". For example, "orders/curlyOnidcurlyOff" with id=42, url "U" and serverUrl "S" gives
	 * "US/orders/42".
	 */
	public String prepareGetURL (String serviceOperation, Map<String, Object> queryParameterMap, String url, String serverUrl){
		
		if(serviceOperation.contains("curlyOn") && serviceOperation.contains("curlyOff")){
	    	if(serviceOperation.contains("curlyOn")){
	    		serviceOperation = serviceOperation.replaceAll("curlyOn","{");
	    	}
	    	if(serviceOperation.contains("curlyOff")){
	    		serviceOperation = serviceOperation.replaceAll("curlyOff","}");
	    	}
	    	Iterator iterator = queryParameterMap.entrySet().iterator();
			while(iterator.hasNext()){
				Map.Entry<String, Object> mapEntry = (Map.Entry<String, Object>) iterator.next();
				String val = serviceOperation.replace("{"+mapEntry.getKey()+"}",(CharSequence) mapEntry.getValue());
				serviceOperation = val;
				if(queryParameterMap.containsKey("Query") && "Query".equals(mapEntry.getKey())){
					serviceOperation = serviceOperation + "?";
				}else{
					continue;
				}
				if(queryParameterMap.get("Query").toString().contains(",")){
					String[] queryParams = queryParameterMap.get("Query").toString().split(",");
					for(int i=0;i< queryParams.length;i++){
						serviceOperation = serviceOperation +queryParams[i] +"&";
					}
				}else{
					serviceOperation = serviceOperation +queryParameterMap.get("Query") ;
				}
			}
			url = url + serverUrl +"/"+serviceOperation;
			return url;
	    }else{
	    	if(queryParameterMap.containsKey("Query") && queryParameterMap.get("Query").toString() == "" && queryParameterMap.get("Query").toString() != "" && queryParameterMap.get("Query").toString() != null){
	    	}else if(queryParameterMap.containsKey("Query")){
				url = url + serverUrl+"/"+serviceOperation+"?";
				if(queryParameterMap.get("Query").toString().contains(",")){
					String[] queryParams = queryParameterMap.get("Query").toString().split(",");
					for(int i=0;i< queryParams.length;i++){
						url = url +queryParams[i] +"&";
					}
				}else{
					url = url +queryParameterMap.get("Query") ;
				}
			}else{
				// With no placeholder and no Query, the URL is just base, server and operation
				// joined by "/".
				url = url + serverUrl+"/"+serviceOperation;
			}
			return url;
	    }
	}


	/**
	 * 
	 * This method adds the given methods to the HTTP methods accepted by HttpURLConnection
	 * by rewriting its static "methods" field through reflection.
	 *            
	 */
	public void allowMethods(String... methods) {
		// This reads HttpURLConnection's private static "methods" array and clears FINAL through
		// Field's own "modifiers" field so that the array can be replaced. The LinkedHashSet keeps
		// the existing order and drops duplicates. If the runtime does not expose these fields,
		// the reflection exception is rethrown as IllegalStateException.
		try {
			Field methodsField = HttpURLConnection.class.getDeclaredField("methods");

			Field modifiersField = Field.class.getDeclaredField("modifiers");
			modifiersField.setAccessible(true);
			modifiersField.setInt(methodsField, methodsField.getModifiers() & ~Modifier.FINAL);

			methodsField.setAccessible(true);

			String[] oldMethods = (String[]) methodsField.get(null);
			Set<String> methodsSet = new LinkedHashSet<>(Arrays.asList(oldMethods));
			methodsSet.addAll(Arrays.asList(methods));
			String[] newMethods = methodsSet.toArray(new String[0]);

			methodsField.set(null/* static field */, newMethods);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 
	 * This method parses the input XML of the activity and converts 
	 * parameters to Map for processing further
	 * @throws OERPPluginException 
	 *            
	 */
	public <T> Map<String, Object> getQueryParameterMap(ActivityContext<N> activityContext, Model<N> model, N inputData, Operation<N, A> operation) throws OERPPluginException{

		
		// Top-level leaf children map their name to their value. For a child with content, its own
		// leaf children are added to the same flat map, and its nested children become
		// "_colon_"-decoded maps. For example, an input holding params with id 5 and customer with
		// name A gives {id:"5", customer:{name:"A"}}.
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		List<T> arrayOfElements = new ArrayList<T>();
        for (N parent: model.getChildElements(inputData)){
			if (model.getChildElements(parent).iterator().hasNext()) {
				for (N child: model.getChildElements(parent)) {
					String name = model.getLocalName(child);
					
					// nested elements are collected into their own map
					if (model.getChildElements(child).iterator().hasNext()) {
						String name1 = model.getLocalName(child);
						name1 = replaceSpecialCharactersIfPresent(name); 
						Map<String, Object> fields = new LinkedHashMap<String, Object>();
						parameterMap.put(name1, fields);
						// Each nested child gets its own list, so repeated values collected under
						// one child are not mixed into another's.
						arrayOfElements = new ArrayList<T>();

						for (N node : model.getChildElements(child)) {
							traverseInputXml(node, model, fields, arrayOfElements, getMaxOccurs(activityContext, name1, operation));
						}
						
					}
					else {
					Object value = model.getStringValue(child);
					parameterMap.put(name, value);
					}
				}
			} else {
				String name = model.getLocalName(parent);
				Object value = model.getStringValue(parent);
				parameterMap.put(name, value);
			}
		} 
		return parameterMap;
		
	}
	
	/**
	 * 
	 * This method traverses the input XML and builds each parameter hierarchy to MAP  
	 * @throws OERPPluginException 
	 *            
	 */
	
	private <T> void traverseInputXml(N parentNode, Model<N> model, Map<String, Object> parentFieldMap, List<T> arrayOfElements, boolean isMaxOccursUnbounded) throws OERPPluginException {
		// Names are decoded before use so the map keys match the "_colon_" handling used
		// elsewhere.
		String name = model.getLocalName(parentNode);
		name = replaceSpecialCharactersIfPresent(name);
		
		
		if (model.getChildElements(parentNode).iterator().hasNext()) {
			
			//Here we check if there is a special case for "items"
			if(!name.equals("items")){
				Map<String, Object> fieldMap = new LinkedHashMap<String, Object>();				
				if(isMaxOccursUnbounded){
					arrayOfElements.add((T) fieldMap);
				    parentFieldMap.put(name, arrayOfElements);
				}
				else {
					  parentFieldMap.put(name, fieldMap);
					 }
						// Children are traversed with a new list and false. Repeats below this
						// level are therefore detected only by duplicate names in the leaf branch.
						List<T> childElements = new ArrayList<T>();
						for (N node : model.getChildElements(parentNode)) {
							traverseInputXml(node, model, fieldMap, childElements, false);
						}
					}
					else if(name.equals("items")){
							Map<String, Object> fieldsMap = new LinkedHashMap<String, Object>();
                            List<Map<String, Object>> itemsList = null;
							if(parentFieldMap.get("items")==null){
							itemsList = new ArrayList<Map<String, Object>>();
							parentFieldMap.put("items", itemsList);
							itemsList.add(fieldsMap);
						} else {
							itemsList = (List<Map<String, Object>>) parentFieldMap.get("items");
                            itemsList.add(fieldsMap);
                        }

							for (N node : model.getChildElements(parentNode)) {
								traverseInputXml(node, model, fieldsMap, arrayOfElements, false);
							}
						}
        else {
            for (N node : model.getChildElements(parentNode)) {
                traverseInputXml(node, model, parentFieldMap, arrayOfElements, false);
            }
        }
         } // here, the node has no child elements
		

		else {
			// A leaf's first occurrence under a bounded name is stored as a plain value. A repeat
			// turns it into a list. For example, tag a and then tag b give ["a","b"], and a third
			// tag c gives ["a","b","c"], because the existing value is already a List.
			Object value = model.getStringValue(parentNode);
			if(!parentFieldMap.containsKey(name) && !isMaxOccursUnbounded){
    			parentFieldMap.put(name, value); 
    		} else {
                if(parentFieldMap.containsKey(name) && !(parentFieldMap.get(name) instanceof List)){
                    arrayOfElements.add((T) parentFieldMap.get(name));
                }
                arrayOfElements.add((T) value);
                parentFieldMap.put(name, arrayOfElements);
    		}
		}
	}
	
	/**
	 * For example, "ns_colon_id" becomes "ns:id". A name without the marker is returned unchanged.
	 */
	private String replaceSpecialCharactersIfPresent(String name){
		
		String newName = name;
		
		if(name.contains("_colon_")){
			newName = name.replaceAll("_colon_", ":");
		}
		return newName;
	}
	
	
	/**
	 * This looks up a global element with the given name in the target namespace of the activity
	 * output type. It records the namespaces and the found definition on the Operation. It returns
	 * false when no element is found, when the type is not complex, when the content is not
	 * element-only or mixed, or when the model group has no particles.
	 */
	private boolean getMaxOccurs(ActivityContext<N> activityContext, String name, Operation<N, A> operation) throws OERPPluginException{
		
		boolean maxOccurs = false;
		SchemaComponent sc = null;
		operation.setServerNamespace(name);
		ElementDefinition elementDefinition = operation.getActivityContext().getActivityOutputType();
		operation.setOutputNamespace(elementDefinition.getTargetNamespace());
		QName qname = new QName(operation.getOutputNamespace(), operation.getServerNamespace());
		ModuleResource<N> mr = operation.getActivityContext().getModuleResource();
		
		// A schema access failure is logged and rethrown as OERPPluginException, with true as the
		// final flag, unlike the response errors.
		try{
			sc = mr.getSchemaComponent(ModuleResource.SchemaComponentKind.ELEMENT_DEFINITION, qname);
		}catch(SchemaComponentAcccessException e){
			String errorMessage = "\nError Message: " + e.toString();
			Object[] obj = new Object[] {errorMessage};	
			if(OERPLoggingHelper.activityLogger.isErrorEnabled()){
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OUTPUT_SCHEMA_ACCESS_FAILED, obj);
			}
			String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_OUTPUT_SCHEMA_ACCESS_FAILED.getErrorCode());

			String messageString = RuntimeMessageBundle.OFCAS_OUTPUT_SCHEMA_ACCESS_FAILED.format(obj);
			throw new OERPPluginException(activityContext, messageCode, messageString, true);
		}
		operation.setServerElemDef((ElementDefinition) sc);
		
		if(sc == null){
			return false;
		}

		if(operation.getServerElemDef() != null){
		    Type type = operation.getServerElemDef().getType();
            if(type instanceof ComplexType){
            	ComplexType complexType = (ComplexType) type;
            	ContentType contentType = complexType.getContentType();

            	if(contentType.isElementOnly() || contentType.isMixed()) {
            		ModelGroup modelGroup = contentType.getContentModel().getTerm();
            		List<SchemaParticle> list = modelGroup.getParticles();

            		// the result reflects the last particle of the content model
            		for(SchemaParticle particle : list){
						maxOccurs = particle.isMaxOccursUnbounded();
					}
				}



			}
		}

		return maxOccurs;
	}
	
	/**
	 * This uses the same element lookup as getMaxOccurs but returns a name instead of a flag. It
	 * does not read or write the serverUrl field. It returns "" when the element is missing or has
	 * no simple-typed child. For example, a last simple-typed child "orders_slash_list" returns
	 * "orders/list".
	 */
	public String getServerUrl(ActivityContext<N> activityContext, String serverNamespace, Operation<N, A> operation) throws OERPPluginException{
		
		String simpleName = null;
		SchemaComponent sc = null;
		operation.setServerNamespace(serverNamespace);
		ElementDefinition elementDefinition = operation.getActivityContext().getActivityOutputType();
		operation.setOutputNamespace(elementDefinition.getTargetNamespace());
		QName qname = new QName(operation.getOutputNamespace(), operation.getServerNamespace());
		ModuleResource<N> mr = operation.getActivityContext().getModuleResource();
		
		try{
			sc = mr.getSchemaComponent(ModuleResource.SchemaComponentKind.ELEMENT_DEFINITION, qname);
		}catch(SchemaComponentAcccessException e){
			String errorMessage = "\nError Message: " + e.toString();
			Object[] obj = new Object[] {errorMessage};	
			if(OERPLoggingHelper.activityLogger.isErrorEnabled()){
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OUTPUT_SCHEMA_ACCESS_FAILED, obj);
			}
			String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_OUTPUT_SCHEMA_ACCESS_FAILED.getErrorCode());

			String messageString = RuntimeMessageBundle.OFCAS_OUTPUT_SCHEMA_ACCESS_FAILED.format(obj);
			throw new OERPPluginException(activityContext, messageCode, messageString, true);
		}
		operation.setServerElemDef((ElementDefinition) sc);
		
		if(sc == null){
			return "";
		}

		if(operation.getServerElemDef() != null){
		    Type type = operation.getServerElemDef().getType();
            if(type instanceof ComplexType){
            	ComplexType complexType = (ComplexType) type;
            	ContentType contentType = complexType.getContentType();
            	if(contentType.isElementOnly() || contentType.isMixed()){
                    ModelGroup modelGroup = contentType.getContentModel().getTerm();
                    List<SchemaParticle> particles = modelGroup.getParticles();

                    // the server url is the name of the last simple-typed element
                    for(SchemaParticle particle : particles){
                    	ParticleTerm particleTerm = particle.getTerm();
                    	if(particleTerm instanceof ElementDefinition){
                        	ElementDefinition particleElement = (ElementDefinition) particleTerm;
                        	Type particleType = particleElement.getType();
                        	if(particleType instanceof SimpleType){
                        		simpleName = particleElement.getName().getLocalPart();
                        	}
                    	}
                    }
                }
            }
		}
		if(simpleName == null){
			return "";
		}
		simpleName = simpleName.replaceAll("_slash_","/");
		return simpleName;
	}
	
	
	/**
	 * This builds the output as a root element named after the activity output type, with an
	 * "ActivityOutput" child, both in the output namespace bound to prefix ns0. A response
	 * starting with "[" is parsed as an array. Any other response is parsed as an object and
	 * checked for an error before its fields are written. Parse failures throw OERPPluginException
	 * with the error, the raw response and the activity name.
	 */
	public N convertToOutputType(ActivityContext<N> activityContext, String responseData, ProcessingContext<N> processContext,String serviceName, Operation<N, A> operation, ProcessContext<N> context, String activityNameWithUUID) throws OERPPluginException{
		ElementDefinition outputType;
		Object responseCodeObject = null;
		Object msgCodeObject = null;
		Object errorObject = null;
		Object codeObject = null;
		JSONArray jsonArray = null;
		JSONObject jsonObject = null;
		JSONObject schemaJSONObject = new JSONObject();
		Map<String, Object> simpleName = null;

		outputType = operation.getActivityContext().getActivityOutputType();
		operation.setOutputNamespace(outputType.getTargetNamespace());
		processContext.getMutableContext().getModel();
		TypedContext<N, A> tcx = context.getXMLTypedContext();

		// Namespace bindings for the output elements
		Map<String, String> nsBindings = new HashMap<String, String>();
		nsBindings.put("ns0", operation.getOutputNamespace());

		SequenceBuilder<N, A> nodeSource = tcx.newSequenceBuilder();
		// The helper emits schema-typed content into nodeSource, using the typed context's
		// component provider and atom bridge.
		TypedContentHelper<A> helper = new TypedContentHelper<A>(nodeSource, tcx.getSchema().getComponentProvider(), tcx.getAtomBridge());

		helper.start();
		helper.startComplex(operation.getOutputNamespace(), outputType.getLocalName(), nsBindings, null);
		helper.startComplex(operation.getOutputNamespace(), "ActivityOutput", nsBindings, null);
		ElementDefinition outputElemDef = operation.getOutputElemDef();
		
		if(outputElemDef != null){
			// This map is passed to handleJSONObject as simpleName when the object fields are
			// written.
			simpleName = OutputSchema.getSchemaName(outputElemDef);
		}

	if(responseData.startsWith("[")){

		try{
			jsonArray = new JSONArray(responseData);
		}catch(JSONException e){
			Object[] parameter = new Object[3];
			parameter[0] = e.toString();
			parameter[1] = responseData;
			parameter[2] = activityNameWithUUID;

			if(OERPLoggingHelper.activityLogger.isErrorEnabled()){
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OUTPUT_JSON_MAP_ERROR, parameter);
			}
			String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_OUTPUT_JSON_MAP_ERROR.getErrorCode());

			String messageString = RuntimeMessageBundle.OFCAS_OUTPUT_JSON_MAP_ERROR.format(parameter);
			throw new OERPPluginException(activityContext, messageCode, messageString, false);	
		}
		JSONUtil.addToJson(activityContext, schemaJSONObject, "Output", jsonArray, activityNameWithUUID);
		if(outputElemDef != null) {
			JSONArray remainingJSONArray = (JSONArray) JSONUtil.getValueFromJsonMap(activityContext, schemaJSONObject, "Output", activityNameWithUUID);
			Object firstJsonElement = JSONUtil.getValueFromJsonMap(activityContext, remainingJSONArray, 0, activityNameWithUUID);

			// When an output definition exists and the array's first element is an object, that
			// object is logged as a fields-mismatch warning.
			if(remainingJSONArray != null && firstJsonElement instanceof JSONObject) {
				JSONObject remainingJSONObject = (JSONObject) firstJsonElement;

				if(remainingJSONArray != null && OERPLoggingHelper.activityLogger.isWarnEnabled()){
					Object[] parameter = new Object[1];
					parameter[0] = remainingJSONObject.toString();

					OERPLoggingHelper.activityLogger.warn(RuntimeMessageBundle.OFCAS_OUTPUT_FIELDS_MISMATCH, parameter );
				}
			}
		}

	} else{

		try{
			jsonObject = new JSONObject(responseData);
		}catch(JSONException e){
			Object[] parameter = new Object[3];
			parameter[0] = e.toString();
			parameter[1] = responseData;
			parameter[2] = activityNameWithUUID;

			if(OERPLoggingHelper.activityLogger.isErrorEnabled()){
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OUTPUT_JSON_MAP_ERROR, parameter);
			}
			String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_OUTPUT_JSON_MAP_ERROR.getErrorCode());

			String messageString = RuntimeMessageBundle.OFCAS_OUTPUT_JSON_MAP_ERROR.format(parameter);
			throw new OERPPluginException(activityContext, messageCode, messageString, false);
		}
		JSONUtil.addToJson(activityContext, schemaJSONObject, "Output", jsonObject, activityNameWithUUID);

		if(jsonObject.has("status")){
			responseCodeObject = JSONUtil.getValueFromJsonMap(activityContext, jsonObject, "status", activityNameWithUUID);
		}
		if(jsonObject.has("msg")){
			msgCodeObject = JSONUtil.getValueFromJsonMap(activityContext, jsonObject, "msg", activityNameWithUUID);
		}
		if(jsonObject.has("error")){
			errorObject = JSONUtil.getValueFromJsonMap(activityContext, jsonObject, "error",activityNameWithUUID);
		}
		if(jsonObject.has("code")){
			codeObject = JSONUtil.getValueFromJsonMap(activityContext, jsonObject, "code", activityNameWithUUID);
		}

		// code stays 0 unless "code" is present as an Integer.
		int code = 0;
		if(codeObject instanceof Integer){
			code = (Integer) codeObject;
		}

		// The response counts as success when code is 0 and any of msg, error or status is absent,
		// or when status is 200. The Integer cast is reached only when all three are present. For
		// example, {"status":404,"msg":"not found","error":"x"} takes the error path with code
		// 404.
		if(code == 0 && (msgCodeObject == null || errorObject == null || responseCodeObject == null || responseCodeObject != null && ((Integer) responseCodeObject).intValue() == 200)){

			if(outputElemDef != null){

						operation.getJsonUtil().handleJSONObject(helper, jsonObject, simpleName, operation.getFieldsMap(),operation.getOutputNamespace(), operation.getComplexName(), operation.getActivityContext(), true, nsBindings, tcx, activityNameWithUUID);
			}
		}
		else {

			String errorMessage = "";
			int responseCode = 0;
			if(code != 0){

				// For a non-zero code, the reported code and text come from "message". When that
				// lookup gives null, responseCode stays 0 and the message stays empty. For
				// example, {"code":401,"message":"denied"} reports 401 "denied".
				if((String) JSONUtil.getValueFromJsonMap(activityContext, jsonObject, "message",activityNameWithUUID) != null) {
					responseCode = code;
					errorMessage = (String) JSONUtil.getValueFromJsonMap(activityContext, jsonObject, "message", activityNameWithUUID);
				}
			} else {
				if(responseCodeObject != null) {
					responseCode = (Integer) responseCodeObject;
				}

				String responseError = (String) JSONUtil.getValueFromJsonMap(activityContext, jsonObject, "msg", activityNameWithUUID);
				if(responseError != null) {
					errorMessage = responseError;
				}
			}
			Object[] parameter = new Object[4];
			parameter[0] = operation.getHttpMethod();
			parameter[1] = responseCode;
			parameter[2] = errorMessage;
			parameter[3] = activityNameWithUUID;

			if(OERPLoggingHelper.activityLogger.isErrorEnabled()){
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_INVALID_REQUEST_ERROR, parameter);
			}
			String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_INVALID_REQUEST_ERROR.getErrorCode());

			String messageString = RuntimeMessageBundle.OFCAS_INVALID_REQUEST_ERROR.format(parameter);
			throw new OERPPluginException(activityContext, messageCode, messageString, false);
		}
	}
	
	try{
		// The Operation's field map is cleared after every successful conversion so the next
		// response starts from an empty map. If the map is unmodifiable and error logging is
		// enabled, the failure is logged and rethrown.
		operation.getFieldsMap().clear();
	}catch(UnsupportedOperationException e){
		if(OERPLoggingHelper.activityLogger.isErrorEnabled()){
			Object[] parameter = new Object[2];
			parameter[0] = e.toString();
			parameter[1] = activityNameWithUUID;

			OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_CLEAR_MAP_NOT_SUPPORTED_ERROR, parameter);
			String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_CLEAR_MAP_NOT_SUPPORTED_ERROR.getErrorCode());

			String messageString = RuntimeMessageBundle.OFCAS_CLEAR_MAP_NOT_SUPPORTED_ERROR.format(parameter);
			throw new OERPPluginException(activityContext, messageCode, messageString, false);
		}
	}

	// The two endComplex calls close ActivityOutput and then the root, in reverse of their start
	// order, before the sequence is ended.
	helper.endComplex();
	helper.endComplex();
	helper.end();
	// The built root element is the first child of the builder's node, and that element is what
	// the method returns.
	N output = tcx.getModel().getFirstChildElement(nodeSource.getNode());
	return output;
}
	
	
}
