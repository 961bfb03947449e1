/*
 * Turns a batchRequests XML input into the JSON text of a batch request. buildRequest reads
 * haltOnError and each subRequest element, and addSubRequest maps each one to a JSON object with
 * url, method, optional binary part names and a richInput body. The body comes from raw JSON text,
 * from binary text, or from an XML sobject element converted with org.json. That converted object
 * is then cleaned by getBodyFromSobject and getInnerObjects, which drop xsi: keys and strip cns:
 * prefixes. findElementValue is the shared helper that treats a missing child element and an empty
 * one alike.
 */
package com.tibco.bw.palette.salesforce.composite.runtime.util;

import com.tibco.bw.runtime.util.XMLUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonReader;
import javax.json.JsonValue;
import javax.json.JsonWriter;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.json.JSONObject;
import org.json.XML;

public class BatchRequestBuilder <N> {

	public BatchRequestBuilder() {
		//do nothing
	}

	public String buildRequest(N input, ProcessingContext<N> pc) {
		//Perform creation of JSON input payLoad for the batch request

		Model<N> model = pc.getMutableContext().getModel();

        N request = model.getFirstChildElementByName(input, null, "batchRequests");
        JsonObjectBuilder requestJson = Json.createObjectBuilder();
        // When no batchRequests child is found the builder stays empty, so the method returns the
        // text {} instead of null.
        if (input != null && request != null) {
            N haltOnErrorNode = model.getFirstChildElementByName(request, null, "haltOnError");

            if (haltOnErrorNode != null) {
                // Boolean.valueOf gives true only for the text true in any letter case; any other
                // text, including an empty string, gives false.
                boolean haltOnError = Boolean.valueOf(model.getStringValue(haltOnErrorNode));
                requestJson.add("haltOnError", haltOnError);
            }

            JsonArrayBuilder subRequestArray = Json.createArrayBuilder();
            // Sub-requests are added in document order, so the JSON array keeps the order of the
            // subRequest elements.
            Iterable<N> subRequests = model.getChildElementsByName(request, null, "subRequest");
            for (N subRequest : subRequests) {
                subRequestArray.add(addSubRequest(subRequest, model, pc));
            }

            requestJson.add("batchRequests", subRequestArray);

        }

        StringWriter writer = new StringWriter();
        JsonWriter jwriter = Json.createWriter(writer);
        jwriter.writeObject(requestJson.build());
		return writer.toString();
	}

	public JsonObjectBuilder addSubRequest(N subRequest, Model<N> model, ProcessingContext<N> pc) {
		JsonObjectBuilder subReq = Json.createObjectBuilder();

		String url = findElementValue("url", subRequest, model);
			subReq.add("url", url);

		String method = findElementValue("method", subRequest, model);
			subReq.add("method", method);

		// These keys are optional: findElementValue returns null for a missing or empty element,
		// and the key is then left out of the JSON.
		String binaryPartName = findElementValue("binaryPartName", subRequest, model);
			if(binaryPartName != null) {
				subReq.add("binaryPartName", binaryPartName);
			}

		String binaryPartNameAlias = findElementValue("binaryPartNameAlias", subRequest, model);
			if(binaryPartNameAlias != null) {
				subReq.add("binaryPartNameAlias", binaryPartNameAlias);
			}

		N body = model.getFirstChildElementByName(subRequest, null, "richInput");
		// The flag stays true unless a non-empty jsonBody or binaryBody is found; only then is the
		// first child of richInput treated as an XML sobject.
		boolean isComplexBody = true;
		if(body != null) {
			N jsonBody = model.getFirstChildElementByName(body, null, "jsonBody");
			if(jsonBody != null) {
				String jsonBodyValue = model.getStringValue(jsonBody);
				if(!"".equals(jsonBodyValue)) {
					// The text is read as UTF-8 bytes and must hold a JSON object; readObject
					// throws on invalid text or on a non-object value.
					InputStream is = new ByteArrayInputStream(jsonBodyValue.getBytes(StandardCharsets.UTF_8));
			    	JsonReader reader = Json.createReader(is);
			    	JsonObject jsonObj = reader.readObject();
			    	reader.close();
					subReq.add("richInput", jsonObj);
					isComplexBody = false;
				}
			}
			N binaryBody = model.getFirstChildElementByName(body, null, "binaryBody");
			// JsonObjectBuilder.add replaces an existing name, so when both jsonBody and
			// binaryBody have text, the binary text is the richInput that is kept.
			if(binaryBody != null) {
				String binaryBodyValue = model.getStringValue(binaryBody);
				if(!"".equals(binaryBodyValue)) {
					subReq.add("richInput", binaryBodyValue);
					isComplexBody = false;
				}
			}
			if(isComplexBody) {
				//Its of complex type..
				N complexBody = model.getFirstChild(body);
				String xml = XMLUtils.prettyPrintXml(complexBody, pc);
				JSONObject bodyObject = XML.toJSONObject(xml);
				JsonObject o = getBodyFromSobject(bodyObject);
				subReq.add("richInput", o);
			}
		}
		return subReq;
	}
	
