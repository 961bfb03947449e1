/*
 * Sends one update request to a Web API service for each child element of the activity input, then
 * turns the responses into the activity's XML output. doExecute serializes each entity element and
 * converts it to JSON. It takes the required primary id out of that JSON and builds the request
 * body through getJSONString, which hands keys ending in "List" to dealWithPartyListType. It then
 * picks conditional headers from the upsert restriction and calls either update or
 * updateWithReturnData, depending on whether selectQueryString yields any output columns. All of
 * these methods read the inherited entityMetaDatas map, and buildStructuredOutput runs once at the
 * end over the collected result maps.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.UpdateEntity;
import com.tibco.bw.palette.dynamicscrmrest.runtime.eventsource.StringUtility;
import com.tibco.bw.palette.dynamicscrmrest.runtime.fault.DynamicsCRMRestActivityFaultException;
import com.tibco.bw.palette.dynamicscrmrest.runtime.message.DynamicsCRMRestPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.WebAPIService;
import com.tibco.bw.sharedresource.dynamicscrmrest.runtime.DynamicscrmRestResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
import java.util.Map.Entry;
import java.util.Properties;

import javax.xml.XMLConstants;

import org.apache.commons.io.IOUtils;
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
 * Generic over the node type N of the process's mutable XML model; the injected configuration and
 * connection are read again on every execution rather than cached.
 */
public class UpdateEntityActivity<N> extends AbstractEntityActivity<N> {

	/**
	 * Design-time configuration supplying the entity option label, the entity set name and the
	 * upsert restriction; it is also handed to the base class through
	 * getAbstractDynamicsCRMRestObject.
	 */
	@Property
	public UpdateEntity activityConfig;

	/** The org service access from dynamicscrm shared resource. */
	@Property(name = "dynamicscrmRestConnection")
	public DynamicscrmRestResource sharedResource;

	@Override
	protected AbstractDynamicsCRMRestObject getAbstractDynamicsCRMRestObject() {

		// Returns the injected configuration so inherited code works from the same settings this
		// class reads.
		return activityConfig;
	}

	@Override
	protected String getActionName() {
		return "update";
	}

	/**
	 * 
	 * This method will handle Update entity metadata
	 * 
	 * @param input
	 *            the activity input holding the entities to update
	 * @throws Exception
	 * 
	 **/

	@Override
	protected N doExecute(N input, ProcessContext<N> processContext) throws Exception {

		// One map per input entity, in input order; each holds either the attributes returned by
		// the service or a single "id" entry, and buildStructuredOutput reads it in that form.
		List<Map<String, Object>> updateEntityIdsLists = new ArrayList<Map<String, Object>>();
		MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
		// Only the direct children of the input are walked, and each child is treated as one
		// entity to update.
		Iterator<N> entityIterator = model.getChildElements(input).iterator();
		// An input with no children faults before any request is sent.
		if (!entityIterator.hasNext()) {
			throw new DynamicsCRMRestActivityFaultException(activityContext,
					Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode()),
					DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
					new Object[] { activityContext.getActivityName(),
							buildExceptionDetails(new RuntimeException("Input is missing")) });
		}
		// The logical entity name is the text between the last "(" and the last ")", so "Account
		// (account)" gives "account"; an option without both parentheses makes substring throw
		// StringIndexOutOfBoundsException.
		String entityHeaderNodeFullName = activityConfig.getDynamicscrmRestEntityOption();
		String entityHeaderNodeName = entityHeaderNodeFullName.substring(entityHeaderNodeFullName.lastIndexOf("(") + 1,
				entityHeaderNodeFullName.lastIndexOf(")"));

		N result = null;
		// Set on every iteration, but selectQ comes only from entityMetaDatas, so every entity
		// takes the same branch and the final value holds for all results.
		boolean isWithDataReturned = false;

