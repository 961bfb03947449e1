/*
 * Obtains an OAuth access token from a SuccessFactors API in two steps. First it POSTs the client
 * id, user id, token URL and a private key read from a PEM file to apiUrl plus "oauth/idp", which
 * returns a SAML assertion. Then it POSTs that assertion with the company id and a SAML bearer
 * grant type to "oauth/token" and reads "access_token" from the JSON reply.
 * getOrRefreshAccessToken keeps the cached token only when a Bearer GET to "oauth/validate"
 * answers 200, and regenerates it otherwise. Error bodies and I/O failures are rethrown as
 * SuccessFactorsOAuthException.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.oauth;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Each instance caches one token in the inherited accessToken field; the constructor values stay
 * fixed except apiUrl, which getApiUrl may extend with a slash.
 */
public class SuccessFactorsOAuth extends OAuth{

	/**
	 * constructor 
	 */
	public SuccessFactorsOAuth(String apiKey, String userId, String apiUrl, String x509Certificate, String companyId) {
		super();
		this.apiKey = apiKey;
		this.userId = userId;
		this.apiUrl = apiUrl;
		this.x509CertificatePath = x509Certificate;
		this.companyId = companyId;
	}
	
	/*
	 * The apiKey parsed from the connection.
	 */
	private String apiKey;
	
	/*
	 * The userId parsed from the connection.
	 */
	private String userId;
	
	/*
	 * The apiUrl parsed from the connection.
	 */
	private String apiUrl;
	
	/*
	 * The path of X.509 certification.
	 */
	private String x509CertificatePath;
	
	/*
	 * The companyId.
	 */
	private String companyId;
	
	/**
	 * We may generate the new access token by calling this method even though 
	 * old access token is still valid.
	 * 
	 */
    @Override
    public synchronized String generateAccessToken() throws SuccessFactorsOAuthException {
    	// A new assertion is fetched on every call, so each generation makes two POST requests,
    	// one to oauth/idp and one to oauth/token.
    	String samlAssertion = generateSAMLAssertion();
    	// Stores the result in the shared cached field before returning; if requestAccessToken
    	// yields an empty string, that empty value is cached and the next getOrRefreshAccessToken
    	// call regenerates.
    	accessToken = requestAccessToken(samlAssertion);
    	return accessToken;
    }
    
    public synchronized String getOrRefreshAccessToken() throws SuccessFactorsOAuthException {
    	// -1 means "not checked": a null or empty cached token skips the validation request and
    	// falls through to the default branch.
    	int responseCode = -1;
    	if (accessToken != null) {
    		// check if the access token is valid. 
    		if (!"".equals(accessToken)) {
    			responseCode = validateAccessToken(accessToken);
    		}
    	}
    	
    	// refresh the access token if it is invalid.
    	switch (responseCode) {
    	// Only an exact 200 keeps the cached token; any other status, such as 401 or the -1
    	// marker, triggers generateAccessToken, while exceptions from validation propagate to the
    	// caller.
    	case HttpURLConnection.HTTP_OK:
    			break;
    		default:
    			accessToken = generateAccessToken();
    	}

    	return accessToken;
    }
    
