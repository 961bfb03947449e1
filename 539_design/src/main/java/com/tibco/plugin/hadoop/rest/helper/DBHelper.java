/*
 * Turns the JSON text of WebHCat's database answers into names and HcatDatabase objects with
 * Jettison. The names helper is package-visible so that TableHelper reads table lists the same
 * way.
 */
package com.tibco.plugin.hadoop.rest.helper;

import com.tibco.plugin.hadoop.rest.hcatalog.model.HcatDatabase;

import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * Reads WebHCat's answers about databases.
 */
public class DBHelper {

	/** The names of {"databases": [...]}. */
	public static String[] getAllDBNames(String json) throws JSONException {
		// A missing "databases" key or malformed JSON throws JSONException to the caller.
		return names(new JSONObject(json).getJSONArray("databases"));
	}

	/**
	 * {"location", "comment", "params"}: the parameters come as Hive prints them, "{a=b, c=d}", or
	 * as an object.
	 */
	public static HcatDatabase getDB(String json) throws JSONException {
		JSONObject answer = new JSONObject(json);
		HcatDatabase database = new HcatDatabase();
		database.setLocation(answer.optString("location", null));
		database.setComment(answer.optString("comment", null));
		Map<String, String> params = new LinkedHashMap<String, String>();
		// An object form of params is read first. Only when params is not an object is its text
		// parsed as Hive's printed map.
		JSONObject object = answer.optJSONObject("params");
		if (object != null) {
			for (java.util.Iterator<?> keys = object.keys(); keys.hasNext();) {
				String key = (String) keys.next();
				params.put(key, object.getString(key));
			}
		} else {
			// For "{a=b, c=d}" the braces are stripped, the rest is split at commas, and each
			// piece is cut at its first '=', giving a→b and c→d with both sides trimmed. A piece
			// with no '=', or with '=' first, is dropped, so a missing or empty params yields an
			// empty map.
			String text = answer.optString("params", "").trim();
			if (text.startsWith("{") && text.endsWith("}")) {
				text = text.substring(1, text.length() - 1);
			}
			for (String pair : text.split(",")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					params.put(pair.substring(0, equals).trim(), pair.substring(equals + 1).trim());
				}
			}
		}
		database.setParams(params);
		return database;
	}

	/**
	 * Each element is read with getString in array order, so an empty array gives an empty array.
	 */
	static String[] names(JSONArray array) throws JSONException {
		String[] names = new String[array.length()];
		for (int i = 0; i < names.length; i++) {
			names[i] = array.getString(i);
		}
		return names;
	}
}
