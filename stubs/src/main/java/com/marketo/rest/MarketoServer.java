// Stand-in for the Marketo REST API cloud service and its identity service (the OAuth token endpoint): a small working replacement on this machine.
package com.marketo.rest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps leads and bulk import batches in memory and answers the REST calls on them under
 * {@code http://127.0.0.1:PORT/mktorest/rest/v1} (the REST endpoint; the bulk API is the same URL with
 * {@code bulk} for {@code rest}): leads created or updated (POST leads.json, by the action and lookup
 * field), a lead by id (GET lead/ID.json), leads by a filter (GET leads.json), a CSV import (POST
 * bulk leads.json, multipart) and its status and failures (GET leads/batch/ID.json,
 * leads/batch/ID/failures.json), and the lead fields that its leads hold (GET leads/describe.json; it keeps no other
 * objects, so their descriptions and the custom object list are empty). Each call carries an access token that the identity service
 * ({@code /mktorest/identity/oauth/token}, client credentials) issued to the configured client; a
 * wrong client or secret is refused with 401, an unknown token answers error 601 as Marketo does.
 */
public class MarketoServer {

	private static final String ROOT = "/mktorest";
	private static final Pattern LEAD = Pattern.compile(ROOT + "/rest/v1/lead/(\\d+)\\.json");
	private static final Pattern BATCH = Pattern.compile(ROOT + "/bulk/v1/leads/batch/(\\d+)(\\.json|/failures\\.json|/warnings\\.json)");

	private final String clientId;
	private final String clientSecret;
	private final HttpServer server;
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private final Map<Integer, JSONObject> leads = new ConcurrentHashMap<Integer, JSONObject>();
	private final Map<Integer, JSONObject> batches = new ConcurrentHashMap<Integer, JSONObject>();
	private final AtomicInteger ids = new AtomicInteger();

	public MarketoServer(String clientId, String clientSecret) throws IOException {
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(ROOT + "/identity/oauth/token", this::issueToken);
		server.createContext(ROOT + "/rest/v1/", this::serve);
		server.createContext(ROOT + "/bulk/v1/", this::serve);
		server.start();
	}

