/*
 * Creates one Dynamics CRM record for each child element of the activity input through the shared
 * resource's Web API service, then builds an XML result tree from the replies. For each child,
 * doExecute serializes the element, converts it to JSON with org.json, and getJSONString reshapes
 * each field according to its attribute metadata: lookups become @odata.bind references, party
 * lists are gathered by dealWithPartyListType, and numbers and dates are normalized.
 * selectQueryString derives a comma-separated attribute list from the same metadata. When that
 * list is non-empty the request asks for the created record back; otherwise only the new id is
 * kept. buildStructuredOutput then turns the collected result maps into one element per created
 * record, reading entityMetaDatas and entityName from the base class, so both must be filled
 * before doExecute runs.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.runtime.eventsource.StringUtility;
import com.tibco.bw.palette.dynamicscrmrest.runtime.fault.DynamicsCRMRestActivityFaultException;
import com.tibco.bw.palette.dynamicscrmrest.runtime.message.DynamicsCRMRestPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.CreateServiceRequestModel;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.EntitySetNameServiceRequestModel;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.webapi.WebAPIServiceInterfaceImpl;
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
 * This class executes the create request against the organization service.<br>
 */
public class CreateEntityActivity<N> extends AbstractEntityActivity<N> {

	/**
	 * Activity configuration injected by the runtime. doExecute reads the entity option label and
	 * the entity set name from it, and the base class receives it through
	 * getAbstractDynamicsCRMRestObject.
	 */
	@Property
	public AbstractDynamicsCRMRestObject activityConfig;

	/**
	 * Connection shared resource bound under the property name dynamicscrmRestConnection. For each
	 * input entity it supplies the Web API service used both for the create call and for entity
	 * set name lookups.
	 */
	@Property(name = "dynamicscrmRestConnection")
	public DynamicscrmRestResource sharedResource;

	@Override
	protected AbstractDynamicsCRMRestObject getAbstractDynamicsCRMRestObject() {
		return activityConfig;
	}

	/**
	 * Passed as the argument of the executing, executed and output-building log messages, so every
	 * log line of this activity is tagged "create".
	 */
	@Override
	protected String getActionName() {
		return "create";
	}

