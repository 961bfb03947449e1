/*
 * Builds the JSON text of a composite request from a compositeRequest XML input. buildRequest
 * reads allOrNone and each subRequest element, and returns null when compositeRequest is missing.
 * addSubRequest maps each sub-request to referenceId, url, method, an httpHeaders object and a
 * body. The body is built as in the batch builder: raw JSON text, binary text, or an XML sobject
 * converted with org.json and cleaned of xsi: keys and cns: prefixes by getBodyFromSobject and
 * getInnerObjects.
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

public class DependentRequestBuilder <N> {

	public DependentRequestBuilder() {
		//do nothing
	}

	public String buildRequest(N input, ProcessingContext<N> pc) {
		//Perform creation of JSON input payLoad for DependentRequest(Composite Request Builder Scenario)
		Model<N> model = pc.getMutableContext().getModel();

        N request = model.getFirstChildElementByName(input, null, "compositeRequest");
        JsonObjectBuilder requestJson = Json.createObjectBuilder();
        // Unlike BatchRequestBuilder, a missing compositeRequest child gives null rather than {},
        // so callers must handle null.
        if (input != null && request != null) {
            N allOrNoneNode = model.getFirstChildElementByName(request, null, "allOrNone");

            if (allOrNoneNode != null) {
                // Boolean.valueOf gives true only for the text true in any letter case; empty or
                // other text gives false.
                boolean allOrNone = Boolean.valueOf(model.getStringValue(allOrNoneNode));
                requestJson.add("allOrNone", allOrNone);
            }

            JsonArrayBuilder subRequestArray = Json.createArrayBuilder();
            Iterable<N> subRequests = model.getChildElementsByName(request, null, "subRequest");
            // Sub-requests keep their document order in the JSON array.
            for (N subRequest : subRequests) {
                subRequestArray.add(addSubRequest(subRequest, model, pc));
            }

            requestJson.add("compositeRequest", subRequestArray);

        	StringWriter writer = new StringWriter();
        	JsonWriter jwriter = Json.createWriter(writer);
        	jwriter.writeObject(requestJson.build());
			return writer.toString();
        }
        return null;
	}

	public JsonObjectBuilder addSubRequest(N subRequest, Model<N> model, ProcessingContext<N> pc) {
		JsonObjectBuilder subReq = Json.createObjectBuilder();

		String referenceId = findElementValue("referenceId", subRequest, model);
			subReq.add("referenceId", referenceId);

		String url = findElementValue("url", subRequest, model);
			subReq.add("url", url);

		String method = findElementValue("method", subRequest, model);
			subReq.add("method", method);

		// Each httpHeaders child holds one key and value pair. Pairs without a key are skipped,
		// and a missing or empty value becomes the empty string. A repeated key keeps its last
		// value because add replaces names. The httpHeaders object is always added, as {} when no
		// pair qualifies.
		JsonObjectBuilder httpHeadersObj = Json.createObjectBuilder();
		Iterable<N> httpHeaders = model.getChildElementsByName(subRequest, null, "httpHeaders");
		for (N httpHeader : httpHeaders) {
			String key = findElementValue("key", httpHeader, model);
			String value = findElementValue("value", httpHeader, model);
			if (key != null)
				httpHeadersObj.add(key, value != null ? value : "");
		}
		subReq.add("httpHeaders", httpHeadersObj);

		N body = model.getFirstChildElementByName(subRequest, null, "body");
		// The flag stays true unless a non-empty jsonBody or binaryBody is found; only then is the
		// first child of body read as an XML sobject.
		boolean isComplexBody = true;
		if(body != null) {
			N jsonBody = model.getFirstChildElementByName(body, null, "jsonBody");
			if(jsonBody != null) {
				String jsonBodyValue = model.getStringValue(jsonBody);
				if(!"".equals(jsonBodyValue)) {
					// The text is read as UTF-8 and must hold a JSON object; readObject throws on
					// invalid text or on a non-object value.
					InputStream is = new ByteArrayInputStream(jsonBodyValue.getBytes(StandardCharsets.UTF_8));
			    	JsonReader reader = Json.createReader(is);
			    	JsonObject jsonObj = reader.readObject();
			    	reader.close();
					subReq.add("body", jsonObj);
					isComplexBody = false;
				}
			}
			N binaryBody = model.getFirstChildElementByName(body, null, "binaryBody");
			// Because add replaces an existing name, binary text wins when both jsonBody and
			// binaryBody have text.
			if(binaryBody != null) {
				String binaryBodyValue = model.getStringValue(binaryBody);
				if(!"".equals(binaryBodyValue)) {
					subReq.add("body", binaryBodyValue);
					isComplexBody = false;
				}
			}
			if(isComplexBody) {
				//Its of complex type..
				N complexBody = model.getFirstChild(body);
				String xml = XMLUtils.prettyPrintXml(complexBody, pc);
				JSONObject bodyObject = XML.toJSONObject(xml);
				JsonObject o = getBodyFromSobject(bodyObject);
				subReq.add("body", o);
			}
		}
		return subReq;
	}
	
	/**
	 * Copies the sobject entry key by key: it skips keys containing xsi:, removes cns: from names,
	 * recurses into nested objects and writes any other value as its toString text. Example:
	 * {sobject:{cns:Name:Acme}} gives {Name:Acme}.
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
	 * Same key rules, except that an xsi:nil entry with text true, in any letter case, returns
	 * null even after other keys were copied, discarding them; the caller then writes JSON null.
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
	 * Returns the text of the first child named elementName, looked up with a null namespace; a
	 * missing element and empty text both give null.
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