    /**
	 * Generate SAML Assertion according to the user
	 * 
	 * @return SAML assertion
	 * @throws SuccessFactorsOAuthException
	 */
    public synchronized String generateSAMLAssertion() throws SuccessFactorsOAuthException {
        try {
        	// initiate the request.
        	String urlString = new StringBuilder(getApiUrl()).append("oauth/idp").toString();
        	URL url = new URL(urlString);
        	HttpsURLConnection connection = (HttpsURLConnection)url.openConnection();
    		connection.setRequestMethod("POST");
    		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    		connection.setDoInput(true);
    		connection.setDoOutput(true);
    		
    		// set the request body.
			connection.getOutputStream().write(getSamlAssertionPostData());
			
			// Sends the request and reads the status, which is otherwise unused; getErrorStream
			// returns a stream only when the server answered with an error status that has a body.
			connection.getResponseCode();
			InputStream errorStream = connection.getErrorStream();
			if (errorStream != null) {
				ObjectMapper mapper = new ObjectMapper();
				// The error body must be a JSON object; a missing errorHttpCode or errorMessage
				// key shows up as the text "null" in the built message.
				Map<String, Object> jsonMap = mapper.readValue(errorStream, Map.class);
				String errorHttpCode = (String)jsonMap.get("errorHttpCode");
				String errorMessage = (String)jsonMap.get("errorMessage");
				
				errorStream.close();
				
				String detailedErrorMessage = new StringBuilder("error: ").append(errorHttpCode).append(
						", error description: ").append(errorMessage).toString();
				
				throw new SuccessFactorsOAuthException(detailedErrorMessage);
			}
			
			// if there is no error stream, proceed to use the input stream.
			InputStream inputStream = connection.getInputStream();
			if (inputStream == null) {
				return "";
			}
        
			String samlAssertion;
			try {
				// The whole response body is the assertion, decoded with the platform default
				// charset and returned without parsing.
				samlAssertion = new String(toByteArray(inputStream));
			} finally {
				inputStream.close();
			}
			
			return samlAssertion;
        } catch (MalformedURLException e) {	
        	throw new SuccessFactorsOAuthException(e.getMessage());
        } catch (ProtocolException e) {
        	throw new SuccessFactorsOAuthException(e.getMessage());
        } catch (IOException e) {
        	throw new SuccessFactorsOAuthException(e.getMessage());
        }
        
    }
    
    public synchronized String requestAccessToken(String samlAssertion) throws SuccessFactorsOAuthException {
    	// This local shadows the cached field; it stays empty when no input stream is returned,
    	// and the cached field changes only when a caller such as generateAccessToken assigns the
    	// result.
    	String accessToken = "";
		
		try {
        	String urlString = new StringBuilder(getApiUrl()).append("oauth/token").toString();
        	URL url = new URL(urlString);
        	HttpsURLConnection connection = (HttpsURLConnection)url.openConnection();
    		connection.setRequestMethod("POST");
    		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    		connection.setDoInput(true);
    		connection.setDoOutput(true);
    		
			connection.getOutputStream().write(getAccessTokenPostData(samlAssertion));
			
			connection.getResponseCode();
			
			InputStream errorStream = connection.getErrorStream();
			if (errorStream != null) {
				ObjectMapper mapper = new ObjectMapper();
				Map<String, Object> jsonMap = mapper.readValue(errorStream, Map.class);
				String errorHttpCode = (String)jsonMap.get("errorHttpCode");
				String errorMessage = (String)jsonMap.get("errorMessage");
				
				errorStream.close();
				
				String detailedErrorMessage = new StringBuilder("error: ").append(errorHttpCode).append(
						", error description: ").append(errorMessage).toString();
				
				throw new SuccessFactorsOAuthException(detailedErrorMessage);
			}
			
			// if there is no error stream, proceed to use the input stream.
			InputStream inputStream = connection.getInputStream();
			if (inputStream != null) {
				ObjectMapper mapper = new ObjectMapper();
				Map<String, Object> jsonMap = mapper.readValue(inputStream, Map.class);
				// Only access_token is read from the token response; if the key is absent the
				// method returns null.
				accessToken = (String)jsonMap.get("access_token");
				
				inputStream.close();
			}
        } catch (MalformedURLException e) {	
        	throw new SuccessFactorsOAuthException(e.getMessage());
        } catch (IOException e) {
        	throw new SuccessFactorsOAuthException(e.getMessage());
        }
		return accessToken;
    }
	
	/**
	 * Verify if the current accessToken valid or invalid
	 * 
	 * @return the http response code.
	 */
    public synchronized int validateAccessToken(String accessToken) throws SuccessFactorsOAuthException {
    	int responseCode = -1;
		try {
			String urlString = new StringBuilder(getApiUrl()).append("oauth/validate").toString();
        	URL url = new URL(urlString);
        	HttpsURLConnection connection = (HttpsURLConnection)url.openConnection();
        	// The token goes in an "Authorization: Bearer <token>" header and no request body is
        	// sent.
        	connection.setRequestMethod("GET");
        	connection.setRequestProperty("Authorization", 
        			new StringBuilder("Bearer ").append(accessToken).toString());
        	
        	// getResponseCode returns error statuses as numbers rather than throwing, so an
        	// invalid token gives a status such as 401; only connection-level failures raise an
        	// exception.
        	responseCode = connection.getResponseCode();
		} catch (MalformedURLException e) {
			throw new SuccessFactorsOAuthException(e.getMessage());
		} catch (ProtocolException e) {
			throw new SuccessFactorsOAuthException(e.getMessage());
		} catch (IOException e) {
			throw new SuccessFactorsOAuthException(e.getMessage());
		}
		return responseCode;
	}
	
