/*
 * Turns JSON into the palette's Salesforce request and result types, and turns those types back
 * into JSON. A JSON file is read in batches: setFileReader opens it, each getNextBatch call
 * resumes where the last one stopped and returns a JSON array of up to batchSize records, and
 * closeFileReader releases it. When nameReplaceMap is set, each streamed batch has its keys
 * renamed and is cut down to the fields whose leaf key is a replacement name. Composite tree,
 * dependent, batch and graph bodies go through Jackson, while job info, batch lists and record
 * results are read with javax.json.
 */
package com.tibco.bw.palette.salesforce.rest.schema.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.tibco.bw.palette.salesforce.rest.exception.ErrorCode;
import com.tibco.bw.palette.salesforce.rest.exception.JsonParseException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceParseException;
import com.tibco.bw.palette.salesforce.rest.schema.BatchInfo;
import com.tibco.bw.palette.salesforce.rest.schema.CompositeTreeObject;
import com.tibco.bw.palette.salesforce.rest.schema.ContentParser;
import com.tibco.bw.palette.salesforce.rest.schema.GetResultErrorSchema;
import com.tibco.bw.palette.salesforce.rest.schema.GetResultRecordSchema;
import com.tibco.bw.palette.salesforce.rest.schema.JerseyError;
import com.tibco.bw.palette.salesforce.rest.schema.MessageElement;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceBatchResult;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceDependentResult;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceGraphResult;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceResponse;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceTreeResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonArrayBuilder;
import javax.json.JsonNumber;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonReader;
import javax.json.JsonString;
import javax.json.JsonStructure;
import javax.json.JsonValue;
import javax.json.JsonWriter;
import javax.json.JsonWriterFactory;
import javax.json.stream.JsonGenerator;
import javax.json.stream.JsonParsingException;

/**
 * Each instance keeps one open reader, so one instance streams one file at a time.
 */
public class JsonContentParser implements ContentParser {
	/**
	 * Maps an original JSON key to the name it is rewritten to; its values are also the only leaf
	 * names sanitizeBatch keeps. Null or empty turns off both the renaming and the filtering.
	 */
	public Map<String, String> nameReplaceMap;
	/**
	 * Opened by setFileReader and advanced by every getNextBatch call, so the read position is
	 * state shared between calls.
	 */
	private BufferedReader reader;

	@Override
	public void setFileReader(String filePath) throws SalesforceParseException {
		try {
			this.reader = new BufferedReader(new FileReader(new File(filePath)));
			// Reads and drops the first character, so the first getNextBatch call starts scanning
			// at the second character of the file.
			this.reader.read();
		} catch (IOException e) {
			// A missing file and a failure of that first read both surface as JSON_FILE_NOT_FOUND.
			throw new SalesforceParseException(ErrorCode.JSON_FILE_NOT_FOUND, e, "jsonFileError", e.getMessage());
		}
	}

