/*
 * Fetches and caches an access token from a configured Okta token endpoint with the password
 * grant. The constructor seeds the token and its expiry from the JdbcResource. getAccessToken
 * calls generateAccessToken only when the token is null or expired, and generateAccessToken posts
 * the form from getAccessTokenPostData and overwrites both fields from the JSON reply. Both
 * methods lock the instance, so concurrent callers wait for a single request.
 */
package com.tibco.bw.sharedresource.snowflake.runtime.oauth;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.sharedresource.snowflake.runtime.JdbcResource;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.StringJoiner;

import javax.net.ssl.HttpsURLConnection;

public class OktaOAuth {

	private String accessToken;
	
	/**
	 * Absolute expiry time in epoch milliseconds, not a duration, as set by generateAccessToken.
	 */
	private long expiresIn;
	
	private JdbcResource snowflakeJdbc;
	
	public OktaOAuth(JdbcResource snowflakeJdbc) {
		
		this.snowflakeJdbc = snowflakeJdbc;
		accessToken = snowflakeJdbc.getOktaAccessToken();
		expiresIn = snowflakeJdbc.getOktaExpiresIn();
	
	}
		
	@SuppressWarnings("unchecked")
	public synchronized void generateAccessToken() throws SnowflakeOAuthException {
		HttpsURLConnection connection = null;
		try {
			String urlString = snowflakeJdbc.getOktaEndpointUrl();
			URL url = new URL(urlString);
			connection = (HttpsURLConnection) url.openConnection();
			
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setDoInput(true);
			connection.setDoOutput(true);
			
					
			connection.getOutputStream().write(getAccessTokenPostData());
			
			
			connection.getResponseCode();

			
			// getErrorStream returns a stream only when the status is an error and the server sent
			// a body. An error status with no body falls through to getInputStream, which throws,
			// and the catch then wraps that failure.
			InputStream errorStream = connection.getErrorStream();
			
			if(errorStream != null) {
				ObjectMapper mapper = new ObjectMapper();
				Map<String, Object> jsonMap = mapper.readValue(errorStream, Map.class);
				String error = null;
				// The code is taken from error, falling back to errorCode. The message is taken
				// from message, then error_description, then errorSummary. A missing key stays
				// null and is appended as the text null.
				if(jsonMap.containsKey("error")) {
					error = (String) jsonMap.get("error");
				} else if(error == null) {
					if(jsonMap.containsKey("errorCode")) {
						error = (String) jsonMap.get("errorCode");
					}
				}
				
				String errorMessage = null;
				if(jsonMap.containsKey("message")) {
					 errorMessage = (String) jsonMap.get("message");
				} else if(errorMessage == null) {
					if(jsonMap.containsKey("error_description")) {
						 errorMessage = (String) jsonMap.get("error_description");
					} else if(errorMessage == null) {
						if(jsonMap.containsKey("errorSummary")) {
							 errorMessage = (String)jsonMap.get("errorSummary");
						}
					}
				}
														
				errorStream.close();
				String detailedErrorMessage = new StringBuilder().append("error: ").append(
						error).append(", error description: ").append(errorMessage).toString();
				throw new SnowflakeOAuthException(detailedErrorMessage);
			}
			InputStream inputStream = connection.getInputStream();
			if(inputStream != null) {
				ObjectMapper mapper = new ObjectMapper();
				Map<String, Object> jsonMap = mapper.readValue(inputStream, Map.class);
				accessToken = (String) jsonMap.get("access_token");
				// For example, expires_in of 3600 read at time T gives expiresIn = T + 3,600,000.
				expiresIn = System.currentTimeMillis() + (int) jsonMap.get("expires_in") * 1000;
			
				inputStream.close();
			}

		} catch(Exception e) {
			// Every failure, including the error built above, is rethrown as
			// SnowflakeOAuthException carrying only the message text.
			throw new SnowflakeOAuthException(e.getMessage());
		} finally {
			if(connection != null) {
				connection.disconnect();
			}
		}
		
	}
	
	
	
	/**
	 * Builds the URL-encoded form body joined by &: client_id, username, password,
	 * grant_type=password and client_secret, then scope only when it is non-null and non-empty.
	 * Password and client secret are decrypted first. A null among the other values makes
	 * URLEncoder throw.
	 */
	public byte[] getAccessTokenPostData() throws AXSecurityException, UnsupportedEncodingException {
		StringJoiner postData = new StringJoiner("&");
		postData.add(encodeValue("client_id") + "=" + encodeValue(snowflakeJdbc.getClientId())).
		add(encodeValue("username") + "=" + encodeValue(snowflakeJdbc.getUsername())).
		add(encodeValue("password") + "=" +  encodeValue(getDecryptedPassword(snowflakeJdbc.getPassword()))).
		add(encodeValue("grant_type") + "=" + encodeValue("password")).
		add(encodeValue("client_secret") + "=" + encodeValue(getDecryptedPassword(snowflakeJdbc.getClientSecret())));
		
	
		
		if(snowflakeJdbc.getScope() != null && !"".equals(snowflakeJdbc.getScope())) {
			postData.add(encodeValue("scope") + "=" + encodeValue(snowflakeJdbc.getScope()));
		}
		
		return postData.toString().getBytes(StandardCharsets.UTF_8);
	}
	
	public String getDecryptedPassword(String obfuscatedPassword) throws AXSecurityException {
		String decryptedPassword = "";
		if(ObfuscationEngine.hasEncryptionPrefix(obfuscatedPassword)) {
			decryptedPassword =  String.valueOf(ObfuscationEngine.decrypt(obfuscatedPassword));
		} 
		else {
			decryptedPassword = obfuscatedPassword;
		}
		return decryptedPassword;
	}
	public synchronized String getAccessToken()throws SnowflakeOAuthException {
		if(accessToken == null || isAccessTokenExpired()) {
			generateAccessToken();
		}
		return accessToken;
	}
	

	public long getExpiresIn() {
		return expiresIn;
	}
	
	/**
	 * The comparison is strict, so the token is still valid at exactly its expiry millisecond, and
	 * a seeded expiry of 0 counts as expired.
	 */
	public boolean isAccessTokenExpired() {
		long currentTime = System.currentTimeMillis();
		if(currentTime > expiresIn) {
			// AccessToken has expired.
			return true;
		}
		return false;
	}

	
	private String encodeValue(String value) throws UnsupportedEncodingException {
		return  URLEncoder.encode(value, StandardCharsets.UTF_8.toString());
	}
}
