/*
 * Obtains and caches Snowflake OAuth tokens for one account. An authorization code is exchanged
 * for an access token and a refresh token, and the refresh token later renews the access token.
 * The constructor seeds all four token fields from the JdbcResource. getAccessToken picks the
 * request by comparing the resource's current and new authorization codes and by checking both
 * expiry times. Both requests POST URL-encoded form data to the account's token-request URL with a
 * Basic header, and the token methods lock the instance.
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
import java.util.Base64;
import java.util.Map;
import java.util.StringJoiner;

import javax.net.ssl.HttpsURLConnection;

public class SnowflakeInternalOAuth {

	private String accessToken;
	
	private String refreshToken;
	
	/**
	 * Absolute refresh-token expiry in epoch milliseconds; the access-token expiry below follows
	 * the same form.
	 */
	private long refreshTokenExpiresIn;
	
	private long expiresIn;
	
	private JdbcResource snowflakeJdbc;
	
	public SnowflakeInternalOAuth(JdbcResource snowflakeJdbc) {
		
		this.snowflakeJdbc = snowflakeJdbc;
		refreshToken = snowflakeJdbc.getRefreshToken();
		accessToken = snowflakeJdbc.getAccessToken();
		refreshTokenExpiresIn = snowflakeJdbc.getRefreshTokenExpiresIn();
		expiresIn = snowflakeJdbc.getExpiresIn();
	}
	
	/**
	 * Exchanges the resource's new authorization code and replaces the access token, the refresh
	 * token and both expiry times.
	 */
	@SuppressWarnings("unchecked")
	public synchronized void getAccessTokenFromAuthCode() throws SnowflakeOAuthException {
		HttpsURLConnection connection = null;
		try {
			String urlString = "https://<account_identifier>.snowflakecomputing.com/oauth/token-request";
			// The account value is placed verbatim into the host name without encoding, so it must
			// already be a valid host label.
			urlString = urlString.replace("<account_identifier>", snowflakeJdbc.getAccount());
			
			URL url = new URL(urlString);
			connection = (HttpsURLConnection) url.openConnection();
			
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			String authorizationHeaderValue = new StringBuilder("Basic ")
					.append(getAuthorizationValue()).toString();
			connection.setRequestProperty("Authorization", authorizationHeaderValue);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			
					
			connection.getOutputStream().write(getAuthCodePostData());
			
			
			// The status is read only to complete the exchange; success or failure is judged by
			// whether an error body exists.
			connection.getResponseCode();
			
			InputStream errorStream = connection.getErrorStream();
			
			if(errorStream != null) {
				ObjectMapper mapper = new ObjectMapper();
				Map<String, Object> jsonMap = mapper.readValue(errorStream, Map.class);
				// Only error and message are read here; if either is absent, the text shows null
				// in its place.
				String error = (String)jsonMap.get("error");
				String errorMessage = (String)jsonMap.get("message");
				
				errorStream.close();
				String detailedErrorMessage = new StringBuilder().append("error: ").append(
						error).append(", error description: ").append(errorMessage).toString();
				throw new SnowflakeOAuthException(detailedErrorMessage);
			}
			InputStream inputStream = connection.getInputStream();
			if(inputStream != null) {

				ObjectMapper mapper = new ObjectMapper();
				Map<String, Object> jsonMap = mapper.readValue(inputStream, Map.class);
				// A reply lacking refresh_token_expires_in or expires_in fails when the null value
				// is cast to int, which ends in SnowflakeOAuthException. Fields assigned before
				// that failure keep their new values.
				accessToken = (String) jsonMap.get("access_token");
				refreshToken = (String) jsonMap.get("refresh_token");
				// expiration time of refresh token
				refreshTokenExpiresIn = System.currentTimeMillis() + (int) jsonMap.get("refresh_token_expires_in") * 1000L;
				
				// expiration time of access token
				expiresIn = System.currentTimeMillis() + (int) jsonMap.get("expires_in") * 1000;
				
				inputStream.close();
			}

		}  catch(Exception e) {
			throw new SnowflakeOAuthException(e.getMessage());
		} finally {
			if(connection != null) {
				connection.disconnect();
			}
		}
		
	}
	
	/**
	 * Same exchange as the code request but with the refresh_token grant. Only the access token
	 * and its expiry change; the refresh token and its expiry are kept.
	 */
	@SuppressWarnings("unchecked")
	public synchronized void getAccessTokenFromRefreshToken() throws SnowflakeOAuthException{
		HttpsURLConnection connection = null;
		try {
			String urlString = "https://<account_identifier>.snowflakecomputing.com/oauth/token-request";
			urlString = urlString.replace("<account_identifier>", snowflakeJdbc.getAccount());
			
			URL url = new URL(urlString);
			connection = (HttpsURLConnection) url.openConnection();
			
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			String authorizationHeaderValue = new StringBuilder("Basic ")
					.append(getAuthorizationValue()).toString();
			connection.setRequestProperty("Authorization", authorizationHeaderValue);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			
					
			connection.getOutputStream().write(getRefreshTokenPostData());
			
			
			connection.getResponseCode();
			
			InputStream errorStream = connection.getErrorStream();
			
			if(errorStream != null) {
				ObjectMapper mapper = new ObjectMapper();
				Map<String, Object> jsonMap = mapper.readValue(errorStream, Map.class);
				String error = (String)jsonMap.get("error");
				String errorMessage = (String)jsonMap.get("message");
				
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
				
				// expiration time of access token
				expiresIn = System.currentTimeMillis() + (int) jsonMap.get("expires_in") * 1000;
	
				inputStream.close();
			}

		} catch(Exception e) {
			throw new SnowflakeOAuthException(e.getMessage());
		} finally {
			if(connection != null) {
				connection.disconnect();
			}
		}
	}
	
	/**
	 * Body is grant_type=authorization_code&code=...&redirect_uri=..., each part URL-encoded; a
	 * null code or redirect URI makes URLEncoder throw.
	 */
	public byte[] getAuthCodePostData() throws  UnsupportedEncodingException {
		StringJoiner postData = new StringJoiner("&");
		postData.add(encodeValue("grant_type") + "=" + encodeValue("authorization_code")).
		add(encodeValue("code") + "=" + encodeValue(snowflakeJdbc.getNewAuthorizationCode())).
		add(encodeValue("redirect_uri") + "=" +  encodeValue(snowflakeJdbc.getRedirectUri()));
		
		return postData.toString().getBytes(StandardCharsets.UTF_8);
		
	}
	/**
	 * Sends the refresh token held in this object, which is either the seeded value or the one
	 * from the last code exchange.
	 */
	public byte[] getRefreshTokenPostData() throws  UnsupportedEncodingException {
		StringJoiner postData = new StringJoiner("&");
		postData.add(encodeValue("grant_type") + "=" + encodeValue("refresh_token")).
		add(encodeValue("refresh_token") + "=" +  encodeValue(this.refreshToken));
	
		return postData.toString().getBytes(StandardCharsets.UTF_8);
	}
	
	/**
	 * Joins the client id and the decrypted secret with a colon, then Base64-encodes the
	 * platform-default bytes. For example, id abc with secret xyz gives YWJjOnh5eg==. A null id
	 * becomes the text null.
	 */
	public String getAuthorizationValue() throws AXSecurityException {
		Base64.Encoder encoder = Base64.getEncoder();
		String clientId = snowflakeJdbc.getClientId();
		String clientSecret = getDecryptedPassword(snowflakeJdbc.getClientSecret());
		String str = new StringBuilder(String.valueOf(clientId)).append(":").append(clientSecret).toString();
		return encoder.encodeToString(str.getBytes());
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
	
	/**
	 * With no access token, the new code is exchanged. Otherwise a recorded code that differs from
	 * the new one forces a new exchange. If the codes match and the access token has expired, the
	 * token is refreshed while the refresh token is valid; if not, the code exchange is retried
	 * and any failure is reported as an expired refresh token. A valid token with an unchanged
	 * code is returned as is.
	 */
	public synchronized String getAccessToken() throws SnowflakeOAuthException {
		if(accessToken == null) {
			getAccessTokenFromAuthCode();
			// The code is recorded only after a successful exchange, because an exception skips
			// this line, so a failed code is tried again on the next call.
			snowflakeJdbc.setCurrentAuthorizationCode(snowflakeJdbc.getNewAuthorizationCode());
		} else {
			// With a token but no recorded code, the new code is recorded, and the expiry checks
			// below still apply to the stored token.
			if(snowflakeJdbc.getCurrentAuthorizationCode() == null) {
				snowflakeJdbc.setCurrentAuthorizationCode(snowflakeJdbc.getNewAuthorizationCode());
			}
			// If the new code is also null, this test fails and the stored token is returned with
			// no request and no expiry check.
			if(snowflakeJdbc.getCurrentAuthorizationCode() != null) {
				if(!snowflakeJdbc.getCurrentAuthorizationCode().equals(snowflakeJdbc.getNewAuthorizationCode())) {
					getAccessTokenFromAuthCode();
					snowflakeJdbc.setCurrentAuthorizationCode(snowflakeJdbc.getNewAuthorizationCode());
				} else if(isAccessTokenExpired()) {
					
					// AccessToken has expired, generate new Access Token from Refresh Token
									
					if(!isRefreshTokenExpired()) {
						getAccessTokenFromRefreshToken();
						
					} else {
						// RefreshToken has expired, generate new Access Token and Refresh Token from Authorization Code
					
						try {
							getAccessTokenFromAuthCode();
						
						} catch (Exception e) {
							throw new SnowflakeOAuthException("Refresh Token has expired."
									+ " Please provide new Authorization Code to generate new Access Token and Refresh Token");
						}
					}
				}
				
			}
			
		}
				
		return accessToken;
	}
	
	public String getRefreshToken() {
		return this.refreshToken;
	}
	
	public long getRefreshTokenExpiresIn() {
		return refreshTokenExpiresIn;
	}
	
	public long getExpiresIn() {
		return expiresIn;
	}
	
	public boolean isAccessTokenExpired() {
		long currentTime = System.currentTimeMillis();
		if(currentTime > expiresIn) {
			// AccessToken has expired.
			return true;
		}
		return false;
	}
	
	/**
	 * The comparison is strict, so a seeded expiry of 0 counts as expired and forces the code
	 * exchange path.
	 */
	public boolean isRefreshTokenExpired() {
		long currentTime = System.currentTimeMillis();
		if(currentTime > refreshTokenExpiresIn) {
			// RefreshToken has expired.
			return true;
		}
		return false;
	}
	

	
	private String encodeValue(String value) throws UnsupportedEncodingException {
		return  URLEncoder.encode(value, StandardCharsets.UTF_8.toString());
	}
}
