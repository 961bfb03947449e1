/*
 * Links two records or removes a link between them, with one HTTP call per attempt. associate
 * sends a JSON body whose @odata.id points at the target record, by PUT when singleValuedAttribute
 * is true and by POST otherwise; disassociate sends DELETE to the given path with no body. Both
 * treat only 204 as success and return nothing. On OAuth connections a 5xx status is retried after
 * a sleep with a revalidated token, while a 401, any other status, or spent retries throw a
 * RuntimeException. Each response is drained and closed in a finally block before the next
 * attempt.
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

public class AssociateDisassociateEntityServiceHandler {

	ConnectionConfiguration connection;

	public AssociateDisassociateEntityServiceHandler(ConnectionConfiguration conn) {
		connection = conn;
	}

	/**
	 * This method will associate two entities on the server side
	 * 
	 * @param resourcePath
	 * @param associatedEntityId
	 * @param associatedEntitySetName
	 * @param singleValuedAttribute
	 * @param httpclient
	 * @param oauth
	 */
	public void associate(String resourcePath, String associatedEntityId, String associatedEntitySetName,
			boolean singleValuedAttribute, CloseableHttpClient httpclient, OAuthObject oauth) {
		// Despite its name, requestString is a JSONObject; it is turned into text on each attempt.
		JSONObject requestString = new JSONObject();
		// The reference is the service root, the entity set name and the id in parentheses, for
		// example root + "/accounts(1234)", as the request paths are built.
		requestString.put("@odata.id", new StringBuilder()
				.append(connection.getServiceRootURL()).append("/").append(associatedEntitySetName).append("(")
				.append(associatedEntityId).append(")").toString());

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json; charset=utf-8");
		// Retries are enabled only when the auth type reads exactly OAuth.
		boolean isOnlineConn = connection.getAuthType().toString().equals("OAuth");
		boolean isServerError = false;
		int retryIndex = 0;
		// With the given 60, a steady 5xx makes 61 requests with 60 sleeps of the interval in
		// milliseconds between them; for other auth types both values are 1, but only one request
		// is made because isServerError is never set.
		int retryInterval = isOnlineConn ? StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.retryinterval", 30000) : 1;
		int numberOfRetries = isOnlineConn ? StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.numberofretries", 60) : 1;
		CloseableHttpResponse response = null;
		do {
			retryIndex++;
			if(retryIndex > 1 && isOnlineConn)
				//Revalidate the OAuth token object before retrying in online mode
				oauth = HeadersUtility.validateAndSetOAuthTokenObj(connection, oauth);
			// The map returned by setHeaders replaces headers, so later attempts build on it; this
			// runs on every attempt so a revalidated token is sent.
			headers = HeadersUtility.setHeaders(connection, headers, oauth);

			// Resetting the flag lets a non-5xx result on a retry end the loop.
			isServerError = false;
			try {
				// The argument order differs between the two calls: executePut takes the path
				// before the body, executePost the body before the path, with null as its extra
				// argument.
				if (singleValuedAttribute) {
					response = RestOperationsUtility.executePut(httpclient, resourcePath, requestString.toString(), headers, connection);
				}
				else {
					response = RestOperationsUtility.executePost(httpclient, requestString.toString(), resourcePath, headers, null, connection);
				}

				if ((response != null) && (response.getStatusLine() != null)) {
					// Any other status, including 200 or 201, goes to the error branches below.
					if (response.getStatusLine().getStatusCode() == 204) {
						// This is success. No Action is required.
					} else {
						// A 401 is thrown at once, even for online connections.
						if (response.getStatusLine().getStatusCode() == 401)
							throw new RuntimeException(new StringBuilder("Invalid credentials on the connection. Response status from backend is : ")
									.append(response.getStatusLine().toString()).toString());
						else if (response.getStatusLine().getStatusCode() >= 500 && response.getStatusLine().getStatusCode() < 600 && isOnlineConn) {
							isServerError = true;
							// retryIndex counts from 1, so with a limit of 60 this throws on the
							// 61st failed attempt instead of sleeping again.
							if(retryIndex > numberOfRetries) {
								// A JSON body is read for error.message, which becomes part of the
								// exception text; otherwise the status line is used.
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
							// continue skips to the while condition, which passes because
							// isServerError is true and retryIndex is within the limit; the
							// finally block closes this response first.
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
				} else
					throw new RuntimeException("Response from the Server is Empty ");
			} finally {
				// Draining and closing releases the connection before a retry or exit; an
				// IOException here is printed and not rethrown.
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
	}

	/**
	 * This method will deassociate two entities on the server
	 * 
	 * @param resourcePath
	 * @param httpclient
	 * @param oauth
	 */
	public void disassociate(String resourcePath, CloseableHttpClient httpclient, OAuthObject oauth) {
		// disassociate uses the same headers, retry limits and status handling as associate, but
		// sends no request body.
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json; charset=utf-8");
		boolean isOnlineConn = connection.getAuthType().toString().equals("OAuth");
		boolean isServerError = false;
		int retryIndex = 0;
		int retryInterval = isOnlineConn ? StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.retryinterval", 30000) : 1;
		int numberOfRetries = isOnlineConn ? StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.numberofretries", 60) : 1;
		CloseableHttpResponse response = null;
		do {
			retryIndex++;
			if(retryIndex > 1 && isOnlineConn)
				//Revalidate the OAuth token object before retrying in online mode
				oauth = HeadersUtility.validateAndSetOAuthTokenObj(connection, oauth);
			headers = HeadersUtility.setHeaders(connection, headers, oauth);

			isServerError = false;
			// The DELETE call sits before the try, so an exception it throws leaves the method
			// without entering the finally block.
			response = RestOperationsUtility.executeDelete(httpclient, resourcePath, headers, connection);

			try {
				if ((response != null) && (response.getStatusLine() != null)) {
					if (response.getStatusLine().getStatusCode() == 204) {
						// This is success. No Action is required.
					} else {
						if (response.getStatusLine().getStatusCode() == 401)
							throw new RuntimeException(new StringBuilder("Invalid credentials on the connection. Response status from backend is : ")
									.append(response.getStatusLine().toString()).toString());
						else if (response.getStatusLine().getStatusCode() >= 500 && response.getStatusLine().getStatusCode() < 600 && isOnlineConn) {
							isServerError = true;
							if(retryIndex > numberOfRetries) {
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
				} else
					throw new RuntimeException("Response from the Server is Empty ");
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
		} while(retryIndex <= numberOfRetries && isServerError);
	}

}
