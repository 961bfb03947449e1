/*
 * Converts between XML content and org.json values for an activity. processBody walks a DOM
 * model's child elements into a JSONObject. handleJSONObject, handleValue, handleJSONArray and
 * getAtomBridge walk a JSONObject back out as typed XML through a TypedContentHelper, using the
 * activity's output schema to type nested objects and arrays. handleJSONObject feeds each field to
 * handleValue, which opens a complex element and recurses for objects, sends arrays through
 * handleJSONArray, and writes scalars through getAtomBridge. handleJSONObject must run first in a
 * walk because it stores the TypedContext's AtomBridge in the field that getAtomBridge reads, and
 * simpleTypeMap is shared by the whole walk to remember the first kind of value seen per key. The
 * static addToJson and getValueFromJsonMap helpers wrap single org.json puts and gets so that
 * failures are logged and rethrown as OERPPluginException with a message-bundle code.
 */
package com.tibco.bw.palette.oerp.runtime.operation;

import com.tibco.bw.palette.oerp.runtime.OERPConstants;
import com.tibco.bw.palette.oerp.runtime.OERPLoggingHelper;
import com.tibco.bw.palette.oerp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.oerp.runtime.fault.OERPPluginException;
import com.tibco.bw.palette.oerp.runtime.output.OutputSchema;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ModuleResource;
import com.tibco.bw.runtime.SchemaComponentAcccessException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.bridgekit.content.TypedContentHelper;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.SchemaComponent;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.Type;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * N is the node type of the DOM model and A the atom type of the typed context; both are passed
 * through to the genxdm and activity APIs unchanged.
 */
public class JSONUtil<N,A> implements OERPConstants 
{
	/**
	 * Null until handleJSONObject runs; getAtomBridge dereferences it, so writing a scalar through
	 * handleValue before any handleJSONObject call on this instance throws a NullPointerException.
	 */
	AtomBridge<A> atomBridge = null;

