package com.tibco.bw.sharedresource.btp.design.section;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UntypedPropertyUtil {

	/**
	 * Shared mutable state. getSchema(String, String) reads it, so setJsonObject must run first. A
	 * failed parse leaves it null.
	 */
	public static JSONObject parent = null;

	/*
	 * This function creates the Parent JSONObject of Swagger file
	 */

	public static JSONObject setJsonObject(String response) {
		JSONObject jsonObject = null;
		try {
			String content = response;
			jsonObject = new JSONObject(content);

		} catch (JSONException e) {
			// A parse failure is only printed. The method then returns null and also sets parent
			// to null.
			e.printStackTrace();
		}
		parent = jsonObject;
		return jsonObject;
	}

	/*
	 * Returns the names of the schemas referenced (via allOf/$ref) by a child
	 * property of a definition in the swagger file. Parameters: parentName: the
	 * definition whose property is examined. child: the property whose schemas
	 * need to be obtained.
	 */
	public static ArrayList<String> getSchema(String parentName, String child) {
		// Drops everything up to the first underscore. "Item_price" becomes "price", and
		// "Item_a_b" becomes "a_b".
		if (child.contains("Item_")) {
			child = child.substring(child.indexOf("_") + 1);
		}

		ArrayList<String> ans = new ArrayList<String>();

		// getJSONObject throws JSONException when definitions or parentName is absent.
		JSONObject definitions = parent.getJSONObject("definitions");
		JSONObject parentEle = definitions.getJSONObject(parentName);
		if (parentEle.has("properties")) {
			JSONObject props = parentEle.getJSONObject("properties");
			if (props.has(child)) {
				JSONObject ccprops = props.getJSONObject(child);
				// allOf on the property wins. items is checked only when allOf is absent, and only
				// items.allOf is followed. Entries without $ref are skipped. No match gives an
				// empty list.
				if (ccprops.has("allOf")) {
					JSONArray allOf = ccprops.getJSONArray("allOf");
					for (int i = 0; i < allOf.length(); i++) {
						JSONObject objectInArray = allOf.getJSONObject(i);

						if (objectInArray.has("$ref")) {
							String schemaPath = objectInArray.getString("$ref");
							String schema = getSchema(schemaPath);
							ans.add(schema);
						}
					}

					return ans;
				} else if (ccprops.has("items")) {
					JSONObject items = ccprops.getJSONObject("items");
					if (items.has("allOf")) {
						JSONArray allOf = items.getJSONArray("allOf");
						for (int i = 0; i < allOf.length(); i++) {
							JSONObject objectInArray = allOf.getJSONObject(i);

							if (objectInArray.has("$ref")) {
								String schemaPath = objectInArray.getString("$ref");
								String schema = getSchema(schemaPath);
								ans.add(schema);
							}
						}

						return ans;

					}
				}

			}

		}
		return ans;

	}
	
	/**
	 * Returns the last path segment. "#/definitions/Address" gives "Address". With no slash, the
	 * whole path is returned.
	 */
	public static String getSchema(String path) {
		int idx = path.lastIndexOf("/");
		return path.substring(idx + 1);
	}
}
