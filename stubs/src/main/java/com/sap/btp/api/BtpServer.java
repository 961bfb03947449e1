// Stand-in for a REST service on SAP BTP and its OAuth server (the token endpoint): a small working replacement on this machine.
package com.sap.btp.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers the OAuth server ({@code POST /oauth/token}: a client credentials grant for the service's client id and
 * secret in the form; a wrong one gets 401) and the service's collections under {@code /api/}: the records of each
 * collection (the path's segment after it) in memory, created (POST, with a generated id), listed (GET, filtered by
 * the query's fields), read, replaced (PUT), changed (PATCH) and deleted (DELETE, 204) by id (the next segment).
 * Each call signs in with the user's Basic credentials, the service's APIKey header or a bearer token that the OAuth
 * server issued; else 401. An unknown record gets 404 with its message.
 */
public class BtpServer {

	private final String user;
	private final String password;
	private final String apiKey;
	private final String clientId;
	private final String clientSecret;
	private final HttpServer server;
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private final Map<String, Map<String, JSONObject>> collections = new ConcurrentHashMap<String, Map<String, JSONObject>>();
	private final AtomicInteger ids = new AtomicInteger(1000);

	public BtpServer(String user, String password, String apiKey, String clientId, String clientSecret) throws IOException {
		this.user = user;
		this.password = password;
		this.apiKey = apiKey;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/oauth/token", this::issueToken);
		server.createContext("/api/", this::serve);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The records of a collection, by id. */
	public Map<String, JSONObject> records(String collection) {
		return collections.computeIfAbsent(collection, c -> new ConcurrentHashMap<String, JSONObject>());
	}

	public void stop() {
		server.stop(0);
	}

	private void issueToken(HttpExchange exchange) throws IOException {
		Map<String, String> form = parameters(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		if (!"client_credentials".equals(form.get("grant_type")) || !clientId.equals(form.get("client_id"))
				|| !clientSecret.equals(form.get("client_secret"))) {
			send(exchange, 401, new JSONObject().put("error", "invalid_client"));
			return;
		}
		String token = UUID.randomUUID().toString();
		tokens.add(token);
		send(exchange, 200, new JSONObject().put("access_token", token).put("token_type", "bearer").put("expires_in", 3600));
	}

	private boolean signedIn(HttpExchange exchange) {
		String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
		if (authorization.startsWith("Basic ")) {
			return new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8)
					.equals(user + ":" + password);
		}
		if (authorization.startsWith("Bearer ")) {
			return tokens.contains(authorization.substring(7));
		}
		return apiKey.equals(exchange.getRequestHeaders().getFirst("APIKey"));
	}

	private void serve(HttpExchange exchange) throws IOException {
		if (!signedIn(exchange)) {
			send(exchange, 401, new JSONObject().put("message", "Unauthorized"));
			return;
		}
		// /api/COLLECTION[/ID]
		String[] path = exchange.getRequestURI().getPath().split("/");
		if (path.length < 3) {
			send(exchange, 404, new JSONObject().put("message", "No such resource"));
			return;
		}
		Map<String, JSONObject> records = records(path[2]);
		String id = path.length > 3 ? path[3] : null;
		String method = exchange.getRequestMethod();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (id == null && method.equals("GET")) {
			JSONArray list = new JSONArray();
			for (JSONObject record : records.values()) {
				boolean matches = true;
				for (Map.Entry<String, String> field : parameters(exchange.getRequestURI().getRawQuery()).entrySet()) {
					matches &= field.getValue().equals(String.valueOf(record.opt(field.getKey())));
				}
				if (matches) {
					list.put(record);
				}
			}
			send(exchange, 200, list);
		} else if (id == null && method.equals("POST")) {
			JSONObject record = new JSONObject(body);
			record.put("id", String.valueOf(ids.incrementAndGet()));
			records.put(record.getString("id"), record);
			send(exchange, 201, record);
		} else if (id == null || !records.containsKey(id)) {
			send(exchange, 404, new JSONObject().put("message", "Record " + id + " of " + path[2] + " not found"));
		} else if (method.equals("GET")) {
			send(exchange, 200, records.get(id));
		} else if (method.equals("DELETE")) {
			records.remove(id);
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		} else {
			JSONObject change = new JSONObject(body);
			JSONObject record = method.equals("PUT") ? new JSONObject() : records.get(id);
			for (String key : change.keySet()) {
				record.put(key, change.get(key));
			}
			record.put("id", id);
			records.put(id, record);
			send(exchange, 200, record);
		}
	}

	private static Map<String, String> parameters(String text) {
		Map<String, String> parameters = new HashMap<String, String>();
		if (text != null) {
			for (String pair : text.split("&")) {
				if (pair.contains("=")) {
					parameters.put(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return parameters;
	}

	private static void send(HttpExchange exchange, int status, Object json) throws IOException {
		byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
