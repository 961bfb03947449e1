/*
 * Creates one record per child element of the activity input through the Web API service of the
 * shared connection resource. Each element is serialized to XML and converted to JSON with
 * org.json, then getJSONString reshapes it into a request body. In that body, lookups become OData
 * @odata.bind references, party lists become an activity-parties array built from two bundled
 * properties files, and numbers and date-times are coerced to the XSD type in the attribute
 * metadata. If any output attribute is selected, the create call asks for the record back;
 * otherwise only the new ID is kept. buildStructuredOutput turns the collected result maps, one
 * per input element in input order, into elements under the output schema root.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.runtime.business.CSDLAttributeMapUtils;
import com.tibco.bw.palette.dynamicscrmrest.runtime.eventsource.StringUtility;
import com.tibco.bw.palette.dynamicscrmrest.runtime.fault.DynamicsCRMRestActivityFaultException;
import com.tibco.bw.palette.dynamicscrmrest.runtime.message.DynamicsCRMRestPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.CreateServiceRequestModel;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.EntitySetNameServiceRequestModel;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.webapi.WebAPIServiceInterfaceImpl;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.webapi.WebAPIServiceInterfaceNew;
import com.tibco.bw.sharedresource.dynamicscrmrest.runtime.DynamicscrmRestResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

/**
 * N is the node type of the XML model; entityMetaDatas, entityName, logger and activityContext
 * used below are inherited, not declared here.
 */
public class CreateEntityActivity<N>  extends AbstractEntityActivity<N> {

	/**
	 * Cache from entity logical name to entity set name, filled only by addJSONObjToMap; being
	 * static and keyed by logical name alone, one resolved name serves every instance and
	 * connection in the JVM, and the concurrent map lets parallel executions share it.
	 */
	public static Map<String, String> entitySetMapper  = new ConcurrentHashMap<String, String>();
	/**
	 * Activity configuration; doExecute reads the entity option (for the name in parentheses) and
	 * the entity set name that each create call targets.
	 */
	@Property
	public AbstractDynamicsCRMRestObject activityConfig;
	/**
	 * Connection resource bound under the property name dynamicscrmRestConnection; doExecute asks
	 * it for the Web API service once per input entity.
	 */
	@Property(name = "dynamicscrmRestConnection")
	public DynamicscrmRestResource sharedResource;

	/**
	 * Method to get the AbstractDynamicsCRMRestObject object.
	 * This method must be overridden to return the corresponding
	 * AbstractDynamicsCRMRestObject object.
	 *
	 *
	 */
	@Override
	protected AbstractDynamicsCRMRestObject getAbstractDynamicsCRMRestObject() {
		// Hands the inherited code the same configuration object that doExecute reads.
		return activityConfig;
	}

	/**
	 * Method to get the action name. This method must be overridden.
	 * 
	 *
	 */
	@Override
	protected String getActionName() {
		// Action name matching the "create" string used in this class's log messages and service
		// calls.
		return "create";
	}