	/**
	 * Adds one entry to resultJson for each node the iterator yields and returns that same object;
	 * a null or exhausted iterator returns it unchanged. For example
	 * <name>x</name><tags><items>a</items><items>b</items></tags> gives
	 * {"name":"x","tags":["a","b"]}.
	 */
	public JSONObject processBody(ActivityContext<N> activityContext, JSONObject resultJson, 
								  Iterator<N> childrenIterator,	Model<N> domModel, String activityNameWithUUID ) throws OERPPluginException {
		while (childrenIterator!=null && childrenIterator.hasNext()) 
		{
			N nItem = childrenIterator.next();
			// Only element children count here, so an element holding just text takes the leaf
			// branch at the end of the loop.
			Iterable<N> cIterable = domModel.getChildElements(nItem);
			Iterator<N> cIterator = cIterable.iterator();
			
			//if it has children, if has child create JSONArray or JSONObject, otherwise create element
			if (cIterator!=null && cIterator.hasNext()) 
			{	
				// Set once any items child is seen; after the inner loop it decides whether
				// nodeName receives the collected array.
				boolean isArray = false;

				String nodeName = domModel.getLocalName(nItem);

				// A new array for each element that has children, filled only from its items
				// children.
				JSONArray jsonArray = new JSONArray();
				
				while (cIterator!=null && cIterator.hasNext()) 
				{
					N cNode = cIterator.next();
					String cName = domModel.getLocalName(cNode);
					
					// The match ignores case, so Items or ITEMS children are also treated as array
					// entries.
					if("items".equals(cName.toLowerCase())){

						JSONObject obj = new JSONObject();

						Iterable<N> objIterable = domModel.getChildElements(cNode);

						Iterator<N> objIterator = objIterable.iterator();

						// An items element with child elements becomes a nested object built by
						// recursion; one with only text adds its string value, so <items>a</items>
						// appends "a".
						if (objIterator!=null && objIterator.hasNext())
						{
							obj = processBody(activityContext, obj, objIterator, domModel, activityNameWithUUID);

							jsonArray.put(obj);
						}
						else
						{	
							jsonArray.put(domModel.getStringValue(cNode));
						}

						isArray = true;
					}
					else 
					{

						//create new JSONObject and process its children
						JSONObject childObj = new JSONObject();

						// These are the children of nItem, not of cNode, so the recursion builds
						// an object from every child of the current node, items children included,
						// and stores it under nodeName, replacing what an earlier non-items child
						// stored there.
						Iterable<N> nodeIterable = domModel.getChildElements(nItem);

						Iterator<N> nodeIterator = nodeIterable.iterator();

						if (nodeIterator!=null && nodeIterator.hasNext())
						{															
							childObj = processBody(activityContext, childObj, nodeIterator,	domModel, activityNameWithUUID);
							
							// A null local name throws OERPPluginException from inside the try,
							// which the JSONException catch does not intercept, so callers see
							// only OERPPluginException either way.
							try 
							{	
								if(nodeName != null){
									resultJson.put(nodeName, childObj);
								}else{
								// HANDLE ALL THE ERROR CODES, LOG MESSAGES AND EXCEPTION THROWING HERE
									Object[] logParametersNodeName = new Object[] { nodeName, activityNameWithUUID };
									// Logging depends on the error level being enabled, but the
									// exception below is thrown regardless, built from the same
									// parameters.
									if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
										OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OUTPUT_BODY_KEY_NULL_ERROR,
												logParametersNodeName);
									}
	
									String errorMessageCode = String.valueOf(RuntimeMessageBundle.OFCAS_OUTPUT_BODY_KEY_NULL_ERROR.getErrorCode());
									String errorMessage = RuntimeMessageBundle.OFCAS_OUTPUT_BODY_KEY_NULL_ERROR.format(logParametersNodeName);
									throw new OERPPluginException(activityContext, errorMessageCode, errorMessage, false);									
								}
							} 
							catch (JSONException e) {

									// The value-error message is formatted from error text, key,
									// the rejected object and the activity, in that order.
									Object[] logParameter5 = new Object[] { e.toString(), nodeName, childObj, activityNameWithUUID};
	
									if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
										OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OUTPUT_BODY_VALUE_INFINITE_ERROR,
												logParameter5);
									}
	
									String errorMessageCode = String.valueOf(RuntimeMessageBundle.OFCAS_OUTPUT_BODY_VALUE_INFINITE_ERROR.getErrorCode());
									String errorMessage = RuntimeMessageBundle.OFCAS_OUTPUT_BODY_VALUE_INFINITE_ERROR.format(logParameter5);
									throw new OERPPluginException(activityContext, errorMessageCode, errorMessage, false);
							}			
						}
					}
				}
				
				// Runs after every child has been seen, so an array collected from items children
				// replaces any object stored under the same nodeName inside the loop.
				if(isArray){

					try 
					{	
						if(nodeName != null){
							resultJson.put(nodeName, jsonArray);
						}else{

							// HANDLE ALL THE ERROR CODES, LOG MESSAGES AND EXCEPTION THROWING HERE
							Object[] logParametersNodeName = new Object[] { nodeName, activityNameWithUUID };
							if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
								OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OUTPUT_BODY_KEY_NULL_ERROR,
										logParametersNodeName);
							}

							String errorMessageCode = String.valueOf(RuntimeMessageBundle.OFCAS_OUTPUT_BODY_KEY_NULL_ERROR.getErrorCode());
							String errorMessage = RuntimeMessageBundle.OFCAS_OUTPUT_BODY_KEY_NULL_ERROR.format(logParametersNodeName);
							throw new OERPPluginException(activityContext, errorMessageCode, errorMessage, false);									
						}
					} 
					catch (JSONException e) {

						Object[] logParameter5 = new Object[] { e.toString(), nodeName, jsonArray, activityNameWithUUID};

						if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
							OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OUTPUT_BODY_VALUE_INFINITE_ERROR,
									logParameter5);
						}

						String errorMessageCode = String.valueOf(RuntimeMessageBundle.OFCAS_OUTPUT_BODY_VALUE_INFINITE_ERROR.getErrorCode());
						String errorMessage = RuntimeMessageBundle.OFCAS_OUTPUT_BODY_VALUE_INFINITE_ERROR.format(logParameter5);
						throw new OERPPluginException(activityContext, errorMessageCode, errorMessage, false);
					}	
				}
			}
			else //add key value
			{
				try 
				{	
					// A leaf becomes a string property keyed by its local name, e.g.
					// <name>x</name> puts "name":"x"; a later sibling with the same name
					// overwrites the earlier value, since JSONObject.put replaces.
					if (domModel!=null && domModel.getLocalName(nItem) != null){
						resultJson.put(domModel.getLocalName(nItem), domModel.getStringValue(nItem));
					}else{
					// HANDLE ALL THE ERROR CODES, LOG MESSAGES AND EXCEPTION THROWING HERE
						Object[] logParametersNodeName2 = new Object[] { domModel.getLocalName(nItem), activityNameWithUUID };
						if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
							OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OUTPUT_BODY_KEY_NULL_ERROR,
									logParametersNodeName2);
						}

						String errorMessageCode2 = String.valueOf(RuntimeMessageBundle.OFCAS_OUTPUT_BODY_KEY_NULL_ERROR.getErrorCode());
						String errorMessage2 = RuntimeMessageBundle.OFCAS_OUTPUT_BODY_KEY_NULL_ERROR.format(logParametersNodeName2);
						throw new OERPPluginException(activityContext, errorMessageCode2, errorMessage2, false);							
					}
				} 
				catch (JSONException e) {

					// Name and string value are read again so the log and message show exactly
					// what org.json rejected.
					Object[] logParameter5 = new Object[] { e.toString(), domModel.getLocalName(nItem), domModel.getStringValue(nItem), activityNameWithUUID};

					if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
						OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OUTPUT_BODY_VALUE_INFINITE_ERROR,
								logParameter5);
					}

					String errorMessageCode = String.valueOf(RuntimeMessageBundle.OFCAS_OUTPUT_BODY_VALUE_INFINITE_ERROR.getErrorCode());
					String errorMessage = RuntimeMessageBundle.OFCAS_OUTPUT_BODY_VALUE_INFINITE_ERROR.format(logParameter5);
					throw new OERPPluginException(activityContext, errorMessageCode, errorMessage, false);					
				}			
			}

		}
		// The caller's object is filled in place and returned, which lets each recursive call pass
		// a fresh JSONObject and keep the result.
		return resultJson;
	}

	/**
	 * This function handles the JSONObject
	 */
	public void handleJSONObject(TypedContentHelper<A> tch, JSONObject jsonObject, Map<String, Object> simpleName,
			Map<String, String> simpleTypeMap, String outputnamespace, Map<String, Object> complexName, ActivityContext<N> activityContext, boolean isNotArray,
			Map<String, String> namespaceBaseVsPrefixMap, TypedContext<N, A> tcx,String activityNameWithUUID) throws OERPPluginException 
	{
		// Holds the colon form of the current key; it is compared by reference with the literal
		// "", so after use it must be reset to that same literal, as done in the lookup below.
		String specialKey = "";

		// simpleName maps each expected field name to a type descriptor whose toString is matched
		// against String, Integer, Double, Long, Boolean, JSONObject and JSONArray, or is
		// otherwise used as the schema element name for nested lookups.
		Iterator<Map.Entry<String, Object>> iterator = simpleName.entrySet().iterator();
		// Refreshed on every call, nested ones included, before any handleValue call, so
		// getAtomBridge always has a bridge from the current tcx.
		atomBridge = tcx.getAtomBridge();

		while (iterator.hasNext()) 
		{
			Map.Entry<String, Object> entry = iterator.next();
			String key = entry.getKey();
			
			// Keys containing _colon_ are looked up in the JSON with ':' instead
			if (key.contains("_colon_")){
    		
    		// For example a field named partner_colon_id is read from the JSON key partner:id; the
    		// lookup runs even if that key is absent because opt returns null instead of throwing.
    		specialKey = key.replaceAll("_colon_",":");
			}
			// Reset for each field so the previous field's value never carries over.
			Object value = null;

			// A plain key missing from the JSON leaves value null and falls through to the
			// defaults below rather than being skipped.
			if (jsonObject.has(key) || specialKey!=""){

				try {

					if(specialKey != ""){
						value =  jsonObject.opt(specialKey);
						
						specialKey = "";
					} else {
						value = jsonObject.get(key);
					}

				} catch (JSONException e) {
					
					Object[] logParameterNoValue = new Object[] { activityNameWithUUID, key, e.toString() };
					
					if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
						OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR,
								logParameterNoValue);
					}

					String errorMessageCode = String.valueOf(RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR.getErrorCode());
					String errorMessage = RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR.format(logParameterNoValue);
					
					throw new OERPPluginException(activityContext, errorMessageCode, errorMessage, false);		
				}
			} 

			// value.equals(null) also matches JSONObject.NULL, which org.json uses for explicit
			// JSON nulls, so missing keys and explicit nulls get the same default.
			if (value == null || value.equals(null)) {

				// String and Boolean default to null, numeric and container types to an empty
				// string; in handleValue an empty string writes no element, a null String field
				// still writes an element and a null Boolean field writes none.
				if ( entry.getValue().toString().equalsIgnoreCase("String")) {

					value = null;
				} else if (entry.getValue().toString().equalsIgnoreCase("Integer")) {

					value = "";
				} else if (entry.getValue().toString().equalsIgnoreCase("Double")) {

					value = "";
				} else if (entry.getValue().toString().equalsIgnoreCase("Long")) {

					value = "";
				} else if (entry.getValue().toString().equalsIgnoreCase("Boolean")) {

					value = null;
				} else if (entry.getValue().toString().equalsIgnoreCase("JSONObject")) {

					value = "";
				} else if (entry.getValue().toString().equalsIgnoreCase("JSONArray")) {

					value = "";
				}else if (!jsonObject.equals("") && !isNotArray) {
					value = jsonObject;
				}
				else{
					if(value == null || jsonObject.equals("")) {

						value = new JSONArray();
					}
				}
			}

			// If the field is not null, get the field information
			if (key != null && !simpleTypeMap.containsKey(key)){

				// Only the first value seen for a key is recorded, nulls record nothing, and
				// arrays are stored as JArray rather than JSONArray because handleValue checks
				// that exact string to write a key's scalars as plain text.
				if (value instanceof String) {

					simpleTypeMap.put(key, "String");
				} else if (value instanceof Integer) {

					simpleTypeMap.put(key, "Integer");
				} else if (value instanceof Double) {

					simpleTypeMap.put(key, "Double");
				} else if (value instanceof Long) {

					simpleTypeMap.put(key, "Long");
				} else if (value instanceof Boolean) {

					simpleTypeMap.put(key, "Boolean");
				} else if (value instanceof JSONObject) {

					simpleTypeMap.put(key, "JSONObject");
				} else if (value instanceof JSONArray) {

					simpleTypeMap.put(key, "JArray");
				}
			}
			String key2 = key.replace("(", "_BracketOn_");
			key2 = key2.replace(")", "_BracketOff_");

			// Now we need to read items info inside a JSONObject
			handleValue(tch, key, value, entry.getValue().toString(), activityContext,outputnamespace,complexName,simpleTypeMap,namespaceBaseVsPrefixMap, tcx, activityNameWithUUID);		
		}
	}

	/**
	 * Writes one field as XML: a JSONObject becomes a complex element named key with fields from
	 * the schema element named by inputType, a JSONArray becomes a complex element whose members
	 * handleJSONArray writes, and anything else becomes a simple element. Both container branches
	 * overwrite outputnamespace and complexName, so the passed values matter only for scalars.
	 */
	public void handleValue(TypedContentHelper<A> tch, String key, Object value,
			String inputType, ActivityContext<N> activityContext,String outputnamespace,Map<String, Object> complexName,
			Map<String, String> simpleTypeMap,Map<String, String> namespaceBaseVsPrefixMap, TypedContext<N, A> tcx,String activityNameWithUUID ) throws OERPPluginException {

		// Passed to getAtomBridge, which assigns only its own parameter copy, so this stays null.
		A value1 = null;
		
		if (value instanceof JSONObject) {
			
			ElementDefinition ed = null;
			ElementDefinition output = activityContext.getActivityOutputType();
			// Nested elements always take the target namespace of the activity's output element.
			outputnamespace = output.getTargetNamespace(); 
			
			// Strips a {namespace} prefix: "{urn:x}Partner" gives "Partner"; with no brace indexOf
			// returns -1 and the whole string is kept.
			inputType = inputType.substring(inputType.indexOf("}")+1);		
			QName ecl = new QName(outputnamespace, inputType);
			ModuleResource<N> ar = activityContext.getModuleResource();
			SchemaComponent sc = null;
			try {
				// Looks up a global element definition by that local name in the output namespace;
				// the cast below requires its type to be a ComplexType, otherwise a
				// ClassCastException is thrown.
				sc = ar.getSchemaComponent(ModuleResource.SchemaComponentKind.ELEMENT_DEFINITION, ecl);
				
			} catch (SchemaComponentAcccessException sexp) { 

				String trace = "\nError Message: "+sexp.toString();
				Object[] logParameterOutputSchArr = new Object[] {trace};
				if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
					OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OUTPUT_SCHEMA_ACCESS_FAILED,
							logParameterOutputSchArr);
				}

				String errorMessageCode = String.valueOf(RuntimeMessageBundle.OFCAS_OUTPUT_SCHEMA_ACCESS_FAILED.getErrorCode());
				String errorMessage = RuntimeMessageBundle.OFCAS_OUTPUT_SCHEMA_ACCESS_FAILED.format(logParameterOutputSchArr);

				throw new OERPPluginException(activityContext, errorMessageCode, errorMessage, false);
			}
			ed = (ElementDefinition)sc;
			Type type = ed.getType();
			// A fresh map filled with the nested type's fields, so the recursion matches JSON keys
			// against that type rather than the caller's.
			complexName = new HashMap<String, Object>();
			complexName = OutputSchema.traveseComplexName((ComplexType)type, complexName, inputType);

			// The recursive call writes its fields between startComplex and endComplex, so they
			// become children of the element named key.
			tch.startComplex(outputnamespace, key, namespaceBaseVsPrefixMap, null);
			handleJSONObject(tch, (JSONObject) value, complexName,
					simpleTypeMap, outputnamespace,complexName ,activityContext,false, namespaceBaseVsPrefixMap, tcx, activityNameWithUUID);
			tch.endComplex();
			
		} else if (value instanceof JSONArray) {
			
			String parentKey = "";

			ElementDefinition ed = null;
			ElementDefinition output = activityContext.getActivityOutputType();
			outputnamespace = output.getTargetNamespace(); 
			
			inputType = inputType.substring(inputType.indexOf("}")+1);		
			QName ecl = new QName(outputnamespace, inputType);
			ModuleResource<N> ar = activityContext.getModuleResource();
			SchemaComponent sc = null;
			try {
				sc = ar.getSchemaComponent(ModuleResource.SchemaComponentKind.ELEMENT_DEFINITION, ecl);

			} catch (SchemaComponentAcccessException sexp) { 

				String trace = "\nError Message: "+sexp.toString();
				Object[] logParameterOutputSchArr2 = new Object[] {trace};
				if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
					OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OUTPUT_SCHEMA_ACCESS_FAILED,
							logParameterOutputSchArr2);
				}

				String errorMessageCode = String.valueOf(RuntimeMessageBundle.OFCAS_OUTPUT_SCHEMA_ACCESS_FAILED.getErrorCode());
				String errorMessage = RuntimeMessageBundle.OFCAS_OUTPUT_SCHEMA_ACCESS_FAILED.format(logParameterOutputSchArr2);

				throw new OERPPluginException(activityContext, errorMessageCode, errorMessage, true);
			}
			ed = (ElementDefinition)sc;
			Type type = ed.getType();
			complexName = new HashMap<String, Object>();
			complexName = OutputSchema.traveseComplexName((ComplexType)type, complexName, inputType);

			// A complex type with a single field: use that field's name and type
			if(complexName.size()== 1){

				// For example a wrapper type whose only field is line of type OrderLine makes
				// every array member a line element typed OrderLine; with several fields parentKey
				// stays empty and inputType keeps the array's own type name.
				parentKey = complexName.entrySet().iterator().next().getKey();

				inputType = complexName.entrySet().iterator().next().getValue().toString();
			}

			// Records the array's key as JArray unless some type was already recorded for it.
			if (!simpleTypeMap.containsKey(key)){
				simpleTypeMap.put(key, "JArray");
			}
			
			if ((inputType.equalsIgnoreCase("String") || inputType.equalsIgnoreCase("Integer") || inputType.equalsIgnoreCase("Boolean")|| inputType.equalsIgnoreCase("Double") || inputType.equalsIgnoreCase("Long")) && !(value instanceof JSONArray)) {

				if (value instanceof String) {

					value.toString();
				} else if (value instanceof Integer) {

					Integer a1 = (Integer) value;
				} else if (value instanceof Double) {

					Integer a1 = (Integer) value;
				} else if (value instanceof Long) {

					Long a1 = (Long) value;
				} else if (value instanceof JSONObject) {

					JSONObject a1 = (JSONObject) value;
				} else{
					new JSONObject();
				}

				handleJSONObject(tch, (JSONObject) value, complexName, simpleTypeMap, outputnamespace,complexName , activityContext,false,namespaceBaseVsPrefixMap, tcx, activityNameWithUUID);
			}  else {

				// If the object contains a JSONArray inside, we call the handle json array methods
				if (value instanceof JSONArray) {
					
					// The array becomes one complex element named key, and handleJSONArray writes
					// each member inside it under parentKey.
					tch.startComplex(outputnamespace, key, namespaceBaseVsPrefixMap, null);
					handleJSONArray(tch,parentKey, (JSONArray) value, inputType, complexName, activityContext,outputnamespace,simpleTypeMap,namespaceBaseVsPrefixMap,tcx,activityNameWithUUID);
					tch.endComplex();
				}
			}
			
		} else {

			// A non-empty scalar is written as plain text when its key was recorded as JArray,
			// otherwise as a typed atom; simpleTypeMap must hold a type for the key since get's
			// result is dereferenced. An empty string writes nothing, which is how the numeric and
			// container defaults suppress their elements.
			if (value != null && !String.valueOf(value).equals("null") && !value.equals("")) {
				
				String inputType1 = simpleTypeMap.get(key);
				if ( inputType1.equals("JArray")){
				
					tch.simpleElement(outputnamespace, key, String.valueOf(value));
				}else{
					
					getAtomBridge(tch, key, value, outputnamespace, value1,
							inputType);
				}
			} else if(String.valueOf(value).equals("null") || value.equals(null) || value==null) {
				// Java null and JSON null both reach getAtomBridge, which writes them as text
				// unless inputType is Boolean.
				getAtomBridge(tch, key, value, outputnamespace, value1,
							inputType);
			}
		}
	}

	/**
	 * Converts a boxed Java value into an atom of the matching XML Schema type through the
	 * AtomBridge stored by handleJSONObject and writes its canonical lexical form as a simple
	 * element, e.g. Integer 42 via createInt is written as 42 and Boolean true as true. Any other
	 * class, null included, is written with String.valueOf unless inputType is Boolean, in which
	 * case nothing is written.
	 */
	private void getAtomBridge(TypedContentHelper<A> tch, String key,
			Object value, String outputnamespace, A value1, String inputType) {
		
		if (value instanceof String) {

			value1 = atomBridge.createString((String) value);
			tch.simpleElement(outputnamespace, key, atomBridge.getC14NForm(value1));
		} else if (value instanceof Boolean) {

			value1 = atomBridge.createBoolean((Boolean) value);
			tch.simpleElement(outputnamespace, key, atomBridge.getC14NForm(value1));
		}else if (value instanceof Integer) {

			value1 = atomBridge.createInt((Integer)value);
			tch.simpleElement(outputnamespace, key, atomBridge.getC14NForm(value1));
		}else if (value instanceof Float) {

			value1 = atomBridge.createFloat((Float)value);
			tch.simpleElement(outputnamespace, key, atomBridge.getC14NForm(value1));
		}else if (value instanceof Double) {

			value1 = atomBridge.createDouble((Double)value);
			tch.simpleElement(outputnamespace, key, atomBridge.getC14NForm(value1));
		}else if (value instanceof Long) {

			value1 = atomBridge.createLong((Long)value);
			tch.simpleElement(outputnamespace, key, atomBridge.getC14NForm(value1));
		}else if(!inputType.equalsIgnoreCase("Boolean")){
			tch.simpleElement(outputnamespace, key, String.valueOf(value));
		}
	}

	/**
	 * Writes members in index order, each under key, which is the single field name found by
	 * handleValue or an empty string. Scalars register key as String if no type is known, so
	 * handleValue writes them as atoms typed by their Java class, while objects become complex
	 * elements of type inputType; ["a","b"] under key line writes two line elements.
	 */
	protected void handleJSONArray(TypedContentHelper<A> tch,String key, JSONArray jsonArray, String inputType,
			Map<String, Object> complexName, ActivityContext<N> activityContext, String outputnamespace, Map<String, String> simpleTypeMap,Map<String, String> namespaceBaseVsPrefixMap, TypedContext<N, A> tcx, String activityNameWithUUID ) throws OERPPluginException {

		for (int i1 = 0; i1 < jsonArray.length(); i1++) 
		{
			inputType.substring(inputType.indexOf("}")+1);		

			Object value=null;
			try {
				// org.json's get throws when a slot holds no value; the failure is reported with
				// the index in the key position.
				value = jsonArray.get(i1);
				
			} catch (JSONException e) {
				
				Object[] logParameterNoValue = new Object[] { activityNameWithUUID, i1, e.toString() };
				
				if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
					OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR,
							logParameterNoValue);
				}

				String errorMessageCode = String.valueOf(RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR.getErrorCode());
				String errorMessage = RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR.format(logParameterNoValue);

				throw new OERPPluginException(activityContext, errorMessageCode, errorMessage, false);
			}

			// Add primitive types values in the array
			if(value!=null){
				if(value instanceof String || value instanceof Integer || value instanceof Double || value instanceof Long || value instanceof Boolean){

					if(!simpleTypeMap.containsKey(key))
						
						simpleTypeMap.put(key, "String");
				}

				// Add OpenERP complex types values in the array
				
				if(value!=null && !value.equals(null)){
				
					// JSONObject.NULL equals null, so explicit null members produce no element.
					handleValue(tch, key, value, inputType, activityContext, outputnamespace, complexName, simpleTypeMap, namespaceBaseVsPrefixMap, tcx, activityNameWithUUID);
				}
			}
		}
	}	

	/**
	 * Puts value under key, replacing any earlier value; a null key is reported as
	 * OFCAS_KEY_NULL_ERROR and a value org.json rejects, such as a non-finite number, as
	 * OFCAS_VALUE_INFINITE_ERROR, both thrown as OERPPluginException.
	 */
	public static void addToJson(ActivityContext activityContext, JSONObject json, String key, Object value,String activityNameWithUUID) throws OERPPluginException 
	{
		try 
		{
			if(key != null){
				json.put(key, value);
			}
			else
			{
				Object[] logParameter5 = new Object[] { key, activityNameWithUUID };

				if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
					OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_KEY_NULL_ERROR,
							logParameter5);
				}

				String errorMessageCode = String.valueOf(RuntimeMessageBundle.OFCAS_KEY_NULL_ERROR.getErrorCode());
				String errorMessage = RuntimeMessageBundle.OFCAS_KEY_NULL_ERROR.format(logParameter5);
				throw new OERPPluginException(activityContext, errorMessageCode, errorMessage, false);
			}
		} catch (JSONException e) 
		{
			Object[] logParameter5 = new Object[] { e.toString(), key, value, activityNameWithUUID };
			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) 
			{
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_VALUE_INFINITE_ERROR,logParameter5);
			}

			String errorMessageCode = String.valueOf(RuntimeMessageBundle.OFCAS_VALUE_INFINITE_ERROR.getErrorCode());
			String errorMessage = RuntimeMessageBundle.OFCAS_VALUE_INFINITE_ERROR.format(logParameter5);
			throw new OERPPluginException(activityContext, errorMessageCode, errorMessage, false);
		}
	}

	/**
	 * The key must be a String or null; any other class throws ClassCastException before the
	 * wrapped put runs.
	 */
	public static void addToJson(ActivityContext activityContext, JSONObject json, Object key, Object value, String activityNameWithUUID) throws OERPPluginException 
	{
		addToJson(activityContext, json, (String)key, value, activityNameWithUUID);
	}

	/**
	 * JSONArray.put(index, value) replaces the slot at index or, past the end, pads with nulls, so
	 * index 3 on an empty array gives [null,null,null,value]; negative indexes are rejected here
	 * before org.json sees them.
	 */
	public static void addToJson(ActivityContext activityContext, JSONArray json, int key, Object value, String activityNameWithUUID) throws OERPPluginException
	{

		try 
		{
			if(key >= 0){

				json.put(key, value);
			}
			else
			{
			
				Object[] logParameter5 = new Object[] { key, activityNameWithUUID };

				if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
					OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_INDEX_NEGATIVE_ERROR,
							logParameter5);
				}

				String errorMessageCode = String.valueOf(RuntimeMessageBundle.OFCAS_INDEX_NEGATIVE_ERROR.getErrorCode());
				String errorMessage = RuntimeMessageBundle.OFCAS_INDEX_NEGATIVE_ERROR.format(logParameter5);
				throw new OERPPluginException(activityContext, errorMessageCode, errorMessage, false);
			}

		} catch (JSONException e) 
		{
			Object[] logParameter5 = new Object[] { e.toString(), key, value, activityNameWithUUID };
			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) 
			{
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_VALUE_INFINITE_ERROR,logParameter5);
			}

			String errorMessageCode = String.valueOf(RuntimeMessageBundle.OFCAS_VALUE_INFINITE_ERROR.getErrorCode());
			String errorMessage = RuntimeMessageBundle.OFCAS_VALUE_INFINITE_ERROR.format(logParameter5);
			throw new OERPPluginException(activityContext, errorMessageCode, errorMessage, false);
		}

	}

	/** Returns a value from the given json object**/
	public static <N> Object getValueFromJsonMap(ActivityContext<N> activityContext,JSONObject jsonMap,String key,String activityNameWithUUID) throws OERPPluginException 
	{
		// get throws JSONException when the key is absent, reported as OFCAS_NO_KEY_FOUND_ERROR;
		// an explicit JSON null comes back as JSONObject.NULL, not Java null.
		Object value = null;

		try 
		{

			value = jsonMap.get(key);

		} catch (JSONException e) {

			Object[] logParameterNoValue = new Object[] { activityNameWithUUID, key, e.toString() };

			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR,
						logParameterNoValue);
			}

			String errorMessageCode = String.valueOf(RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR.getErrorCode());
			String errorMessage = RuntimeMessageBundle.OFCAS_NO_KEY_FOUND_ERROR.format(logParameterNoValue);
			throw new OERPPluginException(activityContext, errorMessageCode, errorMessage, false);
		}
		return value;
	}

	/** Returns a value from the given json array**/
	public static <N> Object getValueFromJsonMap(ActivityContext<N> activityContext,JSONArray jsonMap,int key,String activityNameWithUUID) throws OERPPluginException 
	{
		// An index outside 0 to length-1 makes get throw, reported as OFCAS_NO_VALUE_ERROR; the
		// log parameters are ordered key, error text, activity, unlike the object overload.
		Object value = null;
		try 
		{

			value = jsonMap.get(key);

		} catch (JSONException e) {

			Object[] logParameterNoValue = new Object[] { key, e.toString(), activityNameWithUUID };
			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) 
			{
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_NO_VALUE_ERROR,logParameterNoValue);
			}

			String errorMessageCode = String.valueOf(RuntimeMessageBundle.OFCAS_NO_VALUE_ERROR.getErrorCode());
			String errorMessage = RuntimeMessageBundle.OFCAS_NO_VALUE_ERROR.format(logParameterNoValue);
			throw new OERPPluginException(activityContext, errorMessageCode, errorMessage, false);
		}
		return value;
	}
}