	/**
	 * Takes the entry under sobject and copies it key by key. Keys containing xsi: are skipped,
	 * cns: is removed from names, and nested objects go through getInnerObjects. Any other value,
	 * numbers included, becomes its toString text. Example: {sobject:{xsi:type:X, cns:Name:Acme}}
	 * gives {Name:Acme}.
	 */
	public JsonObject getBodyFromSobject (JSONObject sobject) {
		
		JSONObject innerObject = sobject.getJSONObject("sobject");
		@SuppressWarnings("unchecked")
		Iterator<String> iter = innerObject.keys();
		JsonObjectBuilder jsonOb = Json.createObjectBuilder();
		while (iter.hasNext()) {
			String key = iter.next();
			if(!(key.contains("xsi:"))) {
				Object o = innerObject.get(key);
				if(o instanceof JSONObject) {
					JsonObject innerOb = getInnerObjects((JSONObject)o);
					if (innerOb == null) {
						jsonOb.add(key.replace("cns:", ""), JsonValue.NULL);
					} else {
						jsonOb.add(key.replace("cns:", ""), innerOb);
					}
				} else {
					jsonOb.add(key.replace("cns:", ""), o.toString());
				}
			}
		}
		return jsonOb.build();
	}
	
	/**
	 * Recursive copy with the same key rules as getBodyFromSobject. The difference is that an
	 * xsi:nil entry whose text is true, ignoring case, makes it return null, which the caller
	 * writes as JSON null; for example {xsi:nil:true} becomes null.
	 */
	public JsonObject getInnerObjects (JSONObject innerObject) {

		@SuppressWarnings("unchecked")
		Iterator<String> iter = innerObject.keys();
		JsonObjectBuilder jsonOb = Json.createObjectBuilder();
		while (iter.hasNext()) {
			String key = iter.next();
			if(!(key.contains("xsi:"))) {
				Object o = innerObject.get(key);
				if(o instanceof JSONObject) {
					JsonObject innerOb = getInnerObjects((JSONObject)o);
					if (innerOb == null) {
						jsonOb.add(key.replace("cns:", ""), JsonValue.NULL);
					} else {
						jsonOb.add(key.replace("cns:", ""), innerOb);
					}
				} else {
					jsonOb.add(key.replace("cns:", ""), o.toString());
				}
			} else {
				if(key.contains("xsi:nil")) {
					Object o = innerObject.get(key);
					if(o.toString().equalsIgnoreCase("true")) {
						return null;
					}
				}
			}
		}
		return jsonOb.build();
	}

	/**
	 * Returns the text of the first child element named elementName, looked up with a null
	 * namespace; a missing element and empty text both give null.
	 */
	public String findElementValue(String elementName, N subRequest, Model<N> model) {

		N node = model.getFirstChildElementByName(subRequest, null, elementName);
		if (node != null) {
			String value = model.getStringValue(node);
			if (!"".equals(value)) {
				return value;
			}
		}
		return null;
	}
	
}
