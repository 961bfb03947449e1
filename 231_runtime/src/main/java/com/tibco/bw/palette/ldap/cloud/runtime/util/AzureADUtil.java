/*
 * Static helpers for the Graph REST API. Two methods build request URLs from the constants. The
 * other two read a response body and extract one string from its JSON. Both readers drain the
 * whole entity stream into a single string before parsing. JSON failures, and I/O failures while
 * reading, are rethrown as LDAPCloudPluginException, carrying the matching message-bundle code and
 * the cause's message.
 */
package com.tibco.bw.palette.ldap.cloud.runtime.util;

import com.tibco.bw.palette.ldap.cloud.runtime.CloudIdentityPluginMessageBundle;
import com.tibco.bw.palette.ldap.cloud.runtime.exception.LDAPCloudPluginException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

public class AzureADUtil {
	
	/**
	 * Returns url (https://graph.microsoft.com/v1.0/{apiPathString}/{inputData})
	 * for deleting a resource.
	 * 
	 * @param apiPathString
	 * @param inputData
	 * @return
	 */
	public static <N> String getDeleteResourceURL(String apiPathString, String inputData) {
		
		StringBuilder urlBuilder = new StringBuilder();
		// create url string
		urlBuilder.append(AzureADResourceConstants.GRAPH_API);
		urlBuilder.append(AzureADResourceConstants.FWD_SLASH);
		urlBuilder.append(AzureADResourceConstants.GRAPH_API_VERSION);
		urlBuilder.append(AzureADResourceConstants.FWD_SLASH);
		urlBuilder.append(apiPathString);
		urlBuilder.append(AzureADResourceConstants.FWD_SLASH);
		urlBuilder.append(inputData);
		
		return urlBuilder.toString();
	}

	/**
	 * Returns url (https://graph.microsoft.com/v1.0/{apiPathString})
	 * for creating a resource.
	 * 
	 * @param apiPathString
	 * @return
	 */
	public static <N> String getCreateResourceURL(String apiPathString) {

		StringBuilder urlBuilder = new StringBuilder();
		// create url string
		urlBuilder.append(AzureADResourceConstants.GRAPH_API);
		urlBuilder.append(AzureADResourceConstants.FWD_SLASH);
		urlBuilder.append(AzureADResourceConstants.GRAPH_API_VERSION);
		urlBuilder.append(AzureADResourceConstants.FWD_SLASH);
		urlBuilder.append(apiPathString);

		return urlBuilder.toString();
	}
	
	/**
	 * 
	 * @param response
	 * @return ID of the created resource from the httpResponse of a create operation.
	 */
	public static String getIdFromIdTrace(HttpResponse response) {
		String id = null;
		try {
			// InputStreamReader without a charset decodes with the platform default charset.
			BufferedReader r = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			StringBuilder total = new StringBuilder();
			String line = null;
			while ((line = r.readLine()) != null) {
				// Lines are joined without their line breaks, which leaves JSON valid because
				// breaks are only whitespace between tokens.
				total.append(line);
			}
			r.close();
			JSONObject jsonObj = new JSONObject(total.toString());
			// getString throws JSONException when the id key is absent. That exception becomes the
			// parsing error below, so a normal return always carries a non-null id.
			id = jsonObj.getString(AzureADResourceConstants.ID).toString();
		} catch (JSONException e) {
			// Only the parser's message is kept as text; the original exception is not attached as
			// a cause here.
			throw  new LDAPCloudPluginException(CloudIdentityPluginMessageBundle.LDAP_CLOUD_JSON_PARSING_ERROR.getErrorCode(), CloudIdentityPluginMessageBundle.LDAP_CLOUD_JSON_PARSING_ERROR.format(e.getMessage()));
		} catch (IOException e){
			throw  new LDAPCloudPluginException(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_IO_EXCEPTION.getErrorCode(), CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_IO_EXCEPTION.format(e.getMessage()));
		}
		return id;
	}
	
	/**
	 * 
	 * @param response
	 * @return error message from the httpResponse of Modify/Create/Delete operation.
	 */
	public static String getErrorMessageFromErrorTrace(HttpResponse response) {
		String errorMsg = null;
		try {
			BufferedReader r = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			StringBuilder total = new StringBuilder();
			String line = null;
			while ((line = r.readLine()) != null) {
				total.append(line);
			}
			r.close();
			JSONObject jsonObj = new JSONObject(total.toString());
			// Expects a body shaped like {"error":{"message":"..."}}. A missing error object or
			// message key raises JSONException and ends in the parsing error.
			JSONObject childjsonObj = jsonObj.getJSONObject(AzureADResourceConstants.ERROR);
			errorMsg = childjsonObj.getString(AzureADResourceConstants.MESSAGE).toString();
		} catch (JSONException e) {
			throw  new LDAPCloudPluginException(CloudIdentityPluginMessageBundle.LDAP_CLOUD_JSON_PARSING_ERROR.getErrorCode(), CloudIdentityPluginMessageBundle.LDAP_CLOUD_JSON_PARSING_ERROR.format(e.getMessage()));
		} catch (IOException e){
			// Read failures use the CRUD I/O code, which keeps them distinct from malformed-JSON
			// failures for callers.
			throw  new LDAPCloudPluginException(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_IO_EXCEPTION.getErrorCode(), CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_IO_EXCEPTION.format(e.getMessage()));
		}
		return errorMsg;
	}
}