		while (entityIterator.hasNext()) {
			N currentEntity = entityIterator.next();
			// XML.toJSONObject nests the element's content under its own name, so this local name
			// is later used to unwrap the entity's fields.
			String rootNodeName = model.getLocalName(currentEntity);
			// use XML Utils to serialize N type input to String
			String serializedInput = XMLUtils.serializeNode(currentEntity, activityContext.getXMLProcessingContext());

			JSONObject fullInputAsJson = new JSONObject();
			JSONObject singleEntityJson = new JSONObject();

			try {
				// XML.toJSONObject turns numeric and boolean text into Integer, Long, Double or
				// Boolean values, which is why getJSONString branches on Number types.
				fullInputAsJson = XML.toJSONObject(serializedInput);
				// getJSONObject throws JSONException when the root holds plain text instead of
				// child fields, and that is reported as missing input.
				singleEntityJson = fullInputAsJson.getJSONObject(rootNodeName);
			} catch (JSONException e) {
				throw new DynamicsCRMRestActivityFaultException(activityContext,
						Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode()),
						DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
						new Object[] { activityContext.getActivityName(), buildExceptionDetails(
								new RuntimeException("Please check input")) });
			}

			// Stays null when no metadata entry is a SystemRequired primary id marked as input.
			String entityId = null;

			// Only the first qualifying primary-id attribute is used; its value is removed from
			// the JSON so it is passed to the service as the key and not repeated in the body.
			Iterator<Entry<String, CRMEntityAttributesMetadata>> it = entityMetaDatas.iterator();