	/**
	 * Creates a record for each input entity. If running successfully,
	 * the created record ID, or the returned record data when output
	 * attributes are selected, is written to the output schema.
	 * 
	 *
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected N doExecute(N input,ProcessContext<N> processContext) throws Exception {
		// Read-only navigation of the input tree; the output tree is built later through
		// buildStructuredOutput's own processing context.
		MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();	
		// One map per created record, in input order; its keys depend on which create branch ran
		// (just "id", or the returned record's fields).
		List<Map<String, Object>> createEntityIdsLists = new ArrayList<Map<String,Object>>();
		
		Iterator<N> entityIterator = model.getChildElements(input).iterator();
		// An input with no child entity fails at once, before any service call, so a run either
		// sends at least one create or none.
		if (!entityIterator.hasNext()){
			throw new DynamicsCRMRestActivityFaultException(activityContext, Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode()),
					DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING, 
					new Object[]{activityContext.getActivityName(), buildExceptionDetails(new RuntimeException("input is missing"))});
		}
		String entityHeaderNodeFullName = activityConfig.getDynamicscrmRestEntityOption();
		// Takes the text between the last "(" and the last ")" of the entity option, so "Contact
		// (contact)" gives "contact"; this name prefixes the party-list key and the properties
		// lookups in addJSONObjToMap.
		String entityHeaderNodeName = entityHeaderNodeFullName.substring(entityHeaderNodeFullName.lastIndexOf("(") + 1, entityHeaderNodeFullName.lastIndexOf(")"));
		N result = null;
		// Overwritten on every pass, so the value from the last entity decides how
		// buildStructuredOutput reads all result maps.
		boolean isWithDataReturned = false;
		while (entityIterator.hasNext()) {
			N currentEntity = entityIterator.next();
			String rootNodeName = model.getLocalName(currentEntity);
			// Serialized with the activity's own XML context; each entity is converted and sent on
			// its own, so one failing create leaves earlier ones already made.
			String serializedInput = XMLUtils.serializeNode(currentEntity, activityContext.getXMLProcessingContext());	
			StringBuilder jsonRequestString = new StringBuilder();
			JSONObject fullInputAsJson = new JSONObject();
			JSONObject singleEntityJson = new JSONObject();
			try {
				// XML.toJSONObject nests the element under its own name, for example
				// <account><name>A</name></account> becomes {"account":{"name":"A"}}, and it turns
				// numeric and boolean text into Number and Boolean values that getJSONString
				// coerces back using metadata.
				fullInputAsJson = XML.toJSONObject(serializedInput);
				// Unwraps the root; if the element held only text or nothing, getJSONObject throws
				// JSONException and the input-missing fault below is raised.
				singleEntityJson = fullInputAsJson.getJSONObject(rootNodeName);
			} catch (JSONException e) {
				throw new DynamicsCRMRestActivityFaultException(activityContext, 
						Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode()), 
						DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING, 
						new Object[]{activityContext.getActivityName(), buildExceptionDetails(new RuntimeException("Please check input"))});
			}			
	        // The service comes from the shared resource each pass, and getJSONString uses this
	        // same instance for its entity-set metadata lookups.
	        WebAPIServiceInterfaceImpl service = sharedResource.getOrganizationService1();
			String jsonString = getJSONString(singleEntityJson,entityHeaderNodeName, service);
			// A null result means no input field produced a body entry, so the request is sent
			// with an empty body string.
			if (jsonString != null && !jsonString.isEmpty()) {
				 jsonRequestString.append(jsonString);
			}
			logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EXECUTING_REQUEST, new String[]{"create"});
	        // Stays null on the plain create path and is passed as such at the
	        // setSpecialHeadersMap call there.
	        Map<String,String> specialHeadersMap = null; 
	        
	        // Rebuilt for every entity from entityMetaDatas alone, so the same attribute selection
	        // drives every create in one run.
	        String selectQ = selectQueryString();
	        CreateServiceRequestModel createModel = new CreateServiceRequestModel();
	        createModel.setJsonRequestString(jsonRequestString.toString());
	        createModel.setEntitySetName(activityConfig.getDynamicscrmRestEntitySetName());
	        createModel.setSelectQ(selectQ);
	        // A non-empty select list means at least one output attribute survived the filter, so
	        // the record's data is requested instead of only its ID.
	        if (selectQ != null && selectQ.trim().length() > 0){
	            specialHeadersMap = new HashMap<String,String>(); 
	            // The OData Prefer header asks the server to return the created record, limited by
	            // selectQ, in the create response.
	            specialHeadersMap.put("Prefer", "return=representation");
	            createModel.setSpecialHeadersMap(specialHeadersMap);
	            createModel.setType("createWithReturnData");
	            // The whole response map is kept; buildStructuredOutput later reads it by logical
	            // name, or by _name_value for lookup-like attributes.
	            Map<String, Object> createResultMap = service.execute("create", createModel);	
	            createEntityIdsLists.add(createResultMap);
	    		isWithDataReturned = true;
	        } else {
	        	createModel.setSpecialHeadersMap(specialHeadersMap);
		        createModel.setType("create");
		        // Only the "entityId" entry of the response is used, and it is re-keyed as "id"
		        // because that is the key buildStructuredOutput reads on this path.
		        String entityId = (String)service.execute("create", createModel).get("entityId");
		        Map<String, Object> createResultMap = new HashMap<String,Object>();
		        createResultMap.put("id", entityId);
		        createEntityIdsLists.add(createResultMap);
	    		isWithDataReturned = false;
	        }
			logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EXECUTED_REQUEST_SUCCESSFULLY, new String[]{"create"});

		}	
		// Output is built once, after every entity has been created, from all collected maps.
		result = buildStructuredOutput(processContext.getXMLProcessingContext(), createEntityIdsLists, isWithDataReturned);
		return result;
	}
	
    /**
     * Builds the comma-separated attribute list sent with the create, from the output-selected
     * attributes in metadata order; it returns an empty string when none are selected, and
     * doExecute treats that as "return only the ID".
     */
    private String selectQueryString(){
        StringBuilder sb1 = new StringBuilder(); 
        int i = 0;
        Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = entityMetaDatas.iterator();
        while (it.hasNext()) {
            CRMEntityAttributesMetadata currentItem = it.next().getValue();
            if (currentItem.isAsOutput()) {
                if (currentItem.isPrimaryId()) {
                    // A system-required primary ID is left out of the list, since the create
                    // result already identifies the record.
                    if (currentItem.getRequried().equals("SystemRequired"))
                        continue;
                }

                // The counter only moves for attributes that are actually appended, so skipped
                // ones leave no stray comma: name plus a lookup primarycontactid gives
                // "name,_primarycontactid_value".
                if (i++ > 0) {
                    sb1.append(",");
                }

                String crmType = currentItem.getCRMType();
                if (crmType.equals(AttributeTypeCode.LOOKUP.value())
                        || crmType.equals(AttributeTypeCode.OWNER.value())
                        || crmType.equals(AttributeTypeCode.CUSTOMER.value())){
                    // Lookup, owner and customer attributes are selected through their _name_value
                    // property, the same key buildStructuredOutput reads back.
                    String nameToAppend = new StringBuilder("_").append(currentItem.getLogicName()).append("_value").toString();
                    sb1.append(nameToAppend);
                }else{
                    sb1.append(currentItem.getLogicName());
                }
            }
        }
        // Returns an empty string rather than null when nothing qualifies, which the blank check
        // in doExecute relies on.
        return sb1.toString(); 
    }
    
