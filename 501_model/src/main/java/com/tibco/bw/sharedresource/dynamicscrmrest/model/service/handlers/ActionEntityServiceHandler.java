/*
 * Runs a named action by POSTing a JSON request to the path slash plus the action name, and turns
 * a JSON response body into a map of its top-level keys. On OAuth connections a 5xx response is
 * retried after a sleep, with the token revalidated and the headers rebuilt before each new
 * attempt; other auth types get one attempt. A 401, any other non-2xx status, or spent retries end
 * in a RuntimeException carrying the server's error message or the status line. Each response is
 * drained and closed before the next attempt, the return or the throw.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.oauth.OAuthObject;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.ConnectionConfiguration;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.HeadersUtility;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.RestOperationsUtility;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.StringUtility;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.ParseException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionEntityServiceHandler {

	ConnectionConfiguration connection;

	public ActionEntityServiceHandler(ConnectionConfiguration conn) {
		connection = conn;
	}

	/**
	 * This method will execute an Action with the supplied input request as a json
	 * string
	 * 
	 * @param actionName
	 * @param jsonRequestString
	 * @param oauth
	 * @param httpclient
	 * @return Map<String, Object> containing the response attributes, or null if a
	 *         non-201 success response has no body.
	 */
	public Map<String, Object> executeAction(String actionName, String jsonRequestString, OAuthObject oauth,
			CloseableHttpClient httpclient) {
		String resource = new StringBuilder("/").append(actionName).toString();
		Map<String, Object> returnMap = null;
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json; charset=utf-8");
		// Only an auth type whose text is exactly OAuth counts as online, which turns on both the
		// token refresh and the 5xx retries.
		boolean isOnlineConn = connection.getAuthType().toString().equals("OAuth");
		boolean isServerError = false;
		int retryIndex = 0;
		// For online connections the interval in milliseconds and the retry count come from
		// parseExternalProp, given 30000 and 60; with 60, a run of 5xx responses makes 61 requests
		// and 60 sleeps before the last one throws.
		int retryInterval = isOnlineConn ? StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.retryinterval", 30000) : 1;
		int numberOfRetries = isOnlineConn ? StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.numberofretries", 60) : 1;
		CloseableHttpResponse response = null;
		do {
			retryIndex++;
			if(retryIndex > 1 && isOnlineConn)
				//Revalidate the OAuth token object before retrying in online mode
				oauth = HeadersUtility.validateAndSetOAuthTokenObj(connection, oauth);
			// Headers are rebuilt on every attempt so a refreshed token replaces the previous one
			// in the same map.
			HeadersUtility.setHeaders(connection, headers, oauth);
			// Clearing the flag means a retry that gets a non-5xx response ends the loop.
			isServerError = false;
			response = RestOperationsUtility.executePost(httpclient, jsonRequestString, resource, headers, "", connection);
			try {
				if ((response != null) && (response.getStatusLine() != null)) {
					if (response.getStatusLine().getStatusCode() == 201) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(EntityUtils.toString(response.getEntity()));
							returnMap = new HashMap<String, Object>();
							// Only top-level keys are copied; nested objects and arrays stay as
							// org.json values in the map.
							for (String key : jsonObject.keySet()) {
								returnMap.put(key, jsonObject.get(key));
							}
						} catch (JSONException | ParseException | IOException e) {
							throw new RuntimeException(e);
						}
					} else if (response.getStatusLine().getStatusCode() >= 200 && response.getStatusLine().getStatusCode() < 300) {
							try {
									if (response.getEntity() != null) {
									JSONObject jsonObject;	
											jsonObject = new JSONObject(EntityUtils.toString(response.getEntity()));
											returnMap = new HashMap<String, Object>();
											for (String key : jsonObject.keySet()) {
												returnMap.put(key, jsonObject.get(key));
										}
									}
									} catch (JSONException | ParseException | IOException e) {
											throw new RuntimeException(e);
										}
					} else {
						// Bad credentials are never retried.
						if (response.getStatusLine().getStatusCode() == 401)
							throw new RuntimeException(new StringBuilder("Invalid credentials on the connection. Response status from backend is : ")
									.append(response.getStatusLine().toString()).toString());
						else if (response.getStatusLine().getStatusCode() >= 500 && response.getStatusLine().getStatusCode() < 600 && isOnlineConn) {
							isServerError = true;
							if(retryIndex > numberOfRetries) {
								// When retries are spent, a JSON body supplies error.message for
								// the exception text; otherwise the status line is used.
								if (response.getEntity() != null && response.getEntity().getContentType() != null && response.getEntity().getContentType().getValue().contains("json")) {
									try {
										JSONObject jsonObject = new JSONObject(EntityUtils.toString(response.getEntity()));
										throw new RuntimeException(new StringBuilder("Retry Attempts are exhausted to connect DCRM server and the server error message is: ").append(jsonObject.getJSONObject("error").getString("message")).toString());
									} catch (IOException e){
										throw new RuntimeException(e);
									}
								}
								else {
									throw new RuntimeException(new StringBuilder("Retry Attempts are exhausted to connect DCRM server and the server status message is: ").append(response.getStatusLine().toString()).toString());	
								}
							}
							try {
								Thread.sleep(retryInterval);
							} catch (InterruptedException e) {
								Thread.currentThread().interrupt();
								throw new RuntimeException(e);
							}
							// continue jumps to the while condition, after the finally block has
							// released this response.
							continue;
						}
						else if (response.getEntity() != null && response.getEntity().getContentType() != null && response.getEntity().getContentType().getValue().contains("json")) {
							try {
								JSONObject jsonObject = new JSONObject(EntityUtils.toString(response.getEntity()));
								throw new RuntimeException(jsonObject.getJSONObject("error").getString("message"));
							} catch (IOException e) {
								throw new RuntimeException(e);
							}
						} else
							throw new RuntimeException(response.getStatusLine().toString());
					}
					return returnMap;
				} else
					throw new RuntimeException("Response from the Server is Empty ");
			} finally {
				// Consuming the entity and closing the response frees the connection for the next
				// attempt; close failures are only printed.
				if (response != null) {
					try {
						EntityUtils.consume(response.getEntity());
						response.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} while(retryIndex <= numberOfRetries && isServerError);
		return new HashMap<String, Object>();
	}

}
