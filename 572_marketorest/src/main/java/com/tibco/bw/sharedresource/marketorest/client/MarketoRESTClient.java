/*
 * Reads Marketo REST metadata with HTTP GET calls that answer JSON. getToken fetches an access
 * token from the identity service by client credentials; the describe methods then call the REST
 * base URL in marketoUrl, which only testConnection or the four-argument constructor sets, so one
 * of them must run first. Each call goes through get, which picks the proxy, retries failed
 * connections and parses the body, and the REST calls also go through result, which turns an
 * unsuccessful answer into a MarketoException.
 */
package com.tibco.bw.sharedresource.marketorest.client;

import com.tibco.bw.sharedresource.marketorest.Exception.MarketoException;
import com.tibco.bw.sharedresource.marketorest.util.MarketoHttpProxy;

import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The connection's design-time client of the Marketo REST API: it signs in at the identity service
 * (client credentials) and reads the descriptions of the leads and of the other objects, which the
 * palette's screens offer.
 */
public class MarketoRESTClient {

	/**
	 * Base URL of the REST calls; stays null after the no-argument constructor until
	 * testConnection sets it.
	 */
	private String marketoUrl;
	/**
	 * Proxy host, port, credentials and retry count used by get; setHttpConfiguration replaces
	 * this default instance.
	 */
	private MarketoHttpProxy httpConfiguration = new MarketoHttpProxy();

	public MarketoRESTClient() {
	}

	public MarketoRESTClient(String marketoUrl, String identityURL, String clientId, String clientSecret) {
		this.marketoUrl = marketoUrl;
	}

	public void setHttpConfiguration(MarketoHttpProxy httpConfiguration) {
		this.httpConfiguration = httpConfiguration;
	}

	/** Signs in at the identity service: a refused sign-in is a MarketoException with the service's reason. */
	public void testConnection(String marketoUrl, String identityURL, String clientId, String clientSecret)
			throws IOException, MarketoException {
		// Stored before signing in, so later describe calls use this URL even if the token request
		// fails.
		this.marketoUrl = marketoUrl;
		getToken(identityURL, clientId, clientSecret);
	}

	public String getToken(String identityURL, String clientId, String clientSecret) throws IOException, MarketoException {
		// The id and secret go URL-encoded into the query string; join adds the slash, so bases
		// "x/identity" and "x/identity/" both give "x/identity/oauth/token".
		JSONObject answer = get(join(identityURL, "oauth/token") + "?grant_type=client_credentials&client_id=" + encode(clientId)
				+ "&client_secret=" + encode(clientSecret));
		if (!answer.has("access_token")) {
			// The reason is error_description, else error, else a fixed text; an HTTP error answer
			// still reaches this check because get also parses error bodies.
			throw new MarketoException(answer.optString("error_description", answer.optString("error", "No access token")));
		}
		return answer.getString("access_token");
	}

	/** The lead fields by their REST names, each with its data type, length and whether it is read-only. */
	public Map<String, Object> describe(String accessToken) throws IOException, MarketoException {
		Map<String, Object> fields = new LinkedHashMap<String, Object>();
		// Each result entry describes one lead field, keyed by its REST name, or by displayName
		// when the entry has no rest block.
		JSONArray result = result(accessToken, "leads/describe.json");
		for (int i = 0; i < result.length(); i++) {
			JSONObject field = result.getJSONObject(i);
			JSONObject rest = field.optJSONObject("rest");
			Map<String, Object> description = new LinkedHashMap<String, Object>();
			description.put("dataType", field.optString("dataType"));
			// length goes into the description only when the service sent it.
			if (field.has("length")) {
				description.put("length", field.getInt("length"));
			}
			// A field without a rest block, or without the flag, counts as not read-only.
			description.put("readOnly", rest != null && rest.optBoolean("readOnly"));
			fields.put(rest != null ? rest.getString("name") : field.getString("displayName"), description);
		}
		return fields;
	}

	public List<String> getCustomObjectNameList(String accessToken) throws IOException, MarketoException {
		List<String> names = new ArrayList<String>();
		JSONArray result = result(accessToken, "customobjects.json");
		for (int i = 0; i < result.length(); i++) {
			names.add(result.getJSONObject(i).getString("name"));
		}
		return names;
	}

