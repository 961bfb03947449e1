/*
 * Turns the JSON text of WebHCat's table answers into table names, HcatTable objects and property
 * maps with Jettison. It reuses DBHelper.names for the name list. Required keys throw
 * JSONException when absent, while optional ones become null or an empty list.
 */
package com.tibco.plugin.hadoop.rest.helper;

import com.tibco.plugin.hadoop.rest.hcatalog.model.HcatTable;
import com.tibco.plugin.hadoop.rest.hcatalog.model.HcatTableColumn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * Reads WebHCat's answers about tables.
 */
public class TableHelper {

	/** The names of {"tables": [...], "database": ...}. */
	public static String[] getAllTableNames(String json) throws JSONException {
		// The "database" key of the answer is ignored; only the "tables" array, which must be
		// present, is read.
		return DBHelper.names(new JSONObject(json).getJSONArray("tables"));
	}

	/** A table's extended description: {"table", "columns", "partitionColumns", "location", ...}. */
	public static HcatTable getTableExtend(String json) throws JSONException {
		JSONObject answer = new JSONObject(json);
		HcatTable table = new HcatTable();
		// getString fails on a missing "table" key, while every later scalar uses optString with a
		// null fallback, so only the name is required.
		table.setName(answer.getString("table"));
		table.setComment(answer.optString("comment", null));
		table.setLocation(answer.optString("location", null));
		table.setInputFormat(answer.optString("inputFormat", null));
		table.setOutputFormat(answer.optString("outputFormat", null));
		table.setOwner(answer.optString("owner", null));
		table.setGroup(answer.optString("group", null));
		table.setPermission(answer.optString("permission", null));
		table.setPartitioned(answer.optString("partitioned", null));
		// optJSONArray gives null for an absent array, which columns turns into an empty list, so
		// both column lists are never null here.
		table.setColumns(columns(answer.optJSONArray("columns")));
		table.setPartitionColumns(columns(answer.optJSONArray("partitionColumns")));
		return table;
	}

	/** The properties of {"properties": {...}}. */
	public static Map<String, String> getTableProperties(String json) throws JSONException {
		// The properties come from a separate request, and the "properties" object must be
		// present. Values are read with getString, and the key order of the answer is kept.
		JSONObject properties = new JSONObject(json).getJSONObject("properties");
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (java.util.Iterator<?> keys = properties.keys(); keys.hasNext();) {
			String key = (String) keys.next();
			map.put(key, properties.getString(key));
		}
		return map;
	}

	private static List<HcatTableColumn> columns(JSONArray array) throws JSONException {
		List<HcatTableColumn> columns = new ArrayList<HcatTableColumn>();
		// The null check in the loop condition makes an absent array yield an empty list instead
		// of failing.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject answer = array.getJSONObject(i);
			HcatTableColumn column = new HcatTableColumn();
			// Each column must have a name and a type, and the comment is optional. The advanced
			// type is not set here and stays null.
			column.setName(answer.getString("name"));
			column.setType(answer.getString("type"));
			column.setComment(answer.optString("comment", null));
			columns.add(column);
		}
		return columns;
	}
}
