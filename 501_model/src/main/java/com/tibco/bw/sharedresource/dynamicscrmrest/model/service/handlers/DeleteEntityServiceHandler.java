/*
 * Deletes a record, or clears one of its properties, by sending a DELETE to an entity-set path
 * built from the id and an optional property name. It follows the create handler's pattern:
 * headers are set from the connection and OAuth object on every attempt, and 5xx responses are
 * retried after a sleep when the auth type is OAuth. A 401, any other failure status, or running
 * out of retries becomes a RuntimeException. A 204 returns a map holding the id under "entityid".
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

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class DeleteEntityServiceHandler {

	/**
	 * Passed to the header and request helpers and checked for its auth type.
	 */
	ConnectionConfiguration connection;

	public DeleteEntityServiceHandler(ConnectionConfiguration connection) {
		this.connection = connection;
	}

	/**
	 * Delete a Entity Record
	 * 
	 * @param entityId
	 *            Id of the Entity Record which requires to be deleted
	 * @param entitySetName
	 *            Entity Set Name
	 * @param propertyName
	 *            (Optional) Property Name whose value requires to be cleared
	 * @param _Client
	 *            HTTP client used for the request
	 * @param oauth
	 *            oAuthTokenObject Containing the OAuth Token Details for an Authorized
	 *            Resource Access
	 * @return A Map with the entityid key, if delete is succeeded
	 */
	public Map<String, Object> delete(String entityId, String entitySetName, String propertyName,
			CloseableHttpClient _Client, OAuthObject oauth) {
		// Example: entityId "abc", entitySetName "accounts" and propertyName "name" give
		// "/accounts(abc)/name", which targets that one property. A null or empty propertyName
		// leaves "/accounts(abc)", which targets the whole record. The id is inserted as given,
		// without quoting or encoding.
		String resource = "/" + entitySetName + "(" + entityId + ")";

		if ((propertyName != null) && (!propertyName.isEmpty())) {
			resource += "/" + propertyName;
		}

		CloseableHttpClient httpClient = _Client;
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json; charset=utf-8");
		boolean isOnlineConn = connection.getAuthType().toString().equals("OAuth");
		boolean isServerError = false;
		int retryIndex = 0;
		// These are the same settings as in the create handler: for OAuth, defaults of 30000 ms
		// and 60 retries allow up to 61 DELETEs. Other auth types never reach the retry branch.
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
			// setHeaders' result replaces the map, so later passes work on the map it returned.
			headers = HeadersUtility.setHeaders(connection, headers, oauth);
			isServerError = false;
			response = RestOperationsUtility.executeDelete(httpClient, resource, headers, connection);

			try {
				if (response == null || response.getStatusLine() == null)
					throw new RuntimeException("Response from the Server is Empty ");

				int code = response.getStatusLine().getStatusCode();

				// Only 204 counts as success, and the returned id is the one passed in, not read
				// from the response. The key is spelled "entityid" in lower case, unlike create's
				// "entityId".
				if (code == 204) {
					String s = new String(entityId);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("entityid", s);
					return map;
				} else if (code == 401) {
					throw new RuntimeException(
							"Invalid credentials on the connection. Response status from backend is : "
									+ response.getStatusLine().toString());
				} else if (code >= 500 && code < 600 && isOnlineConn) {
					isServerError = true;

					// Once retries are spent, the message comes from error.message in a JSON body,
					// or from the status line otherwise.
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
					// The finally block closes this response before the loop condition sends the
					// next DELETE.
					continue;
				} else {
					// Other statuses, such as 400 or 404, fail at once with the JSON error.message
					// or the status line.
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
				// Runs on return, throw and continue; close failures are only printed, so they
				// don't replace the outcome.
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
		// Every pass returns, throws or continues within the limit, so this empty map is only a
		// fallback after the loop.
		return new HashMap<String, Object>();
	}
}