	@Override
	public void closeFileReader() throws SalesforceParseException {
		// Before setFileReader the reader is null and nothing happens.
		if (this.reader != null) {
			try {
				reader.close();
			} catch (IOException e) {
				throw new SalesforceParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e, "docAccessError",
						e.getMessage());
			}
		}
	}

	@Override
	public void setNameReplaceMap(Map<String, String> nameReplaceMap) {
		this.nameReplaceMap = nameReplaceMap;
	}

	@Override
	public Object getRootElement(String body) {
		return null;
	}

	@Override
	public String getCompositeTreeBody(List<CompositeTreeObject> treeObject) throws JsonParseException {
		// Builds the {"records":[...]} tree first; only the serialization step below can throw.
		ObjectNode node = this.getObject(treeObject);
		String returnVal = null;
		try {
			ObjectMapper mapper = new ObjectMapper();
			// The default pretty printer gives indented output; a JsonProcessingException is
			// rethrown as the palette's JsonParseException.
			returnVal = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(node);
		} catch (com.fasterxml.jackson.core.JsonProcessingException e) {
			throw new JsonParseException(e.getLocalizedMessage(), e);
		}

		return returnVal;
	}

	/**
	 * Reads one character at a time and counts a record whenever a non-whitespace, non-comma
	 * character appears outside every object, which is usually the brace that brings depth back to
	 * zero. Example with the file [{"a":1},{"b":2},{"c":3}] and batchSize 2: the first call
	 * returns [{"a":1},{"b":2}]. The second call reads ,{"c":3} and then the final ']' as its
	 * second count, giving [{"c":3}]], which sanitizeBatch trims to [{"c":3}]. A third call hits
	 * end of stream at once and returns null.
	 */
	@Override
	public String getNextBatch(long batchSize) throws SalesforceParseException {
		int c;
		int indent = 0;
		int numRecords = 0;
		boolean inString = false;
		boolean escaped = false;
		String batch = "";
		try {
			// read returns -1 only at end of stream; batch keeps growing until one of the returns.
			while ((c = this.reader.read()) != -1) {

				batch = batch + (char) c;
				// Braces and quotes inside a string value are text, not structure.
				if (inString) {
					// escaped lasts exactly one character, so a backslash-quote pair inside a
					// value keeps inString true.
					if (escaped) {
						escaped = false;
					} else if ((char) c == '\\') {
						escaped = true;
					} else if ((char) c == '"') {
						inString = false;
					}
					continue;
				}
				// From the next character on, text goes through the string branch above until an
				// unescaped closing quote appears.
				if ((char) c == '"')
					inString = true;
				if ((char) c == '{')
					indent++;
				if ((char) c == '}')
					indent--;
				// Whitespace and commas between records never count, so separators do not change
				// the record total.
				if (indent == 0 && ((char) c != ',') && ((char) c != ' ') && ((char) c != '\n')
						&& ((char) c != '\r') && ((char) c != '\t') && ((char) c != 23)) {
					numRecords++;
				}

				// The exact-equality test fires only on the count itself; with batchSize 0 or less
				// it never fires, and the rest of the file goes to the end-of-stream branch.
				if (numRecords == batchSize) {
					// A leading comma is the separator left after the previous batch's last
					// record; it is dropped before the brackets are added.
					batch = batch.startsWith(",") ? batch.substring(1) : batch;
					batch = '[' + batch + ']';
					// "[]]" means only the top-level closing bracket was left because the previous
					// call took the last record, so null signals that the file is exhausted.
					// Whitespace is removed first, so line breaks before ']' still match.
					if (batch.replaceAll("\\s", "").equals("[]]"))
						return null;
					batch = sanitizeBatch(batch);
					return batch;

				}
			}
			// Reached when the stream ends before batchSize counts, for example when fewer records
			// are left or batchSize is zero. The leftover text gets the same comma stripping, a
			// '[' in front if it starts with an object, and then sanitizeBatch.
			if (batch != null && !batch.trim().isEmpty()) {

				batch = batch.startsWith(",") ? batch.substring(1) : batch;
				batch = batch.trim();
				batch = batch.startsWith("{") ? "[" + batch : batch;
				batch = batch.trim();
				batch = sanitizeBatch(batch);

				return batch;
			} else
				return null;

		} catch (JsonParsingException e) {
			// JsonParsingException comes from the javax.json parse inside sanitizeBatch; read
			// failures map to JSON_FILE_NOT_FOUND, as in setFileReader.
			throw new SalesforceParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e, "parseError", e.getMessage());
		} catch (IOException e) {
			throw new SalesforceParseException(ErrorCode.JSON_FILE_NOT_FOUND, e, "docAccessError", e.getMessage());
		}

	}

	/**
	 * Applies the renames as plain text, reparses the result as an array and rebuilds it
	 * compactly, so the caller gets a single-line JSON array. Example with the map {Name:
	 * AcctName}: [{"Name":"x","Other":1}] becomes [{"AcctName":"x","Other":1}] and then
	 * [{"AcctName":"x"}], because only fields whose leaf key is a map value survive. Array
	 * elements that are not objects are dropped.
	 */
	private String sanitizeBatch(String batch) {

		if (nameReplaceMap != null && !nameReplaceMap.isEmpty()) {
			for (Map.Entry<String, String> entry : nameReplaceMap.entrySet()) {
				batch = changeTagName(batch, entry.getKey(), entry.getValue());

			}
		}
		// A bare ']' is what remains when the end-of-stream branch gets only the top-level closing
		// bracket.
		if (batch.equals("]"))
			return null;

		// Each of the two trims removes the last two characters and puts back one ']'. [{"c":3}]]
		// needs only the first trim, while [{"c":3} followed by a line break and ]] needs both.
		if (!batch.endsWith("}]"))
			batch = batch.substring(0, batch.length() - 2) + "]";
		if (!batch.endsWith("}]"))
			batch = batch.substring(0, batch.length() - 2) + "]";

		// Invalid text here throws JsonParsingException, which getNextBatch converts into
		// SalesforceParseException.
		JsonReader reader = Json.createReader(new StringReader(batch));
		JsonArray readArray = reader.readArray();
		JsonArrayBuilder arrayBuilder = Json.createArrayBuilder();
		for (JsonValue value : readArray) {
			if (value instanceof JsonObject) {
				JsonObjectBuilder objectBuilder = Json.createObjectBuilder();
				for (Map.Entry<String, JsonValue> field : ((JsonObject) value).entrySet()) {

					// With a map, a top-level field is kept only when parseCheckRecursive finds a
					// replacement name among its leaves; without a map every field passes
					// unchanged.
					if (nameReplaceMap != null && !nameReplaceMap.isEmpty()) {

						if (parseCheckRecursive(nameReplaceMap, field)) {
							objectBuilder.add(field.getKey(), field.getValue());
						}
					} else {
						objectBuilder.add(field.getKey(), field.getValue());
					}
				}

				arrayBuilder.add(objectBuilder);
			}
		}
		batch = arrayBuilder.build().toString();
		return batch;
	}

	/**
	 * Follows the members of each nested object down to non-object values. It returns true when
	 * one leaf's key is one of the map's values. An empty nested object returns false, so its
	 * field is dropped.
	 */
	private boolean parseCheckRecursive(Map<String, String> nameReplaceMap, Map.Entry<String, JsonValue> entry) {
		// A nested object is kept whole as soon as any one of its leaves matches; the search stops
		// at the first match.
		if (entry.getValue() instanceof JsonObject) {
			Iterator iterator = ((JsonObject) entry.getValue()).entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, JsonValue> child = (Map.Entry<String, JsonValue>) iterator.next();
				if (parseCheckRecursive(nameReplaceMap, child))
					return true;
			}
			return false;

		} else {
			// Arrays and primitive values count as leaves, so an array field is tested by its own
			// key and its elements are not searched.
			return nameReplaceMap.containsValue(entry.getKey());
		}

	}

	/**
	 * replaceAll treats fromTag as a regular expression and toTag as replacement text. Only keys
	 * written as "name": with no space before the colon are matched.
	 */
	private String changeTagName(String batch, String fromTag, String toTag) {
		return batch.replaceAll("\"" + fromTag + "\":", "\"" + toTag + "\":");
	}

	@Override
	public String generateBasicRequest(String rootElementName, Map<String, String> bodyParameters, String filepath) {
		return null;
	}

	/**
	 * Reads one top-level member as text. Example: from {"id":"750x","total":5}, the parameter
	 * "total" gives "5". A top-level array, a missing member, JSON null, and nested objects or
	 * arrays all give null.
	 */
	@Override
	public String getResponseParameter(final String responseString, final String paramter) {
		final JsonReader reader = Json.createReader(new StringReader(responseString));
		final JsonStructure struct = reader.read();
		// A top-level array has no named members, so it is rejected before the cast to JsonObject.
		if (struct.getValueType().equals(JsonValue.ValueType.ARRAY)) {
			return null;
		}
		final JsonObject object = (JsonObject) struct;
		String returnString = null;
		final JsonValue val = object.get((Object) paramter);
		if (val == null) {
			return null;
		}
		// Looks the member up again to branch on its type; a number keeps the text form of the
		// JSON number.
		final JsonValue.ValueType valueType = object.get((Object) paramter).getValueType();
		if (valueType.equals(JsonValue.ValueType.STRING)) {
			returnString = object.getString(paramter);
		} else if (valueType.equals(JsonValue.ValueType.NUMBER)) {
			returnString = object.getJsonNumber(paramter).toString();
		} else if (valueType.equals(JsonValue.ValueType.FALSE) || valueType.equals(JsonValue.ValueType.TRUE)) {
			returnString = String.valueOf(object.getBoolean(paramter));
		} else if (valueType.equals(JsonValue.ValueType.NULL)) {
			return null;
		}
		return returnString;
	}

	/**
	 * Recursively builds the composite tree shape. Each object becomes a record holding its fields
	 * as strings, an "attributes" object with type and referenceId, and one key per child relation
	 * whose value is again {"records":[...]}. Non-null field values go through toString, and null
	 * stays JSON null.
	 */
	private ObjectNode getObject(List<CompositeTreeObject> objects) {
		ObjectMapper mapper = new ObjectMapper();
		ArrayNode recordsArray = mapper.createArrayNode();

		for (CompositeTreeObject object : objects) {
			ObjectNode element = mapper.createObjectNode();
			Map<String, Object> fields = object.getFields();
			for (Map.Entry<String, Object> field : fields.entrySet()) {
				element.put(field.getKey(), field.getValue() == null ? null : field.getValue().toString());
			}
			ObjectNode attributes = mapper.createObjectNode();
			attributes.put("type", object.getType());
			attributes.put("referenceId", object.getRefId());
			element.putPOJO("attributes", attributes);
			Map<String, List<CompositeTreeObject>> children = object.getChildObjects();
			// Recursion depth follows the child nesting; an empty child map adds no keys.
			for (Map.Entry<String, List<CompositeTreeObject>> childEl : children.entrySet()) {
				ObjectNode innerRecords = this.getObject(childEl.getValue());
				element.putPOJO(childEl.getKey(), innerRecords);
			}

			recordsArray.add(element);
		}
		ObjectNode recordsObject = mapper.createObjectNode();
		recordsObject.putPOJO("records", recordsArray);
		return recordsObject;
	}

	/**
	 * Sample input for getObject: two Account records, the second owning two Contact children
	 * under the key "Contact". Passed to getCompositeTreeBody, this list would yield a records
	 * array whose second element carries "Contact":{"records":[...]} with referenceIds ref3 and
	 * ref4.
	 */
	public static void main(String[] args) throws Exception {
		final List<CompositeTreeObject> objects = new ArrayList<CompositeTreeObject>();
		final CompositeTreeObject ob = new CompositeTreeObject();
		ob.setType("Account");
		ob.setRefId("ref1");
		ob.getFields().put("Name", "Account");
		ob.getFields().put("BillingCity", "Pune");
		objects.add(ob);

		final CompositeTreeObject ob1 = new CompositeTreeObject();
		ob1.setType("Account");
		ob1.setRefId("ref2");
		ob1.getFields().put("Name", "Account1");
		ob1.getFields().put("BillingCity", "Mumbai");

		final CompositeTreeObject contact = new CompositeTreeObject();
		contact.setType("Contact");
		contact.setRefId("ref3");
		contact.getFields().put("FirstName", "Alex");
		contact.getFields().put("LastName", "Sampleton");

		final CompositeTreeObject contact1 = new CompositeTreeObject();
		contact1.setType("Contact");
		contact1.setRefId("ref4");
		contact1.getFields().put("FirstName", "Alex");
		contact1.getFields().put("LastName", "Doe");

		List<CompositeTreeObject> child = new ArrayList<CompositeTreeObject>();
		child.add(contact);
		child.add(contact1);
		ob1.getChildObjects().put("Contact", child);
		objects.add(ob1);
		new JsonContentParser();
	}

	/**
	 * Deserializes the whole body into SalesforceTreeResult with a fresh ObjectMapper; any
	 * exception, including runtime ones, is rethrown as JsonParseException.
	 */
	@Override
	public SalesforceTreeResult getCompositeResponse(SalesforceResponse response) throws JsonParseException {

		ObjectMapper mapper = new ObjectMapper();
		try {
			SalesforceTreeResult result = mapper.readValue(response.getResponseBody(), SalesforceTreeResult.class);
			return result;
		} catch (Exception e) {
			throw new JsonParseException(e.getLocalizedMessage(), e);
		}

	}

	/**
	 * Same mapping for dependent results, but only IOException and its subtypes are wrapped, so
	 * runtime failures pass through unchanged.
	 */
	@Override
	public SalesforceDependentResult getCompositeDependentResponse(SalesforceResponse response)
			throws JsonParseException {
		ObjectMapper mapper = new ObjectMapper();
		try {
			SalesforceDependentResult result = mapper.readValue(response.getResponseBody(),
					SalesforceDependentResult.class);
			return result;
		} catch (com.fasterxml.jackson.core.JsonParseException | JsonMappingException e) {
			throw new JsonParseException(e.getLocalizedMessage(),
					e);
		} catch (IOException e) {
			throw new JsonParseException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Batch results follow the same pattern as getCompositeDependentResponse.
	 */
	@Override
	public SalesforceBatchResult getCompositeBatchResponse(SalesforceResponse response) throws JsonParseException {
		try {
			ObjectMapper mapper = new ObjectMapper();
			SalesforceBatchResult result = mapper.readValue(response.getResponseBody(), SalesforceBatchResult.class);
			return result;
		} catch (com.fasterxml.jackson.core.JsonParseException | JsonMappingException e) {
			throw new JsonParseException(e.getLocalizedMessage(),
					e);
		} catch (IOException e) {
			throw new JsonParseException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Graph results follow the same pattern as getCompositeDependentResponse.
	 */
	@Override
	public SalesforceGraphResult getCompositeGraphResponse(SalesforceResponse response) throws JsonParseException {
		try {
			ObjectMapper mapper = new ObjectMapper();
			SalesforceGraphResult result = mapper.readValue(response.getResponseBody(), SalesforceGraphResult.class);
			return result;
		} catch (com.fasterxml.jackson.core.JsonParseException | JsonMappingException e) {
			throw new JsonParseException(e.getLocalizedMessage(),
					e);
		} catch (IOException e) {
			throw new JsonParseException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Accepts either one error object or an array of them. Example:
	 * {"message":"m","errorCode":"E"} is not an array, so it is wrapped as [{...}] and mapped to a
	 * one-element JerseyError array. The body is parsed twice, once to test its shape and once to
	 * map it, so malformed JSON fails in the first parse.
	 */
	@Override
	public JerseyError[] getJerseyError(String responseBody) throws Exception {

		ObjectMapper mapper = new ObjectMapper();
		JerseyError[] result = null;
		try {
			JsonNode node = mapper.readTree(responseBody);
			if (node.isArray() == false)
				responseBody = "[" + responseBody + "]";
			result = mapper.readValue(responseBody, JerseyError[].class);
			return result;
		} catch (com.fasterxml.jackson.core.JsonParseException e) {
			throw new JsonParseException(e.getLocalizedMessage(), e);
		} catch (JsonMappingException e) {
			throw new JsonParseException(e.getLocalizedMessage(), e);
		} catch (IOException e) {
			throw new JsonParseException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Splits records into JSON array strings of at most batchSize objects each. Example with five
	 * records and batchSize 2: records 1 and 2 fill the first builder. Record 3 finds recordNumber
	 * at 2, so [r1,r2] is emitted, a new builder starts with r3 and recordNumber resets to 1.
	 * Record 5 emits [r3,r4], and the final build gives [r5], three batches in all. With batchSize
	 * 0, each record lands in its own batch.
	 */
	@Override
	public List<String> getBatchFromInput(List<ArrayList<MessageElement>> messageElementList, long batchSize) {

		List<String> batches = new ArrayList<String>();
		int recordNumber = 0;
		JsonArray batchArray = null;
		JsonArrayBuilder jsonArrayBuilder = Json.createArrayBuilder();
		for (ArrayList<MessageElement> batchRecord : messageElementList) {
			final JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
			// Each record becomes one object: elements with a value object become nested objects,
			// an element named "Type" becomes the attributes object, and the rest are added as
			// name/value pairs.
			if (recordNumber < batchSize) {

				for (MessageElement messageElement : batchRecord) {
					if (messageElement.getValueObject() != null) {
						addInnerLevelInput(jsonObjectBuilder, messageElement);
					} else if (messageElement.getName().equals("Type")) {
						this.addPolymorphicField(jsonObjectBuilder, messageElement);
					} else {
						jsonObjectBuilder.add(messageElement.getName(), messageElement.getValue());
					}

				}
				jsonArrayBuilder.add(jsonObjectBuilder);
				recordNumber++;

			} else {
				// The full builder is emitted before the current record is added. The size check
				// stops the empty array, which appears on the first record when batchSize is zero
				// or less, from being emitted.
				batchArray = jsonArrayBuilder.build();
				jsonArrayBuilder = Json.createArrayBuilder();
				if (batchArray != null && batchArray.size() > 0)
					batches.add(batchArray.toString());

				for (MessageElement messageElement : batchRecord) {
					if (messageElement.getValueObject() != null) {
						addInnerLevelInput(jsonObjectBuilder, messageElement);
					} else if (messageElement.getName().equals("Type")) {
						this.addPolymorphicField(jsonObjectBuilder, messageElement);
					} else {
						jsonObjectBuilder.add(messageElement.getName(), messageElement.getValue());
					}

				}
				jsonArrayBuilder.add(jsonObjectBuilder);
				// The current record already sits in the new batch, so the count restarts at one,
				// not zero.
				recordNumber = 1;
			}
		}
		// The last batch holds the records added since the previous batch was emitted; an empty
		// messageElementList yields one empty array.
		batchArray = jsonArrayBuilder.build();
		batches.add(batchArray.toString());

		return batches;
	}

	/**
	 * Wraps a "Type" element as "attributes":{"type":value}; the name is lowercased, so the inner
	 * key is "type" for the callers here.
	 */
	private void addPolymorphicField(JsonObjectBuilder jsonObjectBuilder, MessageElement messageElement) {
		final JsonObjectBuilder objectBuilder = Json.createObjectBuilder();
		objectBuilder.add(messageElement.getName().toLowerCase(), messageElement.getValue());
		jsonObjectBuilder.add("attributes", objectBuilder.build());

	}

	/**
	 * Builds a nested object from the element's child list and stores it under the element's own
	 * name, applying the same three rules recursively. The value object must be a List of
	 * MessageElement; anything else fails with ClassCastException.
	 */
	private void addInnerLevelInput(JsonObjectBuilder objectBuilder, MessageElement element) {
		List<MessageElement> list = (List<MessageElement>) element.getValueObject();
		JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
		for (MessageElement messageElement : list) {
			if (messageElement.getValueObject() != null) {
				addInnerLevelInput(jsonObjectBuilder, messageElement);
			} else if (messageElement.getName().equals("Type")) {
				this.addPolymorphicField(jsonObjectBuilder, messageElement);
			} else {
				jsonObjectBuilder.add(messageElement.getName(), messageElement.getValue());
			}

		}
		objectBuilder.add(element.getName(), jsonObjectBuilder);
	}

	/**
	 * Flattens a job info object into string values. When both exceptionCode and exceptionMessage
	 * exist, only those two plus "exception"="true" are returned, and because their values come
	 * from JsonValue.toString, string values keep their quotes. Otherwise every top-level member
	 * is converted as in getResponseParameter, with nested objects and arrays mapped to null.
	 */
	@Override
	public Map<String, String> getJobInfoOutput(String outputString) {

		final JsonReader reader = Json.createReader(new StringReader(outputString));
		final JsonObject object = reader.readObject();
		final Set<Map.Entry<String, JsonValue>> set = object.entrySet();
		final Map<String, String> returnMap = new HashMap<String, String>();
		String returnString = null;

		String exceptionCode = object.get("exceptionCode") != null ? object.get("exceptionCode").toString() : null;
		String exceptionMessage = object.get("exceptionMessage") != null ? object.get("exceptionMessage").toString()
				: null;

		if (exceptionCode != null && exceptionMessage != null) {
			returnMap.put("exceptionCode", exceptionCode);
			returnMap.put("exceptionMessage", exceptionMessage);
			returnMap.put("exception", "true");
			return returnMap;
		}

		for (final Map.Entry<String, JsonValue> entry : set) {
			returnString = null;
			final JsonValue.ValueType valueType = entry.getValue().getValueType();
			if (valueType.equals(JsonValue.ValueType.STRING)) {
				returnString = object.getString(entry.getKey());
			} else if (valueType.equals(JsonValue.ValueType.NUMBER)) {
				returnString = object.getJsonNumber(entry.getKey()).toString();
			} else if (valueType.equals(JsonValue.ValueType.FALSE) || valueType.equals(JsonValue.ValueType.TRUE)) {
				returnString = String.valueOf(object.getBoolean(entry.getKey()));
			} else if (valueType.equals(JsonValue.ValueType.NULL)) {
				returnString = null;
			}
			returnMap.put(entry.getKey(), returnString);

		}
		// The "id" entry is renamed to "jobId"; if no id was present, jobId is still added and
		// maps to null.
		returnMap.put("jobId", returnMap.remove("id"));
		return returnMap;
	}

	/**
	 * Reads {"batchInfo":[...]} into BatchInfo objects in array order. Every entry needs a string
	 * id, an integer numberRecordsProcessed and a string state; the javax.json getters throw when
	 * one is missing or has another type.
	 */
	@Override
	public List<BatchInfo> getBatchIds(final String batchesOutput) throws FileNotFoundException {
		final JsonReader reader = Json.createReader(new StringReader(batchesOutput));
		final JsonObject root = reader.readObject();
		final JsonArray batchInfos = root.getJsonArray("batchInfo");

		final List<BatchInfo> batchIds = new ArrayList<BatchInfo>();
		for (int i = 0; i < batchInfos.size(); i++) {
			final JsonObject batchEntry = (JsonObject) batchInfos.get(i);
			final String batchId = batchEntry.getString("id");
			final int numRecordsProcessed = batchEntry.getInt("numberRecordsProcessed");
			final String state = batchEntry.getString("state");
			final BatchInfo info = new BatchInfo(batchId, numRecordsProcessed, state);
			batchIds.add(info);
		}
		return batchIds;
	}

	/**
	 * Returns the first string of a JSON array such as ["752x"], or null for an empty array; a
	 * non-string first element fails the cast inside getJsonString.
	 */
	@Override
	public String getQueryResultId(final String batchResponse, final String queryLocator) {
		final JsonReader reader = Json.createReader(new StringReader(batchResponse));
		final JsonArray array = reader.readArray();
		if (array.size() > 0) {
			final JsonString resultId = array.getJsonString(0);
			return resultId.getString();
		}
		return null;

	}

	@Override
	public String getQueryResultObjects(final String consolidateBatches, final String response) {
		return this.getResultObjects(consolidateBatches, response);
	}

	/**
	 * Appends batchOutput's elements after consolidatedOutput's, so repeated calls accumulate
	 * results. Example: "[1]" and "[2,3]" give "[1,2,3]". A null or blank consolidatedOutput
	 * counts as empty, but batchOutput must be a JSON array.
	 */
	@Override
	public String getResultObjects(final String consolidatedOutput, final String batchOutput) {
		final JsonArrayBuilder arrayBuilder = Json.createArrayBuilder();
		if (consolidatedOutput != null && !consolidatedOutput.trim().isEmpty()) {
			final JsonArray originalArray = Json.createReader(new StringReader(consolidatedOutput)).readArray();
			for (final JsonValue val : originalArray) {
				arrayBuilder.add(val);
			}
		}
		final JsonReader reader = Json.createReader(new StringReader(batchOutput));
		final JsonArray array = reader.readArray();

		for (final JsonValue value : array) {
			arrayBuilder.add(value);
		}
		return arrayBuilder.build().toString();
	}

	/**
	 * Reparses a JSON array and writes it with javax.json pretty printing; input that is not an
	 * array throws.
	 */
	@Override
	public String indentFormatResult(String result) {
		JsonReader reader = Json.createReader(new StringReader(result));
		JsonArray array = reader.readArray();
		Map<String, Boolean> config = new HashMap<String, Boolean>();
		config.put(JsonGenerator.PRETTY_PRINTING, true);
		JsonWriterFactory jwf = Json.createWriterFactory(config);
		StringWriter sw = new StringWriter();
		JsonWriter jsonWriter = jwf.createWriter(sw);
		jsonWriter.writeArray(array);
		return sw.toString();
	}

	/**
	 * Maps each object of a query result array to a record marked success true and created false.
	 * The Id is taken only when it is present as a string; a missing or non-string Id is left
	 * unset through the empty catch. Strings, numbers and booleans go into the field map as text,
	 * while nulls and nested objects or arrays are skipped. Non-object elements are dropped.
	 */
	@Override
	public List<GetResultRecordSchema> getQueryRecords(String consolidateBatches) {

		JsonReader reader = Json.createReader(new StringReader(consolidateBatches));
		JsonArray array = reader.readArray();
		List<GetResultRecordSchema> getResultRecordSchemas = new ArrayList<GetResultRecordSchema>();
		for (JsonValue val : array) {
			if (val instanceof JsonObject) {
				GetResultRecordSchema schema = new GetResultRecordSchema();
				JsonObject object = (JsonObject) val;
				try {
					String id = ((JsonString) object.get("Id")).getString();
					schema.setId(id);
				} catch (Exception e) {
				}
				schema.setSuccess(true);
				schema.setCreated(false);
				Set<Map.Entry<String, JsonValue>> entrySet = object.entrySet();
				Map<String, String> fieldMap = new HashMap<String, String>();
				for (Map.Entry<String, JsonValue> entry : entrySet) {

					if (entry.getValue() instanceof JsonString) {
						fieldMap.put(entry.getKey(), ((JsonString) entry.getValue()).getString());
					} else if (entry.getValue() instanceof JsonNumber) {
						fieldMap.put(entry.getKey(), ((JsonNumber) entry.getValue()).toString());
					} else {
						// Booleans are compared with the JsonValue.TRUE and FALSE constants and
						// stored as "true" or "false".
						if (entry.getValue().equals(JsonValue.TRUE) || entry.getValue().equals(JsonValue.FALSE)) {
							fieldMap.put(entry.getKey(), entry.getValue().toString());
						}
					}
				}

				schema.setQueryRecords(fieldMap);
				getResultRecordSchemas.add(schema);

			}
		}
		return getResultRecordSchemas;
	}

	/**
	 * Maps each object of a save result array to success, created, id and errors. success and
	 * created are required booleans, so a record missing either one throws, while id is optional
	 * as in getQueryRecords. Each error needs message, statusCode and a fields array of strings; a
	 * missing errors array leaves the error list unset.
	 */
	@Override
	public List<GetResultRecordSchema> getResultRecords(String getResultOutput) {
		JsonReader reader = Json.createReader(new StringReader(getResultOutput));
		JsonArray array = reader.readArray();
		List<GetResultRecordSchema> getResultRecordSchemas = new ArrayList<GetResultRecordSchema>();
		for (JsonValue val : array) {
			if (val instanceof JsonObject) {
				GetResultRecordSchema schema = new GetResultRecordSchema();
				JsonObject object = (JsonObject) val;
				boolean success = object.getBoolean("success");
				boolean created = object.getBoolean("created");
				try {
					String id = ((JsonString) object.get("id")).getString();
					schema.setId(id);
				} catch (Exception e) {
				}
				schema.setSuccess(success);
				schema.setCreated(created);
				JsonArray error = object.getJsonArray("errors");
				if (error != null) {
					List<GetResultErrorSchema> errors = new ArrayList<GetResultErrorSchema>();
					for (int i = 0; i < error.size(); i++) {
						JsonValue v = error.get(i);
						GetResultErrorSchema errorSchema = new GetResultErrorSchema();
						errorSchema.setMessage(((JsonObject) v).getString("message"));
						errorSchema.setStatusCode(((JsonObject) v).getString("statusCode"));
						JsonArray fieldArray = ((JsonObject) v).getJsonArray("fields");
						List<String> fields = new ArrayList<String>();
						for (JsonValue fieldVal : fieldArray) {
							String field = ((JsonString) fieldVal).getString();
							fields.add(field);
						}
						errorSchema.setFields(fields);
						errors.add(errorSchema);
					}
					schema.setError(errors);
				}
				getResultRecordSchemas.add(schema);
			}
		}
		return getResultRecordSchemas;
	}

	/**
	 * Drops the first and last characters and puts a comma in front: "[a,b]" becomes ",a,b". The
	 * input needs at least two characters, and trim only affects the end, since the comma comes
	 * first.
	 */
	@Override
	public String removeStartEndTag(String output) {
		output = output.substring(1);
		output = output.substring(0, output.length() - 1);
		output = "," + output;
		return output.trim();
	}

	/**
	 * Drops only the first character and puts a comma in front: "[a,b]" becomes ",a,b]". Empty
	 * input throws.
	 */
	@Override
	public String removeStartTag(String output) {
		output = output.substring(1);
		output = "," + output;
		return output.trim();
	}

	/**
	 * Drops the last character: "[a,b]" becomes "[a,b". The cut happens before trim, so for "[a]"
	 * followed by a line break only the line break goes. Empty input throws.
	 */
	@Override
	public String removeEndTag(String output) {

		output = output.substring(0, output.length() - 1);
		return output.trim();
	}

	@Override
	public List<GetResultRecordSchema> getSuccessRecords(String consolidateBatches) {
		return null;
	}

	@Override
	public List<GetResultRecordSchema> getFailureRecords(String consolidateBatches) {
		return null;
	}

	@Override
	public List<GetResultRecordSchema> getUnprocessedRecords(String consolidateBatches) {
		return null;
	}

	@Override
	public List<GetResultRecordSchema> getSuccessRecords(String consolidateBatches, int number)
			throws IOException, SalesforceParseException {
		return null;
	}
}
