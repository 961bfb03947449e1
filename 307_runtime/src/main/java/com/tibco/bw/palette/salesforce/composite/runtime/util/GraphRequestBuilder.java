/*
 * Turns an XML tree of graph requests into a JSON string with a "graphs" array, where each graph
 * carries an optional "graphId" and a "compositeRequest" array of sub-requests. buildRequest walks
 * each graphInput element and hands every subRequest to addSubRequest. addSubRequest copies the
 * scalar fields and headers and picks a body. An sObject body is serialized to XML, converted with
 * org.json, and flattened by getBodyFromSobject and getInnerObjects, which drop "xsi:" keys and
 * strip the "cns:" prefix. The class holds no state, so calls need no ordering.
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

public class GraphRequestBuilder<N> {

	/**
	 * Returns null when the input or its graphRequests child is absent. Otherwise it returns the
	 * serialized object, which is {"graphs":[]} when there are no graphInput children.
	 */
	public String buildRequest(N input, ProcessingContext<N> pc) {
		Model<N> model = pc.getMutableContext().getModel();

		N request = model.getFirstChildElementByName(input, null, "graphRequests");
		JsonObjectBuilder requestJson = Json.createObjectBuilder();

		if (input != null && request != null) {
			
			JsonArrayBuilder graphArray = Json.createArrayBuilder();
			JsonArrayBuilder subRequestArray = null;
			JsonObjectBuilder graph = null;
			Iterable<N> graphRequests = model.getChildElementsByName(request, null, "graphInput");

			// A fresh graph builder and sub-request array are made per graphInput, so entries from
			// one graph never leak into the next.
			for (N grpRequest : graphRequests) {
				N graphIdNode = model.getFirstChildElementByName(grpRequest, null, "graphId");
				graph = Json.createObjectBuilder();
				// A graphInput without a graphId element still produces a graph object, just
				// without that key.
				if (graphIdNode != null) {
					String graphId = String.valueOf(model.getStringValue(graphIdNode));
					graph.add("graphId", graphId);
				}
				subRequestArray = Json.createArrayBuilder();
				Iterable<N> subRequests = model.getChildElementsByName(grpRequest, null, "subRequest");
				for (N subRequest : subRequests) {
					subRequestArray.add(addSubRequest(subRequest, model, pc));
				}
				graph.add("compositeRequest", subRequestArray);
				graphArray.add(graph);
			}

			requestJson.add("graphs", graphArray);
			StringWriter writer = new StringWriter();
			JsonWriter jwriter = Json.createWriter(writer);
			jwriter.writeObject(requestJson.build());
			return writer.toString();
		}

		return null;
	}

	/**
	 * Builds one composite sub-request object. referenceId, url and method come from
	 * findElementValue, so an empty element counts the same as a missing one. The url has one API
	 * version segment textually replaced by another before it is stored.
	 */
	public JsonObjectBuilder addSubRequest(N subRequest, Model<N> model, ProcessingContext<N> pc) {
		JsonObjectBuilder subReq = Json.createObjectBuilder();

		String referenceId = findElementValue("referenceId", subRequest, model);
		subReq.add("referenceId", referenceId);

		String url = findElementValue("url", subRequest, model);
		subReq.add("url", url.replace("v47.0", "v54.0"));

		String method = findElementValue("method", subRequest, model);
		subReq.add("method", method);

		JsonObjectBuilder httpHeadersObj = Json.createObjectBuilder();

		Iterable<N> httpHeaders = model.getChildElementsByName(subRequest, null, "httpHeaders");

		// Headers whose key is missing or empty are skipped. A missing value becomes "", so
		// <key>X</key> alone yields "X": "". A repeated key replaces the earlier value in the
		// builder.
		for (N httpHeader : httpHeaders) {
			String key = findElementValue("key", httpHeader, model);
			String value = findElementValue("value", httpHeader, model);
			if (key != null)
				httpHeadersObj.add(key, value != null ? value : "");
		}
		// httpHeaders is always emitted, as {} when there are no headers.
		subReq.add("httpHeaders", httpHeadersObj);

		N body = model.getFirstChildElementByName(subRequest, null, "body");
		boolean isComplexBody = true;

		// With no body element the sub-request has no "body" key at all.
		if (body != null) {
			N jsonBody = model.getFirstChildElementByName(body, null, "jsonBody");
			if (jsonBody != null) {
				String jsonBodyValue = model.getStringValue(jsonBody);
				if (!"".equals(jsonBodyValue)) {
					InputStream is = new ByteArrayInputStream(jsonBodyValue.getBytes(StandardCharsets.UTF_8));
					JsonReader reader = Json.createReader(is);
					JsonObject jsonObj = reader.readObject();
					reader.close();

					subReq.add("body", jsonObj);
					isComplexBody = false;
				}

			}

			// Checked after jsonBody. If both are non-empty, this add replaces the earlier "body"
			// mapping in the JsonObjectBuilder, so the binary text wins.
			N binaryBody = model.getFirstChildElementByName(body, null, "binaryBody");
			if (binaryBody != null) {
				String binaryBodyValue = model.getStringValue(binaryBody);
				if (!"".equals(binaryBodyValue)) {
					subReq.add("body", binaryBodyValue);
					isComplexBody = false;
				}
			}

			// Only reached when neither jsonBody nor binaryBody had non-empty text. The first
			// child of body is then taken as the sObject element.
			if (isComplexBody) {
				// serialize the sObject node to XML and convert it to JSON
				N complexBody = model.getFirstChild(body);
				String xml = XMLUtils.prettyPrintXml(complexBody, pc);
				// The converted object must have a top-level "sobject" key, because
				// getBodyFromSobject reads it with getJSONObject.
				JSONObject bodyObject = XML.toJSONObject(xml);
				JsonObject o = getBodyFromSobject(bodyObject);
				subReq.add("body", o);
			}

		}
		return subReq;
	}

	/**
	 * Flattens the "sobject" wrapper into a JSON object. Keys containing "xsi:" are dropped and
	 * "cns:" is removed from names, so {"cns:Name":"Acme"} becomes {"Name":"Acme"}.
	 */
	public JsonObject getBodyFromSobject(JSONObject sobject) {
		JSONObject innerObject = sobject.getJSONObject("sobject");
		Iterator<String> iter = innerObject.keys();
		JsonObjectBuilder jsonOb = Json.createObjectBuilder();
		while (iter.hasNext()) {
			String key = iter.next();
			if (!key.contains("xsi:")) {
				Object o = innerObject.get(key);
				if (o instanceof JSONObject) {
					JsonObject innerOb = getInnerObjects((JSONObject) o);
					if (innerOb == null)
						jsonOb.add(key.replace("cns:", ""), JsonValue.NULL);
					else 
						jsonOb.add(key.replace("cns:", ""), innerOb);
				} else {
					// Scalars, and also arrays from repeated elements, are stored as their
					// toString text. A number such as 5 therefore becomes the JSON string "5".
					jsonOb.add(key.replace("cns:", ""), o.toString());
				}
			}
		}
		return jsonOb.build();
	}

	/**
	 * Recursive counterpart of getBodyFromSobject for nested elements. It returns null, which the
	 * caller writes as JSON null, when it meets an xsi:nil key whose value is "true" in any case.
	 */
	public JsonObject getInnerObjects(JSONObject innerObject) {
		Iterator<String> iter = innerObject.keys();
		JsonObjectBuilder jsonOb = Json.createObjectBuilder();
		while (iter.hasNext()) {
			String key = iter.next();
			if (!key.contains("xsi:")) {
				Object o = innerObject.get(key);
				if (o instanceof JSONObject) {
					JsonObject innerOb = getInnerObjects((JSONObject) o);
					if(innerOb == null)
						jsonOb.add(key.replace("cns:", ""), JsonValue.NULL);
					else
						jsonOb.add(key.replace("cns:",""),innerOb);
				} else {
					jsonOb.add(key.replace("cns:", ""), o.toString());
				}
			}
			else if(key.contains("xsi:nil")) {
				Object o = innerObject.get(key);
				// Returning here discards any keys already added, so <cns:Owner xsi:nil="true"/>
				// becomes "Owner": null.
				if(o.toString().equalsIgnoreCase("true"))
					return null;
			}
		}
		return jsonOb.build();
	}

	/**
	 * Looks up the first child with this local name in no namespace. It returns null both when the
	 * element is missing and when its text is empty.
	 */
	public String findElementValue(String elementName, N subRequest, Model<N> model) {
		N node = model.getFirstChildElementByName(subRequest, null, elementName);
		if (node != null) {
			String value = model.getStringValue(node);
			if (!"".equals(value))
				return value;
		}
		return null;
	}
}
