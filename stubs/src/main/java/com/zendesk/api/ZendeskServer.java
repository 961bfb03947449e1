// Stand-in for the Zendesk Support API cloud service: a small working replacement on this machine.
package com.zendesk.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps tickets and users in memory and answers the Support API's calls on them under
 * {@code http://127.0.0.1:PORT/api/v2}: create (one, or many as a job), show, update, delete (one, or
 * many), by external id, and the signed-in user (users/me). Every call signs in with the agent's email
 * and password (Basic) or its OAuth token (Bearer); a wrong one gets 401 "Couldn't authenticate you",
 * an unknown record 404 RecordNotFound, as Zendesk answers.
 */
public class ZendeskServer {

	private static final Pattern RECORD = Pattern.compile("/api/v2/(tickets|users)/(\\d+)\\.json");

	private final String email;
	private final String password;
	private final String oauthToken;
	private final HttpServer server;
	private final Map<String, Map<Long, JSONObject>> records = new ConcurrentHashMap<String, Map<Long, JSONObject>>();
	private final AtomicLong ids = new AtomicLong(100);
	private final JSONObject agent;

	public ZendeskServer(String email, String password, String oauthToken) throws IOException {
		this.email = email;
		this.password = password;
		this.oauthToken = oauthToken;
		records.put("tickets", new ConcurrentHashMap<Long, JSONObject>());
		records.put("users", new ConcurrentHashMap<Long, JSONObject>());
		agent = new JSONObject().put("id", ids.incrementAndGet()).put("name", "Agent").put("email", email).put("role", "admin");
		records.get("users").put(agent.getLong("id"), agent);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api/v2/", this::serve);
		server.start();
	}

	/** The company's URL, which the client's builder takes. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The tickets or the users, by id. */
	public Map<Long, JSONObject> records(String kind) {
		return records.get(kind);
	}

	public void stop() {
		server.stop(0);
	}

