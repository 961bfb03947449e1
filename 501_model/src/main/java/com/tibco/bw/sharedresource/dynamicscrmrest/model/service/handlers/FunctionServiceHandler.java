/*
 * Runs an unbound Dynamics CRM Web API function as a single GET and turns the JSON reply into a
 * map. The handler keeps the ConnectionConfiguration given to its constructor. functionExecutor
 * reads the auth type from it, builds headers and refreshes the OAuth token through
 * HeadersUtility, and sends the request through RestOperationsUtility. On an OAuth connection a
 * 5xx reply is retried after a pause until the retry count is used up. A 401 or any other
 * non-success status ends the call with a RuntimeException.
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

import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FunctionServiceHandler {

	
/**
 * Connection settings shared by every call on this handler; the auth type read from it decides
 * whether server errors are retried.
 */
ConnectionConfiguration connection;
	
	public FunctionServiceHandler(ConnectionConfiguration connection) {
		super();
		this.connection = connection;
	}
	
	/*
	 * functionExecutor - Generic function  to executing all non-entity function (unbound function)
	 *  functionName - Name of the  function
	 * input -  input parameter along with function name as argument
	 * OAuthobj - OAuth Object for corresponding online connection
	 * Supports when Basic Auth is used
	 * Return value is a map of the json response nodes, without "@odata.context"
	 */

	public Map<String, Object> functionExecutor(String functionname, String input, OAuthObject oauth , CloseableHttpClient _client) {
		Map<String ,String> Headers =new HashMap<String, String>();
		CloseableHttpClient httpClient = _client;
		// The input already carries the function name and its arguments, so it only gets a leading
		// slash; for example, input "MyFunction()" gives resource "/MyFunction()".
		String resource = "/"+input;
		// Only the "OAuth" auth type counts as online. For other auth types a 5xx never reaches
		// the retry branch, so the 1 used below for their interval and count does not change the
		// flow.
		boolean isOnlineConn = connection.getAuthType().toString()
				.equals("OAuth") ? true : false;
		boolean isServerError = false;
		int retryIndex = 0;
		// Both retry settings come from parseExternalProp for the named properties, with 30000
		// (milliseconds between attempts) and 60 passed alongside.
		int retryInterval = (!isOnlineConn) ? 1 : StringUtility.parseExternalProp(
				"com.tibco.bw.palette.dynamicscrmrest.retryinterval", 30000);
		int numberOfRetries = (!isOnlineConn) ? 1 : StringUtility.parseExternalProp(
				"com.tibco.bw.palette.dynamicscrmrest.numberofretries", 60);
		CloseableHttpResponse response = null;

		do {

			// The first attempt uses the token as passed in. From the second attempt on, headers
			// are built from the token that validateAndSetOAuthTokenObj returns.
			retryIndex++;

			if (retryIndex > 1 && isOnlineConn) {
				oauth = HeadersUtility.validateAndSetOAuthTokenObj(connection, oauth);
			}

			Headers = HeadersUtility.setHeaders(connection, Headers, oauth);
			isServerError = false;
			response = RestOperationsUtility.executeGet(connection,  httpClient, resource, Headers ,  null);
			try {
				int code = response.getStatusLine().getStatusCode();
				Map<String, Object> returnMap = null;

				// 201 is accepted as success alongside 200. Every top-level JSON member is copied
				// except "@odata.context"; for example, {"@odata.context":"…","Result":5} gives
				// {Result=5}. Nested objects and arrays stay as org.json values.
				if (code == HttpStatus.SC_CREATED || code == HttpStatus.SC_OK) {

					JSONObject jsonResponse = null;
					try {
						jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));

						returnMap = new HashMap<String, Object>();
						Iterator<String> s = jsonResponse.keySet().iterator();
						while (s.hasNext()) {
							String key = s.next();
							if(!key.equals("@odata.context")){
							returnMap.put(key, jsonResponse.get(key)); //Adding each node of the response to the Map
							}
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
								&& response.getEntity().getContentType().getValue().contains("json")) {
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
						// An interrupt stops the retries. The interrupt flag is restored and the
						// call fails.
						Thread.sleep(retryInterval); //milliseconds
					} catch(InterruptedException ex)
					{
						Thread.currentThread().interrupt();
						throw new RuntimeException(ex);
					} 
				}

				else if (response.getEntity() != null && response.getEntity().getContentType() != null
						&& response.getEntity().getContentType().getValue().contains("json")) {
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
				// Runs on every exit from an attempt, including the return above, whose body has
				// already been read into a string. Consuming and closing releases the response
				// before a retry or before control leaves the method. Close errors are only
				// printed, so they do not replace the result or the exception in flight.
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
