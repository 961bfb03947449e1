/*
 * Fetches one Dynamics CRM record by entity set and key with a GET and returns every top-level
 * member of the JSON reply, annotations included, as a map. The handler keeps the
 * ConnectionConfiguration from its constructor. retrieve uses it for the auth type, for headers
 * built by HeadersUtility, and for the request sent through RestOperationsUtility. On an OAuth
 * connection a 5xx is retried after a pause, with the token revalidated before each retry. An
 * empty response, a 401 and every other status throw a RuntimeException.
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

import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RetrieveEntityServiceHandler {

	
/**
 * Connection settings used by every retrieve call; its auth type decides whether server errors are
 * retried.
 */
ConnectionConfiguration connection;
	
	public RetrieveEntityServiceHandler(ConnectionConfiguration connection) {
		super();
		this.connection = connection;
	}
	
	/*
	 * OData Entity Retrieval API to retrieve a single entity.
	 *  Entity ID - GUID of the entity
	 * EntitySetName - Name of entityset
	 * urlString -  extra path or query string appended after the entity key
	 * OAuthObj - OAuth Object for corresponding Online Connection. 
	 * Supports when Basic Auth is used
	 * Return value is json object/map including odata annotations
	 */

	public Map<String, Object> retrieve(String entityId, String entitySetName, String urlString,CloseableHttpClient _Client,  OAuthObject oauth) {
		// urlString is concatenated as is after the key, so it must bring its own separator. For
		// example, "accounts", "abc" and "?$select=name" give "/accounts(abc)?$select=name".
		String resource = "/"+entitySetName+"("+entityId+")"+urlString;
		CloseableHttpClient httpClient = _Client;
		Map<String ,String> Headers =new HashMap<String, String>();
		Headers.put("Content-Type","application/json; charset=utf-8");
		// Asking for all annotations keeps annotated members in the reply, and all of them are
		// copied into the result.
		Headers.put("Prefer",
				"odata.include-annotations=\"*\"");
		
//		Retry logic for server errors on online connections
		boolean isOnlineConn = connection.getAuthType().toString()
				.equals("OAuth") ? true : false;
		boolean isServerError = false;
		int retryIndex = 0;
		int retryInterval = (!isOnlineConn) ? 1 : StringUtility.parseExternalProp(
				"com.tibco.bw.palette.dynamicscrmrest.retryinterval", 30000);
		// For OAuth connections the pause and the retry count come from parseExternalProp, with
		// 30000 milliseconds and 60 passed alongside. Other auth types never take the retry
		// branch.
		int numberOfRetries = (!isOnlineConn) ? 1 : StringUtility.parseExternalProp(
				"com.tibco.bw.palette.dynamicscrmrest.numberofretries", 60);
		CloseableHttpResponse response = null;

		do {

			retryIndex++;

			// Retries after the first attempt send headers built from the token returned by
			// validateAndSetOAuthTokenObj.
			if (retryIndex > 1 && isOnlineConn) {
				oauth = HeadersUtility.validateAndSetOAuthTokenObj(connection, oauth);
			}

			Headers = HeadersUtility.setHeaders(connection, Headers, oauth);
			isServerError = false;
			response = RestOperationsUtility.executeGet(connection,  httpClient, resource, Headers ,  null);
			try {
				
				// A null response or status line fails the call instead of being retried.
				if( null== response ||null == response.getStatusLine() )
					throw new RuntimeException ("Response from the Server is Empty ");
				
				int code = response.getStatusLine().getStatusCode();
				Map<String, Object> returnMap = null;

				if (code == HttpStatus.SC_CREATED || code == HttpStatus.SC_OK) {

					JSONObject jsonResponse = null;
					try {
						jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));

						returnMap = new HashMap<String, Object>();
						// Unlike the query handlers, every member is copied, so keys such as
						// "@odata.context" and "@odata.etag" appear next to the record's fields.
						// Nested values stay as org.json objects.
						for (String s : jsonResponse.keySet()) {

							returnMap.put(s, jsonResponse.get(s)); //Adding each node of the response to the Map
						}
						return returnMap;
					} catch (JSONException | ParseException | IOException e) {
						throw new RuntimeException(e);
					}
				}
				
				else if( code == HttpStatus.SC_UNAUTHORIZED){
					throw  new RuntimeException("Invalid credentials on the connection. Response status from backend is : "
							+ response.getStatusLine().toString());
				}
				
				else if(code>=500 && code <600 && isOnlineConn){
					isServerError = true;
	
					if(retryIndex>numberOfRetries){
						if (response.getEntity() != null && response.getEntity().getContentType() != null
								&& response.getEntity().getContentType()
								.getValue().contains("json")) {
							try {
	
								JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
	
								throw new RuntimeException(
										"Retry Attempts are exhausted to connect DCRM server and the server error message is: "
												+ jsonResponse.getJSONObject("error").getString("message"));
	
							} catch (IOException e) {
								throw new RuntimeException(e);
							}
						}
	
						throw new RuntimeException(
								"Retry Attempts are exhausted to connect DCRM server and the server status message is: "
										+ response.getStatusLine().toString());
	
					}
	
					try
					{
						// An interrupt restores the flag and stops retrying.
						Thread.sleep(retryInterval); //milliseconds
					} catch(InterruptedException ex)
					{
						Thread.currentThread().interrupt();
						throw new RuntimeException(ex);
					} 
				}

				else if (response.getEntity() != null && response.getEntity().getContentType() != null
						&& response.getEntity().getContentType()
						.getValue().contains("json")) {
					try {
						JSONObject jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
						throw new RuntimeException(jsonResponse.getJSONObject("error").getString("message"));
					} catch (IOException e) {
						throw new RuntimeException(e);
					}
				} else {
					throw new RuntimeException(response.getStatusLine().toString());
				}
				
			} finally {
				// The response is consumed and closed after every attempt, including the
				// successful return whose body was already read. Close errors are only printed.
				if (response != null) {
					try {
						EntityUtils.consume(response.getEntity());
						response.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}while(retryIndex<=numberOfRetries && isServerError); 

		Map<String, Object> returnMap = new HashMap<String, Object>();
		return returnMap;
	}
}
