/*
 * Fetches OAuth 2.0 tokens for SAP Ariba from the configured OAuth URL and caches them per
 * application key in the inherited accessTokenMap. requestAccessToken returns the cached value or
 * POSTs a client_credentials grant with Basic credentials to "v2/oauth/token".
 * requestAccessTokenByRefreshToken posts a refresh_token grant and falls back to a fresh request
 * on an HTTP error status. Both store "access/refresh" in the cache and set the inherited
 * accessToken field. The public token methods are synchronized on the instance because they share
 * the cache and the refreshToken field, which getAccessTokenPostData reads.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.runtime.ariba;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.OAuth;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.SapSaasConnectionResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class AribaOAuth extends OAuth {

    /**
     * Used only for debug logging of request bodies and the resource name.
     */
    private SharedResourceContext sharedResourceContext;

    public AribaOAuth(SapSaasConnectionResource connectionResource, SharedResourceContext sharedResourceContext){
    	super(connectionResource);
    	this.sharedResourceContext = sharedResourceContext ;
    }

    @Override
    public synchronized String generateAccessToken() throws AribaOAuthException {
    	return null;
    }

    public synchronized String getOrRefreshAccessToken() throws AribaOAuthException {
    	return null;
    }

    /**
     * Returns the cached token for the key, or requests a new one with client credentials.
     * @param appKey
     * @param base64Credentials
     * @return accessToken
     * @throws AribaOAuthException
     */
    public synchronized String requestAccessToken(String appKey, String base64Credentials) throws AribaOAuthException {
    	String token = null;
		// A cached value counts only when it is non-null and non-empty; the null stored by the
		// refresh fallback forces a new request.
		if((token = accessTokenMap.get(appKey)) != null && !token.isEmpty()){
			return token;
		}
		try {
			// getOAuth2Url ensures a trailing slash, so a base ".../oauth" yields
			// ".../oauth/v2/oauth/token".
			String urlString = this.getOAuth2Url() + "v2/oauth/token";
			URL url = new URL(urlString);
			HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();

			// Configure the request
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setRequestProperty("Authorization", "Basic " + base64Credentials);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.getOutputStream().write(getAccessTokenPostData(true));

			// getResponseCode sends the request and reads the status; the value is unused, since
			// an error response is detected through getErrorStream, which is non-null only when
			// the server answered with an error body.
			connection.getResponseCode();
			InputStream inputStream = connection.getErrorStream();

			// The error JSON's errorHttpCode and errorMessage become the exception text.
			if (inputStream != null) {
				//e.g., {"errorHttpCode":"404","errorMessage":"/"}
				ObjectMapper mapper = new ObjectMapper();
				@SuppressWarnings("unchecked")
				Map<String, Object> map = mapper.readValue(inputStream, Map.class);
				String error = (String) map.get("errorHttpCode");
				String errorDescrition = (String) map.get("errorMessage");
				inputStream.close();
				String errorMessage = "error: " + error + ", error description: " + errorDescrition;
				throw new AribaOAuthException(errorMessage);
			}

			inputStream = connection.getInputStream();
			if (inputStream != null) {
				//e.g. {"access_token":"TENANT_ACCESS_TOKEN", "expires_in":"3600", "token_type":"Bearer", "refresh_token":"TENANT_REFRESH_TOKEN"}
				ObjectMapper mapper = new ObjectMapper();
				@SuppressWarnings("unchecked")
				Map<String, Object> map = mapper.readValue(inputStream, Map.class);
				this.accessToken = (String) map.get("access_token");
				// The cached and returned value joins both tokens with "/", e.g. access "A1" and
				// refresh "R1" give "A1/R1"; a missing refresh token gives "A1/null".
				token = this.accessToken + "/" + (String) map.get("refresh_token");
				this.accessTokenMap.put(appKey, token);
				inputStream.close();
			}

		} catch (MalformedURLException e) {
			// URL and I/O failures surface as AribaOAuthException carrying only the original
			// message text.
			throw new AribaOAuthException(e.getMessage());
		} catch (IOException e) {
			throw new AribaOAuthException(e.getMessage());
		}
		return token;
	}

    /**
     * Unlike requestAccessToken, this never reads the cache first; it always contacts the token
     * endpoint.
     */
    public synchronized String requestAccessTokenByRefreshToken(String refresh_token, String appKey, String base64Credentials) throws AribaOAuthException {
        String token = null;
		try {
			String urlString = this.getOAuth2Url() + "v2/oauth/token";
			URL url = new URL(urlString);
			HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();

			// Configure the request
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setRequestProperty("Authorization", "Basic " + base64Credentials);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			// Must be set before building the body, because getAccessTokenPostData reads the
			// refresh token from this field.
			this.refreshToken = refresh_token;
			connection.getOutputStream().write(getAccessTokenPostData(false));

			// Any status of 400 or more clears the cache entry and reissues through client
			// credentials; the nested call takes the same monitor again, which Java allows.
			int responseCode = connection.getResponseCode();
			// On 400 or greater, fall back to requesting a new token
			if (responseCode >= 400) {
				//Invalidate the cached token and request a new one with client credentials
				accessTokenMap.put(appKey, null);
				return requestAccessToken(appKey, base64Credentials);
			}

			InputStream inputStream = connection.getErrorStream();

			if (inputStream != null) {
				//e.g., {"errorHttpCode":"404","errorMessage":"/"}
				ObjectMapper mapper = new ObjectMapper();
				@SuppressWarnings("unchecked")
				Map<String, Object> map = mapper.readValue(inputStream, Map.class);
				String error = (String) map.get("errorHttpCode");
				String errorDescrition = (String) map.get("errorMessage");
				inputStream.close();
				String errorMessage = "error: " + error + ", error description: " + errorDescrition;
				throw new AribaOAuthException(errorMessage);
			}

			inputStream = connection.getInputStream();
			if (inputStream != null) {
				//e.g. {"access_token":"TENANT_ACCESS_TOKEN", "expires_in":"3600", "token_type":"Bearer", "refresh_token":"TENANT_REFRESH_TOKEN"}
				ObjectMapper mapper = new ObjectMapper();
				@SuppressWarnings("unchecked")
				Map<String, Object> map = mapper.readValue(inputStream, Map.class);
				this.accessToken = (String) map.get("access_token");
				token = this.accessToken + "/" + (String) map.get("refresh_token");
				// Same "access/refresh" format as a fresh request, replacing the previous entry
				// for this key.
				this.accessTokenMap.put(appKey, token);
				inputStream.close();
			}

		} catch (MalformedURLException e) {
			throw new AribaOAuthException(e.getMessage());
		} catch (IOException e) {
			throw new AribaOAuthException(e.getMessage());
		}
		return token;
	}

    /**
	 * Get the POST request body
	 *
	 * @param isByFreshAccessToken
	 *            - if true, use fresh accessToken client credentials
	 *            authentication, otherwise use refreshToken.
	 * @return
	 */
	public byte[] getAccessTokenPostData(boolean isByFreshAccessToken) {
		// Form body, e.g. "grant_type=client_credentials" or
		// "grant_type=refresh_token&refresh_token=R1".
		StringBuffer postBody = new StringBuffer();

		if (isByFreshAccessToken) {
			postBody.append("grant_type=").append("client_credentials");
		} else {
			postBody.append("grant_type=").append("refresh_token").append("&").append("refresh_token=")
					.append(this.refreshToken);
		}

		// The body is built before logging, so the real refresh token is sent even though the log
		// shows "****".
		if(this.sharedResourceContext.getSharedResourceLogger().isDebugEnabled()){
			// The refresh token is masked so it does not end up in the log
			String loggedBody = isByFreshAccessToken ? postBody.toString()
					: "grant_type=refresh_token&refresh_token=****";
			Object[] args = { loggedBody, this.sharedResourceContext.getSharedResourceName() };
			this.sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_ACCESS_TOKEN_REQUEST, args);
		}
		// Encoded with the platform default charset.
		return postBody.toString().getBytes();
	}

	/**
	 * Reads the stream to its end in 1024-byte chunks and returns all bytes; the stream is left
	 * open.
	 */
	public static byte[] toByteArray(InputStream in) throws AribaOAuthException {
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
			return os.toByteArray();
		} catch (IOException e) {
			throw new AribaOAuthException(e.getMessage());
		}
	}

	/**
	 * Appends a slash when missing, e.g. ".../oauth" becomes ".../oauth/", so fixed paths can be
	 * concatenated directly.
	 */
	public String getOAuth2Url(){
		String oAuthURL = this.connectionResource.getOauth2Url();
		if(!oAuthURL.endsWith("/")){
			oAuthURL += "/";
		}
		return oAuthURL;
	}
}