			while (it.hasNext()) {
				CRMEntityAttributesMetadata currentItem = it.next().getValue();

				if (currentItem.isPrimaryId() && currentItem.isAsInput()
						&& currentItem.getRequried().equals("SystemRequired")) {
					if (!singleEntityJson.has(currentItem.getLogicName())) {
						throw new DynamicsCRMRestActivityFaultException(activityContext,
								Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode()),
								DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
								new Object[] { activityContext.getActivityName(),
										buildExceptionDetails(new RuntimeException("Entity Id is missing")) });
					}
					entityId = singleEntityJson.getString(currentItem.getLogicName());
					singleEntityJson.remove(currentItem.getLogicName());
					break;
				}
			}

			// The service is fetched from the shared connection for each entity and also passed
			// into getJSONString for entity-set lookups.
			WebAPIService service = sharedResource.getOrganizationService();

			// Any fault thrown while building the body aborts the loop, and requests already sent
			// for earlier entities are not undone.
			String jsonRequest = getJSONString(singleEntityJson, entityHeaderNodeName, service);
			
			logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EXECUTING_REQUEST,
					new String[] { "update" });

			Map<String, String> specialHeadersMap = null;
			String selectQ = selectQueryString();

			// "Prevent Create" sends If-Match: * so only an existing record is changed, and
			// "Prevent Update" sends If-None-Match: * so only a missing one is created; any other
			// value leaves the header map null.
			if (activityConfig.getUpsertRestriction().equals("Prevent Create")) {
				specialHeadersMap = new HashMap<String, String>();
				specialHeadersMap.put("If-Match", "*");
			} else if (activityConfig.getUpsertRestriction().equals("Prevent Update")) {
				specialHeadersMap = new HashMap<String, String>();
				specialHeadersMap.put("If-None-Match", "*");
			}

			// A non-empty select list means some attributes are marked as output, so the service
			// is asked to return the updated record limited to those columns.
			if ((selectQ != null) && (selectQ.trim().length() > 0)) {

				if (specialHeadersMap == null) {
					specialHeadersMap = new HashMap<String, String>();
				}

				// The map is created here if the upsert restriction did not create it, so the
				// Prefer header can join any conditional header.
				specialHeadersMap.put("Prefer", "return=representation");

				// Note the argument order: this call takes the body before the entity set name,
				// while update below takes the set name first.
				Map<String, Object> updateResultMap = service.updateWithReturnData(entityId, jsonRequest,
						activityConfig.getDynamicscrmRestEntitySetName(), specialHeadersMap, selectQ);
				updateEntityIdsLists.add(updateResultMap);
				isWithDataReturned = true;
			} else {
				Map<String, Object> updateResultMap = new HashMap<String, Object>();
				// The plain update yields only an id string, which is wrapped under "id" so
				// buildStructuredOutput can read it the same way for every entity.
				String id = service.update(entityId, activityConfig.getDynamicscrmRestEntitySetName(), jsonRequest,
						specialHeadersMap);
				updateResultMap.put("id", id);
				updateEntityIdsLists.add(updateResultMap);
				isWithDataReturned = false;
			}
		}

		// Output is built only once all entities succeed, from every collected map and the last
		// data-returned flag.
		result = buildStructuredOutput(processContext.getXMLProcessingContext(), updateEntityIdsLists,
				isWithDataReturned);

		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EXECUTING_REQUEST,
				new String[] { "update" });

		return result;
	}

	private String selectQueryString() {

		// Builds a comma-separated column list from every output attribute except a SystemRequired
		// primary id, e.g. a string "name" and a lookup "parentaccountid" give
		// "name,_parentaccountid_value"; an empty result sends doExecute down the plain update
		// path.
		StringBuilder sb = new StringBuilder();
		Iterator<Entry<String, CRMEntityAttributesMetadata>> it = entityMetaDatas.iterator();

		int count = 0;

		while (it.hasNext()) {
			CRMEntityAttributesMetadata currentItem = it.next().getValue();

			if (currentItem.isAsOutput()
					&& (!currentItem.isPrimaryId() || !currentItem.getRequried().equals("SystemRequired"))) {

				// The post-increment puts a comma before every name except the first.
				if (count++ > 0) {
					sb.append(",");
				}

				String crmType = currentItem.getCRMType();

				// Lookup, owner and customer columns are selected as "_name_value", the same key
				// buildStructuredOutput reads back from the response.
				if (crmType.equals(AttributeTypeCode.LOOKUP.value()) || crmType.equals(AttributeTypeCode.OWNER.value())
						|| crmType.equals(AttributeTypeCode.CUSTOMER.value())) {
					String nameToAppend = new StringBuilder("_").append(currentItem.getLogicName()).append("_value")
							.toString();
					sb.append(nameToAppend);
				} else {
					sb.append(currentItem.getLogicName());
				}
			}

		}

		return sb.toString();
	}

	/*
	 * This method converts the JSON String generated by the input JSON to a valid JSON String
	 */
	private String getJSONString(JSONObject entityObj, String updatedEntityname, WebAPIService service)
			throws DynamicsCRMRestActivityFaultException {

		// Generate Map from parse the JSONObject
		Map<Object, Object> map = new HashMap<Object, Object>();

		@SuppressWarnings("unchecked")
		Iterator<String> iter = entityObj.keys();
		while (iter.hasNext()) {
			String key = iter.next();
			Object value = entityObj.get(key);

			CRMEntityAttributesMetadata metadata = entityMetaDatas.get(key);

			// A key such as "toList" with no metadata entry is treated as a party list, and its
			// parties are added to the map under a list-valued property.
			if (key.endsWith("List") && metadata == null) {

				dealWithPartyListType(key, value, service, updatedEntityname, map);

			} else if (metadata != null
					&& metadata.getCRMType().equalsIgnoreCase(AttributeTypeCode.MULTISELECTPICKLIST.value())) {

				// A single choice parsed as an Integer, e.g. 3, is sent as the text "3"; any other
				// value is kept only if StringUtility accepts it as comma-separated integers,
				// otherwise the input-format fault is raised.
				if (value instanceof Integer) {
					String newVal = null;
					newVal = ((Integer) value).toString();
					map.put(key, newVal);
				} else {
					boolean check = StringUtility.doesStrContainCommaSeparatedInts(value);
					if (check) {
						map.put(key, value);
					} else {
						throw new DynamicsCRMRestActivityFaultException(activityContext,
								Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_FORMAT.getErrorCode()),
								DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_FORMAT,
								new Object[] { activityContext.getActivityName() });
					}
				}
			}

			else if (value instanceof JSONObject) {
				// A nested object is a lookup reference; unless both entitylogicname and entityid
				// are present and non-empty, the key adds nothing to the request.
				JSONObject jsonParam = (JSONObject) value;

				String entityLogicalName = null;
				String entityID = null;

				if (jsonParam.has("entitylogicname")) {
					entityLogicalName = jsonParam.getString("entitylogicname");
				}

				if (jsonParam.has("entityid")) {
					entityID = jsonParam.getString("entityid");
				}

				if ((entityID != null) && !entityID.isEmpty() && (entityLogicalName != null)
						&& !entityLogicalName.isEmpty()) {

					// The logical name is resolved to its entity set, so set "accounts" and id X
					// give the reference "/accounts(X)".
					String entityURL = service.getEntitySetName(entityLogicalName);
					String lookupString = new StringBuilder("/").append(entityURL).append("(").append(entityID)
							.append(")").toString();

					if ((metadata != null && metadata.isMultipleTargets()
							&& !metadata.getCRMType().equalsIgnoreCase(AttributeTypeCode.OWNER.value()))
							|| (metadata != null
									&& metadata.getCRMType().equalsIgnoreCase(AttributeTypeCode.CUSTOMER.value()))) {

						String multipleLookUpString = new StringBuilder(key).append("_").append(entityLogicalName)
								.append("@odata.bind").toString();
						map.put(multipleLookUpString, lookupString);
					} else if (metadata.isIsCustomAttribute()) {
						map.put(new StringBuilder(String.valueOf(metadata.getSchemaName())).append("@odata.bind")
								.toString(), lookupString);
					} else {
						map.put(new StringBuilder(key).append("@odata.bind").toString(), lookupString);
					}
				}

			} else if (value instanceof Number) {

				// Numbers for string attributes are sent as text, and Doubles for decimal
				// attributes go through BigDecimal.valueOf, so 1.1 stays 1.1 rather than its
				// binary expansion.
				if (metadata != null && metadata.getXsdType().equalsIgnoreCase("string")) {
					String newVal = null;
					newVal = ((Number) value).toString();
					map.put(key, newVal);
				} else if (metadata.getXsdType().equalsIgnoreCase("decimal") && (value instanceof Double)) {
					BigDecimal decimalValue = BigDecimal.valueOf((Double) value);
					map.put(key, decimalValue);
				} else if (metadata.getXsdType().equalsIgnoreCase("integer") && (value instanceof Long)) {
					// Longs for integer attributes are narrowed with intValue, so a value beyond
					// the int range wraps around.
					Integer intValue = ((Long) value).intValue();
					map.put(key, intValue);
				} else {
					map.put(key, value);
				}
			} else {
				// Date-times are parsed in the JVM's default zone and re-emitted with milliseconds
				// and offset: "2021-05-01T10:00:00" becomes "2021-05-01T10:00:00.000Z" in a UTC
				// JVM; parse reads only a matching prefix, so trailing text is ignored.
				if (metadata.getXsdType().equalsIgnoreCase("dateTime")) {
					DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
					try {
						String formattedValue = null;
						Date date = formatter.parse(value.toString());
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
						formattedValue = sdf.format(date);
						map.put(key, formattedValue);
					} catch (ParseException e) {

						throw new DynamicsCRMRestActivityFaultException(activityContext,
								Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()),
								DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
								new Object[] { activityContext.getActivityName(), buildExceptionDetails(e) });
					}
				} else if (metadata != null && metadata.getXsdType().equalsIgnoreCase("string")) {
					// Values of string-typed attributes are sent as text even when the JSON parse
					// produced another type.
					map.put(key, value.toString());
				} else {
					map.put(key, value);
				}
			}
		}

		// An empty map means the entity supplied nothing besides its id, so no request body can be
		// built and the input-missing fault is raised.
		if (map.size() > 0) {
			// Construct and validate the JSON request object from the map.
			JSONObject jsonString = new JSONObject(map);
			return jsonString.toString();
		} else if (map.size() == 0) {
			throw new DynamicsCRMRestActivityFaultException(activityContext,
					Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode()),
					DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
					new Object[] { activityContext.getActivityName(),
							buildExceptionDetails(new Throwable("Attributes are missing")) });
		}

		return null;
	}

	/*
	 * This method deals with the PartyList type, which is like ActivityParties etc
	 */
	private void dealWithPartyListType(String key, Object value, WebAPIService service, String updatedEntityname,
			Map<Object, Object> map) throws DynamicsCRMRestActivityFaultException {
		// The key is cut at its first "List", so "toList" yields "to", the name looked up both
		// inside the value and in the mapping file.
		int index = key.indexOf("List");
		key = key.substring(0, index);
		// The value is wrapped in a one-element array, so the loop runs once; getJSONObject throws
		// JSONException if the value is not an object.
		JSONArray jsonArray = new JSONArray();
		jsonArray.put(value);

		// value object format is like :
		/**
		 * "activityPartys": 
		 * {"activityParty":{ 
		 * 	"entitylogicname": "account",
		 *  "entityid": "84fdde13-2fb9-eb11-8237-48df37973d1d" 
		 *   }  
		 *   }
		 **/
		String attributeEntityName = null;
		String attributeEntityId = null;
		List<Map<Object, Object>> partyListAttributes = new ArrayList<Map<Object, Object>>();

		Properties entAttrMappingProp = new Properties();
		Properties attrTypeMaskMappingProp = new Properties();
		InputStream entAttrMappingFile = null;
		InputStream attrTypeMaskMappingFile = null;

		for (int i = 0; i < jsonArray.length(); i++) {
			Map<Object, Object> attributeMap = new HashMap<Object, Object>();

			JSONObject attributeObject = jsonArray.getJSONObject(i);

			// The party's name and id come from value[key]; if that entry is missing, both keep
			// their values from earlier iterations, which start as null.
			if (attributeObject.has(key)) {
				JSONObject jsonObject = attributeObject.getJSONObject(key);
				if (jsonObject.has("entitylogicname")) {
					attributeEntityName = jsonObject.getString("entitylogicname");
				}

				if (jsonObject.has("entityid")) {
					attributeEntityId = jsonObject.getString("entityid");
				}
			}

			// The party reference has the same "/set(id)" form as an ordinary lookup.
			String setName = service.getEntitySetName(attributeEntityName);
			String lookupString = new StringBuilder("/").append(setName).append("(").append(attributeEntityId)
					.append(")").toString();

			try {
				// Both property files are read from the classpath beside this class on every
				// iteration.
				entAttrMappingFile = UpdateEntityActivity.class
						.getResourceAsStream("Entity_PartyList_Attribute.properties");
				attrTypeMaskMappingFile = UpdateEntityActivity.class
						.getResourceAsStream("PartyList_Attribute_ParticipationTypeMask.properties");
				// load a properties file
				entAttrMappingProp.load(entAttrMappingFile);
				attrTypeMaskMappingProp.load(attrTypeMaskMappingFile);
				// e.g. partyid_account@odata.bind
				attributeMap.put(new StringBuilder("partyid").append("_").append(attributeEntityName)
						.append("@odata.bind").toString(), lookupString);
				// get attributeName from updatedEntityname
				String attr = (String) entAttrMappingProp
						.get(new StringBuilder(updatedEntityname.toUpperCase()).append("_").append(key.toUpperCase())
								.toString());
				// get attribute mask type value
				if (attr != null) {
					// A missing or non-numeric mask makes parseInt throw NumberFormatException,
					// which the RuntimeException handler below rethrows after closing both
					// streams.
					int participationTypeMask = Integer.parseInt((String) attrTypeMaskMappingProp.get(attr));
					attributeMap.put("participationtypemask", participationTypeMask);
					partyListAttributes.add(attributeMap);
				}
			} catch (IOException e) {
				// On a read failure both streams are closed, and the fault carries the original
				// IOException's details.
				if ((entAttrMappingFile != null) || (attrTypeMaskMappingFile != null)) {
					try {
						entAttrMappingFile.close();
						attrTypeMaskMappingFile.close();
					} catch (IOException e1) {
						throw new DynamicsCRMRestActivityFaultException(activityContext,
								Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()),
								DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
								new Object[] { activityContext.getActivityName(), buildExceptionDetails(e) });
					}
				}
				throw new DynamicsCRMRestActivityFaultException(activityContext,
						Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()),
						DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
						new Object[] { activityContext.getActivityName(), buildExceptionDetails(e) });
			} catch (RuntimeException e) {
				IOUtils.closeQuietly(entAttrMappingFile);
				IOUtils.closeQuietly(attrTypeMaskMappingFile);
				throw e;
			}

		}

		// Streams opened during the loop are closed once all parties have been read.
		if ((entAttrMappingFile != null) || (attrTypeMaskMappingFile != null)) {
			try {
				entAttrMappingFile.close();
				attrTypeMaskMappingFile.close();
			} catch (IOException e) {
				throw new DynamicsCRMRestActivityFaultException(activityContext,
						Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()),
						DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
						new Object[] { activityContext.getActivityName(), buildExceptionDetails(e) });
			}
		}
		// Parties from every list key of one entity accumulate under "<entity>_activity_parties",
		// e.g. "email_activity_parties", so "toList" and "ccList" share one array.
		if ((map.get(new StringBuilder(updatedEntityname).append("_activity_parties").toString())) != null) {
			List<Map<Object, Object>> existingList = (List<Map<Object, Object>>) map
					.get(new StringBuilder(updatedEntityname).append("_activity_parties").toString());
			existingList.addAll(partyListAttributes);
			map.put(new StringBuilder(updatedEntityname).append("_activity_parties").toString(), existingList);
		} else {
			map.put(new StringBuilder(updatedEntityname).append("_activity_parties").toString(), partyListAttributes);
		}

	}

	/**
	 * This method help to model the output of this activity, the schema and all are get from getOutputschema
	 * @param processingContext This object contains all required context to perform the transformation
	 * @param results This include the out put of organization web service API
	 * @param isWithDataReturned 
	 * 
	 */
	protected <N, A> N buildStructuredOutput(ProcessingContext<N> processingContext,
			List<Map<String, Object>> results, boolean isWithDataReturned) throws Exception {
		// Fills the schema's root node in place, adding one element named entityName per result
		// and, under it, one child per output attribute in metadata order.
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_BUILD_OUTPUT,
				new String[] { "update" });

		N outputType = getOutputSchema(processingContext);
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();

		// A single factory from the root's model creates every element and text node appended
		// below.
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

		for (Map<String, Object> updateEntry : results) {
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_SET_ATTRIBUTS, new String[] {
					"update", "output" });

			// Each result gets its own element appended to the root, so the output keeps the
			// input's order.
			N output = noteFactory.createElement(XMLConstants.NULL_NS_URI, entityName, XMLConstants.DEFAULT_NS_PREFIX);

			mutableModel.appendChild(outputType, output);

			Iterator<Entry<String, CRMEntityAttributesMetadata>> it = entityMetaDatas.iterator();

			while (it.hasNext()) {
				CRMEntityAttributesMetadata currentItem = it.next().getValue();
				if (currentItem.isAsOutput()) {
					String currentItemLogicalName = currentItem.getLogicName();
					Object subResult = null;
					// Without returned data, every output attribute element receives the updated
					// id, or empty text when the id is null or empty.
					if (!isWithDataReturned) {
						N currentoutput = noteFactory.createElement(XMLConstants.NULL_NS_URI, currentItemLogicalName,
								XMLConstants.DEFAULT_NS_PREFIX);
						subResult = updateEntry.get("id");

						N contentValueNode = null;
						if (subResult != null && !"".equals(subResult)) {
							contentValueNode = noteFactory.createText(subResult.toString());
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[] {
									"update", "output",
									currentItemLogicalName, subResult.toString() });
						} else {
							contentValueNode = noteFactory.createText("");
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { "update", "output",
											currentItemLogicalName, "" });
						}

						mutableModel.appendChild(currentoutput, contentValueNode);
						mutableModel.appendChild(output, currentoutput);
						continue;
					}

					String currentItemLogicalNameLocal = currentItemLogicalName;
					String crmType = currentItem.getCRMType();
					// Lookup-type values are read under "_name_value" to match the select list,
					// while the element keeps the plain logical name.
					if (crmType.equals(AttributeTypeCode.LOOKUP.value()) || crmType.equals(AttributeTypeCode.OWNER.value())
							|| crmType.equals(AttributeTypeCode.CUSTOMER.value())) {
						currentItemLogicalNameLocal = new StringBuilder("_").append(currentItemLogicalNameLocal)
								.append("_value").toString();
					}
					subResult = updateEntry.get(currentItemLogicalNameLocal);

					// The second test is true for values whose equals accepts null, such as
					// org.json's JSONObject.NULL, so null response values are skipped too.
					if ((subResult == null) || subResult.equals(null)) {
						// The attribute value is null then it won't show in output.
						continue;
					}

					N currentoutput = noteFactory.createElement(XMLConstants.NULL_NS_URI, currentItemLogicalName,
							XMLConstants.DEFAULT_NS_PREFIX);

					N contentValueNode = null;

					// The atom bridge gives the canonical lexical form for typed numbers and
					// booleans.
					TypedContext<N, A> tc = processingContext.getTypedContext(null);

					AtomBridge<A> atomBridge = tc.getAtomBridge();
					A atom = null;

					if (AttributeTypeCode.INTEGER.value().equals(crmType)
							|| AttributeTypeCode.PICKLIST.value().equals(crmType) || AttributeTypeCode.STATE.value().equals(crmType)
							|| AttributeTypeCode.STATUS.value().equals(crmType) || AttributeTypeCode.BIGINT.value().equals(crmType)) {

						// A Long uses createLong; any other value is cast to Integer, so a
						// different number type throws ClassCastException.
						if (subResult instanceof Long) {
							atom = atomBridge.createLong((Long) subResult);

							contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
							mutableModel.appendChild(currentoutput, contentValueNode);
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[] {
									"update", "output",
									currentItemLogicalName, ((Long) subResult).toString() });
						} else {
							atom = atomBridge.createInteger((Integer) subResult);

							contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
							mutableModel.appendChild(currentoutput, contentValueNode);
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[] {
									"update", "output",
									currentItemLogicalName, ((Integer) subResult).toString() });
						}
					} else if (AttributeTypeCode.DECIMAL.value().equals(crmType) || AttributeTypeCode.MONEY.value().equals(crmType)) {

						// A BigDecimal is used as it is; an Integer 5 from the other branch
						// becomes 5.0 before createDecimal.
						if (subResult instanceof BigDecimal) {
							atom = atomBridge.createDecimal((BigDecimal) subResult);
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { "update", "output",
											currentItemLogicalName, ((BigDecimal) subResult).toString() });
						} else {
							// A decimal or money result that is not a BigDecimal is another
							// number: a Double, or an Integer for a whole number.
							Double dblValue = ((Number) subResult).doubleValue();
							BigDecimal bdValue = BigDecimal.valueOf(dblValue);
							atom = atomBridge.createDecimal(bdValue);
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { "update", "output",
											currentItemLogicalName, subResult.toString() });
						}

						contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
						mutableModel.appendChild(currentoutput, contentValueNode);

					} else if (AttributeTypeCode.BOOLEAN.value().equals(crmType)) {
						// The response value must already be a Boolean for this cast to succeed.
						atom = atomBridge.createBoolean((Boolean) subResult);
						contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
						mutableModel.appendChild(currentoutput, contentValueNode);
						logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[] {
								"update", "output",
								currentItemLogicalName, ((Boolean) subResult).toString() });
					} else if (AttributeTypeCode.DATETIME.value().equals(crmType)) {
						String dateFormat = currentItem.getFormat();

						String outputValue = null;

						// DateOnly values are parsed and reformatted as "yyyy-MM-dd", so anything
						// after the date is dropped, e.g. "2021-05-01T00:00:00Z" becomes
						// "2021-05-01".
						if (dateFormat.trim().equalsIgnoreCase(AttributeTypeCode.DATEONLY.value())) {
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
							// Other date-times keep only whole seconds, dropping any fraction and
							// offset: "2021-05-01T10:00:00Z" becomes "2021-05-01T10:00:00",
							// because parsing and formatting use the same zone.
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
						contentValueNode = noteFactory.createText(outputValue);
						mutableModel.appendChild(currentoutput, contentValueNode);
						logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[] {
								"update", "output",
								currentItemLogicalName, outputValue });

					} else if (AttributeTypeCode.LOOKUP.value().equals(crmType) || AttributeTypeCode.OWNER.value().equals(crmType)
							|| AttributeTypeCode.CUSTOMER.value().equals(crmType)) {
						// A lookup's id is nested inside an "entityid" child instead of being
						// placed directly under the attribute element.
						N currentEntityid = noteFactory.createElement(XMLConstants.NULL_NS_URI,
								"entityid", XMLConstants.DEFAULT_NS_PREFIX);
						N currentEntityidText = noteFactory.createText(subResult.toString());
						mutableModel.appendChild(currentEntityid, currentEntityidText);
						mutableModel.appendChild(currentoutput, currentEntityid);

					} else if (AttributeTypeCode.DOUBLE.value().equalsIgnoreCase(crmType)) {
						Double dblValue = ((Number) subResult).doubleValue();
						atom = atomBridge.createDouble(dblValue);
						contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
						mutableModel.appendChild(currentoutput, contentValueNode);
						logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[] {
								"update", "output",
								currentItemLogicalName, subResult.toString() });
					} else {

						// Remaining types, such as strings, are written through toString.
						contentValueNode = noteFactory.createText(subResult.toString());
						mutableModel.appendChild(currentoutput, contentValueNode);
						logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[] {
								"update", "output",
								currentItemLogicalName, subResult.toString() });
					}

					mutableModel.appendChild(output, currentoutput);
				}
			}
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUTS_SUCCESSFULLY, new String[] {
					"update", "output" });
		}

		// Serialize the built output to an in-memory stream
		OutputStream stream = new ByteArrayOutputStream();
		processingContext.newDocumentHandler().write(stream, outputType, "UTF-8");
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_BUILT_OUTPUT_SUCCESSFULLY,
				new String[] { "update" });
		// The root node, now filled with one element per result, is what doExecute returns as the
		// activity output.
		return outputType;
	}

}