	/**
	 * Get the encrypted private key content between the PEM markers
	 * 
	 * @param x509CertificatePath
	 * 
	 * @return private key content
	 * @throws SuccessFactorsOAuthException
	 */
    public synchronized String getPrivateKey(String x509CertificatePath) throws SuccessFactorsOAuthException {
				
		try {
			InputStream inputStream = new FileInputStream(x509CertificatePath);
			BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
			
			StringBuffer privateKey = new StringBuffer();
			String buffer;
			boolean start = false;
			while ((buffer = br.readLine()) != null) {
				// Lines strictly between the BEGIN and END marker lines are joined without line
				// breaks, giving just the base64 body; without a BEGIN line the result is the
				// empty string.
				if (buffer.contains("BEGIN ENCRYPTED PRIVATE KEY")) {
					start = true;
					continue;
				} else if (buffer.contains("END ENCRYPTED PRIVATE KEY")) {
					break;
				} 				
				if (start) {
					privateKey.append(buffer);
				}	
			}
			// Closing the reader also closes the wrapped FileInputStream.
			br.close();
			
			return privateKey.toString();
			
		} catch (FileNotFoundException e) {
			throw new SuccessFactorsOAuthException(e.getMessage());
		} catch (IOException e) {
			throw new SuccessFactorsOAuthException(e.getMessage());
		}
	}

    public byte[] getSamlAssertionPostData() throws SuccessFactorsOAuthException {
    	StringBuffer postBody = new StringBuffer();
    	// The private key is form encoded; the other values are appended as is. The private key is read from the
    	// file on every call.
    	postBody.append("client_id=")
    			.append(apiKey).append("&")
    			.append("user_id=")
    			.append(userId).append("&")
    			.append("token_url=")
    			.append(new StringBuilder(getApiUrl()).append("oauth/token").toString()).append("&")
    			.append("private_key=")
    			.append(formEncode(getPrivateKey(x509CertificatePath)));
    	
    	// Converted with the platform default charset; the private key part is already plain ASCII
    	// after form encoding.
    	return postBody.toString().getBytes();
    }
    
    public byte[] getAccessTokenPostData(String samlAssertion){
    	
        StringBuffer postBody = new StringBuffer();
        // grant_type is the SAML 2.0 bearer grant URN; the assertion is the only form-encoded
        // value in this body.
        postBody.append("company_id=")
        .append(companyId).append("&")
        .append("client_id=")
        .append(apiKey).append("&")
        .append("grant_type=")
        .append("urn:ietf:params:oauth:grant-type:saml2-bearer").append("&")
        .append("user_id=")
        .append(userId).append("&")
        .append("assertion=")
        .append(formEncode(samlAssertion));
        
    	return postBody.toString().getBytes();
    }
    
    private static String formEncode(String value) {
    	// A null value stays null, and StringBuffer.append then writes the four characters "null"
    	// into the body.
    	if (value == null) {
    		return null;
    	}
    	try {
    		return URLEncoder.encode(value, "UTF-8");
    	} catch (UnsupportedEncodingException e) {
    		// The Java platform must support UTF-8, so this branch is not expected to run.
    		throw new IllegalStateException(e);
    	}
    }
    
    /**
     * Copies the stream in 1024-byte chunks until read returns -1; the stream is left open, so the
     * caller must close it.
     */
    public static byte[] toByteArray(InputStream in) throws SuccessFactorsOAuthException {
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
	        int len;
	        // read bytes from the input stream and store them in buffer.
	        while ((len = in.read(buffer)) != -1) 
	        {
	            os.write(buffer, 0, len);         
	        }
	        return os.toByteArray();         
		} catch (IOException e) {
			throw new SuccessFactorsOAuthException(e.getMessage());
		} 
	}

	public String getApiUrl() {
		// Updates the field itself, so the slash is added once and later calls return the same
		// string; a null apiUrl throws NullPointerException here.
		if(!apiUrl.endsWith("/")){
			apiUrl=apiUrl+"/";
		}
		return apiUrl;
	}
	
	
}
