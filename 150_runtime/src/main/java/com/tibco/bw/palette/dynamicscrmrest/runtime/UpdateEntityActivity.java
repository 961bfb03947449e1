/*
 * Updates CRM entity records, sending one update request per child element of the activity input,
 * and returns an XML document that describes each result. doExecute turns each input element into
 * JSON with org.json's XML converter and takes the primary id out of it. getJSONString then
 * rewrites the remaining fields into a Web API request body, resolving lookups and party lists to
 * entity-set bind paths through extra metadata calls. The inherited entityMetaDatas collection
 * decides which field is the id, which fields are selected back and which fields appear in the
 * output. Results are collected and turned into output by buildStructuredOutput only after every
 * entity has been sent, so a fault on a later entity leaves earlier updates applied and returns no
 * output.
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
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.EntitySetNameServiceRequestModel;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.UpdateServiceRequestModel;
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
 * N is the node type of the genxdm XML model that the process context supplies.
 */
public class UpdateEntityActivity<N> extends AbstractEntityActivity<N> {

	/**
	 * Injected configuration that supplies the entity option text, the entity set name and the
	 * upsert restriction read by doExecute.
	 */
	@Property
	public UpdateEntity activityConfig;

	/**
	 * Connection injected under the property name "dynamicscrmRestConnection"; every request,
	 * including the entity-set-name lookups, goes through its service.
	 */
	@Property(name = "dynamicscrmRestConnection")
	public DynamicscrmRestResource sharedResource;

	@Override
	protected AbstractDynamicsCRMRestObject getAbstractDynamicsCRMRestObject() {
		// Hands the injected configuration to the base class as its generic CRM object.
		return activityConfig;
	}

	@Override
	protected String getActionName() {
		// Action name reported for this activity, matching the "update" operation passed to the
		// service.
		return "update";
	}

