/*
 * Checks whether a configured connection can reach the service. It returns a map whose "test" key
 * holds a Boolean, and appends failure reasons to a caller-supplied StringBuilder. For OAuth
 * connections it sends a GET with a bearer token to /WhoAmI and treats a 200 reply as success. For
 * other auth types it sends a GET to RetrieveVersion, and the returned Version must also be at
 * least 8.2. Failures the server explains go into the message builder, while an empty response or
 * an unparseable error body raises a RuntimeException.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.oauth.OAuthObject;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.ConnectionConfiguration;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.GrantType;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.HeadersUtility;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.RestOperationsUtility;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.ParseException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class TestConnectionServiceHandler {

	/**
	 * Read on every call for the auth type, grant type, credentials and service root URL, and
	 * passed to the proxy-header and GET helpers.
	 */
	ConnectionConfiguration connection;

	public TestConnectionServiceHandler(ConnectionConfiguration connection) {
		this.connection = connection;
	}

	public Map<String, Object> testConnection(StringBuilder errorMsg, CloseableHttpClient _client,
			OAuthObject oauthObject) {

		// A null builder is replaced by a local one, so any message appended later is not visible
		// to the caller.
		errorMsg = errorMsg == null ? new StringBuilder() : errorMsg;
		CloseableHttpClient httpClient = _client;
		CloseableHttpResponse response = null;
		String resource = "RetrieveVersion";
		Map<String, String> headers = new HashMap<String, String>();
		Map<String, Object> result = new HashMap<String, Object>();
		// These checks only append a message and do not stop the request, so a missing username,
		// password or URL still leads to a call to the server.
		if (connection.getAuthType().toString().equals("OAuth")) {
			if (connection.getGrantType().toString().equals(GrantType.PasswordCredentials.toString())
					&& (connection.getUsername() == null || connection.getUsername().isEmpty())) {
				errorMsg.append("Invalid Username");
			} else if (connection.getGrantType().toString().equals(GrantType.PasswordCredentials.toString())
					&& (connection.getPassword() == null || connection.getPassword().isEmpty())) {
				errorMsg.append("Invalid Password");
			} else if (connection.getServiceRootURL() == null || connection.getServiceRootURL().isEmpty()) {
				errorMsg.append("Invalid or empty Service Root URL");

			}

			// When a token is present, any error text the OAuth object also carries is appended,
			// but the test goes on. A null oauthObject skips both branches, and the request is
			// sent without an Authorization header.
			if (oauthObject != null && oauthObject.getAccessToken() != null) {
				headers.put("Authorization", new StringBuilder("Bearer ").append(oauthObject.getAccessToken()).toString());
				if(oauthObject.getErrorMsg() != null) {
					errorMsg.append(oauthObject.getErrorMsg());
				}
			} else {
			
				// A token object that has no token ends the test as false without contacting the
				// server.
				if (oauthObject != null) {
					errorMsg.append(oauthObject.getErrorMsg().toString());						
					Boolean testPassed = new Boolean(false);
					result.put("test", testPassed);
					return result;
				}

			}

			resource = "/WhoAmI";

		}

		headers.put("Accept", "application/json");
		HeadersUtility.setProxyHeaders(connection, headers);
		response = RestOperationsUtility.executeGet(connection, httpClient, resource, headers, null);
		try {
			if (response == null || response.getStatusLine() == null)
			{				
				throw new RuntimeException("Response from the Server is Empty ");
			}

			// Success is detected by matching text in the status line, not the numeric status
			// code.
			if (response.getStatusLine().toString().contains("200 OK")) {
				if (connection.getAuthType().toString().equals("OAuth")) {
					Boolean testPassed = new Boolean(true);
					result.put("test", testPassed);
					return result;
				}

				// A body that is not JSON, or that has no Version field, ends in the JSONException
				// handler below, which throws the status line text.
				JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
				String fullversion = jsonResponse.getString("Version");

				String version = fullversion.substring(0, 3);
				if (Float.parseFloat(version) < 8.2f) {
					errorMsg.append("Current plug-in only support Web API versions 8.2 and above");
					Boolean testPassed = new Boolean(false);
					result.put("test", testPassed);
					return result;
				}

				Boolean testPassed = new Boolean(true);
				result.put("test", testPassed);
				return result;

			} else if (response.getStatusLine().toString().contains("401")) {
				errorMsg.append("Username or password is invalid");				
				Boolean testPassed = new Boolean(false);
				result.put("test", testPassed);
				return result;
			} else {
				JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
				if (jsonResponse.has("Message") && jsonResponse.getString("Message") != null
						&& !jsonResponse.getString("Message").isEmpty()) {
					// Everything from "Expected organization name" onward is cut off, so only the
					// text before it is reported.
					if(jsonResponse.getString("Message").contains("Expected organization name")) {
						String message = jsonResponse.getString("Message");
						int index = message.indexOf("Expected organization name");
						errorMsg.append(message.substring(0, index));
					}else
					{
					errorMsg.append(jsonResponse.getString("Message"));
					}
				} else if (jsonResponse.has("error") && jsonResponse.getJSONObject("error") != null
						&& !jsonResponse.getJSONObject("error").equals(null) 
						&& jsonResponse.getJSONObject("error").getString("message") != null
						&& !jsonResponse.getJSONObject("error").getString("message").isEmpty()) {
					// If there is no top-level Message, the nested error.message is used, and if
					// that is absent too, the raw status line.
					errorMsg.append(jsonResponse.getJSONObject("error").getString("message"));
				} else {
					errorMsg.append(response.getStatusLine().toString());
				}				
				Boolean testPassed = new Boolean(false);
				result.put("test", testPassed);
				return result;

			}

		} catch (JSONException e1) {			
			throw new RuntimeException(response.getStatusLine().toString());
		} catch (ParseException e) {			
			throw new RuntimeException(response.getStatusLine().toString());
		} catch (IOException e1) {		
			throw new RuntimeException(e1);
		} finally {

			// Drains and closes the response whenever one was obtained. An IOException here is
			// rethrown and replaces any pending return value or earlier exception.
			if (response != null) {
				try {
					EntityUtils.consume(response.getEntity());
					response.close();
				} catch (IOException e) {				
					throw new RuntimeException(e);
				}
			}
		}

	}
}