	/** Each custom object's fields, by the object's name. */
	public Map<String, Object> describeCustomObject(String accessToken, List<String> names) throws IOException, MarketoException {
		Map<String, Object> objects = new LinkedHashMap<String, Object>();
		for (String name : names) {
			objects.put(name, fields(accessToken, "customobjects/" + encode(name) + "/describe.json"));
		}
		return objects;
	}

	public Map<String, Object> describeOpportunityObject(String accessToken) throws IOException, MarketoException {
		// Map.of gives an immutable one-entry map keyed by the object's name.
		return Map.of("opportunity", fields(accessToken, "opportunities/describe.json"));
	}

	public Map<String, Object> describeCompanyObject(String accessToken) throws IOException, MarketoException {
		return Map.of("company", fields(accessToken, "companies/describe.json"));
	}

	public Map<String, Object> describeOpportunityRoleObject(String accessToken) throws IOException, MarketoException {
		return Map.of("opportunityrole", fields(accessToken, "opportunities/roles/describe.json"));
	}

	/** The fields of a described object: name, data type, whether they can be updated. */
	private List<Object> fields(String accessToken, String path) throws IOException, MarketoException {
		JSONArray result = result(accessToken, path);
		// Only the first result entry is read; no entry or no fields array gives an empty list.
		JSONArray fields = result.length() > 0 ? result.getJSONObject(0).optJSONArray("fields") : null;
		return fields == null ? new ArrayList<Object>() : fields.toList();
	}

	private JSONArray result(String accessToken, String path) throws IOException, MarketoException {
		JSONObject answer = get(join(marketoUrl, path) + "?access_token=" + encode(accessToken));
		// A missing success flag counts as failure; only the first error is reported, so an entry
		// with code 601 and message X gives "601: X", and no errors give ": ".
		if (!answer.optBoolean("success")) {
			JSONArray errors = answer.optJSONArray("errors");
			JSONObject error = errors != null && errors.length() > 0 ? errors.getJSONObject(0) : new JSONObject();
			throw new MarketoException(error.optString("code") + ": " + error.optString("message"));
		}
		// A successful answer with no result array gives an empty array, so callers can loop
		// without a null check.
		return answer.optJSONArray("result") == null ? new JSONArray() : answer.getJSONArray("result");
	}

	/** A GET through the proxy, tried again up to the retry count when the connection fails. */
	private JSONObject get(String url) throws IOException {
		// A failed connection is retried at once: with a retry count of 2 there are up to 3
		// attempts, and the last IOException is thrown; a count of 0 means a single attempt.
		for (int attempt = 0;; attempt++) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(proxy());
				int status = connection.getResponseCode();
				// Status 400 and above reads the error stream, so the service's JSON error still
				// gets parsed; a missing stream or empty body becomes an empty object, and a body
				// that is not JSON throws the parser's unchecked exception, which is not retried.
				try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
					String body = in == null ? "{}" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
					return new JSONObject(body.isEmpty() ? "{}" : body);
				}
			} catch (IOException e) {
				if (attempt >= httpConfiguration.getRetryCount()) {
					throw e;
				}
			}
		}
	}

	private Proxy proxy() {
		String host = httpConfiguration.getProxyHost();
		// No proxy host means a direct connection, and no authenticator is installed.
		if (host == null || host.isEmpty()) {
			return Proxy.NO_PROXY;
		}
		if (httpConfiguration.getUsername() != null) {
			// Authenticator.setDefault is JVM-wide, so these proxy credentials answer any later
			// authentication request made through java.net in the process, not just this client's.
			Authenticator.setDefault(new Authenticator() {
				@Override
				protected PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication(httpConfiguration.getUsername(),
							String.valueOf(httpConfiguration.getPassword()).toCharArray());
				}
			});
		}
		return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, httpConfiguration.getProxyPort()));
	}

	private static String join(String base, String path) {
		// The base is trimmed and gets one slash only when it lacks one; the paths passed here
		// have no leading slash.
		return base.trim().endsWith("/") ? base.trim() + path : base.trim() + "/" + path;
	}

	private static String encode(String value) {
		// Null encodes as the empty string; URLEncoder uses form encoding, so a space becomes "+".
		return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
	}
}
