package com.tibco.bw.sharedresource.oauth.runtime;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The runtime side of an OAuth configuration shared resource: the grant that a client asks the
 * token service for, with the scope and, for a password grant, the resource owner's credentials.
 * The client id, secret and token URL are read from the resource's configuration map.
 */
public class OauthConfigurationResource {

	private final String grantType;
	private final String scope;
	private final String username;
	private final String password;
	private String tokenUrl;
	private String clientId;
	private String clientSecret;

	public OauthConfigurationResource(String grantType, String scope, String username, String password) {
		this.grantType = grantType;
		this.scope = scope;
		this.username = username;
		this.password = password;
	}

	public OauthConfigurationResource(String grantType, String scope, String username, String password,
			String tokenUrl, String clientId, String clientSecret) {
		this(grantType, scope, username, password);
		this.tokenUrl = tokenUrl;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
	}

	/**
	 * Asks the token service for an access token with the configured grant (client credentials, or
	 * password with the resource owner's credentials) and returns it. A refused request throws an
	 * IOException with the service's status and answer.
	 */
	public String getAccessToken() throws IOException {
		StringBuilder form = new StringBuilder("grant_type=").append(encode(grantType));
		append(form, "client_id", clientId);
		append(form, "client_secret", clientSecret);
		append(form, "scope", scope);
		if ("password".equals(grantType)) {
			append(form, "username", username);
			append(form, "password", password);
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(tokenUrl).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		int status = connection.getResponseCode();
		InputStream in = status < 300 ? connection.getInputStream() : connection.getErrorStream();
		String answer = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		JsonNode token = status < 300 ? new ObjectMapper().readTree(answer).get("access_token") : null;
		if (token == null) {
			throw new IOException("token request refused: " + status + " " + answer);
		}
		return token.asText();
	}

	private static void append(StringBuilder form, String name, String value) {
		if (value != null && !value.isEmpty()) {
			form.append('&').append(name).append('=').append(encode(value));
		}
	}

	private static String encode(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	public String getGrantType() {
		return grantType;
	}

	public String getScope() {
		return scope;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
