/*
 * Sets up a connection to the sandbox service and fetches an API key while it is being
 * constructed. The constructor stores the sandbox URL and marks the system type SANDBOX. It then
 * sends a GET with the given credentials as Basic authorization to the fixed address
 * DEFAULT_URL_APIKEY, not to the sandbox URL, and reads the apikey field from the JSON reply. The
 * credentials are used only for that request, and this constructor does not store them.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.connection;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.design.TestResult;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemType;

import java.io.InputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.Map;

/**
 * This class is using sandboxUrl deploy S4/HANA system.
 */
public class SandboxConnection extends Connection implements S4Constants {
	
	/**
	 * Stays empty when the key service answers with any status other than 200, because no
	 * exception is thrown in that case.
	 */
	private String apiKey = "";

	/**
	 * Constructor
	 * @param username
	 * @param password
	 * @param sandboxUrl
	 * @throws Exception
	 */
	public SandboxConnection(String username, String password, String sandboxUrl) throws Exception {
        this.url = sandboxUrl;
        systemType = SystemType.SANDBOX;
        
        Base64.Encoder encoder = Base64.getEncoder();
        String sandboxAuthValue = encoder.encodeToString((username + ":" + password).getBytes());
        
        try {
			URL url = new URL(DEFAULT_URL_APIKEY);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod(HTTP_METHOD_GET);
			conn.setRequestProperty(HTTP_HEADER_CONTENT_TYPE, "application/json");
			conn.setRequestProperty(HTTP_HEADER_ACCEPT, "application/json");
			conn.setRequestProperty("Authorization", "Basic " + sandboxAuthValue);
			conn.setDoInput(true);
			// Sets an Authenticator for this connection only, as PrivateConnection.test does.
			conn.setAuthenticator(new Authenticator() {});
			
			int responseCode = conn.getResponseCode();
			if (responseCode == 200) {
				InputStream inputStream = conn.getInputStream();
				ObjectMapper objectMapper = new ObjectMapper();
				@SuppressWarnings("unchecked")
				Map<String, Object> jsonMap = objectMapper.readValue(inputStream, Map.class);
				// A reply without apikey leaves the key null. A value that is not a string throws
				// ClassCastException, which the catch below turns into the generic message.
				this.apiKey = (String)jsonMap.get("apikey");
			}
		} catch (Exception e) {
			// Every failure, whether a bad URL, an I/O error or a JSON parse error, is replaced by
			// this one message, so the original cause is not passed on.
			String errorMessage = "Failed to retrieve API key, please verify the repository credential.";
			throw new Exception(errorMessage);
		}
	}

	@Override
	public TestResult test() {
		return null;
	}
	
	public String getApiKey() {
		return this.apiKey;
	}

}
