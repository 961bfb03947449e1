package com.tibco.bw.sharedresource.oerpconnection.design.section;

import com.tibco.bw.sharedresource.oerpconnection.design.service.Helper;
import com.tibco.bw.sharedresource.oerpconnection.design.service.JSONHelper;
import com.tibco.bw.sharedresource.oerpconnection.design.service.Parameter;
import com.tibco.bw.sharedresource.oerpconnection.design.service.Request;
import com.tibco.bw.sharedresource.oerpconnection.design.service.Response;
import com.tibco.bw.sharedresource.oerpconnection.design.service.XMLHelper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the functional area's swagger file for the schema section's download: the server URL, and
 * for each API (tag) its operations with their parameters, request body and response as trees that
 * the section writes as XSD. OpenAPI 3 documents give a single request and response per operation;
 * swagger 2.0 documents give their parameters, the body among them, as a request list.
 */
public class XMLDesigner {

	/** Where a swagger 2.0 path starts: the document's base path. */
	public static class ServerPath {
		public String startUrl;

		ServerPath(String startUrl) {
			this.startUrl = startUrl;
		}
	}

	public HashMap<String, ServerPath> mapForAllPaths = new HashMap<String, ServerPath>();

	private final JSONHelper reader = new JSONHelper();
	private JSONObject jsonObject;
	private final Set<String> tags = new HashSet<String>();

	/** Reads the swagger file and returns its document. */
	public JSONObject setJsonObject() {
		try {
			jsonObject = reader.getDocument();
		} catch (IOException e) {
			throw new IllegalStateException("The swagger file could not be read: " + e.getMessage(), e);
		}
		return jsonObject;
	}

