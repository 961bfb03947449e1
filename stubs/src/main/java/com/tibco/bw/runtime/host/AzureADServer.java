// Stand-in for Azure AD's sign-in service (the cloud identity connection's token endpoint), on HTTPS:
// the user realm look-up and the OAuth token endpoint (password and refresh token grants) for one
// registered application and its users; it issues tokens and keeps them, and refuses an unknown
// application, an unknown user, a wrong password or an unknown refresh token with the service's
// error codes. It also answers the Graph API's user calls (create, delete) for the tokens it issued,
// keeping the directory's users in memory, on the Graph API's own address when one is given.
package com.tibco.bw.runtime.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class AzureADServer implements AutoCloseable {

	private final String appId;
	private final Map<String, String> passwords;
	private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
	private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
	private final HttpsServer server;
	private final SSLContext tls;
	private HttpsServer graph;
	/** The directory's users by their id, each as the service keeps it (no password). */
	private final Map<String, JSONObject> users = new ConcurrentHashMap<>();

	/** Starts on a free loopback port, with the TLS context's key, for the application and its users' passwords. */
	public AzureADServer(SSLContext tls, String appId, Map<String, String> passwords) throws IOException {
		this.appId = appId;
		this.passwords = passwords;
		this.tls = tls;
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", this::handle);
		server.start();
	}

	/** The authority of the service's common tenant, as the connection's authorization URL names it. */
	public String getAuthority() {
		return "https://localhost:" + server.getAddress().getPort() + "/common/";
	}

	/** The user an access token was issued to, or null when the service issued no such token. */
	public String userOf(String accessToken) {
		return accessToken == null ? null : accessTokens.get(accessToken);
	}

	/** Answers the Graph API's calls on this address too (the one that the Graph API's host name is pointed at). */
	public void serveGraph(InetSocketAddress address) throws IOException {
		graph = HttpsServer.create(address, 0);
		graph.setHttpsConfigurator(new HttpsConfigurator(tls));
		graph.createContext("/", this::handle);
		graph.start();
	}

	/** The directory's user of that id or user principal name, as the service keeps it; null when there is none. */
	public JSONObject user(String idOrName) {
		for (JSONObject user : users.values()) {
			if (user.getString("id").equals(idOrName) || user.getString("userPrincipalName").equalsIgnoreCase(idOrName)) {
				return user;
			}
		}
		return null;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().toLowerCase();
		if (path.startsWith("/v1.0/users")) {
			users(exchange);
		} else if (path.contains("/userrealm/")) {
			String user = path.substring(path.lastIndexOf('/') + 1);
			answer(exchange, 200, "{\"ver\":\"1.0\",\"account_type\":\"Managed\",\"domain_name\":\""
					+ user.substring(user.indexOf('@') + 1) + "\"}");
		} else if (path.endsWith("/oauth2/token") && "POST".equals(exchange.getRequestMethod())) {
			Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			token(exchange, form);
		} else {
			answer(exchange, 404, "{\"error\":\"invalid_request\",\"error_description\":\"AADSTS90002: no such endpoint\"}");
		}
	}

	private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
		String user;
		if (!appId.equals(form.get("client_id"))) {
			error(exchange, "unauthorized_client", "AADSTS700016: Application with identifier '" + form.get("client_id")
					+ "' was not found in the directory");
			return;
		}
		if ("refresh_token".equals(form.get("grant_type"))) {
			user = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
			if (user == null) {
				error(exchange, "invalid_grant", "AADSTS70000: The refresh token is not valid");
				return;
			}
		} else if ("password".equals(form.get("grant_type"))) {
			user = form.get("username");
			if (!passwords.containsKey(user)) {
				error(exchange, "invalid_grant", "AADSTS50034: The user account " + user + " does not exist in the directory");
				return;
			}
			if (!passwords.get(user).equals(form.get("password"))) {
				error(exchange, "invalid_grant", "AADSTS50126: Invalid username or password");
				return;
			}
		} else {
			error(exchange, "unsupported_grant_type", "AADSTS70003: The grant type is not supported");
			return;
		}
		String access = UUID.randomUUID().toString();
		String refresh = UUID.randomUUID().toString();
		accessTokens.put(access, user);
		refreshTokens.put(refresh, user);
		answer(exchange, 200, "{\"token_type\":\"Bearer\",\"expires_in\":3600,\"resource\":\""
				+ String.valueOf(form.get("resource")) + "\",\"access_token\":\"" + access + "\",\"refresh_token\":\"" + refresh + "\"}");
	}

	/** The Graph API's users: POST /v1.0/users creates one, DELETE /v1.0/users/{id or user principal name} deletes it. */
	private void users(HttpExchange exchange) throws IOException {
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if (authorization == null || !authorization.startsWith("Bearer ") || userOf(authorization.substring(7)) == null) {
			graphError(exchange, 401, "InvalidAuthenticationToken", "Access token validation failure. Invalid audience.");
			return;
		}
		String rawPath = exchange.getRequestURI().getRawPath();
		String key = rawPath.length() > "/v1.0/users/".length() ? URLDecoder.decode(rawPath.substring("/v1.0/users/".length()), StandardCharsets.UTF_8) : null;
		if ("POST".equals(exchange.getRequestMethod()) && key == null) {
			JSONObject user = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			for (String field : new String[] { "accountEnabled", "displayName", "mailNickname", "userPrincipalName" }) {
				if (!user.has(field) || user.get(field).toString().isEmpty()) {
					graphError(exchange, 400, "Request_BadRequest", "Invalid value specified for property '" + field + "' of resource 'User'.");
					return;
				}
			}
			if (user.optJSONObject("passwordProfile") == null || user.getJSONObject("passwordProfile").optString("password").isEmpty()) {
				graphError(exchange, 400, "Request_BadRequest", "Invalid value specified for property 'passwordProfile' of resource 'User'.");
				return;
			}
			if (user(user.getString("userPrincipalName")) != null) {
				graphError(exchange, 400, "Request_BadRequest", "Another object with the same value for property userPrincipalName already exists.");
				return;
			}
			user.remove("passwordProfile");
			user.put("id", UUID.randomUUID().toString());
			users.put(user.getString("id"), user);
			answer(exchange, 201, user.toString());
		} else if ("DELETE".equals(exchange.getRequestMethod()) && key != null) {
			JSONObject user = user(key);
			if (user == null) {
				graphError(exchange, 404, "Request_ResourceNotFound", "Resource '" + key
						+ "' does not exist or one of its queried reference-property objects are not present.");
				return;
			}
			users.remove(user.getString("id"));
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		} else {
			graphError(exchange, 405, "Request_BadRequest", "Specified HTTP method is not allowed for the request target.");
		}
	}

	private static void graphError(HttpExchange exchange, int status, String code, String message) throws IOException {
		answer(exchange, status, new JSONObject().put("error", new JSONObject().put("code", code).put("message", message)).toString());
	}

	private static void error(HttpExchange exchange, String error, String description) throws IOException {
		answer(exchange, 400, "{\"error\":\"" + error + "\",\"error_description\":\"" + description + "\"}");
	}

	private static Map<String, String> form(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static void answer(HttpExchange exchange, int status, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	@Override
	public void close() {
		server.stop(0);
		if (graph != null) {
			graph.stop(0);
		}
	}
}
