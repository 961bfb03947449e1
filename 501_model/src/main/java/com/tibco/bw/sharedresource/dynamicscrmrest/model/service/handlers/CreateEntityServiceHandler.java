/*
 * Creates a record in an entity set by POSTing a JSON body, in two variants: create pulls the new
 * id out of the OData-EntityId response header, while createWithReturnData returns the record's
 * fields from a 201 JSON body. Both use the same retry loop. When the connection's auth type is
 * OAuth, a 5xx status makes the method sleep and try again, revalidating the OAuth object before
 * every attempt after the first. A 401, any other non-success status, or running out of retries
 * ends in a RuntimeException that carries the server's error message when the body is JSON. Each
 * response is consumed and closed in a finally block before the next attempt or the return.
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

import org.apache.http.Header;
import org.apache.http.ParseException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateEntityServiceHandler {

	/** Holds the connection reference. */
	ConnectionConfiguration connection;

	public CreateEntityServiceHandler(ConnectionConfiguration connection) {
		this.connection = connection;
	}

	/**
	 * Create a Entity Record
	 * 
	 * @param jsonRequest
	 *            JSON OBject
	 * @param entitySetName
	 *            Entity Set Name
	 * @param specialHeadersMap
	 *            A Key Value map of Special HTTP Header options (not used here)
	 * @param oauth
	 *            oAuthTokenObject Containing the OAuth Token Details for an Authorized
	 *            Resource Access
	 * @param _Client
	 *            HTTP client used for the request
	 * @return A Map with the entityId key, if create is succeeded
	 */
	public Map<String, Object> create(String jsonRequest, String entitySetName, Map<String, String> specialHeadersMap,
			OAuthObject oauth, CloseableHttpClient _Client) {
		String entityId = null;
		String resource = "/" + entitySetName;
		CloseableHttpClient httpClient = _Client;
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json; charset=utf-8");

		boolean isServerError = false;
		// Only the auth type "OAuth" enables retries; other types never enter the 5xx retry
		// branch, so the values of 1 set for them never cause a wait. For OAuth both values come
		// from parseExternalProp with defaults of 30000 (milliseconds, as passed to Thread.sleep)
		// and 60.
		boolean isOnlineConn = connection.getAuthType().toString().equals("OAuth");
		int retryIndex = 0;
		int retryInterval = (!isOnlineConn) ? 1 : StringUtility
				.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.retryinterval", 30000);
		int numberOfRetries = (!isOnlineConn) ? 1 : StringUtility
				.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.numberofretries", 60);
		CloseableHttpResponse response = null;
		// With the defaults, a server that keeps answering 5xx gets 61 attempts: after each of the
		// first 60 failures the thread sleeps 30000 ms, and the 61st failure finds retryIndex 61 >
		// 60 and throws, after about 30 minutes in total.
		do {
			retryIndex++;
			// From the second attempt on, the OAuth object is replaced by what
			// validateAndSetOAuthTokenObj returns before the headers are set again.
			if (retryIndex > 1 && isOnlineConn) {
				oauth = HeadersUtility.validateAndSetOAuthTokenObj(connection, oauth);
			}
			HeadersUtility.setHeaders(connection, headers, oauth);
			isServerError = false;
			response = RestOperationsUtility.executePost(httpClient, jsonRequest, resource, headers, "",
					connection);

			try {
				if (response == null || response.getStatusLine() == null)
					throw new RuntimeException("Response from the Server is Empty ");

				int code = response.getStatusLine().getStatusCode();

				// A 200 or 204 counts as created, and the id comes from the first OData-EntityId
				// header. Example: with entitySetName "accounts" and a header value ending
				// ".../accounts(abc)", the substring from "accounts" is "accounts(abc)", and the
				// text between its first "(" and first ")" is "abc".
				if (code == 204 || code == 200) {
					Header[] createdEntityArray = response.getHeaders("OData-EntityId");
					Header createdEntityHeader = createdEntityArray[0];
					String entityIDFull = createdEntityHeader.getValue();
					String entityIdWithEntityTypeName = entityIDFull.substring(entityIDFull.indexOf(entitySetName),
							entityIDFull.length());
					entityId = entityIdWithEntityTypeName.substring(entityIdWithEntityTypeName.indexOf("(") + 1,
							entityIdWithEntityTypeName.indexOf(")"));
					Map<String, Object> output = new HashMap<String, Object>();
					String s = new String(entityId);
					output.put("entityId", s);
					return output;
				} else if (code == 401) {
					throw new RuntimeException(
							"Invalid credentials on the connection. Response status from backend is : "
									+ response.getStatusLine().toString());
				} else if (code >= 500 && code < 600 && isOnlineConn) {
					isServerError = true;

					// Once retryIndex exceeds numberOfRetries the retries are spent. The message
					// then comes from error.message in a JSON body, or from the status line
					// otherwise.
					if (retryIndex > numberOfRetries) {
						if ((response.getEntity() != null)
								&& (response.getEntity().getContentType() != null && response.getEntity().getContentType().getValue().contains("json"))) {
							try {
								JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));

								String retryMessage = "Retry Attempts are exhausted to connect DCRM server and the server error message is: ";

								throw new RuntimeException(retryMessage + jsonResponse.getJSONObject("error").
										getString("message"));

							} catch (IOException e) {
								throw new RuntimeException(e);
							}
						} else {
							String retryMessage = "Retry Attempts are exhausted to connect DCRM server and the server status message is: ";
							throw new RuntimeException(retryMessage + response.getStatusLine().toString());
						}
					}

					try {
						Thread.sleep(retryInterval);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						throw new RuntimeException(e);
					}
					// continue jumps to the loop condition, but the finally block runs first, so
					// this response is closed before the next POST.
					continue;
				} else {
					// Any other status, such as 400 or 404, fails at once with the server's
					// error.message when the body is JSON, or else with the status line. A JSON
					// body lacking an "error" object throws JSONException from getJSONObject.
					if ((response.getEntity() != null)
							&& (response.getEntity().getContentType() != null && response.getEntity().getContentType().getValue().contains("json"))) {
						try {
							JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));

							throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));

						} catch (IOException e) {
							throw new RuntimeException(e);
						}
					} else {
						throw new RuntimeException(response.getStatusLine().toString());
					}
				}

			} finally {
				// Runs on return, throw and continue alike. Close failures are only printed, so
				// they don't hide the result or the exception already in flight.
				if (response != null) {
					try {
						EntityUtils.consume(response.getEntity());
						response.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} while (retryIndex <= numberOfRetries && isServerError);
		// Each pass returns, throws, or continues with isServerError set and retryIndex still
		// within the limit, so this empty map is only a fallback after the loop.
		return new HashMap<String, Object>();
	}

	/**
	 * Create a Entity Record and return the Response Data
	 * 
	 * @param jsonRequest
	 *            JSON OBject
	 * @param entitySetName
	 *            Entity Set Name
	 * @param specialHeadersMap
	 *            A Key Value map of Special HTTP Header option to be sent along
	 *            actual HTTP Header
	 * @param _Client
	 *            HTTP client used for the request
	 * @return A Map of the fields returned for the created record
	 */
	public Map<String, Object> createWithReturnData(String jsonRequest, String entitySetName,
			Map<String, String> specialHeadersMap, String odataQuery, CloseableHttpClient _Client,OAuthObject oauth) {
		String resource = "/" + entitySetName;
		CloseableHttpClient httpClient = _Client;
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json; charset=utf-8");

		// Caller-supplied headers are merged in once, before the loop, and go out with every
		// attempt.
		if (specialHeadersMap != null && specialHeadersMap.size() > 0) {
			for (Map.Entry<String, String> specialHeadersEntry : specialHeadersMap.entrySet()) {
				headers.put(specialHeadersEntry.getKey(), specialHeadersEntry.getValue());
			}
		}
		boolean isOnlineConn = connection.getAuthType().toString().equals("OAuth");
		boolean isServerError = false;
		int retryIndex = 0;
		int retryInterval = (!isOnlineConn) ? 1 : StringUtility
				.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.retryinterval", 30000);
		int numberOfRetries = (!isOnlineConn) ? 1 : StringUtility
				.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.numberofretries", 60);
		CloseableHttpResponse response = null;
		do {
			retryIndex++;
			if (retryIndex > 1 && isOnlineConn) {
				oauth = HeadersUtility.validateAndSetOAuthTokenObj(connection, oauth);
			}
			HeadersUtility.setHeaders(connection, headers, oauth);
			isServerError = false;
			response = RestOperationsUtility.executePost(httpClient, jsonRequest, resource,
					headers, odataQuery, connection);

			try {
				if (response == null || response.getStatusLine() == null)
					throw new RuntimeException("Response from the Server is Empty ");

				int code = response.getStatusLine().getStatusCode();

				// Only 201 counts as success here, unlike create. Every top-level key of the JSON
				// body is copied into the result, so nested values stay as JSONObject or
				// JSONArray.
				if (code == 201) {

					try {
						JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
						Map<String, Object> returnMap = new HashMap<String, Object>();
						for (String s : jsonResponse.keySet()) {
							returnMap.put(s, jsonResponse.get(s));
						}

						return returnMap;
					} catch (JSONException | ParseException | IOException e) {
						throw new RuntimeException(e);
					}
				} else if (code == 401) {
					throw new RuntimeException(
							"Invalid credentials on the connection. Response status from backend is : "
									+ response.getStatusLine().toString());
				} else if (code >= 500 && code < 600 && isOnlineConn) {
					isServerError = true;

					if (retryIndex > numberOfRetries) {
						if ((response.getEntity() != null)
								&& (response.getEntity().getContentType() != null && response.getEntity().getContentType().getValue().contains("json"))) {
							try {
								JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));

								String retryMessage = "Retry Attempts are exhausted to connect DCRM server and the server error message is: ";

								throw new RuntimeException(retryMessage + jsonResponse.getJSONObject("error").
										getString("message"));

							} catch (IOException e) {
								throw new RuntimeException(e);
							}
						} else {
							String retryMessage = "Retry Attempts are exhausted to connect DCRM server and the server status message is: ";
							throw new RuntimeException(retryMessage + response.getStatusLine().toString());
						}
					}

					try {
						Thread.sleep(retryInterval);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						throw new RuntimeException(e);
					}
					continue;
				} else {
					if ((response.getEntity() != null)
							&& (response.getEntity().getContentType() != null && response.getEntity().getContentType().getValue().contains("json"))) {
						try {
							JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));

							throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));

						} catch (IOException e) {
							throw new RuntimeException(e);
						}
					} else {
						throw new RuntimeException(response.getStatusLine().toString());
					}
				}

			} finally {
				if (response != null) {
					try {
						EntityUtils.consume(response.getEntity());
						response.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} while (retryIndex <= numberOfRetries && isServerError);
		// As in create, every pass returns, throws or continues within the limit, so this empty
		// map is only a fallback.
		return new HashMap<String, Object>();
	}

}
