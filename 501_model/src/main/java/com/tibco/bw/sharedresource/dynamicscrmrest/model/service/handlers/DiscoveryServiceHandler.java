/*
 * Lists the server instances reported by a discovery service for the configured connection.
 * getDiscoveryService marks the shared ConnectionConfiguration as a discovery call, builds headers
 * from it and the OAuth object, and normalises the discovery URL through getGDSApiUrl. It then
 * issues a GET on /Instances. A 200 body is parsed as JSON, and each entry of its value array
 * becomes a DCRMServerInstance in a list stored under the key entitylist. Any other status, or a
 * parsing problem, ends in a RuntimeException, and the response entity is consumed and the
 * response closed on every path.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.DCRMServerInstance;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.oauth.OAuthObject;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.ConnectionConfiguration;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.HeadersUtility;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.RestOperationsUtility;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.StringUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryServiceHandler {

	/**
	 * Shared with the caller; getDiscoveryService sets its discovery flag and does not set it
	 * back.
	 */
	ConnectionConfiguration connection;
	
	public DiscoveryServiceHandler(ConnectionConfiguration connection){
		this.connection = connection;
	}

	public Map<String, Object> getDiscoveryService(CloseableHttpClient _client,OAuthObject oauth) {
		
		connection.setIsDiscoveryService(true); // this means we are making a GDSAPI call
 		
		String resource = "/Instances";
		CloseableHttpClient httpClient = _client;
		Map<String,String> headers = new HashMap<String,String>();
    	headers = HeadersUtility.setHeaders(connection, headers, oauth);
    	// Discovery resources are addressed under {discovery url}/api/discovery/v2.0/<resources>
    	String gdsApiUrl = getGDSApiUrl(connection.getDiscoveryWebAPIURL());
    	CloseableHttpResponse response = RestOperationsUtility.executeGet(connection,httpClient,resource,headers,gdsApiUrl);
		Map<String, Object> result;
		try {
			if ( response == null ||  response.getStatusLine() == null){
				/* Response is Empty */
				throw new RuntimeException("Response from the Server is Empty ");
			}
			// Status is matched by text, so the whole status line, such as HTTP/1.1 200 OK, must
			// contain 200 OK.
			if (response.getStatusLine().toString().contains("200 OK")){
				HttpEntity entity = response.getEntity(); // The Discovery Service lists are in entity
				JSONObject jsonResponse = new JSONObject(EntityUtils.toString(entity));
				JSONArray jsonArray = jsonResponse.getJSONArray("value");
				List<DCRMServerInstance> instaceList = new ArrayList<DCRMServerInstance>();
				for (int i=0; i < jsonArray.length(); i++){
					DCRMServerInstance instance = new DCRMServerInstance();
					String fullversion = jsonArray.getJSONObject(i).getString("Version");
					if (fullversion != null && (!fullversion.isEmpty()) ){
						String version = fullversion.substring(0,3);
						instance.setVersion(version);
						if (Float.parseFloat(version) < 8.2F){
							throw new RuntimeException("Current plug-in only support Web API versions 8.2 and above");
						}
					}
					
					instance.setApiUrl(jsonArray.getJSONObject(i).getString("ApiUrl"));
					instance.setFriendlyName(jsonArray.getJSONObject(i).getString("FriendlyName"));
					// a State of 1 marks an active instance
					boolean state = (1 == jsonArray.getJSONObject(i).getInt("State"))? true : false;
					instance.setState(state);
					instance.setUniqueName(jsonArray.getJSONObject(i).getString("UniqueName"));
					instance.setUrl(jsonArray.getJSONObject(i).getString("Url"));
					instance.setUrlName(jsonArray.getJSONObject(i).getString("UrlName"));
					instaceList.add(instance);
				}
				Map<String,Object> entityMap = new HashMap<String,Object>();
				entityMap.put("entitylist", instaceList);
				result = entityMap;
				
			} else { 
				// These checks also use contains on the status line, so 406 and 401 are found
				// wherever they appear in it.
				if (response.getStatusLine().toString().contains("406")){
					throw new RuntimeException("Invalid Discovery Service URL");
				} else if (response.getStatusLine().toString().contains("401")) {
					throw new RuntimeException("Invalid credentials on the connection. Response status from backend is : "+response.getStatusLine().toString());
				} else {
					// For other failures a JSON body is expected to carry error.message, which
					// becomes the exception text; without a JSON content type only the status line
					// is reported.
					if ((response.getEntity() != null) && ( response.getEntity().getContentType() != null && response.getEntity().getContentType().getValue().contains("json"))){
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
			}
		} catch (JSONException e) {
			// A body that is not a JSON object, such as an HTML page returned for a wrong address,
			// fails at parsing with this message and is given a clearer error.
			if (e.getMessage().contains("A JSONObject text must begin with '{'")){
				throw new RuntimeException("Error occurred while fetching Server Instances. Please check your Discovery Service URL and try again.");
			} else {
				throw new RuntimeException(e);
			}
		} catch (ParseException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (response != null) {
					// Consuming the entity before closing lets its stream finish; an IOException
					// here replaces any exception already thrown from the try.
					EntityUtils.consume(response.getEntity());
					response.close();
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		// Only the 200 branch reaches here, since every other branch throws, so result always
		// holds the instance map.
		return result;
	}

	/**
	 * The blank check only guards trimming of one trailing slash; the suffix checks then run on
	 * the given value. For example, {host}/api/ is trimmed to {host}/api, keeps that part, gains
	 * /discovery and then /v2.0.
	 */
	private String getGDSApiUrl(String discoveryWebAPIURL) {
		// Appends the /api, /discovery and /v2.0 path parts that are missing
		if (StringUtility.isNotNullOrBlank(discoveryWebAPIURL) && discoveryWebAPIURL.endsWith("/")){
			discoveryWebAPIURL =  discoveryWebAPIURL.substring(0,discoveryWebAPIURL.length()-1);
		}
		// Each check tests the path end, not the whole URL. For
		// example, "{host}/" becomes "{host}/api/discovery/v2.0".
		if (!discoveryWebAPIURL.endsWith("/api") && !discoveryWebAPIURL.endsWith("/api/discovery") && !discoveryWebAPIURL.endsWith("/api/discovery/v2.0")){
			discoveryWebAPIURL = discoveryWebAPIURL +"/api";
		}
		if (!discoveryWebAPIURL.endsWith("/discovery") && !discoveryWebAPIURL.endsWith("/discovery/v2.0")){
			discoveryWebAPIURL = discoveryWebAPIURL +"/discovery";
		}
		if (!discoveryWebAPIURL.endsWith("/v2.0")){
			discoveryWebAPIURL = discoveryWebAPIURL +"/v2.0";
		}
		return discoveryWebAPIURL;		
	}
	
}
