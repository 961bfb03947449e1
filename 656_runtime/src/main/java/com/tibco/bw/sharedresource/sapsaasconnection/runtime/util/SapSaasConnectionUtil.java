/*
 * Static helpers for HTTP calls to the connection's services: checkStatus turns error response
 * codes into exceptions, getAuthorizationValue builds a Basic credential token from a connection
 * resource, and fetchApiKey requests an API key from a fixed endpoint using given credentials.
 * getAuthorizationValue relies on getDecryptedPassword to recover the stored password before
 * encoding it.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.runtime.util;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.APIKeyException;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.SapSaasConnectionResource;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.successfactors.SFHandler;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Base64;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class SapSaasConnectionUtil {
	
	/**
	 * Codes 400 to 599 throw, for example 404 gives "HTTP Response Code : 404", and all other
	 * codes are returned; getResponseCode sends the request if it has not been sent yet.
	 */
	public static int checkStatus(HttpURLConnection connection) throws Exception {
		int responseCode = connection.getResponseCode();
        if(400 <= responseCode && responseCode <= 599) {
        	throw new Exception("HTTP Response Code : "+responseCode);
        }
        return responseCode;
	}
	
	public static String getAuthorizationValue(SapSaasConnectionResource sapSaasConnectionResource) throws AXSecurityException
	{
		Base64.Encoder encoder = Base64.getEncoder();
		String username=""; 
		// For this product type the tenant user is combined with the company id by SFHandler; any
		// other type uses the tenant user name unchanged.
		if("SAP SuccessFactors".equals(sapSaasConnectionResource.getProductType()))
		{
			username = SFHandler.getTenantUserWithCompanyId(sapSaasConnectionResource.getTenantUserName(),sapSaasConnectionResource.getCompanyId());
		}
		else
		{
			username=sapSaasConnectionResource.getTenantUserName();
		}
			// The token is Base64 of "user:password" in the platform default charset, for example
			// "u:p" becomes "dTpw"; unlike fetchApiKey, no "Basic " prefix is added here.
			String credString = username + ":" + getDecryptedPassword(sapSaasConnectionResource.getTenantPassword());
			String basicAuth = encoder.encodeToString(credString.getBytes());
			return basicAuth;
	}

	public static String fetchApiKey(String userName, String password)throws APIKeyException {
		String apiKey = null;
		try {
			Base64.Encoder encoder = Base64.getEncoder();
			String credString = userName + ":" + password;
			String basicAuth = encoder.encodeToString(credString.getBytes());
			URL url = new URL("https://api.sap.com/api/1.0/apikey/self");
			HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("Accept", "application/json");
			conn.setRequestProperty("Authorization", "Basic " + basicAuth);
			conn.setDoInput(true);
			int statusCode = conn.getResponseCode();
			// Only status 200 reads the body; any other status returns null instead of throwing.
			if(statusCode == 200) {
				InputStream is = conn.getInputStream();
				ObjectMapper mapper = new ObjectMapper();
				@SuppressWarnings("unchecked")
				Map<String, Object> map;
				try {
					map = (Map<String, Object>) mapper.readValue(is, Map.class);
					return (String) map.get("apikey");
				} catch (Exception e) {
					// A body that is not JSON is reported as invalid credentials; other failures
					// keep their own message.
					if(e instanceof JsonParseException) {
						String errorMessage = "Invalid credential for SAP API Hub";
						throw new APIKeyException(errorMessage);
					}
					throw new APIKeyException(e.getMessage());
				}
			}
			else
			return apiKey;
		} catch (MalformedURLException e) {
		  throw new APIKeyException(e.getMessage());
		} catch (IOException e) {
			throw new APIKeyException(e.getMessage());
		}
	}
	
	public static String getDecryptedPassword(final String obfuscatedPassword) throws AXSecurityException {
		String decryptedPassword = "";
		// Only values carrying the engine's encryption prefix are decrypted; any other input
		// yields an empty string.
		if(ObfuscationEngine.hasEncryptionPrefix(obfuscatedPassword))
			decryptedPassword = String.valueOf(ObfuscationEngine.decrypt(obfuscatedPassword));
		
		return decryptedPassword;
	}
}
