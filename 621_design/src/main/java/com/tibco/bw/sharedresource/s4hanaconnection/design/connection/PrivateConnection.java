/*
 * Represents a connection to an on-premise or private S4/HANA system, addressed by host, port and
 * request URI and authenticated by user name and password. The constructor stores these values and
 * a Base64 user:password value in fields inherited from Connection, and marks the system type
 * PRIVATE. test() sends an authenticated GET to a fixed ping path on the host and port, and maps
 * status codes and exceptions to a TestResult message. ConnectionFactory sets the connection id
 * afterwards when the model supplies one.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.connection;

import com.tibco.bw.sharedresource.s4hanaconnection.design.TestResult;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemType;

import java.io.IOException;
import java.net.Authenticator;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Base64;

/**
 * This class is using privateHostName, privatePort and privateRequestUrl
 * to deploy S4/HANA system.
 *
 */
public class PrivateConnection extends Connection {

	/**
	 * The constructor replaces these empty-string defaults. connectionId stays null until
	 * setConnectionId is called.
	 */
	private String privateHostName = "";
	private String privatePort = "";
	private String privateRequestUrl = "";
	private String connectionId = null;

    /**
     * Constructor
     * @param hostName
     * @param port
     * @param requestUrl
     * @param username
     * @param password
     */
    public PrivateConnection(String hostName, String port, String requestUrl, String username, String password) {
    	this.privateHostName =  hostName;
        this.privatePort = port;
        this.privateRequestUrl = requestUrl;
        this.userName = username;
        this.password = password;

        Base64.Encoder encoder = Base64.getEncoder();
        // Uses the platform default charset. Example: user a and password b encode a:b to YTpi.
        this.authValue = encoder.encodeToString((username + ":" + password).getBytes());
        systemType = SystemType.PRIVATE;
    }
    
    /**
     * This method provides host name of S4/HANA Server
     * @return String
     */
    public String getPrivateHostName() {
        return privateHostName;
    }

    /**
     * This method provides port of S4/HANA server
     * @return String
     */
    public String getPrivatePort() {
        return privatePort;
    }

    /**
     * This method provides request URL of S4/HANA server
     * @return String
     */
    public String getPrivateRequestUrl() {
        return privateRequestUrl;
    }
    
    @Override
	public TestResult test() {
    	TestResult testResult = new TestResult();
		// No scheme is added, so the host name must carry one. A host given as scheme plus name
		// with port 8443 becomes that scheme and name followed by :8443/sap/bc/ping. The request
		// URI is not part of this address.
		String urlString = privateHostName + ":" + privatePort + "/sap/bc/ping";
		URI uri = null;
		try {
			uri = new URI(urlString);
		} catch (URISyntaxException e1) {
			String fullErrorMessage = e1.getMessage();
			testResult.setSuccess(false);
			testResult.setErrorMessage(fullErrorMessage);
			return testResult;
		}
		
		URL url = null;
		try {
			url = uri.toURL();
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Accept", "application/xml");
			Base64.Encoder encoder = Base64.getEncoder();
			// Rebuilt from the fields, which gives the same value as authValue.
			String encoding = encoder.encodeToString((userName + ":" + password).getBytes());
			connection.setRequestProperty("Authorization", "Basic " + encoding);
			// Sets an Authenticator that supplies no credentials, for this connection only.
			connection.setAuthenticator(new Authenticator() {});
			int responseCode = connection.getResponseCode();
			// A 401 points to the credentials and a 403 to the request URI. A 200 returns the
			// result as created, without setting success or a message. Every other code is
			// reported by its number.
			if (responseCode == 401) {
				String errorMessage = "Please make sure the user name and password are correct.";
				testResult.setSuccess(false);
				testResult.setErrorMessage(errorMessage);
				return testResult;
			} else if (responseCode == 403) {
				String errorMessage = "Please make sure the request URI is correct.";
				testResult.setSuccess(false);
				testResult.setErrorMessage(errorMessage);
				return testResult;
			} else if (responseCode == 200) {
				return testResult;
			} else {
				String errorMessage = "Unknown response code: " + responseCode;
				testResult.setSuccess(false);
				testResult.setErrorMessage(errorMessage);
				return testResult;
			}
		} catch (IOException e) {
			String errorMessage = "";
			// This exception is raised at getResponseCode, after toURL has succeeded, so url is
			// set when the host is read.
			if (e instanceof UnknownHostException) {
				String hostname = url.getHost();
				errorMessage = "Please make sure the host name " + hostname + " is correct.";
			} else if (e instanceof ConnectException) {
				String msg = e.getMessage();
				// Only a message that starts with the timeout text gets the friendlier wording;
				// other connect failures pass their own message through.
				if (msg.startsWith("Connection timed out")) {
					errorMessage = "Connection timed out, please double check the connection and port number.";
				} else {
					errorMessage = msg;
				}
			} else {
				errorMessage = "Unhandled exception: " + e.getMessage();
			}
			testResult.setSuccess(false);
			testResult.setErrorMessage(errorMessage);
			return testResult;
		} catch (Throwable e) {
			String errorMsg = e.getMessage();
			testResult.setSuccess(false);
			testResult.setErrorMessage(errorMsg);
			return testResult;
		}
	}

    public String getConnectionId() {
    	return connectionId;
    }

    public void setConnectionId(String connId) {
    	connectionId = connId;
    }

}
