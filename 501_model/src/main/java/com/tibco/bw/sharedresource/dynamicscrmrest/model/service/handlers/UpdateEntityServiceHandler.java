/*
 * Updates a single record with a PATCH request, addressed as /set(id) from the given entity set
 * name and id. Both methods lay caller headers over a JSON Content-Type and then loop. Each pass
 * rebuilds the headers through HeadersUtility, first refreshing the OAuth token on every attempt
 * after the first, and sends the request through RestOperationsUtility. On an OAuth connection, a
 * 5xx reply is retried after a configurable pause until the configured retry count is exceeded.
 * Every other non-success status is thrown at once as a RuntimeException, including 401 and any
 * 5xx on a non-OAuth connection. updateWithReturnData returns the response body's top-level
 * fields, whereas update returns only the id taken from the OData-EntityId header.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.oauth.OAuthObject;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.ConnectionConfiguration;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.HeadersUtility;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.RestOperationsUtility;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.StringUtility;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.ParseException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateEntityServiceHandler {

	/**
	 * Read on every attempt to decide OAuth handling, and passed to the header and REST helpers.
	 */
	ConnectionConfiguration connection;

	public UpdateEntityServiceHandler(ConnectionConfiguration connection) {
		this.connection = connection;
	}

	/**
	 * The odataQuery is handed to executePatch unchanged. entityId and entitySetName are inserted
	 * verbatim, so id 1234 in set accounts targets /accounts(1234).
	 */
	public Map<String, Object> updateWithReturnData(String entityId, String jsonRequest, String entitySetName, Map<String, String> specialHeadersMap, String odataQuery, CloseableHttpClient _Client,
			OAuthObject oauth) {

		CloseableHttpClient httpClient = _Client;
		CloseableHttpResponse response = null;

		String resource = new StringBuilder("/").append(entitySetName).append("(").append(entityId).append(")").toString();

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json; charset=utf-8");

		// Caller headers are copied after the default, so a caller-supplied Content-Type replaces
		// it.
		if (specialHeadersMap != null && specialHeadersMap.size() > 0) {
			for (Map.Entry<String, String> specialHeadersEntry : specialHeadersMap.entrySet()) {
				headers.put(specialHeadersEntry.getKey(), specialHeadersEntry.getValue());
			}
		}
		boolean isOnlineConn = connection.getAuthType().toString().equals("OAuth");
		boolean isServerError = false;
		int retryInterval = 0;
		int numberOfRetries = 0;
		int retryIndex = 0;
		// Both properties are read on every call, with 30*1000 ms and 60 passed as the fallback
		// values.
		retryInterval = StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.retryinterval", 30*1000);
		numberOfRetries = StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.numberofretries", 60);
		do {
			retryIndex++;
			// The first attempt uses the caller's token object. Later attempts revalidate it
			// through HeadersUtility, and the returned object is used from then on.
			if (retryIndex > 1 && isOnlineConn) {
				oauth = HeadersUtility.validateAndSetOAuthTokenObj(connection, oauth);
			}
			headers = HeadersUtility.setHeaders(connection, headers, oauth);
			// Reset on each pass, so only a 5xx reply on the current attempt keeps the loop going.
			isServerError = false;
			response = RestOperationsUtility.executePatch(httpClient, resource, jsonRequest, headers, odataQuery, connection);
			try {

				if (response == null || response.getStatusLine() == null) {					
					throw new RuntimeException("Response from the Server is Empty ");
				}

				int code = response.getStatusLine().getStatusCode();

				Map<String, Object> returnMap = null;

				if (code == 200 || code == 201 || code == 204) {
					try {
						returnMap = new HashMap<String, Object>();
						// A missing or blank body becomes {}, so a 204 with no content yields an
						// empty map instead of a parse error.
						String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity());
						JSONObject jsonResponse = new JSONObject(body.trim().isEmpty() ? "{}" : body);
						// Only top-level keys are copied; nested objects and arrays remain
						// org.json values in the map.
						Iterator<String> iter = jsonResponse.keySet().iterator();
						while (iter.hasNext()) {
							String attrName = iter.next();
							returnMap.put(attrName, jsonResponse.get(attrName));
						}
					} catch (JSONException | ParseException | IOException e1) {
						throw new RuntimeException(e1);
					}
					return returnMap;
				} else if (code == 401) {					
					throw new RuntimeException(new StringBuilder("Invalid credentials on the connection. Response status from backend is : ").append(response.getStatusLine().toString()).toString());
				} else if (code >= 500 && code < 600 && isOnlineConn) {
					isServerError = true;
					// With the default of 60, a 5xx reply on attempts 1 to 60 causes a pause and a
					// retry, and a 5xx on the 61st attempt lands here, so at most 61 requests are
					// made. A count of 0 throws on the first 5xx.
					if (retryIndex > numberOfRetries) {
						String retryMessage = "";
						// When the body is JSON, its error.message is reported; otherwise the
						// status line is used.
						if (response.getEntity() != null && response.getEntity().getContentType() != null && response.getEntity().getContentType().getValue().contains("json")) {
							JSONObject jsonResponse;
							try {
								jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
								retryMessage = "Retry Attempts are exhausted to connect DCRM server and the server error message is: ";
								throw new RuntimeException(new StringBuilder(retryMessage).append(jsonResponse.getJSONObject("error").getString("message")).toString());

							} catch (IOException e1) {
								throw new RuntimeException(e1);
							}

						}

						retryMessage = "Retry Attempts are exhausted to connect DCRM server and the server status message is: ";
						throw new RuntimeException(new StringBuilder(retryMessage).append(response.getStatusLine().toString()).toString());
					}
					try {
						// An interrupt ends this wait and stops further attempts, keeping the
						// thread's interrupt flag set.
						Thread.sleep(retryInterval);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						throw new RuntimeException(e);
					}
				} else {
					// Failures that are not retried report error.message from a JSON body, or else
					// the status line.
					if (response.getEntity() != null && response.getEntity().getContentType() != null && response.getEntity().getContentType().getValue().contains("json")) {
						JSONObject jsonResponse;
						try {
							jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
							throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));
						} catch (IOException e1) {
							throw new RuntimeException(e1);
						}

					} else {
						throw new RuntimeException(response.getStatusLine().toString());
					}
				}
			} finally {
				// Runs on every attempt, including retried ones, so each response is drained and
				// closed before the next request. Close errors are only printed, so the return
				// value or thrown exception stands.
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
		return new HashMap<String, Object>();
	}

	/**
	 * Unlike updateWithReturnData, no OData query is sent and only 200 or 204 count as success, so
	 * a 201 reply falls to the error branch.
	 */
	public Map<String, Object> update(String entityId, String entitySetName, String jsonRequest, Map<String, String> specialHeadersMap, CloseableHttpClient _client, OAuthObject oauth) {

		CloseableHttpResponse response = null;

		StringBuilder resource = new StringBuilder(new StringBuilder("/").append(entitySetName).append("(").append(entityId).append(")").toString());
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json; charset=utf-8");
		if (specialHeadersMap != null && specialHeadersMap.size() > 0) {
			for (Map.Entry<String, String> specialHeadersEntry : specialHeadersMap.entrySet()) {
				headers.put(specialHeadersEntry.getKey(), specialHeadersEntry.getValue());
			}
		}
		boolean isOnlineConn = connection.getAuthType().toString().equals("OAuth");
		boolean isServerError = false;
		int retryInterval = 0;
		int numberOfRetries = 0;
		int retryIndex = 0;
		retryInterval = StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.retryinterval", 30*1000);

		numberOfRetries = StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.numberofretries", 60);

		do {
			retryIndex++;

			if (retryIndex > 1 && isOnlineConn) {
				oauth = HeadersUtility.validateAndSetOAuthTokenObj(connection, oauth);
			}
			headers = HeadersUtility.setHeaders(connection, headers, oauth);
			isServerError = false;
			try {
				response = RestOperationsUtility.executePatch(_client, resource.toString(), jsonRequest, headers, null, connection);
				if (response == null || response.getStatusLine() == null) {				
					throw new RuntimeException("Response from the Server is Empty ");
				}

				int code = response.getStatusLine().getStatusCode();

				if (code == 204 || code == 200) {
					// The id comes from the first OData-EntityId header. For a value ending in
					// accounts(1234) with entitySetName accounts, the text from accounts onward is
					// accounts(1234), and the part between the brackets, 1234, is returned under
					// the key entityid.
					Header[] updatedEntityArray = response.getHeaders("OData-EntityId");
					Header updatedEntityHeader = updatedEntityArray[0];
					String entityIDFull = updatedEntityHeader.getValue();
					String entityIdWithEntityTypeName = entityIDFull.substring(entityIDFull.indexOf(entitySetName), entityIDFull.length());
					entityId = entityIdWithEntityTypeName.substring(entityIdWithEntityTypeName.indexOf("(") + 1, entityIdWithEntityTypeName.indexOf(")"));

					Map<String, Object> map = new HashMap<String, Object>();
					String s = new String(entityId);
					map.put("entityid", s);
					return map;
				} else if (code == 401) {						
					throw new RuntimeException(new StringBuilder("Invalid credentials on the connection. Response status from backend is : ").append(response.getStatusLine().toString()).toString());
				} else if (code >= 500 && code < 600 && isOnlineConn) {
					isServerError = true;
					if (retryIndex > numberOfRetries) {
						String retryMessage = "";
						if (response.getEntity() != null && response.getEntity().getContentType() != null && response.getEntity().getContentType().getValue().contains("json")) {
							JSONObject jsonResponse;
							try {
								jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
								retryMessage = "Retry Attempts are exhausted to connect DCRM server and the server error message is: ";
								throw new RuntimeException(new StringBuilder(retryMessage).append(jsonResponse.getJSONObject("error").getString("message")).toString());
							} catch (IOException e1) {
								throw new RuntimeException(e1);
							}

						}

						retryMessage = "Retry Attempts are exhausted to connect DCRM server and the server status message is: ";
						throw new RuntimeException(new StringBuilder(retryMessage).append(response.getStatusLine().toString()).toString());
					}
					try {
						Thread.sleep(retryInterval);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						throw new RuntimeException(e);
					}
				} else {
					if (response.getEntity() != null && response.getEntity().getContentType() != null && response.getEntity().getContentType().getValue().contains("json")) {
						JSONObject jsonResponse;
						try {
							jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
							throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));
						} catch (IOException e1) {
							throw new RuntimeException(e1);
						}

					} else {
						throw new RuntimeException(response.getStatusLine().toString());
					}
				}
			} finally {
				// Drains and closes each attempt's response in the same way as
				// updateWithReturnData, printing close errors instead of rethrowing them.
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
		return new HashMap<String, Object>();
	}
}