	@Override
	@SuppressWarnings("nls")
	protected N doExecute(N input, ProcessContext<N> processContext) throws Exception {
		// Receives one result map per input entity, in input order, for buildStructuredOutput.
		List<Map<String, Object>> updateEntityIdsLists = new ArrayList<Map<String, Object>>();
		MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
		Iterator<N> entityIterator = model.getChildElements(input).iterator();
		// An input with no child elements faults before any request is sent.
		if (!entityIterator.hasNext()) {
			throw new DynamicsCRMRestActivityFaultException(activityContext,
					Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode()),
					DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
					new Object[] { activityContext.getActivityName(),
							buildExceptionDetails(new RuntimeException("Input is missing")) });
		}
		// The entity logical name is taken from the last parentheses of the option text; for
		// example "Account (account)" yields "account". The text must contain "(" before ")", or
		// substring throws.
		String entityHeaderNodeFullName = activityConfig.getDynamicscrmRestEntityOption();
		String entityHeaderNodeName = entityHeaderNodeFullName.substring(entityHeaderNodeFullName.lastIndexOf("(") + 1,
				entityHeaderNodeFullName.lastIndexOf(")"));
		N result = null;
		// This is set by each entity's branch. The select list depends only on metadata, so every
		// entity takes the same branch and the last value holds for all of them.
		boolean isWithDataReturned = false;
		while (entityIterator.hasNext()) {
			N currentEntity = entityIterator.next();
			String rootNodeName = model.getLocalName(currentEntity);
			String serializedInput = XMLUtils.serializeNode(currentEntity, activityContext.getXMLProcessingContext());
			JSONObject fullInputAsJson = new JSONObject();
			JSONObject singleEntityJson = new JSONObject();
			try {
				fullInputAsJson = XML.toJSONObject(serializedInput);
				// An element holding only text has no JSONObject under its name; the resulting
				// JSONException becomes an input-missing fault.
				singleEntityJson = fullInputAsJson.getJSONObject(rootNodeName);
			} catch (JSONException e) {
				throw new DynamicsCRMRestActivityFaultException(activityContext,
						Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode()),
						DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
						new Object[] { activityContext.getActivityName(),
								buildExceptionDetails(new RuntimeException("Please check input")) });
			}
			String entityId = null;
			// The id is the system-required primary id attribute marked as input. Its value is
			// removed from the body so it travels only as entityId. If no attribute matches,
			// entityId stays null.
			Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = this.entityMetaDatas.iterator();
			while (it.hasNext()) {
				CRMEntityAttributesMetadata currentItem = it.next().getValue();
				if (currentItem.isPrimaryId() && currentItem.isAsInput()
						&& currentItem.getRequried().equals("SystemRequired"))
					if (singleEntityJson.has(currentItem.getLogicName())) {
						entityId = singleEntityJson.getString(currentItem.getLogicName());
						singleEntityJson.remove(currentItem.getLogicName());
						break;
					} else {
						// A matching id attribute that is absent from this entity's input faults
						// the whole activity.
						throw new DynamicsCRMRestActivityFaultException(activityContext,
								Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode()),
								DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
								new Object[] { activityContext.getActivityName(),
										buildExceptionDetails(new RuntimeException("Entity Id is missing")) });
					}
			}

			WebAPIServiceInterfaceImpl service1 = sharedResource.getOrganizationService1();
			// Builds the request body; it may itself call the service to resolve lookup entity set
			// names.
			String jsonRequest = getJSONString(singleEntityJson, entityHeaderNodeName, service1);
			logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EXECUTING_REQUEST, new String[] { "update" });
			Map<String, String> specialHeadersMap = null;
			String selectQ = selectQueryString();
			UpdateServiceRequestModel updateModel = new UpdateServiceRequestModel();
			updateModel.setEntityId(entityId);
			updateModel.setEntitySetName(activityConfig.getDynamicscrmRestEntitySetName());
			updateModel.setJsonRequest(jsonRequest);
			updateModel.setSelectQ(selectQ);
			// "Prevent Create" sends If-Match: * so the request succeeds only for an existing
			// record. "Prevent Update" sends If-None-Match: * so it only creates. Any other value
			// sends no conditional header and leaves the map null.
			if (this.activityConfig.getUpsertRestriction().equals("Prevent Create")) {
				specialHeadersMap = new HashMap<String, String>();
				specialHeadersMap.put("If-Match", "*");
			} else if (this.activityConfig.getUpsertRestriction().equals("Prevent Update")) {
				specialHeadersMap = new HashMap<String, String>();
				specialHeadersMap.put("If-None-Match", "*");
			}
			// With a non-empty select list, the request asks for the changed record back and
			// stores the whole response map. Otherwise only the "entityid" of the result is kept,
			// under the key "id".
			if (selectQ != null && selectQ.trim().length() > 0) {
				if (specialHeadersMap == null)
					specialHeadersMap = new HashMap<String, String>();
				specialHeadersMap.put("Prefer", "return=representation");
				updateModel.setSpecialHeadersMap(specialHeadersMap);
				updateModel.setType("updateWithReturnData");
				// The returned map is keyed by the names in the select list, including the
				// "_x_value" form for lookups, which buildStructuredOutput reads back.
				Map<String, Object> updateResultMap = service1.execute("update", updateModel);
				updateEntityIdsLists.add(updateResultMap);
				isWithDataReturned = true;
			} else {
				Map<String, Object> updateResultMap = new HashMap<String, Object>();
				updateModel.setSpecialHeadersMap(specialHeadersMap);
				updateModel.setType("update");
				String id = (String) service1.execute("update", updateModel).get("entityid");
				updateResultMap.put("id", id);
				updateEntityIdsLists.add(updateResultMap);
				isWithDataReturned = false;
			}
		}

		// Output is built once, from all collected results, after every entity has been sent.
		result = buildStructuredOutput(processContext.getXMLProcessingContext(), updateEntityIdsLists, isWithDataReturned);
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EXECUTING_REQUEST, new String[] { "update" });
		return result;
	}

	/**
	 * Builds a comma-separated select list from the attributes marked as output, leaving out the
	 * system-required primary id. Lookup, owner and customer attributes use the "_name_value"
	 * form, so name plus a lookup parentaccountid gives "name,_parentaccountid_value". When there
	 * are none, the empty string sends doExecute down the id-only path.
	 */
	private String selectQueryString() {
		StringBuilder sb = new StringBuilder();
		Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = this.entityMetaDatas.iterator();
		int i = 0;
		while (it.hasNext()) {
			CRMEntityAttributesMetadata currentItem = it.next().getValue();
			if (currentItem.isAsOutput() && !(currentItem.isPrimaryId() && currentItem.getRequried().equals("SystemRequired"))) {
				// The post-increment test puts a comma before every name except the first.
				if (i++ > 0)
					sb.append(",");
				String crmType = currentItem.getCRMType();
				if (crmType.equals(AttributeTypeCode.LOOKUP.value()) || (crmType.equals(AttributeTypeCode.OWNER.value())
						|| (crmType.equals(AttributeTypeCode.CUSTOMER.value())))) {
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

	/**
	 * Converts one entity's JSON into the request body and checks branches in order: party lists
	 * (keys ending in "List" with no metadata), multi-select picklists, nested lookup objects,
	 * numbers, then everything else. Metadata is found by exact key. The new map is per entity,
	 * and an entity left with no fields, such as one carrying only its id, faults.
	 */
	@SuppressWarnings({ "nls", "rawtypes" })
	private String getJSONString(JSONObject entityObj, String updatedEntityname, WebAPIServiceInterfaceImpl service)
			throws DynamicsCRMRestActivityFaultException {
		Map<Object, Object> map = new HashMap<Object, Object>();
		Iterator<String> iter = entityObj.keys();
		EntitySetNameServiceRequestModel setnameModel = new EntitySetNameServiceRequestModel();

		while (iter.hasNext()) {
			String key = iter.next();

			Object value = entityObj.get(key);

			CRMEntityAttributesMetadata metadata = null;

			// indexOfKey gives a negative index for an unknown key, leaving metadata null.
			int index = this.entityMetaDatas.indexOfKey(key);

			if (index >= 0) {
				metadata = (CRMEntityAttributesMetadata) ((Map.Entry) this.entityMetaDatas.get(index)).getValue();
			}

			if (key.endsWith("List") && metadata == null) {
				dealWithPartyListType(key, value, service, updatedEntityname, map);
			} else if (metadata != null && metadata.getCRMType().equalsIgnoreCase(AttributeTypeCode.MULTISELECTPICKLIST.value())) {
				// The XML converter turns a single value such as "5" into Integer 5, which is sent
				// back as the string "5". A list such as "1,2" stays a string and must pass the
				// StringUtility check or fault with an input-format error.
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
			} else if (value instanceof JSONObject) {
				JSONObject jsonParam = (JSONObject) value;
				String entityLogicalName = null;
				String entityID = null;
				// A lookup arrives as an object with entitylogicname and entityid. If either is
				// absent or empty, the field is left out of the body without error.
				if (((JSONObject) value).has("entitylogicname")) {
					entityLogicalName = jsonParam.getString("entitylogicname");
				}
				if (((JSONObject) value).has("entityid")) {
					entityID = jsonParam.getString("entityid");
				}

				if (entityID != null && !entityID.isEmpty() && entityLogicalName != null && !entityLogicalName.isEmpty()) {
					setnameModel.setAttributeEntityName(entityLogicalName);
					setnameModel.setType("entitysetname");

					// Each lookup field costs one metadata call. If it returns the set name
					// accounts for id 123, lookupString is "/accounts(123)".
					String entityURL = (String) service.execute("entitymetadata", setnameModel).get("entitysetname");

					String lookupString = new StringBuilder("/").append(entityURL).append("(").append(entityID)
							.append(")").toString();
					if ((metadata != null && metadata.isMultipleTargets()
							&& !metadata.getCRMType().equalsIgnoreCase(AttributeTypeCode.OWNER.value()))
							|| (metadata != null && metadata.getCRMType().equalsIgnoreCase(AttributeTypeCode.CUSTOMER.value()))) {
						// Lookups that may target several entities bind with the target entity name appended.
						map.put(new StringBuilder(String.valueOf(key)).append("_").append(entityLogicalName).append("@odata.bind")
								.toString(), lookupString);
					} else {
						if (metadata.isIsCustomAttribute()) {
							map.put(new StringBuilder(String.valueOf(metadata.getSchemaName())).append("@odata.bind").toString(), lookupString);
						} else
							map.put(new StringBuilder(String.valueOf(key)).append("@odata.bind").toString(), lookupString);
					}
				}
			} else if (value instanceof Number) {
				// A string attribute whose text was read as a number is turned back into text, so
				// phone "5551234" is sent as "5551234" and not as a number.
				if (metadata != null && metadata.getXsdType().equalsIgnoreCase("string")) {
					String newVal = null;
					newVal = ((Number) value).toString();
					map.put(key, newVal);
				} else if (metadata.getXsdType().equalsIgnoreCase("decimal") && value instanceof Double) {
					// BigDecimal.valueOf goes through Double.toString, so 12.5 is sent as 12.5
					// without binary-expansion digits.
					BigDecimal decimalValue = BigDecimal.valueOf(((Double) value).doubleValue());
					map.put(key, decimalValue);
				} else if (metadata.getXsdType().equalsIgnoreCase("integer") && value instanceof Long) {
					// toIntExact refuses a Long outside the int range rather than change its value.
					Integer intValue = Math.toIntExact((Long) value);
					map.put(key, intValue);
				} else {
					// Any other number, such as an Integer for an integer attribute, is sent
					// unchanged.
					map.put(key, value);
				}
			} else {
				// An input with an offset is read at that offset; any other is read as local
				// wall-clock time. It is written with milliseconds and the JVM default zone's
				// offset, so "HH:mm:ss" gains ".000" and an offset such as "+01:00". parse(String)
				// ignores trailing text, so a fraction in a zoneless input is dropped instead of
				// rejected.
				if (metadata.getXsdType().equalsIgnoreCase("dateTime")) {
					// This pattern is used only by the fallback parse, for input that carries no
					// offset.
					DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
					try {
						String formattedValue = null;
						Date date;
						try {
							// OffsetDateTime.parse accepts only text with an offset, such as a
							// value ending in Z or +02:00; anything else throws
							// DateTimeParseException and falls back to the local pattern.
							date = Date.from(OffsetDateTime.parse(value.toString()).toInstant());
						} catch (DateTimeParseException noOffset) {
							date = formatter.parse(value.toString());
						}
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
					// String attributes receive text even when the converter produced a Boolean or
					// other value, so "true" stays "true".
					map.put(key, value.toString());
				} else {
					// Remaining values, such as a Boolean for a boolean attribute, pass through as
					// the converter produced them.
					map.put(key, value);
				}
			}
		}

		if (map.size() > 0) {
			// JSONObject serializes the party lists built by dealWithPartyListType as arrays of
			// objects.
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

	/**
	 * Party list input arrives as "<attr>List", for example "toList" becomes "to". Each repeated
	 * party element is wrapped as its own array entry, so the loop runs once per party.
	 */
	@SuppressWarnings("unchecked")
	private void dealWithPartyListType(String key, Object value, WebAPIServiceInterfaceImpl service, String updatedEntityname,
			Map<Object, Object> map) throws DynamicsCRMRestActivityFaultException {
		// The key is cut at its first "List", so "requiredattendeesList" becomes
		// "requiredattendees".
		int index = key.indexOf("List");
		key = key.substring(0, index);
		JSONArray jsonArray = new JSONArray();
		// When the inner key holds a JSONArray, the repeated parties are split into entries.
		// Otherwise the value itself is the only entry and must hold the key for its fields to be
		// read.
		Object parties = (value instanceof JSONObject) ? ((JSONObject) value).opt(key) : null;
		if (parties instanceof JSONArray) {
			for (int j = 0; j < ((JSONArray) parties).length(); j++) {
				jsonArray.put(new JSONObject().put(key, ((JSONArray) parties).get(j)));
			}
		} else {
			jsonArray.put(value);
		}

		// These carry over between iterations, so an entry lacking either field keeps the previous
		// entry's value.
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
			if (attributeObject.has(key)) {
				JSONObject jsonObject = attributeObject.getJSONObject(key);
				if (jsonObject.has("entitylogicname")) {
					attributeEntityName = jsonObject.getString("entitylogicname");
				}
				if (jsonObject.has("entityid")) {
					attributeEntityId = jsonObject.getString("entityid");
				}
			}

			EntitySetNameServiceRequestModel setnameModel = new EntitySetNameServiceRequestModel();
			setnameModel.setAttributeEntityName(attributeEntityName);
			setnameModel.setType("entitysetname");
			// One metadata call per party resolves its entity set name for the bind path.
			String setName = (String) service.execute("entitymetadata", setnameModel).get("entitysetname");
			String lookupString = new StringBuilder("/").append(setName).append("(").append(attributeEntityId).append(")")
					.toString();
			try {
				// Both mapping files are loaded from the classpath beside this class on every
				// iteration, into the same Properties objects.
				entAttrMappingFile = UpdateEntityActivity.class
						.getResourceAsStream("Entity_PartyList_Attribute.properties");
				attrTypeMaskMappingFile = UpdateEntityActivity.class
						.getResourceAsStream("PartyList_Attribute_ParticipationTypeMask.properties");
				entAttrMappingProp.load(entAttrMappingFile);
				attrTypeMaskMappingProp.load(attrTypeMaskMappingFile);
				attributeMap.put(new StringBuilder("partyid_").append(attributeEntityName).append("@odata.bind")
						.toString(), lookupString);
				// The first file maps "<ENTITY>_<ATTRIBUTE>" in upper case, for example
				// "EMAIL_TO", to a name whose participation type mask number is looked up in the
				// second file. A party with no mapping is dropped without error.
				String attr = (String) entAttrMappingProp.get(new StringBuilder(String.valueOf(updatedEntityname.toUpperCase()))
						.append("_").append(key.toUpperCase()).toString());
				if (attr != null) {
					// A missing or non-numeric mask makes parseInt throw NumberFormatException,
					// which is not turned into an activity fault.
					int participationTypeMask = Integer.parseInt((String) attrTypeMaskMappingProp.get(attr));
					attributeMap.put("participationtypemask", participationTypeMask);
					partyListAttributes.add(attributeMap);
				}
			} catch (IOException e) {
				if (null != entAttrMappingFile || null != attrTypeMaskMappingFile) {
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
			} finally {
				// closeQuietly ignores null streams and close errors, so both are released after
				// each party whatever happened.
				IOUtils.closeQuietly(entAttrMappingFile);
				IOUtils.closeQuietly(attrTypeMaskMappingFile);
			}
		}

		if (null != entAttrMappingFile || null != attrTypeMaskMappingFile) {
			try {
				entAttrMappingFile.close();
				attrTypeMaskMappingFile.close();
			} catch (IOException e1) {
				throw new DynamicsCRMRestActivityFaultException(activityContext,
						Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()),
						DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
						new Object[] { activityContext.getActivityName(), buildExceptionDetails(e1) });
			}
		}

		// Every party-list field of one entity lands in a single "<entity>_activity_parties" list,
		// so toList and ccList on an email both append to "email_activity_parties".
		if (map.get(new StringBuilder(String.valueOf(updatedEntityname)).append("_activity_parties").toString()) != null) {
			List<Map<Object, Object>> existingList = (List<Map<Object, Object>>) map
					.get(new StringBuilder(String.valueOf(updatedEntityname)).append("_activity_parties").toString());
			existingList.addAll(partyListAttributes);
			map.put(new StringBuilder(String.valueOf(updatedEntityname)).append("_activity_parties").toString(), existingList);
		} else {
			map.put(new StringBuilder(String.valueOf(updatedEntityname)).append("_activity_parties").toString(), partyListAttributes);
		}
	}

	/**
	 * Appends one element named after the entity per result under the output schema root, then
	 * returns that root. The method-level N and A are separate from the class's N. In id-only mode
	 * every output-marked attribute gets the updated id. With returned data, each present value is
	 * formatted by its CRM type, mostly through the AtomBridge canonical forms.
	 */
	@SuppressWarnings({ "unchecked", "nls" })
	protected <N, A> N buildStructuredOutput(ProcessingContext<N> processingContext,
			List<Map<String, Object>> results, boolean isWithDataReturned) throws Exception {
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_BUILD_OUTPUT, new String[] { "update" });

		N outputType = getOutputSchema(processingContext);
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

		for (Map<String, Object> updateEntry : results) {
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_SET_ATTRIBUTS,
					new String[] { "update", "output" });

			// The element has no namespace and takes its name from the inherited entityName.
			N output = noteFactory.createElement("", this.entityName, "");
			mutableModel.appendChild(outputType, output);
			Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = this.entityMetaDatas.iterator();

			while (it.hasNext()) {
				CRMEntityAttributesMetadata currentItem = it.next().getValue();

				if (currentItem.isAsOutput()) {
					String currentItemLogicalName = currentItem.getLogicName();
					Object subResult = null;
					// In id-only mode every output attribute element holds the same record id.
					// With outputs name and accountid, both contain the id, or empty text when the
					// id is null or "".
					if (!isWithDataReturned) {
						N currentoutput = noteFactory.createElement("", currentItemLogicalName, "");

						subResult = updateEntry.get("id");
						N contentValueNode;
						if (null!=subResult && !("".equals(subResult))) {
							contentValueNode = noteFactory.createText(subResult.toString());
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[] { "update", "output", currentItemLogicalName, subResult.toString() });
						}
						else{
							contentValueNode = noteFactory.createText("");
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[] { "update", "output", currentItemLogicalName, "" });
						}
						
						mutableModel.appendChild(currentoutput, contentValueNode);
						mutableModel.appendChild(output, currentoutput);
						continue;
					}
					
					String currentItemLogicalNameLocal = currentItemLogicalName;
					String crmType = currentItem.getCRMType();
					// Lookup, owner and customer values come back under the "_name_value" key used
					// in the select list.
					if (crmType.equals(AttributeTypeCode.LOOKUP.value()) || crmType.equals(AttributeTypeCode.OWNER.value())
							|| (crmType.equals(AttributeTypeCode.CUSTOMER.value()))) {

						currentItemLogicalNameLocal = new StringBuilder("_").append(currentItemLogicalNameLocal)
								.append("_value").toString();
					}

					subResult = updateEntry.get(currentItemLogicalNameLocal);
					// equals(null) is true for org.json's NULL sentinel, so such values are
					// skipped like absent ones and produce no element.
					if (null!=subResult && !(subResult.equals(null))) {
						N currentoutput = noteFactory.createElement("", currentItemLogicalName, "");
						TypedContext<N, A> tc = processingContext.getTypedContext(null);
						AtomBridge<A> atomBridge = tc.getAtomBridge();
						A atom = null;
						if (AttributeTypeCode.INTEGER.value().equals(crmType)
								|| AttributeTypeCode.PICKLIST.value().equals(crmType)
								|| AttributeTypeCode.STATE.value().equals(crmType)
								|| AttributeTypeCode.STATUS.value().equals(crmType)
								|| AttributeTypeCode.BIGINT.value().equals(crmType)) {
							N contentValueNode;
							// Integer-like types are written from a Long when the response holds
							// one; any other value is cast to Integer.
							if (subResult instanceof Long) {
								atom = atomBridge.createLong((Long) subResult);
								contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
								mutableModel.appendChild(currentoutput, contentValueNode);
								logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT ,new String[] { "update",
										"output", currentItemLogicalName, ((Long) subResult).toString() });
							} else {
								atom = atomBridge.createInteger(((Integer) subResult).intValue());
								contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
								mutableModel.appendChild(currentoutput, contentValueNode);
								logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[] { "update",
										"output", currentItemLogicalName, ((Integer) subResult).toString() });
							}

						} else if (AttributeTypeCode.DECIMAL.value().equals(crmType)
								|| AttributeTypeCode.MONEY.value().equals(crmType)) {
							N contentValueNode;
							if (subResult instanceof BigDecimal) {
								atom = atomBridge.createDecimal((BigDecimal) subResult);
								logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT , new String[] {"update",
										"output", currentItemLogicalName, ((BigDecimal) subResult).toString() });
							} else {
								// Non-BigDecimal numbers go through double and BigDecimal.valueOf,
								// so 10.5 is written as the decimal 10.5.
								Double dblValue = ((Number) subResult).doubleValue();
								BigDecimal bdValue = BigDecimal.valueOf(dblValue.doubleValue());
								atom = atomBridge.createDecimal(bdValue);
								logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[] { "update",
										"output", currentItemLogicalName, subResult.toString() });
							}
							contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
							mutableModel.appendChild(currentoutput, contentValueNode);
						} else if (AttributeTypeCode.BOOLEAN.value().equals(crmType)) {
							atom = atomBridge.createBoolean(((Boolean) subResult).booleanValue());
							N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
							mutableModel.appendChild(currentoutput, contentValueNode);
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT , new String[] { "update",
									"output", currentItemLogicalName, ((Boolean) subResult).toString() });
						} else if (AttributeTypeCode.DATETIME.value().equals(crmType)) {
							String dateFormat = currentItem.getFormat();
							String outputValue = null;
							// Date-only values are parsed and reformatted as yyyy-MM-dd.
							// parse(String) stops at trailing text, so any time part is dropped.
							if (dateFormat.trim().equalsIgnoreCase(AttributeTypeCode.DATEONLY.value())) {
								DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
								try {
									Date date = formatter.parse(subResult.toString());
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
									outputValue = sdf.format(date);
								} catch (ParseException e) {
									throw new DynamicsCRMRestActivityFaultException(activityContext,
											Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION
													.getErrorCode()),
											DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
											new Object[] { activityContext.getActivityName(), buildExceptionDetails(e) });
								}
							} else {
								// Date-time values are parsed as local wall-clock time and
								// reformatted without an offset, so "T10:15:30Z" is written as
								// "T10:15:30".
								DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
								try {
									Date date = formatter.parse(subResult.toString());
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
									outputValue = sdf.format(date);

								} catch (ParseException e) {
									throw new DynamicsCRMRestActivityFaultException(activityContext,
											Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION
													.getErrorCode()),
											DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
											new Object[] { activityContext.getActivityName(), buildExceptionDetails(e) });
								}
							}
							N contentValueNode = noteFactory.createText(outputValue);
							mutableModel.appendChild(currentoutput, contentValueNode);
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { "update", "output", currentItemLogicalName, outputValue });

						} else if (AttributeTypeCode.LOOKUP.value().equals(crmType)
								|| AttributeTypeCode.OWNER.value().equals(crmType)
								|| AttributeTypeCode.CUSTOMER.value().equals(crmType)) {

							// Lookup-type output nests the returned id in an entityid child rather
							// than as the element's own text.
							N currentEntityid = noteFactory.createElement("", "entityid", "");
							N currentEntityidText = noteFactory.createText(subResult.toString());
							mutableModel.appendChild(currentEntityid, currentEntityidText);
							mutableModel.appendChild(currentoutput, currentEntityid);
						} else {
							// String, MULTISELECTPICKLIST
							if (AttributeTypeCode.DOUBLE.value().equalsIgnoreCase(crmType)) {
								Double dblValue = ((Number) subResult).doubleValue();
								A dblAtom = atomBridge.createDouble(dblValue);
								N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(dblAtom));
								mutableModel.appendChild(currentoutput, contentValueNode);
								logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT , new String[] { "update",
										"output", currentItemLogicalName, subResult.toString() });
							} else {
								N contentValueNode = noteFactory.createText(subResult.toString());
								mutableModel.appendChild(currentoutput, contentValueNode);
								logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT ,new String[] { "update",
										"output", currentItemLogicalName, subResult.toString() });
							}
						}
						// The attribute element is appended only when a value was present, so
						// fields missing from the response leave no element.
						mutableModel.appendChild(output, currentoutput);
					}
				}
			}
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUTS_SUCCESSFULLY,
					new String[] { "update", "output" });
		}
		OutputStream stream = new ByteArrayOutputStream();
		processingContext.newDocumentHandler().write(stream, outputType, "UTF-8");
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_BUILT_OUTPUT_SUCCESSFULLY, new String[] { "update" });
		// The returned node is the schema root with every entity element appended.
		return outputType;

	}

}
