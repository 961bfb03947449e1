// Stand-in for Azure AD's sign-in service (the cloud identity connection's token endpoint), on HTTPS:
// the user realm look-up and the OAuth token endpoint (password and refresh token grants) for one
// registered application and its users; it issues tokens and keeps them, and refuses an unknown
// application, an unknown user, a wrong password or an unknown refresh token with the service's
// error codes.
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

public class AzureADServer implements AutoCloseable {

	private final String appId;
	private final Map<String, String> passwords;
	private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
	private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
	private final HttpsServer server;

	/** Starts on a free loopback port, with the TLS context's key, for the application and its users' passwords. */
	public AzureADServer(SSLContext tls, String appId, Map<String, String> passwords) throws IOException {
		this.appId = appId;
		this.passwords = passwords;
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

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().toLowerCase();
		if (path.contains("/userrealm/")) {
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
	}
}
