/*
 * Fetches the field list of a catalog content items schema and maps each field to a simple
 * data-type name. The public entry first gets an OAuth access token by client credentials, then
 * uses it in a GET for the schema, and finally flattens the JSON schema into a field-to-type map.
 * Both HTTP calls share one helper that returns the body only on success and null otherwise, so
 * each step checks for null before going on. Failures show an error dialog on the given shell and
 * give a null result.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import kong.unirest.json.JSONArray;
import kong.unirest.json.JSONObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class SAPAribaCatalogContentAPIUtil {
	
	
	/**
	 * Returns null when either the token or the schema cannot be fetched; eObject and
	 * dynamicServices are not read here.
	 */
	public static Map<String, String> getAndStoreFieldsForCatalogContentAPI(Shell shell, EObject eObject, List<String> dynamicServices, String apiKey, String base64ClientSecret, String realm, String prodUrl, String oAuthUrl, String basePath) {

    	Map<String,String> fieldsMap = null;
		String accessToken  = getAccessToken(shell,base64ClientSecret, oAuthUrl);
    	if (accessToken != null) {
    		String catalogContentSchema = getCatalogContentSchema (apiKey,accessToken, prodUrl,realm, basePath);
    		if (catalogContentSchema != null) {
    			//Process string content JSON schema for filters
    			fieldsMap  = processCatalogContentSchema (catalogContentSchema);

    		} else {
        		MessageDialog.openError(shell, "Access token error", "Could not generate access token to fetch CATALOGCONTENT API /items/schema data");
    		}
    	}
    	return fieldsMap;
		
	}
    
    private static String getAccessToken (Shell shell, String base64ClientSecret, String oAuthUrl) {
    	String accessToken = null;
    	
    	// The token request is a client-credentials POST to this endpoint, and its JSON reply must
    	// hold "access_token" as a string.
    	String urlString = oAuthUrl  + "/v2/oauth/token";
    	String responseData = executeRESTUrl(null, base64ClientSecret, urlString, null, null, true);
    	if (responseData != null) {
        	JSONObject jsonObject = new JSONObject (responseData);
        	accessToken = (String)jsonObject.get("access_token");
    	} else {
    		MessageDialog.openError(shell, "Access token error", "Could not generate access token to fetch CATALOGCONTENT API /items/schema data");
    	}
    	
    	return accessToken;
    }
    
    private static String getCatalogContentSchema (String apiKey, String accessToken, String prodUrl,String realm, String basePath) {
    	
    	// Extract the API version from the base path
    	String version = basePath.substring(26);
    	// Keeps what follows the first 26 characters of basePath and drops the last 8, so basePath
    	// must be at least 34 characters long or substring throws.
    	version = version.substring(0, version.length()-8);
    	
    	String urlString = prodUrl + "/api/catalogcontent/" + version + "/prod/items/schema";
    	String responseData = executeRESTUrl(apiKey, null, urlString, realm,accessToken, false);	
    	
    	return responseData;
    	
    }
    
    private static String executeRESTUrl(String apiKey, String base64ClientSecret, String urlString, String realm, String accessToken, boolean isAccessTokenUrl) {
    	String responseData = null;
    	try {
    		URL url = null; 
    		HttpsURLConnection connection = null;
    		if (isAccessTokenUrl) {
    			// Token requests send the grant type as a query parameter and authenticate with
    			// the Base64 client secret; every other request sends the bearer token plus the
    			// realm and apiKey headers.
    			urlString = urlString + "?" + "grant_type=client_credentials";
				url = new URL(urlString);
    			connection = (HttpsURLConnection) url.openConnection();
        		connection.setRequestMethod("POST");
        		connection.setRequestProperty( "Authorization", "Basic " + base64ClientSecret);
        		
		        
    		} else {
				url = new URL(urlString);
		        connection = (HttpsURLConnection) url.openConnection();
		        
		        connection.setRequestMethod("GET");
		        connection.setRequestProperty( "Authorization", "Bearer " + accessToken );
		        connection.setRequestProperty( "realm", realm);
		        connection.setRequestProperty( "apiKey", apiKey);
		 		       
    		}
	        connection.setDoInput(true); 
	        int responseCode = connection.getResponseCode();
	    	StringBuilder total = new StringBuilder();
	    	try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
	    	String line = null;
	    	while ((line = reader.readLine()) != null) {
	    	  // Each line is re-terminated with the platform line separator, so the returned body
	    	  // keeps its line breaks.
	    	  total.append(line).append(System.getProperty("line.separator"));
	    	}
	    	}

        	
        	
        	// The body is kept only for HTTP 200; error statuses usually make getInputStream
        	// throw, and any IOException or malformed URL is swallowed, so callers just see null.
        	if (responseCode == HttpsURLConnection.HTTP_OK) {
        		responseData = total.toString();
        	}
           	
			
		} catch (MalformedURLException exception) {
			//Do nothing
		} catch (IOException exception) {
			//Do nothing
		} 

    	return responseData;
    }
    
    
    private static Map <String,String>  processCatalogContentSchema(String catalogContentSchema ) {
    	JSONObject jsonObject ;
    	Map<String, String> map = new HashMap<String, String>();
    	jsonObject = new JSONObject (catalogContentSchema);
    	Set<String> fields = jsonObject.keySet();
    	for (String feild : fields) { 
    		boolean isValidDataType = false;
    		String fieldValue = null;
    		// Each top-level key is taken as a field whose value must be an object holding a
    		// "type" array.
    		JSONObject fieldsData = (JSONObject)jsonObject.get(feild);
    		JSONArray jsonArray = (JSONArray)fieldsData.get("type");
    		List<String> datatypes = jsonArray.toList();
    		// The last non-null type wins
    		for(String value : datatypes) {
    			// For example, ["null","integer"] gives "integer", and ["string","integer"] gives
    			// "integer" because the later type overwrites the earlier.
    			if (value != null && !"null".equals(value)) {
    				isValidDataType = true;
    				fieldValue = value;
    			}
    		}
    		if (isValidDataType) {
    			// For example, ["array","string"] maps to "string_array", and ["array","null"] to
    			// "string_array" too, as a field with no other type is a string.
    			if (datatypes.contains("array")) {
    				map.put(feild, ("array".equals(fieldValue) ? "string" : fieldValue) + "_array");
    			} else {
    				map.put(feild, fieldValue);
    			}
    		} else {
    			// A type list holding only nulls, or nothing at all, defaults the field to
    			// "string".
    			map.put(feild, "string");
    		}
    	}
    	
    	return map;
    	
    }

}