	/** The tags that the document's operations name. */
	public void fillTags() {
		try {
			tags.addAll(reader.getPathsData().keySet());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The first server's URL of an OpenAPI 3 document, or "" when it has none. */
	public String getServerURl() {
		JSONArray servers = jsonObject.optJSONArray("servers");
		return servers == null || servers.length() == 0 ? "" : servers.getJSONObject(0).optString("url", "");
	}

	/** Each path of a swagger 2.0 document with the base path it starts with. */
	public void fillserverPaths() {
		String basePath = jsonObject.optString("basePath", "");
		JSONObject paths = jsonObject.optJSONObject("paths");
		for (Iterator<String> it = paths == null ? new ArrayList<String>().iterator() : paths.keys(); it.hasNext();) {
			mapForAllPaths.put(it.next(), new ServerPath(basePath));
		}
	}

	/** Each tag with the operations that name it, described for the schema. */
	public HashMap<String, ArrayList<XMLHelper>> getPathsData() {
		HashMap<String, ArrayList<Helper>> operations;
		try {
			operations = reader.getPathsData();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		boolean swagger2 = jsonObject.has("swagger");
		JSONObject paths = jsonObject.getJSONObject("paths");
		HashMap<String, ArrayList<XMLHelper>> result = new HashMap<String, ArrayList<XMLHelper>>();
		for (java.util.Map.Entry<String, ArrayList<Helper>> entry : operations.entrySet()) {
			ArrayList<XMLHelper> helpers = new ArrayList<XMLHelper>();
			for (Helper op : entry.getValue()) {
				JSONObject item = paths.getJSONObject(op.getPath());
				JSONObject operation = item.getJSONObject(op.getMethod());
				XMLHelper helper = new XMLHelper();
				helper.setPath(op.getPath());
				helper.setMethod(op.getMethod());
				JSONArray parameters = new JSONArray();
				for (JSONArray list : new JSONArray[] { item.optJSONArray("parameters"), operation.optJSONArray("parameters") }) {
					for (int i = 0; list != null && i < list.length(); i++) {
						parameters.put(resolve(list.getJSONObject(i)));
					}
				}
				for (int i = 0; i < parameters.length(); i++) {
					JSONObject p = parameters.getJSONObject(i);
					JSONObject schema = p.has("schema") ? resolve(p.getJSONObject("schema")) : p;
					if (swagger2) {
						helper.getRequest().add("body".equals(p.optString("in"))
								? request(p.getString("name"), schema, new HashSet<JSONObject>())
								: new Request(p.getString("name"), schema.optString("type", "string")));
					} else {
						helper.getParameters().add(new Parameter(p.getString("name"), schema.optString("type", "string"), p.optBoolean("required")));
					}
				}
				JSONObject body = operation.optJSONObject("requestBody");
				JSONObject bodySchema = body == null ? null : contentSchema(resolve(body));
				if (bodySchema != null) {
					helper.setSingleRequest(request("Request", bodySchema, new HashSet<JSONObject>()));
				}
				JSONObject responseSchema = responseSchema(operation.optJSONObject("responses"), swagger2);
				if (responseSchema != null) {
					helper.setSingleResponse(response("Response", responseSchema, new HashSet<JSONObject>()));
				}
				helpers.add(helper);
			}
			result.put(entry.getKey(), helpers);
		}
		return result;
	}

	/** The schema of the first 2xx response that has one. */
	private JSONObject responseSchema(JSONObject responses, boolean swagger2) {
		if (responses == null) {
			return null;
		}
		for (String code : new String[] { "200", "201", "202", "default" }) {
			JSONObject response = responses.optJSONObject(code);
			if (response != null) {
				response = resolve(response);
				JSONObject schema = swagger2 ? response.optJSONObject("schema") : contentSchema(response);
				if (schema != null) {
					return resolve(schema);
				}
			}
		}
		return null;
	}

	/** The JSON schema of a request body or response, or null when it has no JSON content. */
	private JSONObject contentSchema(JSONObject holder) {
		JSONObject content = holder.optJSONObject("content");
		if (content == null) {
			return null;
		}
		for (Iterator<String> it = content.keys(); it.hasNext();) {
			String type = it.next();
			if (type.contains("json") && content.getJSONObject(type).has("schema")) {
				return resolve(content.getJSONObject(type).getJSONObject("schema"));
			}
		}
		return null;
	}

	/** Follows a local $ref ("#/components/schemas/Supplier", "#/definitions/Supplier"). */
	private JSONObject resolve(JSONObject node) {
		Set<String> seen = new HashSet<String>();
		while (node.has("$ref") && seen.add(node.getString("$ref"))) {
			JSONObject target = jsonObject;
			for (String part : node.getString("$ref").replaceFirst("^#/", "").split("/")) {
				target = target == null ? null : target.optJSONObject(part.replace("~1", "/").replace("~0", "~"));
			}
			if (target == null) {
				return node;
			}
			node = target;
		}
		return node;
	}

	private static String typeOf(JSONObject schema) {
		if (schema.has("type")) {
			return schema.getString("type");
		}
		return schema.has("properties") ? "object" : schema.has("items") ? "array" : "string";
	}

	/** Requests and responses stop at a schema that contains itself. */
	private Request request(String name, JSONObject schema, Set<JSONObject> path) {
		Request node = new Request(name, typeOf(schema));
		node.nullable = String.valueOf(schema.optBoolean("nullable"));
		if (!path.add(schema)) {
			return node;
		}
		for (Object[] child : children(schema)) {
			node.childs.add(request((String) child[0], (JSONObject) child[1], path));
		}
		path.remove(schema);
		return node;
	}

	private Response response(String name, JSONObject schema, Set<JSONObject> path) {
		Response node = new Response(name, typeOf(schema));
		if (!path.add(schema)) {
			return node;
		}
		for (Object[] child : children(schema)) {
			node.childs.add(response((String) child[0], (JSONObject) child[1], path));
		}
		path.remove(schema);
		return node;
	}

	/** An object's properties, or an array's item named Schema_items. */
	private ArrayList<Object[]> children(JSONObject schema) {
		ArrayList<Object[]> children = new ArrayList<Object[]>();
		JSONObject properties = schema.optJSONObject("properties");
		if (properties != null) {
			for (Iterator<String> it = properties.keys(); it.hasNext();) {
				String key = it.next();
				children.add(new Object[] { key, typed(resolve(properties.getJSONObject(key))) });
			}
		} else if (schema.optJSONObject("items") != null) {
			children.add(new Object[] { "Schema_items", typed(resolve(schema.getJSONObject("items"))) });
		}
		return children;
	}

	private static JSONObject typed(JSONObject schema) {
		String format = FORMATS.get(schema.optString("format", ""));
		return format == null ? schema : new JSONObject(schema.toMap()).put("type", format);
	}

	/** The formats that name a type of their own (the rest keep their type, int32 an integer). */
	private static final java.util.Map<String, String> FORMATS = java.util.Map.of("int64", "long", "float", "float",
			"double", "double", "byte", "byte", "binary", "binary", "date", "date", "date-time", "dateTime", "password", "password");
}