	@Override
	protected N doExecute(N input, ProcessContext<N> processContext)
			throws Exception {
		MutableModel<N> mutableModel = processContext.getXMLProcessingContext()
				.getMutableContext().getModel();
		List<Map<String, Object>> createEntityIdsLists = new ArrayList<Map<String, Object>>();
		Iterator<N> entityIterator = mutableModel.getChildElements(input)
				.iterator();
		// An input element with no children is rejected before any request is sent, so an empty
		// call never reaches the service.
		if (!entityIterator.hasNext()) {
			throw new DynamicsCRMRestActivityFaultException(
					activityContext,
					Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode()),
					DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING, new Object[] {
							activityContext.getActivityName(),
							buildExceptionDetails(new RuntimeException(
									"input is missing")) });
		}
		// The entity option must carry the logical name in its last pair of parentheses. For
		// "Email (email)" the substring between lastIndexOf("(")+1 and lastIndexOf(")") is
		// "email". A value that lacks either parenthesis makes substring throw. The extracted name
		// is only used to build party-list keys.
		String entityHeaderNodeFullName = activityConfig
				.getDynamicscrmRestEntityOption();
		String entityHeaderNodeName = entityHeaderNodeFullName
				.substring(entityHeaderNodeFullName.lastIndexOf("(") + 1,
						entityHeaderNodeFullName.lastIndexOf(")"));
		N result = null;
		// Reassigned for every entity. Whatever value is left after the last entity decides how
		// buildStructuredOutput reads all the collected results.
		boolean isWithDataReturned = false;
		while (entityIterator.hasNext()) {
			N currentEntity = entityIterator.next();
			// XML.toJSONObject wraps the converted content under the root element's name, so for
			// <account><name>X</name></account> the fields sit under the key "account".
			String rootNodeName = mutableModel.getLocalName(currentEntity);
			String serializedInput = XMLUtils.serializeNode(currentEntity,
					activityContext.getXMLProcessingContext());
			StringBuilder jsonRequestString = new StringBuilder();
			JSONObject fullInputAsJson = new JSONObject();
			JSONObject singleEntityJson = new JSONObject();
			// If the XML cannot be converted, or the root key does not hold a JSON object, the
			// entity is reported as missing input rather than as a format error.
			try {
				fullInputAsJson = XML.toJSONObject(serializedInput);
				singleEntityJson = fullInputAsJson.getJSONObject(rootNodeName);
			} catch (JSONException e) {
				throw new DynamicsCRMRestActivityFaultException(
						activityContext,
						Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode()),
						DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING, new Object[] {
								activityContext.getActivityName(),
								buildExceptionDetails(new RuntimeException(
										"Please check input")) });
			}
			WebAPIServiceInterfaceImpl organizationService = sharedResource
					.getOrganizationService1();
			// When getJSONString keeps no field it returns null, and the request body stays an
			// empty string.
			String jsonString = getJSONString(singleEntityJson,
					entityHeaderNodeName, organizationService);
			if (jsonString != null && !jsonString.isEmpty()) {
				jsonRequestString.append(jsonString);
			}
			logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EXECUTING_REQUEST,
					new String[] { getActionName() });
			Map<String, String> specialHeadersMap = null;
			// Built from metadata alone, so it does not depend on the current entity's values.
			String selectQ = selectQueryString();
			CreateServiceRequestModel createModel = new CreateServiceRequestModel();
			createModel.setJsonRequestString(jsonRequestString.toString());
			createModel.setEntitySetName(activityConfig
					.getDynamicscrmRestEntitySetName());
			createModel.setSelectQ(selectQ);
			// A non-empty list switches to the return-data variant. The Prefer:
			// return=representation header asks the service to send the created record back, and
			// the whole result map is kept for output.
			if ((selectQ != null) && (selectQ.trim().length() > 0)) {
				specialHeadersMap = new HashMap();
				specialHeadersMap.put("Prefer", "return=representation");
				createModel.setSpecialHeadersMap(specialHeadersMap);
				createModel.setType("createWithReturnData");
				Map<String, Object> createResultMap = organizationService
						.execute("create", createModel);
				createEntityIdsLists.add(createResultMap);
				isWithDataReturned = true;
			} else {
				// Without a select list only the "entityId" entry of the service result is kept,
				// stored under "id" because that is the key buildStructuredOutput reads in this
				// mode.
				createModel.setSpecialHeadersMap(specialHeadersMap);
				createModel.setType("create");
				String entityId = (String) organizationService.execute("create", createModel).get("entityId");
				Map<String, Object> createResultMap = new HashMap<String, Object>();
				createResultMap.put("id", entityId);
				createEntityIdsLists.add(createResultMap);
				isWithDataReturned = false;
			}

			logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EXECUTED_REQUEST_SUCCESSFULLY,
					new String[] { getActionName() });

		}

		// Every entity is sent before any output is built. A failure on a later entity therefore
		// raises a fault after the earlier records were already created.
		result = buildStructuredOutput(processContext.getXMLProcessingContext(),
				createEntityIdsLists, isWithDataReturned);
		return result;
	}
	
	/**
	 * Builds the comma-separated list of attribute names to return. It includes every isAsOutput
	 * attribute except a primary id whose required level is "SystemRequired". Lookup, owner and
	 * customer attributes use the _name_value form, which matches the keys buildStructuredOutput
	 * reads back. For example, output attributes name (string) and parentaccountid (lookup) give
	 * "name,_parentaccountid_value". The result is an empty string when no attribute qualifies.
	 */
	private String selectQueryString() {
		StringBuilder sb = new StringBuilder();
		Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = entityMetaDatas
				.iterator();
		CRMEntityAttributesMetadata currentItem = null;
		int i = 0;
		while (it.hasNext()) {
			currentItem = it.next().getValue();
			if(currentItem.isAsOutput() && !(currentItem.isPrimaryId() && currentItem.getRequried().equals("SystemRequired"))) {
				// The counter puts a comma before every name except the first.
				if (i++ > 0) {
					sb.append(",");
				}
				String crmType = currentItem.getCRMType();
				if (crmType.equals(AttributeTypeCode.LOOKUP.value())
						|| crmType.equals(AttributeTypeCode.OWNER.value())
						|| crmType.equals(AttributeTypeCode.CUSTOMER.value())) {
					String nameToAppend = new StringBuilder("_")
							.append(currentItem.getLogicName()).append("_value")
							.toString();
					sb.append(nameToAppend);
				} else {
					sb.append(currentItem.getLogicName());
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Turns one entity's JSON fields into the request body. The conversion for each field is
	 * chosen from its metadata entry, found by key in entityMetaDatas, and from the runtime type
	 * org.json gave the value. Returns null when no field is kept.
	 */
	private String getJSONString(JSONObject entityObj, String entityHeaderName, WebAPIServiceInterfaceImpl service)
			throws DynamicsCRMRestActivityFaultException {
		Map<Object, Object> map = new HashMap();
		Iterator<String> iter = entityObj.keys();
		while (iter.hasNext()) {
			String key = iter.next();
			Object value = entityObj.get(key);
			CRMEntityAttributesMetadata mdEntry = null;
			// A key with no metadata leaves mdEntry null; only the party-list test and the lookup
			// and string checks below allow for that.
			int keyIndex = entityMetaDatas.indexOfKey(key);
			if (keyIndex >= 0) {
				mdEntry = (CRMEntityAttributesMetadata) ((Map.Entry) entityMetaDatas.get(entityMetaDatas.indexOfKey(key)))
						.getValue();
			}
			// A key ending in "List" that has no metadata, such as "toList", is treated as an
			// activity party field rather than as an attribute.
			if (key.endsWith("List") && mdEntry==null) {
				dealWithPartyListType(key, value, service, entityHeaderName, map);
			} else if ((mdEntry != null)
					&& (mdEntry.getCRMType().equalsIgnoreCase(AttributeTypeCode.MULTISELECTPICKLIST.value()))) {
				// A single option arrives from the XML conversion as an Integer and is sent as its
				// text. Any other value must pass StringUtility.doesStrContainCommaSeparatedInts,
				// or the entity fails with an input-format fault.
				if (value instanceof Integer) {
					String newVal = null;
					newVal = ((Integer) value).toString();
					map.put(key, newVal);
				} else {
					boolean check = StringUtility.doesStrContainCommaSeparatedInts(value);
					if(check)
					{
						map.put(key, value);
					} else {
						throw new DynamicsCRMRestActivityFaultException(activityContext,
								Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_FORMAT.getErrorCode()),
								DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_FORMAT,
								new Object[] {activityContext.getActivityName() });
					}
				}
			} else if (value instanceof JSONObject) {
				// A nested object names a related record by its entitylogicname and entityid
				// children. When either is missing or empty, nothing is added for this key.
				JSONObject jsonParam = (JSONObject) value;
				String entityLogicalName = null;
				String entityID = null;
				if (jsonParam.has("entitylogicname")) {
					entityLogicalName = jsonParam.getString("entitylogicname");
				}
				if (jsonParam.has("entityid")) {
					entityID = jsonParam.getString("entityid");
				}
				EntitySetNameServiceRequestModel entitysetnameModel = new EntitySetNameServiceRequestModel();			
				entitysetnameModel.setAttributeEntityName(entityLogicalName);
				if (entityID != null && !entityID.isEmpty() && entityLogicalName != null && !entityLogicalName.isEmpty()) {
					entitysetnameModel.setType("entitysetname");
					// The service maps the logical name to its entity set name. The reference is
					// then "/" + set name + "(" + id + ")".
					String entityURL = (String) service.execute("entitymetadata", entitysetnameModel).get("entitysetname");
					String lookupString = new StringBuilder().append("/").append(entityURL).append("(").append(entityID)
							.append(")").toString();
					if (mdEntry != null && (mdEntry.isMultipleTargets())
							&& !mdEntry.getCRMType().equalsIgnoreCase(AttributeTypeCode.OWNER.value()))
						map.put(new StringBuilder().append(key).append("_").append(entityLogicalName)
								.append("@odata.bind").toString(), lookupString);
					else if ((mdEntry != null) && (mdEntry.getCRMType().equalsIgnoreCase(AttributeTypeCode.CUSTOMER.value())))
						map.put(new StringBuilder().append(key).append("_").append(entityLogicalName)
								.append("@odata.bind").toString(), lookupString);
					else if (mdEntry.isIsCustomAttribute())
						map.put(new StringBuilder().append(mdEntry.getSchemaName()).append("@odata.bind").toString(),
								lookupString);
					else {
						map.put(new StringBuilder().append(key).append("@odata.bind").toString(), lookupString);
					}
				}
			}
			else if (value instanceof Number) {
				// A number given for a string attribute is sent as text, undoing the numeric
				// conversion done by XML.toJSONObject; for example, 12345 becomes "12345".
				if ((mdEntry != null) && (mdEntry.getXsdType().equalsIgnoreCase("string"))) {
					String newVal = null;
					newVal = ((Number) value).toString();
					map.put(key, newVal);
				} else {
					// For decimal attributes a Double becomes BigDecimal.valueOf, which uses the
					// double's shortest decimal text, so 0.1 is sent as 0.1. For integer
					// attributes a Long is narrowed with intValue. All other numbers pass through
					// unchanged.
					if (mdEntry.getXsdType().equalsIgnoreCase("decimal") && value instanceof Double) {
						BigDecimal decimalValue = BigDecimal.valueOf((Double) value);
						map.put(key, decimalValue);
					} else if (mdEntry.getXsdType().equalsIgnoreCase("integer") && value instanceof Long) {
						Integer intValue = ((Long) value).intValue();
						map.put(key, intValue);
					} else
						map.put(key, value);
				}
			} else {
				if (mdEntry.getXsdType().equalsIgnoreCase("dateTime")) {
					// Input without a zone is read as local time; an explicit offset is kept.
					// The value is sent with milliseconds and the JVM's default offset. For example "…T10:30:00" becomes
					// "…T10:30:00.000Z" when the JVM zone is UTC. Text after the seconds is
					// ignored by parse.
					DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
					try {

						String formattedValue = null;
						String text = value.toString();
						// Only text ending in seconds, an optional fraction and Z or a ±hh:mm
						// offset takes the OffsetDateTime path. "…T10:30:00.5" with no zone goes
						// to the formatter, which drops the fraction.
						Date date = text.matches(".*T\\d{2}:\\d{2}:\\d{2}(\\.\\d+)?(Z|[+-]\\d{2}:\\d{2})")
								? Date.from(OffsetDateTime.parse(text).toInstant()) : formatter.parse(text);
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
						formattedValue = sdf.format(date);
						map.put(key, formattedValue);
					} catch (ParseException | DateTimeParseException e) {
						throw new DynamicsCRMRestActivityFaultException(activityContext,
								Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()),
								DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
								new Object[] { activityContext.getActivityName(), buildExceptionDetails(e) });
					}
				} else if ((mdEntry != null) && (mdEntry.getXsdType().equalsIgnoreCase("string"))) {
					// For string attributes, values such as booleans produced by the XML
					// conversion are sent as text.
					map.put(key, value.toString());
				} else {
					map.put(key, value);
				}
			}

		}
		// An empty map returns null instead of "{}". Party-list values stored as lists of maps are
		// wrapped by JSONObject as JSON arrays of objects.
		if (map.size() > 0) {
			JSONObject jsonString = new JSONObject(map);
			return jsonString.toString();
		} else {
			return null;
		}

	}

    
    private void dealWithPartyListType(String key, Object value, WebAPIServiceInterfaceImpl service, String entityHeaderName, Map<Object, Object> map) throws DynamicsCRMRestActivityFaultException {
        // indexOf finds the first "List", so "toList" becomes "to".
        int index = key.indexOf("List");
        key = key.substring(0, index);
        JSONArray jsonArray = new JSONArray();
        // The value is wrapped in a one-element array, so the loop runs once, and the value must
        // be a JSON object for getJSONObject(0) to succeed.
        jsonArray.put(value);
        String attributeEntityName = null;
        String attributeEntityId = null;
        List<Map<Object, Object>> partyListAttributes = new ArrayList();
        Properties entAttrMappingProp = new Properties();
        Properties attrTypeMaskMappingProp = new Properties();
        InputStream entAttrMappingFile = null;
        InputStream attrTypeMaskMappingFile = null;
        EntitySetNameServiceRequestModel entitysetnameModel = new EntitySetNameServiceRequestModel();
        for (int i = 0; i < jsonArray.length(); i++) {
            Map<Object, Object> attributeMap = new HashMap();
            JSONObject attributeObject = jsonArray.getJSONObject(i);
            // If the participant key is absent, the name and id stay null and the entity set
            // lookup still runs with a null name.
            if (attributeObject.has(key)) {
                JSONObject jsonObject = attributeObject.getJSONObject(key);
                if (jsonObject.has("entitylogicname")) {
                    attributeEntityName = jsonObject.getString("entitylogicname");
                }
                if (jsonObject.has("entityid")) {
                    attributeEntityId = jsonObject.getString("entityid");
                }
            }
            entitysetnameModel.setAttributeEntityName(attributeEntityName);
            entitysetnameModel.setType("entitysetname");
            Map<String, Object> output = service.execute("entitymetadata", entitysetnameModel);
            String setName = (String)output.get("entitysetname");
            String lookupString = new StringBuilder().append("/").append(setName).append("(").append(attributeEntityId).append(")").toString();
            try {
                // Both property files are resolved relative to UpdateEntityActivity's package on
                // the classpath.
                entAttrMappingFile = UpdateEntityActivity.class.getResourceAsStream("Entity_PartyList_Attribute.properties");
                attrTypeMaskMappingFile = UpdateEntityActivity.class.getResourceAsStream("PartyList_Attribute_ParticipationTypeMask.properties");
                entAttrMappingProp.load(entAttrMappingFile);
                attrTypeMaskMappingProp.load(attrTypeMaskMappingFile);
                attributeMap.put(new StringBuilder().append("partyid_").append(attributeEntityName).append("@odata.bind").toString(), lookupString);
                // The first file maps ENTITY_PARTICIPANT to an attribute name, and the second maps
                // that attribute name to the mask number. When the first file has no entry, the
                // participant is dropped without an error. If the second file lacks the attribute,
                // Integer.parseInt throws NumberFormatException.
                String attr = (String)entAttrMappingProp.get(new StringBuilder().append(entityHeaderName.toUpperCase()).append("_").append(key.toUpperCase()).toString());
                if (attr != null) {
                    int participationTypeMask = Integer.parseInt((String)attrTypeMaskMappingProp.get(attr));
                    attributeMap.put("participationtypemask",participationTypeMask);
                    partyListAttributes.add(attributeMap);
                }
            } catch (IOException e) {
                // On a read failure, the streams are closed before the execution fault is raised,
                // and a failure while closing raises its own fault instead.
                if ((entAttrMappingFile != null) || (attrTypeMaskMappingFile != null)) {
                    try {
                        entAttrMappingFile.close();
                        attrTypeMaskMappingFile.close();
                    } catch (IOException e1) {
                        throw new DynamicsCRMRestActivityFaultException(this.activityContext, Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION, new Object[] { this.activityContext.getActivityName(), buildExceptionDetails(e1) });
                    }
                }
                throw new DynamicsCRMRestActivityFaultException(activityContext, Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION, new Object[] { activityContext.getActivityName(), buildExceptionDetails(e) });
            }
        }
        // The streams opened in the loop are closed after it, and a close failure becomes an
        // execution fault.
        if ((entAttrMappingFile != null) || (attrTypeMaskMappingFile != null)) {
            try {
                entAttrMappingFile.close();
                attrTypeMaskMappingFile.close();
            } catch (IOException e1) {
                throw new DynamicsCRMRestActivityFaultException(this.activityContext, Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION, new Object[] { this.activityContext.getActivityName(), buildExceptionDetails(e1) });
            }
        }
        // Several party fields of one entity, such as toList and fromList, share one list: a later
        // field appends its entry to the list an earlier field stored.
        if (map.get(new StringBuilder().append(entityHeaderName).append("_activity_parties").toString()) != null) {
            List<Map<Object, Object>> existingList = (List)map.get(new StringBuilder().append(entityHeaderName).append("_activity_parties").toString());
            existingList.addAll(partyListAttributes);
            map.put(new StringBuilder().append(entityHeaderName).append("_activity_parties").toString(), existingList);
        } else {
            map.put(new StringBuilder().append(entityHeaderName).append("_activity_parties").toString(), partyListAttributes);
        }
    }



	/**
	 * Appends one element named entityName for each result map to the output schema root, in
	 * creation order, and returns that root. Child elements follow the metadata order and cover
	 * only isAsOutput attributes.
	 */
	protected <N, A> N buildStructuredOutput(
			ProcessingContext<N> processingContext, List<Map<String, Object>> results, boolean isWithDataReturned)
					throws Exception {
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_BUILD_OUTPUT,
				new String[] { getActionName() });

		N outputType = getOutputSchema(processingContext);
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

		for (Map<String, Object> createEntry : results) {
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_SET_ATTRIBUTS,
					new String[] { getActionName(), "output" });
			N output = noteFactory.createElement("", entityName, "");
			mutableModel.appendChild(outputType, output);
			Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = entityMetaDatas.iterator();
			CRMEntityAttributesMetadata currentItem = null;
			while (it.hasNext()) {
				currentItem = it.next().getValue();
				if(currentItem.isAsOutput()) {
					String currentItemLogicalName = currentItem.getLogicName();
					Object subResult = null;
					if (!isWithDataReturned) {
						// Without returned data only the created id is known
						N currentoutput = noteFactory.createElement("", currentItemLogicalName, "");
						subResult = createEntry.get("id");
						N contentValueNode = null;
						if (subResult != null && !"".equals(subResult)) {		
							contentValueNode = noteFactory.createText(subResult.toString());
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { getActionName(), "output", currentItemLogicalName, subResult.toString() });
						} else {
							contentValueNode = noteFactory.createText("");
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { getActionName(), "output", currentItemLogicalName, "" });
						}	
						mutableModel.appendChild(currentoutput, contentValueNode);
						mutableModel.appendChild(output, currentoutput);
						continue;
					}
					
					String currentItemLogicalNameLocal = currentItemLogicalName;
					String crmType = currentItem.getCRMType();
					// Lookup, owner and customer values come back under _name_value, the same form
					// selectQueryString asked for.
					if (crmType.equals(AttributeTypeCode.LOOKUP.value()) || crmType.equals(AttributeTypeCode.OWNER.value())
							|| crmType.equals(AttributeTypeCode.CUSTOMER.value())) {
						currentItemLogicalNameLocal = new StringBuilder().append("_").append(currentItemLogicalNameLocal)
								.append("_value").toString();
					}
					subResult = createEntry.get(currentItemLogicalNameLocal);
					// An attribute missing from the result produces no element. The second test
					// also skips any object that reports itself equal to null, such as org.json's
					// JSONObject.NULL.
					if (subResult != null && !subResult.equals(null)) {
						N currentoutput = noteFactory.createElement("", currentItemLogicalName, "");
						TypedContext<N, A> tc = processingContext.getTypedContext(null);
						AtomBridge<A> atomBridge = tc.getAtomBridge();
						A atom = null;
						if ((AttributeTypeCode.INTEGER.value().equals(crmType)) ||
								(AttributeTypeCode.PICKLIST.value().equals(crmType)) ||
								(AttributeTypeCode.STATE.value().equals(crmType)) ||
								(AttributeTypeCode.STATUS.value().equals(crmType)) ||
								(AttributeTypeCode.BIGINT.value().equals(crmType))) {
							// For integer-like types, a Long is written in xs:long canonical form;
							// any other value is cast to Integer.
							if (subResult instanceof Long) {
								atom = atomBridge.createLong((Long) subResult);
								N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
								mutableModel.appendChild(currentoutput, contentValueNode);
								logger.debug(
										DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
										new String[] { getActionName(), "output", currentItemLogicalName,
												((Long) subResult).toString() });
							} else {
								atom = atomBridge.createInteger((Integer) subResult);
								N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
								mutableModel.appendChild(currentoutput, contentValueNode);
								logger.debug(
										DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
										new String[] { getActionName(), "output", currentItemLogicalName,
												((Integer) subResult).toString() });
							}
						} else if ((AttributeTypeCode.DECIMAL.value().equals(crmType))
								|| (AttributeTypeCode.MONEY.value().equals(crmType))) {
							// A decimal or money value that is not already a BigDecimal goes
							// through doubleValue and BigDecimal.valueOf, so 12.5 is written as
							// 12.5.
							if (subResult instanceof BigDecimal) {
								atom = atomBridge.createDecimal((BigDecimal)subResult);
								logger.debug(
										DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
										new String[] { getActionName(), "output", currentItemLogicalName,
												((BigDecimal) subResult).toString() });
							} else {
								Double dblValue = ((Number) subResult).doubleValue();
								BigDecimal bdValue = BigDecimal.valueOf(dblValue);
								atom = atomBridge.createDecimal(bdValue);
								logger.debug(
										DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
										new String[] { getActionName(), "output", currentItemLogicalName,
												subResult.toString() });

							}
							N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
							mutableModel.appendChild(currentoutput, contentValueNode);
						} else if (AttributeTypeCode.BOOLEAN.value().equals(crmType)) {
							atom = atomBridge.createBoolean((Boolean) subResult);
							N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
							mutableModel.appendChild(currentoutput, contentValueNode);
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { getActionName(), "output", currentItemLogicalName,
											((Boolean) subResult).toString() });
						} else if (AttributeTypeCode.DATETIME.value().equals(crmType)) {
							String dateFormat = currentItem.getFormat();
							String outputValue = null;
							// DateOnly values are parsed and reformatted as yyyy-MM-dd. Other
							// datetime values are cut to second precision in local time with no
							// offset, because parse stops after the seconds and ignores any
							// fraction or zone that follows.
							if (dateFormat != null  && (dateFormat.trim().equalsIgnoreCase(AttributeTypeCode.DATEONLY.value()))   )
							{
								DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
								try {
									Date date = formatter.parse(subResult.toString());
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
									outputValue = sdf.format(date);
								} catch (ParseException e) {
									throw new DynamicsCRMRestActivityFaultException(activityContext,
											Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()),
											DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
											new Object[] { activityContext.getActivityName(), buildExceptionDetails(e) });
								}

							} else {
								DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
								try {
									Date date = formatter.parse(subResult.toString());
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
									outputValue = sdf.format(date);
								} catch (ParseException e) {
									throw new DynamicsCRMRestActivityFaultException(activityContext,
											Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()),
											DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
											new Object[] { activityContext.getActivityName(), buildExceptionDetails(e) });
								}
							}
							N contentValueNode = noteFactory.createText(outputValue);
							mutableModel.appendChild(currentoutput, contentValueNode);
							logger.debug(
									DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { getActionName(), "output", currentItemLogicalName, outputValue });
						} else if (AttributeTypeCode.LOOKUP.value().equals(crmType)
								|| AttributeTypeCode.OWNER.value().equals(crmType)
								|| AttributeTypeCode.CUSTOMER.value().equals(crmType)) {
							// A lookup-like value is wrapped in a nested entityid element holding
							// the referenced id.
							N currentEntityid = noteFactory.createElement("", "entityid", "");
							N currentEntityidText = noteFactory.createText(subResult.toString());
							mutableModel.appendChild(currentEntityid, currentEntityidText);
							mutableModel.appendChild(currentoutput, currentEntityid);
						} else {
						    // Double attributes are written in the atom bridge's canonical double
						    // form. Any other type is written as the value's plain text.
						    if(AttributeTypeCode.DOUBLE.value().equalsIgnoreCase(crmType))
						    {
						        Double dblValue = ((Number) subResult).doubleValue();
						       
						        atom = atomBridge.createDouble(dblValue);
						        N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
						        mutableModel.appendChild(currentoutput, contentValueNode);
						        logger.debug(
						            DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
						            new String[] { getActionName(), "output", currentItemLogicalName,
						                subResult.toString() });
						    }
						    else 
						    {
						        N contentValueNode = noteFactory.createText(subResult.toString());
						        mutableModel.appendChild(currentoutput, contentValueNode);
						        logger.debug(
						            DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
						            new String[] { getActionName(), "output", currentItemLogicalName,
						                subResult.toString() });
						    }
						}
						mutableModel.appendChild(output, currentoutput);
					}					

				}
			}
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUTS_SUCCESSFULLY,
					new String[] { getActionName(), "output" });
        }
        OutputStream stream = new ByteArrayOutputStream();
        // The finished tree is serialized as UTF-8 into an in-memory stream before the root is
        // returned.
        processingContext.newDocumentHandler().write(stream, outputType, "UTF-8");
        logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_BUILT_OUTPUT_SUCCESSFULLY,
            new java.lang.String[]{ getActionName() }
            );
		return outputType;
	}
}
