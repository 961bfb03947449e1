/*
 * Queries a Dynamics CRM entity set, either with a FetchXML string or with OData system query
 * options, and returns the rows plus what a caller needs to ask for the next page. The handler
 * keeps the ConnectionConfiguration from its constructor, and both query methods read the auth
 * type and service root from it. Each method builds headers with HeadersUtility and sends a GET
 * through RestOperationsUtility inside the same attempt loop. On an OAuth connection a 5xx is
 * retried after a pause, with the token revalidated before each retry; a 401 and other failures
 * throw at once. queryUsingOdata can be called again with the returned "@odata.nextLink" to read
 * the following page.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.oauth.OAuthObject;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.ConnectionConfiguration;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.HeadersUtility;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.RestOperationsUtility;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.StringUtility;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryEntityServiceHandler {

	
/**
 * Connection settings shared by both query methods; supplies the auth type and the service root
 * URL.
 */
ConnectionConfiguration connection;
	
	public QueryEntityServiceHandler(ConnectionConfiguration connection) {
		super();
		this.connection = connection;
	}
	
	/*
	 * queryUsingFetchXML - API to Query an entity using Fetch XML
	 *  encodedFetchXML - URL and XML encoded Fetch XML. control characters like space, tab etc need to be replaced by  %20 sequence
	 * entitySetName - Name of the  entityset
	 * OAuthobj - OAuth Object for corresponding online connection
	 * Supports when Basic Auth is used
	 * Return value is a map with the "value" node and the paging cookie stored as "cookieDetais"
	 */

	public Map<String, Object> queryUsingFetchXML(String encodedFetchXML, String entitySetName,  OAuthObject oauth , CloseableHttpClient httpClient){
		// encodedFetchXML is appended without further encoding, so the caller must pass it already
		// URL-encoded. For example, entity set "accounts" gives "/accounts?fetchXml=" followed by
		// the encoded XML.
		String resource = "/"+entitySetName+"?fetchXml="+encodedFetchXML;
		Map<String ,String> Headers =new HashMap<String, String>();
		// The Prefer value asks the server to include annotations, among them the paging-cookie
		// annotation read from the reply.
		Headers.put("Prefer",
				"odata.include-annotations=\"*\"");
		
//		Retry logic for server errors on online connections
		boolean isOnlineConn = connection.getAuthType().toString()
				.equals("OAuth") ? true : false;
		boolean isServerError = false;
		int retryIndex = 0;
		// For OAuth connections the pause and the retry count come from parseExternalProp, with
		// 30000 milliseconds and 60 passed alongside the property names.
		int retryInterval = (!isOnlineConn) ? 1 : StringUtility.parseExternalProp(
				"com.tibco.bw.palette.dynamicscrmrest.retryinterval", 30000);
		int numberOfRetries = (!isOnlineConn) ? 1 : StringUtility.parseExternalProp(
				"com.tibco.bw.palette.dynamicscrmrest.numberofretries", 60);
		CloseableHttpResponse response = null;

		do {

			retryIndex++;

			// Retries after the first attempt build headers from the token returned by
			// validateAndSetOAuthTokenObj rather than the one passed in.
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

				// 201 counts as success alongside 200. Only two members are kept: the rows under
				// "value", and the paging-cookie annotation stored under the key "cookieDetais",
				// spelled exactly so. Callers must look it up with that spelling. Other members
				// such as "@odata.context" are dropped, and a member missing from the reply is
				// absent from the map.
				if (code == HttpStatus.SC_CREATED || code == HttpStatus.SC_OK) {

					JSONObject jsonResponse = null;
					try {
						jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));

						returnMap = new HashMap<String, Object>();
						for (String s : jsonResponse.keySet()) {
							if(s.equals("@Microsoft.Dynamics.CRM.fetchxmlpagingcookie")){
								returnMap.put("cookieDetais", jsonResponse.get(s)); //paging cookie
							}else if (s.equals("value")) {
							returnMap.put(s, jsonResponse.get(s)); //Adding each node of the response to the Map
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
				// Runs on every exit from an attempt, including the successful return, whose body
				// has already been read. The response is consumed and closed before any retry.
				// Close errors are only printed, so they do not replace the result or the
				// exception being thrown.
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
	
	
	/*queryUsingOdata- API to Query an entity using OData Query String
	 * queryString- Map containing Odata query String
	 *fullURIAvailable - if set and nextQueryURLString is given, nextQueryURLString is used as the request URI
	 *extraPathWithEntitySetName -  if an extra path like for example  "account(3c93c832-2d8d-e611-80d5-c4346bac31e0)/" needs to be appended along with EntitysetName
	 * page size - page size OData Header, at most 5000
	 * nextQueryURLString- nextLink returned by previous paged operation
	 * OAuthobj - OAuth Object for corresponding online connection
	 * Supports when Basic Auth is used
	 * Return value is a map with the "value" node and "@odata.nextLink"
	 */

	public Map<String, Object> queryUsingOdata(Map<String, String> queryString, boolean fullURIAvailable,String extraPathWithEntitySetName, int pageSize, String nextQueryURLString, OAuthObject oauth , CloseableHttpClient httpClient) {

		// Declared outside the attempt so the finally block can close it.
		CloseableHttpResponse response = null;
		Map<String ,String> Headers =new HashMap<String, String>();
		
		  // A positive pageSize is capped at 5000 and joined to the annotation preference in one
		  // comma-separated Prefer header. For example, 8000 gives
		  // odata.include-annotations="*",odata.maxpagesize=5000. Zero or a negative size sends
		  // only the annotation preference.
		  if (pageSize > 0) {
		      if (pageSize > 5000) pageSize = 5000;
		      String maxPageHeader = "odata.maxpagesize="+pageSize;
		      String multiPrefer = "odata.include-annotations=\"*\"," +maxPageHeader;
		      Headers.put("Prefer", multiPrefer);
		  }
		  else
		  {
			  Headers.put("Prefer", "odata.include-annotations=\"*\""); 
		  }
		
		URI uri = null;
		try {
		// When fullURIAvailable is set and a nextLink is given, that link is requested verbatim.
		// queryString, extraPathWithEntitySetName and the service root are then not used. A
		// nextLink passed without the flag is ignored and the query is built afresh.
		if (fullURIAvailable && nextQueryURLString!=null) {
			
				uri = new URI(nextQueryURLString);
			

		} else {
			// extraPathWithEntitySetName is appended to the service root directly, with no
			// separator added, so it must carry any slash it needs.
			String fullPathOnly = connection.getServiceRootURL();
			if (extraPathWithEntitySetName != null) {
				fullPathOnly = fullPathOnly + extraPathWithEntitySetName;
			}
			URI simpleURI = null;

			try {
				// A malformed service root plus extra path fails here, before any request is sent.
				simpleURI = new URI(fullPathOnly);
			} catch (URISyntaxException e1) {
				throw new RuntimeException(e1);
			}

			URIBuilder builder = new URIBuilder();

			// Only the scheme, host, port and path are copied from the combined URI, so any query
			// string or user info in it is dropped. java.net.URI reports -1 when no port is
			// written.
			builder.setScheme(simpleURI.getScheme()).setHost(simpleURI.getHost()).setPort(simpleURI.getPort())
					.setPath(simpleURI.getPath());

			// queryString must be non-null on this path. Each option is added only when its value
			// is present and non-empty, in the order $top, $select, $filter, $orderby, $expand.
			// For example, {"select":"name","top":"10"} adds $top then $select, and an empty
			// "filter" adds nothing.
			String select = queryString.get("select");
			String filter = queryString.get("filter");
			String orderby = queryString.get("orderby");
			String expand = queryString.get("expand");
			String top = queryString.get("top");

			if (top != null && top.length() != 0) {
				builder.setParameter("$top", top);

			}

			if (select != null && select.length() != 0) {
				builder.setParameter("$select", select);

			}

			if (filter != null && filter.length() != 0) {
				builder.setParameter("$filter", filter);

			}

			if (orderby != null && orderby.length() != 0) {
				builder.setParameter("$orderby", orderby);

			}

			if (expand != null && expand.length() != 0) {
				builder.setParameter("$expand", expand);

			}

			// The URI is built once, before the loop, and every attempt reuses it unchanged.
			uri = builder.build();

		}
        } catch (URISyntaxException e) {
        	throw new RuntimeException(e);
        }
		
		// Same retry settings as the FetchXML query: OAuth connections use the configured pause
		// and count, and other auth types never retry.
		boolean isOnlineConn = connection.getAuthType().toString()
				.equals("OAuth") ? true : false;
		boolean isServerError = false;
		int retryIndex = 0;
		int retryInterval = (!isOnlineConn) ? 1 : StringUtility.parseExternalProp(
				"com.tibco.bw.palette.dynamicscrmrest.retryinterval", 30000);
		int numberOfRetries = (!isOnlineConn) ? 1 : StringUtility.parseExternalProp(
				"com.tibco.bw.palette.dynamicscrmrest.numberofretries", 60);
			
	 
	 
		
		do {

			retryIndex++;

			// Each retry revalidates the OAuth token before headers are set again.
			if (retryIndex > 1 && isOnlineConn) {
				oauth = HeadersUtility.validateAndSetOAuthTokenObj(connection, oauth);
			}

			HeadersUtility.setHeaders(connection, Headers, oauth);
			isServerError = false;

			try {
				// This executeGet overload takes the finished URI instead of a resource path,
				// which lets a full nextLink be requested as given.
				response =RestOperationsUtility.executeGet(httpClient, uri, Headers, connection);
				
				if( null== response ||null == response.getStatusLine() )
					throw new RuntimeException ("Response from the Server is Empty ");
				
				int code = response.getStatusLine().getStatusCode();
				Map<String, Object> returnMap = null;

				// Only "value" and "@odata.nextLink" are kept. When the reply has no nextLink, the
				// map has no such key, which tells the caller no further page was offered.
				if (code == HttpStatus.SC_CREATED || code == HttpStatus.SC_OK) {

					JSONObject jsonResponse = null;
					try {
						jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));

						returnMap = new HashMap<String, Object>();
						for (String s : jsonResponse.keySet()) {

							if (s.equals("value")) {
							returnMap.put(s, jsonResponse.get(s)); //Adding each node of the response to the Map
							}
							else if(s.equals("@odata.nextLink")){
								returnMap.put(s, jsonResponse.get(s)); //nextlink url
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
				// The response is consumed and closed after each attempt, on success, retry or
				// throw alike. Close errors are only printed.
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
