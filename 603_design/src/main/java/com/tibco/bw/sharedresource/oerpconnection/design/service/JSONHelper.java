package com.tibco.bw.sharedresource.oerpconnection.design.service;

import com.tibco.bw.sharedresource.oerpconnection.design.util.OERPAPIUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the functional area's swagger file (OERPAPIUtil.swaggerFileHome + OERPAPIUtil.filename)
 * for the service list: the APIs (tags) with their descriptions, and each API's operations.
 */
public class JSONHelper {

	static final String[] METHODS = { "get", "post", "put", "patch", "delete" };

	private JSONObject document;

	/** The swagger file of the selected functional area, parsed once per helper. */
	public JSONObject getDocument() throws IOException {
		if (document == null) {
			byte[] bytes = Files.readAllBytes(Paths.get(OERPAPIUtil.swaggerFileHome, OERPAPIUtil.filename));
			document = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
		}
		return document;
	}

	/** Each tag of the document with its description. */
	public HashMap<String, String> initializeMap() throws IOException {
		HashMap<String, String> descriptions = new HashMap<String, String>();
		JSONArray tags = getDocument().optJSONArray("tags");
		for (int i = 0; tags != null && i < tags.length(); i++) {
			JSONObject tag = tags.getJSONObject(i);
			descriptions.put(tag.getString("name"), tag.optString("description", null));
		}
		return descriptions;
	}

	/** Each tag with the operations (path and method) that name it. */
	public HashMap<String, ArrayList<Helper>> getPathsData() throws IOException {
		HashMap<String, ArrayList<Helper>> operations = new HashMap<String, ArrayList<Helper>>();
		JSONObject paths = getDocument().optJSONObject("paths");
		if (paths == null) {
			return operations;
		}
		for (Iterator<String> it = paths.keys(); it.hasNext();) {
			String path = it.next();
			JSONObject item = paths.getJSONObject(path);
			for (String method : METHODS) {
				JSONObject operation = item.optJSONObject(method);
				JSONArray tags = operation == null ? null : operation.optJSONArray("tags");
				for (int i = 0; tags != null && i < tags.length(); i++) {
					operations.computeIfAbsent(tags.getString(i), k -> new ArrayList<Helper>()).add(new Helper(path, method));
				}
			}
		}
		return operations;
	}
}
