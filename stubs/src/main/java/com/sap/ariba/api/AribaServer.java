// Stand-in for the SAP Ariba APIs cloud service and its OAuth server (the token endpoint): a small working replacement on this machine.
package com.sap.ariba.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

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

import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers, over TLS, the OAuth server ({@code POST /v2/oauth/token}: client credentials in the Basic header, or a
 * refresh token, for the application's client id and secret; a wrong one gets 401 with errorHttpCode and
 * errorMessage) and the APIs under {@code /api/SERVICE/VERSION/prod/}: the records of each collection (the path's
 * first segment after it) in memory, created (POST, with a generated id), listed (GET, filtered by the query's
 * fields), read, replaced (PUT), changed (PATCH) and deleted by id (the path's next segment). Each API call needs
 * the application's apiKey header, a bearer token that the OAuth server issued and the tenant's realm; else 401,
 * an unknown realm 400, an unknown record 404 with its message.
 */
public class AribaServer {

	private final String apiKey;
	private final String clientId;
	private final String clientSecret;
	private final String realm;
	private final HttpsServer server;
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private final Set<String> refreshTokens = ConcurrentHashMap.newKeySet();
	private final Map<String, Map<String, JSONObject>> collections = new ConcurrentHashMap<String, Map<String, JSONObject>>();
	private final AtomicInteger ids = new AtomicInteger(1000);

	public AribaServer(String apiKey, String clientId, String clientSecret, String realm, SSLContext tls) throws IOException {
		this.apiKey = apiKey;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.realm = realm;
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/v2/oauth/token", this::issueToken);
		server.createContext("/api/", this::serve);
		server.start();
	}

	/** The tenant's API URL and its OAuth server's URL. */
	public String url() {
		return "https://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The records of a collection, by id. */
	public Map<String, JSONObject> records(String collection) {
		return collections.computeIfAbsent(collection, c -> new ConcurrentHashMap<String, JSONObject>());
	}

	/** Forgets the access tokens issued, as when they expire (the next call with one gets 401), and the refresh tokens too if asked. */
	public void expireTokens(boolean refreshTokensToo) {
		tokens.clear();
		if (refreshTokensToo) {
			refreshTokens.clear();
		}
	}

	public void stop() {
		server.stop(0);
	}

	private void issueToken(HttpExchange exchange) throws IOException {
		Map<String, String> form = parameters(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String basic = exchange.getRequestHeaders().getFirst("Authorization");
		String credentials = basic == null || !basic.startsWith("Basic ") ? ""
				: new String(Base64.getDecoder().decode(basic.substring(6).trim()), StandardCharsets.UTF_8);
		boolean granted = credentials.equals(clientId + ":" + clientSecret)
				&& ("client_credentials".equals(form.get("grant_type"))
						|| ("refresh_token".equals(form.get("grant_type")) && refreshTokens.contains(String.valueOf(form.get("refresh_token")))));
		if (!granted) {
			send(exchange, 401, new JSONObject().put("errorHttpCode", "401").put("errorMessage", "Unauthorized: bad client credentials or refresh token"));
			return;
		}
		String token = UUID.randomUUID().toString();
		String refresh = UUID.randomUUID().toString();
		if (form.containsKey("refresh_token")) {
			refreshTokens.remove(form.get("refresh_token"));
		}
		tokens.add(token);
		refreshTokens.add(refresh);
		send(exchange, 200, new JSONObject().put("access_token", token).put("refresh_token", refresh).put("token_type", "bearer")
				.put("expires_in", 1440).put("scope", ""));
	}

	private void serve(HttpExchange exchange) throws IOException {
		String bearer = exchange.getRequestHeaders().getFirst("Authorization");
		Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
		if (!apiKey.equals(exchange.getRequestHeaders().getFirst("apiKey")) || bearer == null
				|| !tokens.contains(bearer.replaceFirst("^Bearer ", ""))) {
			send(exchange, 401, new JSONObject().put("message", "Unauthorized"));
			return;
		}
		if (!realm.equals(query.remove("realm"))) {
			send(exchange, 400, new JSONObject().put("message", "Invalid realm"));
			return;
		}
		String[] path = exchange.getRequestURI().getPath().split("/");
		// /api/SERVICE/VERSION/prod/COLLECTION[/ID]
		if (path.length < 6) {
			send(exchange, 404, new JSONObject().put("message", "No such resource"));
			return;
		}
		Map<String, JSONObject> records = records(path[5]);
		String id = path.length > 6 ? path[6] : null;
		String method = exchange.getRequestMethod();
		byte[] body = exchange.getRequestBody().readAllBytes();
		if (id == null && method.equals("GET")) {
			JSONArray list = new JSONArray();
			for (JSONObject record : records.values()) {
				boolean matches = true;
				for (Map.Entry<String, String> field : query.entrySet()) {
					matches &= field.getValue().equals(String.valueOf(record.opt(field.getKey())));
				}
				if (matches) {
					list.put(record);
				}
			}
			send(exchange, 200, list);
		} else if (id == null && method.equals("POST")) {
			JSONObject record = new JSONObject(new String(body, StandardCharsets.UTF_8));
			record.put("id", String.valueOf(ids.incrementAndGet()));
			records.put(record.getString("id"), record);
			send(exchange, 200, record);
		} else if (id == null || !records.containsKey(id)) {
			send(exchange, 404, new JSONObject().put("message", "Record " + id + " of " + path[5] + " not found"));
		} else if (method.equals("GET")) {
			send(exchange, 200, records.get(id));
		} else if (method.equals("DELETE")) {
			send(exchange, 200, records.remove(id));
		} else {
			JSONObject change = new JSONObject(new String(body, StandardCharsets.UTF_8));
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