	/** The REST endpoint of the instance. */
	public String restEndpoint() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT + "/rest/v1";
	}

	/** The identity service of the instance. */
	public String identityURL() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT + "/identity";
	}

	/** The leads, by id. */
	public Map<Integer, JSONObject> leads() {
		return leads;
	}

	public void stop() {
		server.stop(0);
	}

	private void issueToken(HttpExchange exchange) throws IOException {
		Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
		if (!"client_credentials".equals(query.get("grant_type")) || !clientId.equals(query.get("client_id"))
				|| !clientSecret.equals(query.get("client_secret"))) {
			send(exchange, 401, new JSONObject().put("error", "unauthorized").put("error_description", "Bad client credentials"));
		} else {
			String token = UUID.randomUUID() + ":ab";
			tokens.add(token);
			send(exchange, 200, new JSONObject().put("access_token", token).put("token_type", "bearer").put("expires_in", 3599)
					.put("scope", clientId));
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String method = exchange.getRequestMethod();
		Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
		byte[] body = exchange.getRequestBody().readAllBytes();
		Matcher lead = LEAD.matcher(path);
		Matcher batch = BATCH.matcher(path);
		// Only an access_token query parameter is read here, and an issued token stays valid until
		// the server stops. Marketo also takes the token in an Authorization: Bearer header,
		// expires it after the hour that expires_in reports, and then answers error 602.
		if (!tokens.contains(String.valueOf(query.get("access_token")))) {
			send(exchange, 200, error(query.containsKey("access_token") ? "601" : "600",
					query.containsKey("access_token") ? "Access token invalid" : "Access token not specified"));
		} else if (path.equals(ROOT + "/rest/v1/leads.json") && method.equals("POST")) {
			JSONObject request = new JSONObject(new String(body, StandardCharsets.UTF_8));
			JSONArray result = new JSONArray();
			JSONArray input = request.optJSONArray("input");
			for (int i = 0; input != null && i < input.length(); i++) {
				result.put(upsert(input.getJSONObject(i), request.optString("action", "createOrUpdate"), request.optString("lookupField", "email")));
			}
			send(exchange, 200, success(result));
		} else if (lead.matches() && method.equals("GET")) {
			JSONArray result = new JSONArray();
			JSONObject found = leads.get(Integer.valueOf(lead.group(1)));
			if (found != null) {
				result.put(select(found, query.get("fields")));
			}
			send(exchange, 200, success(result));
		} else if (path.equals(ROOT + "/rest/v1/leads.json") && method.equals("GET")) {
			if (query.get("filterType") == null || query.get("filterValues") == null) {
				send(exchange, 200, error("1003", "filterType and filterValues are required"));
				return;
			}
			List<String> values = List.of(query.get("filterValues").split(","));
			JSONArray result = new JSONArray();
			// Every matching lead comes back in one answer here. Marketo pages this call,
			// returning at most batchSize leads per call (300 by default) and a nextPageToken for
			// the rest.
			for (JSONObject record : leads.values()) {
				if (values.contains(record.opt(query.get("filterType")) == null ? null : String.valueOf(record.opt(query.get("filterType"))))) {
					result.put(select(record, query.get("fields")));
				}
			}
			send(exchange, 200, success(result));
		} else if (path.equals(ROOT + "/rest/v1/leads/describe.json") && method.equals("GET")) {
			// the lead fields: those that its leads hold, the id and the timestamps read-only
			java.util.Set<String> names = new java.util.TreeSet<String>();
			for (JSONObject record : leads.values()) {
				names.addAll(record.keySet());
			}
			JSONArray result = new JSONArray();
			for (String name : names) {
				boolean readOnly = name.equals("id") || name.endsWith("At");
				result.put(new JSONObject().put("displayName", name).put("dataType", name.equals("id") ? "integer" : name.endsWith("At") ? "datetime" : "string")
						.put("rest", new JSONObject().put("name", name).put("readOnly", readOnly)));
			}
			send(exchange, 200, success(result));
		} else if (path.matches(ROOT + "/rest/v1/(customobjects|(opportunities|companies|opportunities/roles)/describe)\\.json") && method.equals("GET")) {
			// it keeps no custom objects, opportunities, companies or opportunity roles
			send(exchange, 200, success(new JSONArray()));
		} else if (path.equals(ROOT + "/bulk/v1/leads.json") && method.equals("POST")) {
			importLeads(exchange, query, body);
		} else if (batch.matches() && method.equals("GET")) {
			JSONObject job = batches.get(Integer.valueOf(batch.group(1)));
			if (job == null) {
				send(exchange, 200, error("1003", "Batch " + batch.group(1) + " not found"));
			} else if (batch.group(2).equals(".json")) {
				JSONObject status = new JSONObject(job, new String[] { "batchId", "status", "numOfLeadsProcessed", "numOfRowsFailed",
						"numOfRowsWithWarning", "message" });
				send(exchange, 200, success(new JSONArray().put(status)));
			} else {
				byte[] text = (batch.group(2).startsWith("/failures") ? job.getString("failures") : "").getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "text/plain");
				exchange.sendResponseHeaders(200, text.length == 0 ? -1 : text.length);
				exchange.getResponseBody().write(text);
				exchange.close();
			}
		} else {
			send(exchange, 404, error("404", "Unknown resource " + path));
		}
	}

	/** Creates or updates the lead that the lookup field finds, as the action allows. */
	private JSONObject upsert(JSONObject fields, String action, String lookupField) {
		JSONObject found = null;
		for (JSONObject record : leads.values()) {
			if (fields.has(lookupField) && String.valueOf(fields.get(lookupField)).equals(String.valueOf(record.opt(lookupField)))) {
				found = record;
			}
		}
		if (fields.has("id") && lookupField.equals("id")) {
			found = leads.get(fields.getInt("id"));
		}
		if (found == null && action.equals("updateOnly")) {
			return skipped("1004", "Lead not found");
		} else if (found != null && action.equals("createOnly")) {
			return skipped("1005", "Lead already exists");
		} else if (found == null && !fields.has(lookupField)) {
			return skipped("1006", "Field '" + lookupField + "' not found");
		}
		String now = Instant.now().toString();
		String status = found == null ? "created" : "updated";
		if (found == null) {
			found = new JSONObject().put("id", ids.incrementAndGet()).put("createdAt", now);
			leads.put(found.getInt("id"), found);
		}
		for (String key : fields.keySet()) {
			if (!key.equals("id")) {
				found.put(key, fields.get(key));
			}
		}
		found.put("updatedAt", now);
		return new JSONObject().put("id", found.getInt("id")).put("status", status);
	}

	/** A CSV file of leads, its first row naming the fields: each row upserted by the lookup field. */
	private void importLeads(HttpExchange exchange, Map<String, String> query, byte[] body) throws IOException {
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		if (contentType == null || !contentType.contains("boundary=") || !"csv".equalsIgnoreCase(query.getOrDefault("format", "csv"))) {
			send(exchange, 200, error("1003", "A CSV file is required"));
			return;
		}
		String text = new String(body, StandardCharsets.UTF_8);
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
		String part = text.substring(text.indexOf(boundary) + boundary.length(), text.indexOf(boundary, text.indexOf(boundary) + 1));
		String[] rows = part.substring(part.indexOf("\r\n\r\n") + 4).trim().split("\r?\n");
		String[] header = rows[0].split(",");
		int processed = 0;
		StringBuilder failures = new StringBuilder(rows[0]).append(",Import Failure Reason\n");
		List<String> failed = new ArrayList<String>();
		for (int r = 1; r < rows.length; r++) {
			// Cells are split at every comma, with no CSV quoting, so a quoted value that holds a
			// comma lands in two cells. Marketo's CSV import keeps such a value whole.
			String[] cells = rows[r].split(",", -1);
			JSONObject fields = new JSONObject();
			for (int c = 0; c < header.length && c < cells.length; c++) {
				if (!cells[c].isEmpty()) {
					fields.put(header[c].trim(), cells[c].trim());
				}
			}
			JSONObject result = upsert(fields, "createOrUpdate", query.getOrDefault("lookupField", "email"));
			if (result.has("reasons")) {
				failed.add(rows[r]);
				failures.append(rows[r]).append(',').append(result.getJSONArray("reasons").getJSONObject(0).getString("message")).append('\n');
			} else {
				processed++;
			}
		}
		// The whole file is imported before this answer is sent, so the batch's status already
		// reads Complete while the answer says Queued. Marketo imports a batch later, and its
		// status passes through Queued and Importing first.
		int batchId = ids.incrementAndGet();
		batches.put(batchId, new JSONObject().put("batchId", batchId).put("status", "Complete").put("numOfLeadsProcessed", processed)
				.put("numOfRowsFailed", failed.size()).put("numOfRowsWithWarning", 0)
				.put("message", "Import completed with " + processed + " leads processed").put("failures", failed.isEmpty() ? "" : failures.toString()));
		send(exchange, 200, success(new JSONArray().put(new JSONObject().put("batchId", batchId).put("importId", String.valueOf(batchId))
				.put("status", "Queued"))));
	}

	private static JSONObject select(JSONObject record, String fields) {
		if (fields == null) {
			return new JSONObject(record, new String[] { "id", "updatedAt", "lastName", "email", "createdAt", "firstName" });
		}
		JSONObject selected = new JSONObject().put("id", record.get("id"));
		for (String field : fields.split(",")) {
			if (record.has(field.trim())) {
				selected.put(field.trim(), record.get(field.trim()));
			}
		}
		return selected;
	}

	private static JSONObject skipped(String code, String message) {
		return new JSONObject().put("status", "skipped").put("reasons", new JSONArray().put(new JSONObject().put("code", code).put("message", message)));
	}

	private static JSONObject success(JSONArray result) {
		return new JSONObject().put("requestId", UUID.randomUUID().toString().substring(0, 8)).put("result", result).put("success", true);
	}

	private static JSONObject error(String code, String message) {
		return new JSONObject().put("requestId", UUID.randomUUID().toString().substring(0, 8)).put("success", false)
				.put("errors", new JSONArray().put(new JSONObject().put("code", code).put("message", message)));
	}

	private static Map<String, String> parameters(String text) {
		Map<String, String> parameters = new LinkedHashMap<String, String>();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				int at = pair.indexOf('=');
				parameters.put(URLDecoder.decode(at < 0 ? pair : pair.substring(0, at), StandardCharsets.UTF_8),
						at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
			}
		}
		return parameters;
	}

	private static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
