// Stand-in for the Dynamics 365 Web API cloud service and its sign-in (the OAuth token endpoint): a small working replacement on this machine.
package com.microsoft.dynamics.webapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps records in memory, per entity set, and answers the Web API calls on them under
 * {@code http://127.0.0.1:PORT/api/data/v9.2}: create (POST), retrieve (GET by id, $select), update
 * (PATCH, an upsert unless If-Match or If-None-Match forbid it), delete, and queries ($filter of {@code field eq 'value'} joined by
 * {@code and}, $select, $top), associations ($ref), the entity definitions, the entity set name of one and its attributes (the fields its records hold),
 * its CSDL document ($metadata), each
 * the bound action QualifyLead (a lead's account, contact and opportunity created from it, the lead qualified), and
 * $batch with one changeset of creates, updates and deletes, applied all together or not at all,
 * each with a bearer token that its token endpoint issued. The token
 * endpoint ({@code https://127.0.0.1:PORT/TENANT/oauth2/v2.0/token}, client credentials) issues a
 * token to the configured client and refuses another client or a wrong secret; a token is refused
 * once its lifetime has passed; for a user that it knows (addUser) it issues a token to the password grant of the
 * configured client and refuses a wrong password. Its discovery service ({@code /api/discovery/v2.0/Instances}) lists the
 * one instance that it is. While throttled, the service answers 503 as it does under load.
 */
public class WebApiServer {

	public static final String ROOT = "/api/data/v9.2";

	private static final Pattern REFERENCE = Pattern.compile(ROOT + "/(\\w+)\\(([^)]+)\\)/(\\w+)(?:\\(([^)]+)\\))?/\\$ref");
	private static final Pattern ACTION = Pattern.compile(ROOT + "/(\\w+)\\(([^)]+)\\)/Microsoft\\.Dynamics\\.CRM\\.(\\w+)");
	private static final Pattern DEFINITION = Pattern.compile(ROOT + "/EntityDefinitions\\(LogicalName='(\\w+)'\\)");
	private static final Pattern ATTRIBUTES = Pattern.compile(ROOT + "/EntityDefinitions\\(LogicalName='(\\w+)'\\)/Attributes");
	private static final Pattern RECORD = Pattern.compile(ROOT + "/(\\w+)\\(([^)]+)\\)");
	private static final Pattern SET = Pattern.compile(ROOT + "/(\\w+)");
	private static final Pattern CONDITION = Pattern.compile("(\\w+) eq '([^']*)'");

	private final String clientId;
	private final String clientSecret;
	private final HttpServer service;
	private final HttpsServer signIn;
	private final Map<String, Map<String, JSONObject>> sets = new ConcurrentHashMap<String, Map<String, JSONObject>>();
	private final Map<String, String> entitySets = new ConcurrentHashMap<String, String>();
	private final Map<String, Long> tokens = new ConcurrentHashMap<String, Long>();
	private final AtomicInteger throttled = new AtomicInteger();
	private volatile int tokenLifetime = 3600;

	/** The sign-in endpoint serves TLS with the given context, as the authority must be https. */
	public WebApiServer(String clientId, String clientSecret, SSLContext tls) throws IOException {
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		service = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		service.createContext(ROOT, this::serve);
		service.createContext("/api/discovery/v2.0/Instances", this::instances);
		signIn = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		signIn.setHttpsConfigurator(new HttpsConfigurator(tls));
		signIn.createContext("/", this::issueToken);
		service.start();
		signIn.start();
	}

	/** The service root URL of the organization. */
	public String serviceRootURL() {
		return "http://127.0.0.1:" + service.getAddress().getPort() + ROOT;
	}

	/** The sign-in authority's host and port. */
	public String authorityHost() {
		return "127.0.0.1:" + signIn.getAddress().getPort();
	}

	/** Tokens issued from now on are refused after that many seconds. */
	public void setTokenLifetime(int seconds) {
		tokenLifetime = seconds;
	}

	/** The next requests to the service answer 503. */
	public void throttle(int requests) {
		throttled.set(requests);
	}

	/** Defines an entity: its logical name and the name of its entity set. */
	public void define(String logicalName, String entitySet) {
		entitySets.put(logicalName, entitySet);
	}

	/** The records of an entity set, by id. */
	public Map<String, JSONObject> records(String entitySet) {
		return sets.computeIfAbsent(entitySet, s -> new ConcurrentHashMap<String, JSONObject>());
	}

	public void stop() {
		service.stop(0);
		signIn.stop(0);
	}

	private void issueToken(HttpExchange exchange) throws IOException {
		Map<String, String> form = parameters(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		if (exchange.getRequestURI().getPath().toLowerCase().startsWith("/common/userrealm/")) {
			userRealm(exchange);
		} else if (!exchange.getRequestURI().getPath().endsWith("/oauth2/v2.0/token")) {
			send(exchange, 404, new JSONObject().put("error", "invalid_request"));
		} else if (!clientId.equals(form.get("client_id"))) {
			send(exchange, 400, new JSONObject().put("error", "unauthorized_client").put("error_description",
					"AADSTS700016: Application with identifier '" + form.get("client_id") + "' was not found in the directory."));
		} else if ("password".equals(form.get("grant_type"))) {
			passwordGrant(exchange, form);
		} else if (!"client_credentials".equals(form.get("grant_type")) || !clientSecret.equals(form.get("client_secret"))) {
			send(exchange, 401, new JSONObject().put("error", "invalid_client").put("error_description",
					"AADSTS7000215: Invalid client secret provided."));
		} else {
			String token = UUID.randomUUID().toString();
			tokens.put(token, System.currentTimeMillis() + tokenLifetime * 1000L);
			send(exchange, 200, new JSONObject().put("token_type", "Bearer").put("expires_in", tokenLifetime)
					.put("ext_expires_in", tokenLifetime).put("access_token", token));
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		Long expiry = authorization == null || !authorization.startsWith("Bearer ") ? null : tokens.get(authorization.substring(7));
		if (throttled.getAndUpdate(n -> n > 0 ? n - 1 : 0) > 0) {
			error(exchange, 503, "0x80072321", "The service is busy. Try again later.");
			return;
		}
		if (expiry == null || expiry < System.currentTimeMillis()) {
			error(exchange, 401, "0x80072182", expiry == null ? "The access token is not valid." : "The access token has expired.");
			return;
		}
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
		String method = exchange.getRequestMethod();
		Matcher reference = REFERENCE.matcher(path);
		Matcher action = ACTION.matcher(path);
		Matcher definition = DEFINITION.matcher(path);
		Matcher attributes = ATTRIBUTES.matcher(path);
		Matcher record = RECORD.matcher(path);
		Matcher set = SET.matcher(path);
		if (path.equals(ROOT + "/$batch") && method.equals("POST")) {
			batch(exchange);
		} else if (path.equals(ROOT + "/WhoAmI") || path.equals(ROOT + "/WhoAmI()")) {
			send(exchange, 200, new JSONObject().put("UserId", clientId));
		} else if (path.equals(ROOT + "/$metadata") && method.equals("GET")) {
			byte[] csdl = metadata().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/xml");
			exchange.sendResponseHeaders(200, csdl.length);
			exchange.getResponseBody().write(csdl);
			exchange.close();
		} else if (path.equals(ROOT + "/EntityDefinitions") && method.equals("GET")) {
			// the defined entities' metadata; none has a localized label, so each shows under its logical name
			JSONArray value = new JSONArray();
			for (String logicalName : new java.util.TreeSet<String>(entitySets.keySet())) {
				value.put(new JSONObject().put("LogicalName", logicalName).put("EntitySetName", entitySets.get(logicalName))
						.put("DisplayName", new JSONObject().put("UserLocalizedLabel", JSONObject.NULL)).put("IsActivity", false)
						.put("MetadataId", UUID.nameUUIDFromBytes(logicalName.getBytes(StandardCharsets.UTF_8)).toString())
						.put("PrimaryIdAttribute", logicalName + "id").put("SchemaName", logicalName));
			}
			send(exchange, 200, new JSONObject().put("value", value));
		} else if (attributes.matches() && entitySets.containsKey(attributes.group(1))) {
			send(exchange, 200, new JSONObject().put("value", attributes(attributes.group(1))));
		} else if (definition.matches() && entitySets.containsKey(definition.group(1))) {
			send(exchange, 200, new JSONObject().put("LogicalName", definition.group(1)).put("EntitySetName", entitySets.get(definition.group(1))));
		} else if (reference.matches()) {
			associate(exchange, reference);
		} else if (action.matches() && method.equals("POST") && action.group(1).equals("leads") && action.group(3).equals("QualifyLead")) {
			qualifyLead(exchange, action.group(2).replace("'", ""));
		} else if (record.matches()) {
			Map<String, JSONObject> records = records(record.group(1));
			String id = record.group(2).replace("'", "");
			JSONObject found = records.get(id);
			if (method.equals("PATCH") && found == null && "*".equals(exchange.getRequestHeaders().getFirst("If-Match"))) {
				error(exchange, 404, "0x80040217", record.group(1) + " With Id = " + id + " Does Not Exist");
			} else if (method.equals("PATCH") && found != null && "*".equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
				error(exchange, 412, "0x80040237", "A record with matching key values already exists.");
			} else if (method.equals("PATCH")) {
				JSONObject changes = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				JSONObject updated = found == null ? new JSONObject() : found;
				for (String name : changes.keySet()) {
					updated.put(name, changes.get(name));
				}
				records.put(id, updated);
				created(exchange, record.group(1), id, updated, query);
			} else if (found == null) {
				error(exchange, 404, "0x80040217", record.group(1) + " With Id = " + id + " Does Not Exist");
			} else if (method.equals("DELETE")) {
				records.remove(id);
				send(exchange, 204, null);
			} else {
				send(exchange, 200, select(found, query.get("$select")));
			}
		} else if (set.matches() && method.equals("POST")) {
			String id = UUID.randomUUID().toString();
			JSONObject fields = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			records(set.group(1)).put(id, fields);
			created(exchange, set.group(1), id, fields, query);
		} else if (set.matches() && method.equals("GET")) {
			JSONArray value = new JSONArray();
			int top = query.containsKey("$top") ? Integer.parseInt(query.get("$top")) : Integer.MAX_VALUE;
			for (JSONObject found : records(set.group(1)).values()) {
				if (value.length() < top && matches(found, query.get("$filter"))) {
					value.put(select(found, query.get("$select")));
				}
			}
			send(exchange, 200, new JSONObject().put("@odata.context", serviceRootURL() + "/$metadata#" + set.group(1)).put("value", value));
		} else {
			error(exchange, 404, "0x8006088a", "Resource not found for the segment '" + path.substring(ROOT.length()) + "'.");
		}
	}

	/**
	 * A reference between two records, kept in the base record under its navigation property: PUT sets a
	 * single-valued one, POST adds to a collection, DELETE removes it (the associated id names the one of a
	 * collection).
	 */
	private void associate(HttpExchange exchange, Matcher reference) throws IOException {
		String id = reference.group(2).replace("'", "");
		JSONObject found = records(reference.group(1)).get(id);
		String navigation = reference.group(3);
		if (found == null) {
			error(exchange, 404, "0x80040217", reference.group(1) + " With Id = " + id + " Does Not Exist");
			return;
		}
		String method = exchange.getRequestMethod();
		if (method.equals("DELETE")) {
			JSONArray collection = found.optJSONArray(navigation);
			if (collection != null && reference.group(4) != null) {
				for (int i = collection.length() - 1; i >= 0; i--) {
					if (collection.getString(i).endsWith("(" + reference.group(4) + ")")) {
						collection.remove(i);
					}
				}
			} else {
				found.remove(navigation);
			}
		} else {
			String target = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getString("@odata.id");
			if (method.equals("PUT")) {
				found.put(navigation, target);
			} else {
				found.append(navigation, target);
			}
		}
		send(exchange, 204, null);
	}

	/**
	 * QualifyLead: creates the account (its name the lead's company), the contact (the lead's names and email) and the
	 * opportunity (the lead's subject) that the request asks for, each naming the lead as its origin, and closes the
	 * lead with the status given; answers the records created.
	 */
	private void qualifyLead(HttpExchange exchange, String id) throws IOException {
		JSONObject lead = records("leads").get(id);
		if (lead == null) {
			error(exchange, 404, "0x80040217", "lead With Id = " + id + " Does Not Exist");
			return;
		}
		JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		JSONArray created = new JSONArray();
		String[][] records = { { "CreateAccount", "account", "accounts", "name:companyname" },
				{ "CreateContact", "contact", "contacts", "firstname:firstname", "lastname:lastname", "emailaddress1:emailaddress1" },
				{ "CreateOpportunity", "opportunity", "opportunities", "name:subject" } };
		for (String[] record : records) {
			if (request.optBoolean(record[0])) {
				JSONObject fields = new JSONObject().put("originatingleadid", id);
				for (int i = 3; i < record.length; i++) {
					fields.put(record[i].split(":")[0], lead.opt(record[i].split(":")[1]));
				}
				String recordId = UUID.randomUUID().toString();
				records(record[2]).put(recordId, fields);
				created.put(new JSONObject().put("@odata.type", "#Microsoft.Dynamics.CRM." + record[1]).put(record[1] + "id", recordId));
			}
		}
		lead.put("statecode", 1).put("statuscode", request.optInt("Status", 3));
		send(exchange, 200, new JSONObject().put("@odata.context", serviceRootURL() + "/$metadata#Collection(Microsoft.Dynamics.CRM.crmbaseentity)")
				.put("value", created));
	}

	/**
	 * A batch of one changeset: its requests (Content-ID, method, URL, headers, JSON body) are all checked first; a
	 * record that an update (If-Match) or delete names and that does not exist, or one that an update forbids
	 * (If-None-Match), fails the changeset, answered 400 with that request's error and its Content-ID. Else each
	 * request is applied and answered 204, a create or update with the record's URL.
	 */
	private void batch(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).replace("\r\n", "\n");
		Matcher changeset = Pattern.compile("boundary=(\\S+)").matcher(body);
		List<String[]> requests = new ArrayList<String[]>();
		for (String part : changeset.find() ? body.split("--" + Pattern.quote(changeset.group(1))) : new String[0]) {
			int blank = part.indexOf("\n\n");
			Matcher id = Pattern.compile("Content-ID:\\s*(\\S+)").matcher(blank < 0 ? "" : part.substring(0, blank));
			String[] request = blank < 0 ? new String[0] : part.substring(blank + 2).split("\n\n", 2);
			Matcher line = Pattern.compile("(\\w+) (\\S+) HTTP/1\\.1").matcher(request.length == 0 ? "" : request[0]);
			if (id.find() && line.find()) {
				requests.add(new String[] { id.group(1), line.group(1), java.net.URI.create(line.group(2)).getPath(), request[0],
						request.length > 1 ? request[1].trim() : "" });
			}
		}
		String boundary = "batchresponse_" + UUID.randomUUID();
		String changesetResponse = "changesetresponse_" + UUID.randomUUID();
		StringBuilder answer = new StringBuilder("--").append(boundary).append("\r\nContent-Type: multipart/mixed; boundary=")
				.append(changesetResponse).append("\r\n\r\n");
		String[] failed = null;
		for (String[] request : requests) {
			Matcher record = RECORD.matcher(request[2]);
			JSONObject found = record.matches() ? records(record.group(1)).get(record.group(2).replace("'", "")) : null;
			if (record.matches() && found == null && (request[1].equals("DELETE") || request[3].contains("If-Match"))) {
				failed = new String[] { request[0], "404 Not Found", "0x80040217",
						record.group(1) + " With Id = " + record.group(2) + " Does Not Exist" };
			} else if (found != null && request[3].contains("If-None-Match")) {
				failed = new String[] { request[0], "412 Precondition Failed", "0x80040237", "A record with matching key values already exists." };
			} else if (!record.matches() && !(SET.matcher(request[2]).matches() && request[1].equals("POST"))) {
				failed = new String[] { request[0], "404 Not Found", "0x8006088a", "Resource not found for the segment '" + request[2] + "'." };
			}
			if (failed != null) {
				answer.append("--").append(changesetResponse).append("\r\nContent-Type: application/http\r\nContent-Transfer-Encoding: binary\r\n")
						.append("Content-ID: ").append(failed[0]).append("\r\n\r\nHTTP/1.1 ").append(failed[1])
						.append("\r\nContent-Type: application/json; odata.metadata=minimal\r\nOData-Version: 4.0\r\n\r\n")
						.append(new JSONObject().put("error", new JSONObject().put("code", failed[2]).put("message", failed[3]))).append("\r\n");
				break;
			}
		}
		for (String[] request : failed == null ? requests : List.<String[]>of()) {
			Matcher record = RECORD.matcher(request[2]);
			String entitySet = record.matches() ? record.group(1) : request[2].substring(ROOT.length() + 1);
			String id = record.matches() ? record.group(2).replace("'", "") : UUID.randomUUID().toString();
			if (request[1].equals("DELETE")) {
				records(entitySet).remove(id);
			} else {
				JSONObject fields = records(entitySet).computeIfAbsent(id, i -> new JSONObject());
				JSONObject changes = new JSONObject(request[4].isEmpty() ? "{}" : request[4]);
				for (String name : changes.keySet()) {
					fields.put(name, changes.get(name));
				}
			}
			answer.append("--").append(changesetResponse).append("\r\nContent-Type: application/http\r\nContent-Transfer-Encoding: binary\r\n")
					.append("Content-ID: ").append(request[0]).append("\r\n\r\nHTTP/1.1 204 No Content\r\nOData-Version: 4.0\r\n")
					.append(request[1].equals("DELETE") ? "" : "OData-EntityId: " + serviceRootURL() + "/" + entitySet + "(" + id + ")\r\n")
					.append("\r\n");
		}
		answer.append("--").append(changesetResponse).append("--\r\n--").append(boundary).append("--\r\n");
		byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "multipart/mixed; boundary=" + boundary);
		exchange.getResponseHeaders().add("OData-Version", "4.0");
		exchange.sendResponseHeaders(failed == null ? 200 : 400, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	/** 204 with the new record's URL, or 201 with the record when the request prefers its representation. */
	private void created(HttpExchange exchange, String entitySet, String id, JSONObject fields, Map<String, String> query) throws IOException {
		String url = serviceRootURL() + "/" + entitySet + "(" + id + ")";
		exchange.getResponseHeaders().add("OData-EntityId", url);
		String prefer = exchange.getRequestHeaders().getFirst("Prefer");
		if (prefer != null && prefer.contains("return=representation")) {
			send(exchange, 201, select(fields, query.get("$select")).put("@odata.id", url));
		} else {
			send(exchange, 204, null);
		}
	}

	private static boolean matches(JSONObject found, String filter) {
		if (filter == null) {
			return true;
		}
		Matcher condition = CONDITION.matcher(filter);
		while (condition.find()) {
			if (!condition.group(2).equals(String.valueOf(found.opt(condition.group(1))))) {
				return false;
			}
		}
		return true;
	}

	private static JSONObject select(JSONObject found, String columns) {
		JSONObject selected = new JSONObject();
		for (String name : columns == null ? found.keySet() : List.of(columns.split(","))) {
			selected.put(name.trim(), found.has(name.trim()) ? found.get(name.trim()) : JSONObject.NULL);
		}
		return selected;
	}

	private static Map<String, String> parameters(String text) {
		Map<String, String> parameters = new LinkedHashMap<String, String>();
		for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
			int equals = pair.indexOf('=');
			parameters.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8),
					equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
		}
		return parameters;
	}

	private static void error(HttpExchange exchange, int status, String code, String message) throws IOException {
		send(exchange, status, new JSONObject().put("error", new JSONObject().put("code", code).put("message", message)));
	}

	private static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
		byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "application/json; odata.metadata=minimal");
		exchange.getResponseHeaders().add("OData-Version", "4.0");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	/** An entity's attributes: its primary id, then each field that its records hold, as text. */
	private JSONArray attributes(String logicalName) {
		String primaryId = logicalName + "id";
		java.util.Set<String> names = new java.util.TreeSet<String>();
		for (JSONObject record : records(entitySets.get(logicalName)).values()) {
			names.addAll(record.keySet());
		}
		names.remove(primaryId);
		JSONArray value = new JSONArray().put(attribute(logicalName, primaryId, "Uniqueidentifier", "SystemRequired"));
		for (String name : names) {
			value.put(attribute(logicalName, name, "String", "None"));
		}
		return value;
	}

	private static JSONObject attribute(String entity, String name, String type, String required) {
		boolean primaryId = type.equals("Uniqueidentifier");
		return new JSONObject().put("LogicalName", name).put("SchemaName", name).put("EntityLogicalName", entity)
				.put("DisplayName", new JSONObject().put("UserLocalizedLabel", JSONObject.NULL)).put("AttributeOf", JSONObject.NULL)
				.put("AttributeType", type).put("RequiredLevel", new JSONObject().put("Value", required).put("CanBeChanged", !primaryId))
				.put("IsPrimaryId", primaryId).put("IsValidForCreate", true).put("IsValidForRead", true).put("IsValidForUpdate", !primaryId)
				.put("IsCustomAttribute", false);
	}

	/**
	 * The service's CSDL document: an entity type of each defined entity (its primary id the key, then the fields that its
	 * records hold, as text) in its entity set, and, with leads defined, the bound action QualifyLead that it answers.
	 */
	private String metadata() {
		StringBuilder csdl = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<edmx:Edmx Version=\"4.0\" xmlns:edmx=\"http://docs.oasis-open.org/odata/ns/edmx\"><edmx:DataServices>"
				+ "<Schema Namespace=\"Microsoft.Dynamics.CRM\" Alias=\"mscrm\" xmlns=\"http://docs.oasis-open.org/odata/ns/edm\">"
				+ "<EntityType Name=\"crmbaseentity\" Abstract=\"true\"/>");
		java.util.Set<String> entities = new java.util.TreeSet<String>(entitySets.keySet());
		for (String entity : entities) {
			csdl.append("<EntityType Name=\"").append(entity).append("\" BaseType=\"mscrm.crmbaseentity\"><Key><PropertyRef Name=\"")
					.append(entity).append("id\"/></Key>");
			JSONArray attributes = attributes(entity);
			for (int i = 0; i < attributes.length(); i++) {
				JSONObject attribute = attributes.getJSONObject(i);
				csdl.append("<Property Name=\"").append(attribute.getString("LogicalName")).append("\" Type=\"")
						.append(attribute.getBoolean("IsPrimaryId") ? "Edm.Guid" : "Edm.String").append("\"/>");
			}
			csdl.append("</EntityType>");
		}
		if (entities.contains("lead")) {
			csdl.append("<Action Name=\"QualifyLead\" IsBound=\"true\"><Parameter Name=\"entity\" Type=\"mscrm.lead\" Nullable=\"false\"/>");
			for (String flag : new String[] { "CreateAccount", "CreateContact", "CreateOpportunity" }) {
				csdl.append("<Parameter Name=\"").append(flag).append("\" Type=\"Edm.Boolean\" Nullable=\"false\"/>");
			}
			csdl.append("<Parameter Name=\"Status\" Type=\"Edm.Int32\" Nullable=\"false\"/>")
					.append("<ReturnType Type=\"Collection(mscrm.crmbaseentity)\" Nullable=\"false\"/></Action>");
		}
		csdl.append("<EntityContainer Name=\"System\">");
		for (String entity : entities) {
			csdl.append("<EntitySet Name=\"").append(entitySets.get(entity)).append("\" EntityType=\"mscrm.").append(entity).append("\"/>");
		}
		return csdl.append("</EntityContainer></Schema></edmx:DataServices></edmx:Edmx>").toString();
	}

	private final Map<String, String> users = new ConcurrentHashMap<String, String>();

	/** A user of the directory, who signs in with that password (the password grant). */
	public void addUser(String username, String password) {
		users.put(username, password);
	}

	/** The sign-in's home realm of a user: the directory's own (managed) accounts. */
	private void userRealm(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String user = path.substring(path.lastIndexOf('/') + 1);
		send(exchange, 200, new JSONObject().put("ver", "1.0").put("account_type", users.containsKey(user) ? "Managed" : "Unknown")
				.put("domain_name", user.replaceFirst("^.*@", "")).put("cloud_instance_name", "microsoftonline.com")
				.put("cloud_audience_urn", "urn:federation:MicrosoftOnline"));
	}

	private void passwordGrant(HttpExchange exchange, Map<String, String> form) throws IOException {
		String password = users.get(form.get("username"));
		if (password == null || !password.equals(form.get("password"))) {
			send(exchange, 400, new JSONObject().put("error", "invalid_grant").put("error_description",
					"AADSTS50126: Error validating credentials due to invalid username or password."));
			return;
		}
		String token = UUID.randomUUID().toString();
		tokens.put(token, System.currentTimeMillis() + tokenLifetime * 1000L);
		send(exchange, 200, new JSONObject().put("token_type", "Bearer").put("expires_in", tokenLifetime)
				.put("ext_expires_in", tokenLifetime).put("access_token", token));
	}

	/** The discovery service's instances: this one, its Web API's version, for a token that the sign-in issued. */
	private void instances(HttpExchange exchange) throws IOException {
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		Long expiry = authorization == null || !authorization.startsWith("Bearer ") ? null : tokens.get(authorization.substring(7));
		if (expiry == null || expiry < System.currentTimeMillis()) {
			error(exchange, 401, "0x80072182", "The access token is not valid.");
			return;
		}
		String url = "http://127.0.0.1:" + service.getAddress().getPort() + "/";
		String name = "org" + service.getAddress().getPort();
		send(exchange, 200, new JSONObject().put("value", new JSONArray().put(new JSONObject().put("Version", ROOT.replaceFirst("^.*/v", "") + ".0.0")
				.put("ApiUrl", url).put("FriendlyName", name).put("State", 1).put("UniqueName", name).put("Url", url).put("UrlName", name))));
	}
}