	/**
	 * Maps one entity's JSON fields to a request body, choosing each field's treatment from its
	 * metadata entry (looked up by key) and its JSON value type; it returns the body as a JSON
	 * string, or null when no field was mapped.
	 */
	private String getJSONString(JSONObject entityObj, String entityHeaderName, WebAPIServiceInterfaceNew service) throws DynamicsCRMRestActivityFaultException {
		 Map<Object, Object> map = new HashMap<Object, Object>();
		 Iterator<String> iter = entityObj.keys();
		    while (iter.hasNext()) {
		        String key = iter.next();
		        Object value = entityObj.get(key);
		        CRMEntityAttributesMetadata mdEntry = null;
		        // A negative index means the key has no metadata entry, and mdEntry stays null for
		        // the branches below.
		        int keyIndex = entityMetaDatas.indexOfKey(key);
		        if (keyIndex >= 0 ){
		        	mdEntry = (CRMEntityAttributesMetadata) ((Map.Entry) entityMetaDatas.get(entityMetaDatas.indexOfKey(key))).getValue();
		        }
		        // Keys ending in "List" without their own metadata are party lists;
		        // dealWithPartyListType adds them to the map under one shared activity-parties key
		        // instead of under this key.
		        if(key.endsWith("List") && mdEntry == null){
		        	dealWithPartyListType(key,value,service,entityHeaderName,map);
		        }
		        else if (mdEntry != null && mdEntry.getCRMType().equalsIgnoreCase(AttributeTypeCode.MULTISELECTPICKLIST.value())) {
		        	// A single option such as 3 arrives as Integer because XML.toJSONObject
		        	// converts numeric text, so it is turned back into the string form a
		        	// multi-select expects.
		        	if (value instanceof Integer){
		        		String newVal = null;
		        		newVal = ((Integer) value).toString();
						map.put(key, newVal);
		        	}else{
		            // Several options such as "1,2,3" stay a string after XML conversion; the
		            // value is sent only if it is a list of comma-separated integers, otherwise an
		            // input-format fault is raised.
		            boolean check = StringUtility.doesStrContainCommaSeparatedInts(value);
		            if (check)
		            {
		                map.put(key, value);
		            }
		            else
		            {
		        		throw new DynamicsCRMRestActivityFaultException(activityContext, 
		    					Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_FORMAT.getErrorCode()),
		    					DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_FORMAT, 
		    					new Object[]{activityContext.getActivityName()});
		            }
		        	}
		        }		        
		        else if (value instanceof JSONObject)
		        {
		        	// A nested object is a lookup reference carrying entitylogicname and entityid;
		        	// when either is missing or empty, nothing is added for this key.
		        	JSONObject jsonParam = (JSONObject) value;
		            String entityLogicalName = null;
		            String entityID = null;
		            if(jsonParam.has("entitylogicname")){
		                entityLogicalName = jsonParam.getString("entitylogicname");
		            } 
		            if(jsonParam.has("entityid")){
		                entityID = jsonParam.getString("entityid"); 
		            }
	                EntitySetNameServiceRequestModel entitysetnameModel = new EntitySetNameServiceRequestModel();
	                entitysetnameModel.setAttributeEntityName(entityLogicalName);
		            
		            if (entityID != null && !entityID.isEmpty()&&
		            		entityLogicalName != null && !entityLogicalName.isEmpty()){
		            	//Need to get attribute's entityset name
		            	entitysetnameModel.setType("entitysetname");
		            	// Asks the service for the target entity's set name so the reference can
		            	// be written as "/accounts(<id>)" for entity account.
		            	String entityURL = ((String) service.execute("entitymetadata", entitysetnameModel).get("entitysetname")); 
		                String lookupString = new StringBuilder("/").append(entityURL).append("(").append(entityID).append(")").toString();
		                String serverTypeValue = service.getServerType();
		                Map<Boolean,String> attributeNameMap = null;
		                // Java binds && before ||, so this is true for multi-target lookups other
		                // than owner, and for every customer attribute, each only with metadata
		                // present.
		                if(mdEntry != null && mdEntry.isMultipleTargets() && !mdEntry.getCRMType().equalsIgnoreCase(AttributeTypeCode.OWNER.value()) || 
		                		(mdEntry != null && mdEntry.getCRMType().equalsIgnoreCase(AttributeTypeCode.CUSTOMER.value()))){
		                	// For custom attributes, CSDLAttributeMapUtils may give a name under
		                	// the key true, with the schema name used when that name is null; the
		                	// target entity's logical name is appended unless the name already
		                	// contains it.
		                	if(mdEntry.isIsCustomAttribute()){
		    		            attributeNameMap = CSDLAttributeMapUtils.getValidCsdlAttrName(mdEntry, serverTypeValue, key, entityHeaderName, service, entityLogicalName);
		    		            if(attributeNameMap.containsKey(true)){
		    		            	String csdlAttrName = (attributeNameMap.get(true)!=null)?attributeNameMap.get(true):mdEntry.getSchemaName();
		    		            	if(csdlAttrName != null && !csdlAttrName.contains(entityLogicalName)){
		    		            		csdlAttrName = new StringBuilder(csdlAttrName).append("_").append(entityLogicalName).toString();
		    		            	}
		        	            	map.put(new StringBuilder(String.valueOf(csdlAttrName)).append("@odata.bind").toString(), lookupString);
		    		            	continue;
		    		            }
		                	}
		                	String csdlAttrName = null;
            	            if(attributeNameMap!=null && attributeNameMap.containsKey(false))
            	            	csdlAttrName = attributeNameMap.get(false);        	            
            	            if(csdlAttrName != null){
            	            	map.put(new StringBuilder(csdlAttrName).append("@odata.bind").toString(), lookupString);
            	            	continue;
            	            }else{
							    map.put(new StringBuilder(key).append("_").append(entityLogicalName).append("@odata.bind").toString(), lookupString);
							    continue;
            	            }
                        }
		                // A single-target custom attribute on a server type other than "Online"
		                // binds through its schema name without consulting CSDLAttributeMapUtils.
		                if(mdEntry != null && mdEntry.isIsCustomAttribute() && !serverTypeValue.equalsIgnoreCase("Online")){
		            	    map.put(new StringBuilder(String.valueOf(mdEntry.getSchemaName())).append("@odata.bind").toString(), lookupString);
		            	    continue;
		                }else if(mdEntry != null){
		    	            // Other single-target lookups with metadata use the name from
		    	            // CSDLAttributeMapUtils under true, with the schema name used when
		    	            // that name is null.
		    	            attributeNameMap = CSDLAttributeMapUtils.getValidCsdlAttrName(mdEntry, serverTypeValue, key, entityHeaderName, service, entityLogicalName);
		    	            if(attributeNameMap.containsKey(true)){
		    	            	String csdlAttrName = (attributeNameMap.get(true)!=null)?attributeNameMap.get(true):mdEntry.getSchemaName();
	        	            	map.put(new StringBuilder(String.valueOf(csdlAttrName)).append("@odata.bind").toString(), lookupString);
		    	            	continue;
		    	            }
	                	}

        	            // Fallback when no true entry was used: the name under false from
        	            // CSDLAttributeMapUtils if present, else the raw key, each with
        	            // "@odata.bind" appended.
        	            String csdlAttrName = null;
        	            if(attributeNameMap!=null && attributeNameMap.containsKey(false))
        	            	csdlAttrName = attributeNameMap.get(false);
        	            
		                if(csdlAttrName != null)
		                	map.put(new StringBuilder(csdlAttrName).append("@odata.bind").toString(), lookupString);
		                else
		                	map.put(new StringBuilder(key).append("@odata.bind").toString(), lookupString);
		            }
		        }
		        else if(value instanceof Number)
		        {
		        	// A numeric-looking value for a string attribute (for example a code "00123"
		        	// read as a number by the XML conversion) is sent as its number's text.
		        	if (mdEntry != null && (mdEntry.getXsdType().equalsIgnoreCase("string"))){
		        		String newVal = null;
		        		newVal = ((Number) value).toString();
						map.put(key, newVal);
		        	}
		        	else if (mdEntry.getXsdType().equalsIgnoreCase("decimal") && value instanceof Double){
		        		// BigDecimal.valueOf goes through Double.toString, so 0.1 is sent as 0.1
		        		// rather than the long binary expansion new BigDecimal(0.1) would give.
		        		BigDecimal decimalValue = BigDecimal.valueOf((Double)value);
						map.put(key, decimalValue);
		        	}
		        	else if (mdEntry.getXsdType().equalsIgnoreCase("integer") && value instanceof Long){
		        		// toIntExact refuses a Long beyond int range rather than keep its low 32
		        		// bits, which would turn 3000000000 into -1294967296.
		        		Integer intValue = Math.toIntExact((Long)value);
						// Sent as an Integer so the JSON body holds a plain integer for an
						// attribute whose XSD type is integer.
						map.put(key, intValue);
		        	}
		        	else		        	
		        	{		        	
		        	  // Any other number is passed through with the type the XML conversion gave
		        	  // it.
		        	  map.put(key, value);
		        	}
		        }
		        else 
		        {
		        	// Remaining values are strings and booleans; date-times are normalized, string
		        	// attributes are stringified, and the rest pass through unchanged.
		        	if (mdEntry.getXsdType().equalsIgnoreCase("dateTime")){
		            	// A value with an offset is read at that offset. The pattern has no zone, so
		            	// any other value is read in the JVM default time zone.
		            	DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		            	// The offset parse is tried first; a value without an offset throws
		            	// DateTimeParseException and falls back to the zone-less pattern.
		            	try {
		            		String formattedValue  = null;
		            		Date date;
		            		try {
		            			date = Date.from(OffsetDateTime.parse(value.toString()).toInstant());
		            		} catch (DateTimeParseException noOffset) {
		            			// DateFormat.parse(String) ignores text after the pattern, so
		            			// fractional seconds on a zone-less value are dropped rather than
		            			// rejected.
		            			date = formatter.parse(value.toString());
		            		}
		            		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
		            		// Re-emitted with milliseconds and the JVM default zone's offset, so a
		            		// value given at another offset keeps its instant but is written with
		            		// the local offset.
		            		formattedValue = sdf.format(date);
		                	map.put(key, formattedValue);
						} catch (ParseException e) {
							throw new DynamicsCRMRestActivityFaultException(activityContext, 
									Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()), 
									DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION, 
									new Object[]{activityContext.getActivityName(), buildExceptionDetails(e)});
						}
		            }else if (mdEntry != null && mdEntry.getXsdType().equalsIgnoreCase("string")){
						// A string attribute whose text the XML conversion turned into Boolean,
						// such as "true", is sent back as text.
						map.put(key, value.toString());
					}else
		            	map.put(key, value);
		        }
		    }
		  
		    if (map.size() > 0) {
		        // Party-list values held as a List of Maps are written by JSONObject as a JSON
		        // array of objects.
		        JSONObject jsonString = new JSONObject(map);
		        return jsonString.toString();	
		    }else
		    	return null;

	}

	/**
	 * Adds the party entries of one "...List" field to partyListMap under entityHeaderName +
	 * "_activity_parties"; the inner key is the field name up to "List", so "toList" reads the
	 * "to" entry of the value.
	 */
	private void dealWithPartyListType(String key, Object value,
			WebAPIServiceInterfaceNew service, String entityHeaderName,Map<Object, Object> partyListMap) throws DynamicsCRMRestActivityFaultException {
		int index = key.indexOf("List");
		key = key.substring(0, index);
		JSONArray jsonArray = new JSONArray();
		// Wrapping the single value in a one-element array gives the loop exactly one pass; that
		// value must be a JSON object holding the inner key.
		jsonArray.put(value);
		List<Map<Object,Object>> partyListAttributes = new ArrayList<Map<Object,Object>>();
		Properties entAttrMappingProp = new Properties(); 
		Properties attrTypeMaskMappingProp = new Properties();
		InputStream entAttrMappingFile = null;
		InputStream attrTypeMaskMappingFile = null;
		EntitySetNameServiceRequestModel entitysetnameModel = new EntitySetNameServiceRequestModel();
		try{
			// Both properties files are resolved relative to UpdateEntityActivity's package, so
			// they are shared with that activity and must sit beside it on the class path.
			entAttrMappingFile = UpdateEntityActivity.class.getResourceAsStream("Entity_PartyList_Attribute.properties");
			attrTypeMaskMappingFile = UpdateEntityActivity.class.getResourceAsStream("PartyList_Attribute_ParticipationTypeMask.properties");
			
			entAttrMappingProp.load(entAttrMappingFile);
			attrTypeMaskMappingProp.load(attrTypeMaskMappingFile);
			for(int i = 0; i < jsonArray.length(); i ++){
				  Map<Object, Object> attributeMap = null;
				  JSONObject attributeObj = jsonArray.getJSONObject(i);
				  // If the inner key is absent, nothing is converted, yet an empty list is still
				  // stored under the activity-parties key below.
				  if(!attributeObj.has(key)){
					  continue;
				  }
		          Object inputJsonObject = attributeObj.get(key);
		          if(inputJsonObject instanceof JSONArray){
		        	  JSONArray attributeObjectArr = (JSONArray)inputJsonObject;
		        	  for(int arrIndex = 0; arrIndex < attributeObjectArr.length(); arrIndex ++){
		        		  // A fresh map per party is needed because the list keeps a reference to
		        		  // each map addJSONObjToMap adds.
		        		  attributeMap = new HashMap<Object, Object>();
							if (entAttrMappingProp == null || entAttrMappingProp.isEmpty()){
								entAttrMappingProp.load(entAttrMappingFile);
							}
							if (attrTypeMaskMappingProp == null || attrTypeMaskMappingProp.isEmpty()){
								attrTypeMaskMappingProp.load(attrTypeMaskMappingFile);
							}
							JSONObject attributeObject = attributeObjectArr.getJSONObject(arrIndex);
		        		  // Several parties under one inner key, for example two recipients under
		        		  // "to", each become their own entry in the list.
		        		  partyListAttributes = addJSONObjToMap(attributeObject, partyListAttributes, entAttrMappingProp, 
			        				  										attrTypeMaskMappingProp,entitysetnameModel, key,attributeMap,service, entityHeaderName );
		        	  }
		          }else{
		        	  attributeMap = new HashMap<Object, Object>();
		        	  JSONObject oneJsonObject = (JSONObject)inputJsonObject;
					  partyListAttributes = addJSONObjToMap(oneJsonObject, partyListAttributes, entAttrMappingProp, 
		        												attrTypeMaskMappingProp,entitysetnameModel, key, attributeMap, service,entityHeaderName);
		          }
			}
			if(entAttrMappingFile!=null || attrTypeMaskMappingFile!=null){
				try {
					entAttrMappingFile.close();
					attrTypeMaskMappingFile.close();
				} catch (IOException e) {
					throw new DynamicsCRMRestActivityFaultException(activityContext, 
							Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()), 
							DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION, 
							new Object[]{activityContext.getActivityName(), buildExceptionDetails(e)});
				}
			}
			// Several party-list fields in one entity, such as toList and ccList, all merge into
			// one list under the same key, e.g. "email_activity_parties".
			if(partyListMap.get(entityHeaderName+"_activity_parties")!=null){
				List<Map<Object, Object>> existingList= (List<Map<Object, Object>>)partyListMap.get(entityHeaderName+"_activity_parties");
				existingList.addAll(partyListAttributes);
				partyListMap.put(entityHeaderName+"_activity_parties", existingList);
			}else{
				  partyListMap.put(entityHeaderName+"_activity_parties", partyListAttributes);
			}
		}catch (IOException e) {
			// On a properties read failure the streams are closed before the execution fault is
			// raised.
			if(entAttrMappingFile!=null || attrTypeMaskMappingFile!=null){
				try {
					entAttrMappingFile.close();
					attrTypeMaskMappingFile.close();
				} catch (IOException e1) {
					throw new DynamicsCRMRestActivityFaultException(activityContext, 
							Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()), 
							DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION, 
							new Object[]{activityContext.getActivityName(), buildExceptionDetails(e1)});
				}
			}
			throw new DynamicsCRMRestActivityFaultException(activityContext, 
					Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()), 
					DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION, 
					new Object[]{activityContext.getActivityName(), buildExceptionDetails(e)});		
		}finally{
			// Runs on every exit path, so the streams are closed even when a conversion step
			// throws.
			if(entAttrMappingFile!=null || attrTypeMaskMappingFile!=null){
				try {
					entAttrMappingFile.close();
					attrTypeMaskMappingFile.close();
				} catch (IOException e) {
					throw new DynamicsCRMRestActivityFaultException(activityContext, 
							Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()), 
							DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION, 
							new Object[]{activityContext.getActivityName(), buildExceptionDetails(e)});
				}
			}
		}
		
	}

	/**
	 * Turns one party object into a map with a partyid binding, a participation type mask and,
	 * when given, the email address used, and appends it to partyListAttributes only when the
	 * properties files map the entity and field to a mask.
	 */
	private List<Map<Object, Object>> addJSONObjToMap(JSONObject jsonObject, List<Map<Object,Object>> partyListAttributes, Properties entAttrMappingProp, 
																Properties attrTypeMaskMappingProp, EntitySetNameServiceRequestModel entitysetnameModel, 
																String key, Map<Object,Object> attributeMap, 
																WebAPIServiceInterfaceNew service, String entityHeaderName) throws DynamicsCRMRestActivityFaultException {
        String attributeEntityName = null; 
        String attributeEntityId = null;
        String emailAddressused = null;
        if(jsonObject.has("entitylogicname"))
            attributeEntityName = jsonObject.getString("entitylogicname");
        if(jsonObject.has("entityid"))
            attributeEntityId = jsonObject.getString("entityid");
        if(jsonObject.has("emailaddress"))
        	emailAddressused = jsonObject.getString("emailaddress");
        // A party of entity email must carry an email address, otherwise an input-missing fault
        // naming the given entity ID is raised.
        if(attributeEntityName.equals("email") && (emailAddressused== null || emailAddressused.isEmpty())){
        	throw new DynamicsCRMRestActivityFaultException(activityContext, 
        			Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode()), 
        			DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING, 
        			new Object[]{activityContext.getActivityName(), buildExceptionDetails(new RuntimeException("Please provide the email address used for entity email "+attributeEntityId))});
        }
		String setName = null;
		// An email party with no entity ID uses the fixed set name "emails" without a metadata
		// call and gets no partyid binding below.
		if(attributeEntityName.equals("email") && (attributeEntityId == null || 
				 attributeEntityId.isEmpty())){
			setName = "emails";
		}else{
			// Set names are fetched from the service once per logical name, then served from the
			// static cache on later parties and runs.
			if(entitySetMapper.containsKey(attributeEntityName)){
				setName = entitySetMapper.get(attributeEntityName);
			}else{
				entitysetnameModel.setAttributeEntityName(attributeEntityName);
				entitysetnameModel.setType("entitysetname");
				Map<String, Object> output = service.execute("entitymetadata", entitysetnameModel);
				setName = (String) output.get("entitysetname"); 
				entitySetMapper.put(attributeEntityName, setName);
			}
		}
        // For a contact with ID X and set name contacts this gives "/contacts(X)".
        String lookupString = new StringBuilder("/").append(setName).append("(").append(attributeEntityId).append(")").toString();
        if(attributeEntityName.equals("email")){
			if(attributeEntityId != null && !attributeEntityId.isEmpty()){
	        	// An email party binds through the plain partyid property; with no ID, only the
	        	// address used identifies it.
	        	attributeMap.put("partyid@odata.bind", lookupString);
	        }
        }else{
	        attributeMap.put(new StringBuilder("partyid_").append(attributeEntityName).append("@odata.bind").toString(), lookupString);
        }
		// The mapping key is the upper-cased entity header name and field, for example "EMAIL_TO";
		// its value names the entry in the mask file.
		String attr = (String) entAttrMappingProp.get((new StringBuilder(entityHeaderName.toUpperCase())).append("_").append(key.toUpperCase()).toString());
		if(attr!=null){
			// The mask file's value is parsed as an int, so a non-numeric entry raises
			// NumberFormatException.
			int participationTypeMask = Integer.parseInt((String) attrTypeMaskMappingProp.get(attr));
			attributeMap.put("participationtypemask", participationTypeMask);
			if(emailAddressused!=null){
				attributeMap.put("addressused", emailAddressused);
			}
			// Without a mapping the party is dropped, and its binding built above is not sent.
			partyListAttributes.add(attributeMap);
		}	
		return partyListAttributes;
	}

	/**
	 * Method to build the output structured node.
	 * 
	 * @param processingContext the processing context
	 * @param results the results to be output
	 * @param isWithDataReturned whether the results hold returned record data instead of only the created IDs
	 * @return the structured node
	 * @throws Exception
	 */
	protected <N, A> N buildStructuredOutput(final ProcessingContext<N> processingContext, List<Map<String,Object>> results, boolean isWithDataReturned) throws Exception {
        // Builds under the output schema root one entityName element per result map, and under it
        // one child per output-selected attribute in metadata order.
        logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_BUILD_OUTPUT,new String[]{"create"});
		N outputType = getOutputSchema(processingContext);
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		for (Map<String,Object> createEntry : results) {
            logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_SET_ATTRIBUTS, new String[]{"create","output"});

			// Each record element is attached to the root before its children are built, so
			// records keep the order of the results list.
			N output = noteFactory.createElement("", entityName, "");
			mutableModel.appendChild(outputType, output);
	        Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = entityMetaDatas.iterator();
	        while (it.hasNext()) {
	            CRMEntityAttributesMetadata currentItem = it.next().getValue();
	            if (currentItem.isAsOutput()) {
	            	String currentItemLogicalName = currentItem.getLogicName();
	            	Object subResult=null;
	        		N contentValueNode = null;
	            	// Without returned data, every selected attribute's element holds the same
	            	// created ID, or empty text when no ID came back.
	            	if(!isWithDataReturned){
	                	N currentoutput = noteFactory.createElement("", currentItemLogicalName, "");
	                    subResult=createEntry.get("id");
	            		if(subResult!=null && !"".equals(subResult)){
	                		contentValueNode = noteFactory.createText(subResult.toString());
	                	    logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[]{"create","output",currentItemLogicalName, subResult.toString()});
	                	}else{
	                		contentValueNode = noteFactory.createText("");
	                	    logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[]{"create","output",currentItemLogicalName, ""});
	                	}
	                	mutableModel.appendChild(currentoutput,contentValueNode);
	                	mutableModel.appendChild(output, currentoutput);
	            		continue;
	            	}
                    String currentItemLogicalNameLocal = currentItemLogicalName;
                    String crmType = currentItem.getCRMType();
                    if (crmType.equals(AttributeTypeCode.LOOKUP.value())
                            || crmType.equals(AttributeTypeCode.OWNER.value())
                            || crmType.equals(AttributeTypeCode.CUSTOMER.value())){
                        // Returned data holds lookup-like values under _name_value, matching the
                        // names selectQueryString requested.
                        currentItemLogicalNameLocal = new StringBuilder("_").append(currentItemLogicalNameLocal).append("_value").toString();
                    }
                	subResult=createEntry.get(currentItemLogicalNameLocal);
            		// Attributes with no value are left out of the output; a JSON null held as
            		// JSONObject.NULL is skipped too, since its equals(null) returns true.
            		if(subResult==null || subResult.equals(null))
            			continue;
                	N currentoutput = noteFactory.createElement("", currentItemLogicalName, "");
					TypedContext<N,A> tc = processingContext.getTypedContext(null);  
		            AtomBridge<A> ab =tc.getAtomBridge(); 
		            A atom = null;
		            if(AttributeTypeCode.INTEGER.value().equals(crmType) ||AttributeTypeCode.PICKLIST.value().equals(crmType) || AttributeTypeCode.STATE.value().equals(crmType) ||
		            		AttributeTypeCode.STATUS.value().equals(crmType) || AttributeTypeCode.BIGINT.value().equals(crmType)){
		            	// Whole numbers may come back as Long or Integer depending on size, so
		            	// both are handled; any other type fails the Integer cast.
		            	if(subResult instanceof Long){
		            		atom = ab.createLong((Long)subResult);
		            		contentValueNode = noteFactory.createText(ab.getC14NForm(atom));
		            		mutableModel.appendChild(currentoutput,contentValueNode);
	                	    logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[]{"create","output",currentItemLogicalName, ((Long)subResult).toString()});
		            	}else{
		            		atom = ab.createInteger(((Integer)subResult).intValue());
		            		contentValueNode = noteFactory.createText(ab.getC14NForm(atom));
		            		mutableModel.appendChild(currentoutput,contentValueNode);
	                	    logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[]{"create","output",currentItemLogicalName, ((Integer)subResult).toString()});
		            	}
		            }else if(AttributeTypeCode.DECIMAL.value().equals(crmType) || AttributeTypeCode.MONEY.value().equals(crmType)){
		            	// Decimal and Money values may arrive as BigDecimal or another number (a whole
		            	// number as Integer); the others go through BigDecimal.valueOf before being written.
		            	if(subResult instanceof BigDecimal){
		            		atom = ab.createDecimal((BigDecimal)subResult);
		                	logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[]{"create","output",currentItemLogicalName, ((BigDecimal)subResult).toString()});
		            	}else{
		            		// Converting via doubleValue and BigDecimal.valueOf means an Integer 5
		            		// becomes 5.0 before canonical formatting.
		            		Double dblValue = ((Number)subResult).doubleValue();
		            	    BigDecimal bdValue = BigDecimal.valueOf(dblValue);
		            	    atom = ab.createDecimal((bdValue)); 
		                	logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[]{"create","output",currentItemLogicalName, subResult.toString()});
		            	}
	            		contentValueNode = noteFactory.createText(ab.getC14NForm(atom));
	            		mutableModel.appendChild(currentoutput,contentValueNode);
		            }else if(AttributeTypeCode.BOOLEAN.value().equals(crmType)){
		            	 atom = ab.createBoolean((Boolean)subResult);
		            	 contentValueNode = noteFactory.createText(ab.getC14NForm(atom));
		            	 mutableModel.appendChild(currentoutput,contentValueNode);	
		                 logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[]{"create","output",currentItemLogicalName, ((Boolean)subResult).toString()});
		            }else if(AttributeTypeCode.DATETIME.value().equals(crmType)){
		                String dateFormat = currentItem.getFormat();
                        String outputValue = null;
		                // A DateOnly attribute is parsed and reformatted with "yyyy-MM-dd",
		                // dropping any time text that follows the date.
		                if(dateFormat!=null && dateFormat.trim().equalsIgnoreCase(AttributeTypeCode.DATEONLY.value())){
		                	DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		                    try {		                        
		                        Date date = formatter.parse(subResult.toString());
		                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");                      
		                        outputValue = sdf.format(date);		                        
		                    } catch (ParseException e) {
		        				throw new DynamicsCRMRestActivityFaultException(activityContext, 
		        						Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()), 
		        						DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION, 
		        						new Object[]{activityContext.getActivityName(), buildExceptionDetails(e)});
		                    }
		                 }else{
		                	// Both formats use the JVM zone, so the wall-clock digits survive
		                	// unchanged, while any trailing offset such as "Z" or fractional
		                	// seconds is dropped by parse(String).
		                	DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		                    try {		                        
		                        Date date = formatter.parse(subResult.toString());
		                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");                      
		                        outputValue = sdf.format(date);		                        
		                    } catch (ParseException e) {
		        				throw new DynamicsCRMRestActivityFaultException(activityContext, 
		        						Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()), 
		        						DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION, 
		        						new Object[]{activityContext.getActivityName(), buildExceptionDetails(e)});
		                    }
		                 }
		                 contentValueNode = noteFactory.createText(outputValue);
		                 mutableModel.appendChild(currentoutput,contentValueNode);
		                 logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[]{"create","output",currentItemLogicalName, outputValue});

		            }else if(AttributeTypeCode.LOOKUP.value().equals(crmType) || AttributeTypeCode.OWNER.value().equals(crmType) || AttributeTypeCode.CUSTOMER.value().equals(crmType)){
		                 // Lookup values are written as a nested entityid element holding the raw
		                 // ID text.
		                 N currentEntityid = noteFactory.createElement("", "entityid", "");
		                 N currentEntityidText = noteFactory.createText(subResult.toString());
		                 mutableModel.appendChild(currentEntityid, currentEntityidText);
		                 mutableModel.appendChild(currentoutput, currentEntityid);
		            }else if(AttributeTypeCode.DOUBLE.value().equalsIgnoreCase(crmType)){
		            	Double dblValue = ((Number)subResult).doubleValue();
		            	atom = ab.createDouble(dblValue);
		                 N newDoubleContentValueNode = noteFactory.createText(ab.getC14NForm(atom));
		                 mutableModel.appendChild(currentoutput, newDoubleContentValueNode);
	                	 logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[]{"create","output",currentItemLogicalName, subResult.toString()});
		            }else{
		                 // Any other type is written as its toString text, without typed canonical
		                 // formatting.
		                 N contentValueNode2 = noteFactory.createText(subResult.toString());
		                 mutableModel.appendChild(currentoutput,contentValueNode2);
		                 logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[]{"create","output",currentItemLogicalName, subResult.toString()});
		            }
                	mutableModel.appendChild(output,currentoutput);
	            }
	        }
	        logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUTS_SUCCESSFULLY, new String[]{"create", "output"});


		}
		OutputStream stream = new ByteArrayOutputStream();
		processingContext.newDocumentHandler().write(stream, outputType, "UTF-8");
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_BUILT_OUTPUT_SUCCESSFULLY, new String[]{"create"});

		// The root node now holds one record element per created entity, in the order the entities
		// were sent.
		return outputType;
	}

}