	private boolean signedIn(HttpExchange exchange) {
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if (authorization == null) {
			return false;
		}
		if (authorization.startsWith("Bearer ")) {
			return authorization.substring(7).equals(oauthToken);
		}
		// Basic credentials count here only as the agent's email and password, so the
		// email/token:API-token form that Zendesk also accepts gets 401 from this stub.
		if (authorization.startsWith("Basic ")) {
			String[] user = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8).split(":", 2);
			return user.length == 2 && user[0].equals(email) && user[1].equals(password);
		}
		return false;
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			if (!signedIn(exchange)) {
				send(exchange, 401, new JSONObject().put("error", "Couldn't authenticate you"));
				return;
			}
			String method = exchange.getRequestMethod();
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Matcher record = RECORD.matcher(path);
			if (path.equals("/api/v2/users/me.json")) {
				send(exchange, 200, new JSONObject().put("user", agent));
			} else if (record.matches()) {
				serveRecord(exchange, method, record.group(1), Long.parseLong(record.group(2)), body);
			} else if (method.equals("POST") && (path.equals("/api/v2/tickets.json") || path.equals("/api/v2/users.json"))) {
				String kind = path.contains("tickets") ? "tickets" : "users";
				JSONObject created = create(kind, new JSONObject(body).getJSONObject(singular(kind)));
				send(exchange, 201, new JSONObject().put(singular(kind), created));
			} else if (method.equals("POST") && path.matches("/api/v2/(tickets|users)/create_many\\.json")) {
				String kind = path.contains("tickets") ? "tickets" : "users";
				JSONArray results = new JSONArray();
				JSONArray many = new JSONObject(body).getJSONArray(kind);
				for (int i = 0; i < many.length(); i++) {
					results.put(new JSONObject().put("id", create(kind, many.getJSONObject(i)).getLong("id")).put("index", i));
				}
				sendJob(exchange, results);
			} else if (method.equals("PUT") && path.equals("/api/v2/tickets/update_many.json")) {
				JSONArray many = new JSONObject(body).getJSONArray("tickets");
				JSONArray results = new JSONArray();
				for (int i = 0; i < many.length(); i++) {
					JSONObject changes = many.getJSONObject(i);
					JSONObject ticket = records.get("tickets").get(changes.getLong("id"));
					if (ticket == null) {
						send(exchange, 404, notFound());
						return;
					}
					merge(ticket, changes);
					results.put(new JSONObject().put("id", ticket.getLong("id")).put("action", "update").put("success", true));
				}
				sendJob(exchange, results);
			} else if (method.equals("DELETE") && path.equals("/api/v2/tickets/destroy_many.json")) {
				for (String id : query.getOrDefault("ids", "").split(",")) {
					if (records.get("tickets").remove(Long.parseLong(id)) == null) {
						send(exchange, 404, notFound());
						return;
					}
				}
				// Answers 204 with no body once every id is removed, where Zendesk answers a bulk
				// delete with 200 and a job status.
				send(exchange, 204, null);
			} else if (method.equals("GET") && path.equals("/api/v2/tickets.json") && query.containsKey("external_id")) {
				send(exchange, 200, new JSONObject().put("tickets", byExternalId("tickets", query.get("external_id"))).put("next_page", JSONObject.NULL));
			} else if (method.equals("GET") && path.equals("/api/v2/users/search.json") && query.containsKey("external_id")) {
				send(exchange, 200, new JSONObject().put("users", byExternalId("users", query.get("external_id"))).put("next_page", JSONObject.NULL));
			} else {
				send(exchange, 404, new JSONObject().put("error", "InvalidEndpoint").put("description", "Not found"));
			}
		} catch (RuntimeException e) {
			// Any runtime failure, such as a ticket without comment or description or a body that
			// is not JSON, gets 400 RecordInvalid here, where Zendesk answers an invalid record
			// with 422.
			send(exchange, 400, new JSONObject().put("error", "RecordInvalid").put("description", String.valueOf(e.getMessage())));
		}
	}

	private void serveRecord(HttpExchange exchange, String method, String kind, long id, String body) throws IOException {
		JSONObject found = records.get(kind).get(id);
		if (found == null) {
			send(exchange, 404, notFound());
		} else if (method.equals("GET")) {
			send(exchange, 200, new JSONObject().put(singular(kind), found));
		} else if (method.equals("PUT")) {
			merge(found, new JSONObject(body).getJSONObject(singular(kind)));
			send(exchange, 200, new JSONObject().put(singular(kind), found));
		} else if (method.equals("DELETE")) {
			records.get(kind).remove(id);
			if (kind.equals("users")) {
				send(exchange, 200, new JSONObject().put("user", found.put("active", false)));
			} else {
				send(exchange, 204, null);
			}
		} else {
			send(exchange, 405, new JSONObject().put("error", "MethodNotAllowed"));
		}
	}

	private JSONObject create(String kind, JSONObject fields) {
		if (kind.equals("tickets") && !fields.has("comment") && !fields.has("description")) {
			throw new IllegalArgumentException("Description: cannot be blank");
		}
		if (kind.equals("users") && !fields.has("name")) {
			throw new IllegalArgumentException("Name: cannot be blank");
		}
		JSONObject created = new JSONObject();
		merge(created, fields);
		created.put("id", ids.incrementAndGet());
		created.put("url", url() + "/api/v2/" + kind + "/" + created.getLong("id") + ".json");
		if (kind.equals("tickets")) {
			if (!created.has("description")) {
				created.put("description", fields.getJSONObject("comment").optString("body"));
			}
			created.put("status", created.optString("status", "new"));
		}
		records.get(kind).put(created.getLong("id"), created);
		return created;
	}

	/** Copies the given fields onto the record, but its id; a ticket's comment is kept as its comment. */
	private static void merge(JSONObject record, JSONObject fields) {
		for (String name : fields.keySet()) {
			if (!name.equals("id") && !fields.isNull(name)) {
				record.put(name, fields.get(name));
			}
		}
	}

	private JSONArray byExternalId(String kind, String externalId) {
		JSONArray found = new JSONArray();
		for (JSONObject record : records.get(kind).values()) {
			if (externalId.equals(record.optString("external_id", null))) {
				found.put(record);
			}
		}
		return found;
	}

	/**
	 * Answers the job as already completed, with its results, where Zendesk queues bulk jobs and
	 * reports them later at the job_statuses URL; that URL gets 404 InvalidEndpoint from this
	 * stub.
	 */
	private void sendJob(HttpExchange exchange, JSONArray results) throws IOException {
		String id = UUID.randomUUID().toString().replace("-", "");
		send(exchange, 200, new JSONObject().put("job_status", new JSONObject().put("id", id)
				.put("url", url() + "/api/v2/job_statuses/" + id + ".json").put("status", "completed")
				.put("total", results.length()).put("progress", results.length()).put("results", results)));
	}

	private static JSONObject notFound() {
		return new JSONObject().put("error", "RecordNotFound").put("description", "Not found");
	}

	private static String singular(String kind) {
		return kind.substring(0, kind.length() - 1);
	}

	private static Map<String, String> parameters(String query) {
		Map<String, String> parameters = new ConcurrentHashMap<String, String>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					parameters.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return parameters;
	}

	private static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
		if (body == null) {
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
			return;
		}
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
