/*
 * Turns a GenXDM input tree into nested maps of strings, lists and maps, and sets HTTP headers for
 * the SAP BTP request. getRequestBody finds BodyParameters/Body and hands it to
 * preparePrimitiveDataMapForReqBody, which recurses through the tree and fills one shared map that
 * becomes a JSONObject. Leaf text passes through removeQuotes. setHeaders chooses JSON or JOSE
 * media types from the helper's output-decrypt flag.
 */
package com.tibco.bw.palette.btp.runtime.util;

import com.tibco.bw.palette.btp.runtime.SAPBTPConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpUriRequest;
import org.genxdm.Model;
import org.jose4j.json.internal.json_simple.JSONObject;

public class InvokeInputUtil implements SAPBTPConstants {

	public static <N> void preparePrimitiveDataMapForReqBody(Model<N> model, N input, Map<Object, Object> parameterMap,
			boolean isArraySecondary) {
		// Element children become nested values under their local name. Leaf children become
		// string values.
		for (N parent : model.getChildElements(input)) {

			if (model.getChildElements(parent).iterator().hasNext()) {

				String name = model.getLocalName(parent);
				boolean flagSecondArrayType = false;
				if (name.contains("Item")) {
					ArrayList<Object> arr = new ArrayList<Object>();

					Map<Object, Object> parameterMap1 = new HashMap<Object, Object>();
					// Takes the text after the first underscore, so "Item_color" gives "color".
					// With no underscore, indexOf gives -1, so the whole name is kept.
					String jsoName = name.substring(name.indexOf("_") + 1, name.length());
					// Only the first leaf child decides the flag. Element children before it leave
					// the flag false.
					for (N parent1 : model.getChildElements(parent)) {

						if (model.getChildElements(parent1).iterator().hasNext()) {
							flagSecondArrayType = false;
							continue;
						} else {
							String Lname = model.getLocalName(parent1);
							if (Lname.equals(jsoName)) {
								flagSecondArrayType = true;
							}
							break;
						}
					}
					if (flagSecondArrayType == false) {
						// Each child becomes its own map, so Item_x holding two element children
						// gives x: [{...}, {...}].
						for (N parent1 : model.getChildElements(parent)) {

							Map<Object, Object> itemMap = new HashMap<Object, Object>();
							preparePrimitiveDataMapForReqBody(model, parent1, itemMap, flagSecondArrayType);
							arr.add(itemMap);

						}

						parameterMap.put(jsoName, arr);
					} else {

						// Leaves are gathered into lists by name and merged into the caller's map.
						// For example, Item_color with two leaves, color a and color b, gives
						// color: [a, b].
						preparePrimitiveDataMapForReqBody(model, parent, parameterMap1, flagSecondArrayType);
						for (Map.Entry<Object, Object> e : parameterMap1.entrySet()) {
							parameterMap.put(e.getKey(), e.getValue());
						}

					}

				} else {

					Map<Object, Object> parameterMap1 = new HashMap<Object, Object>();

					preparePrimitiveDataMapForReqBody(model, parent, parameterMap1, false);
					// A child map with an "Item" key is flattened, so the parent name maps
					// straight to that value.
					if (parameterMap1.containsKey("Item")) {

						Object arr = parameterMap1.get("Item");
						parameterMap.put(name, arr);

					} else {
						parameterMap.put(name, parameterMap1);

					}
				}

			} else {

				if (isArraySecondary) {

					String payload_name = model.getLocalName(parent);

					String payload_value = model.getStringValue(parent);

					payload_value = removeQuotes(payload_value);
					// Any existing value for this name must be an ArrayList, because it is cast to
					// one here.
					if (parameterMap.containsKey(payload_name)) {
						@SuppressWarnings("unchecked")
						ArrayList<String> ans = (ArrayList<String>) parameterMap.get(payload_name);

						ans.add(payload_value);

						parameterMap.put(payload_name, ans);

					} else {
						ArrayList<String> ans = new ArrayList<String>();

						ans.add(payload_value);
						parameterMap.put(payload_name, ans);

					}

				} else {
					String payload_name = model.getLocalName(parent);

					String payload_value = model.getStringValue(parent);

					payload_value = removeQuotes(payload_value);

					// In non-array mode, a repeated leaf name keeps only the last value.
					parameterMap.put(new String(payload_name), payload_value);

				}
			}

		}

	}
	
	public static <N> JSONObject getRequestBody(Model<N> model, N input,String activityNameWithUUID) {
		N bodyParent = model.getFirstChildElementByName(input, null, "BodyParameters");
		N body = model.getFirstChildElementByName(bodyParent, null, "Body");
		Map<Object, Object> parameterMap = new HashMap<Object, Object>();
		// Body is walked once for each child of input that has children, and every walk writes
		// into the same map. If input has no such child, the result is an empty object.
		for (N parent : model.getChildElements(input)) {

			if (model.getChildElements(parent).iterator().hasNext()) {
				preparePrimitiveDataMapForReqBody(model, body, parameterMap, false);

			} 
		}
		// Build the JSON body from the collected values
		JSONObject postJsonObject = new JSONObject(parameterMap);
		return postJsonObject;
	}

	public static void setHeaders(HttpUriRequest httpUriRequest, String operation, SAPBTPHelper sapbtpHelperObj) {
		// A switch on a String needs a non-null operation. GET, DELETE and unknown operations get
		// no headers.
		switch (operation) {
		case "GET":

			break;

		case "POST":
			if (sapbtpHelperObj.isOutputDecrypt()) {
				httpUriRequest.setHeader("Accept", "application/jose");
				httpUriRequest.setHeader("Content-type", "application/jose");
			} else {
				httpUriRequest.setHeader("Accept", "application/json");
				httpUriRequest.setHeader("Content-type", "application/json");
			}
			break;
		case "PATCH":
			if (sapbtpHelperObj.isOutputDecrypt()) {
				httpUriRequest.setHeader("Accept", "application/jose");
				httpUriRequest.setHeader("Content-type", "application/jose");
			} else {
				httpUriRequest.setHeader("Accept", "application/json");
				httpUriRequest.setHeader("Content-type", "application/json");
			}
			break;
		case "PUT":
			if (sapbtpHelperObj.isOutputDecrypt()) {
				httpUriRequest.setHeader("Accept", "application/jose");
				httpUriRequest.setHeader("Content-type", "application/jose");
			} else {
				httpUriRequest.setHeader("Accept", "application/json");
				httpUriRequest.setHeader("Content-type", "application/json");
			}
			break;
		case "DELETE":

			break;
		default:
			break;
		}
	}

	/**
	 * Strips one pair of enclosing double quotes, so "abc" in quotes gives abc. A lone quote
	 * character is returned unchanged, and two quotes give an empty string.
	 */
	public static String removeQuotes(String value) {
		if (value == null || value.length() < 2) {
			return value;
		}
		if (value.charAt(0) == '"' && value.charAt(value.length() - 1) == '"') {
			value = value.substring(1, value.length() - 1);
		}
		return value;
	}
}
