/*
 * Checks an S4 connection resource by sending one authenticated GET to the server's ping path and
 * turning the outcome into a TestResult. testConnection reads host, port, request URI, user name
 * and password from the model. It lets module-property bindings replace those values and decrypts
 * the password when needed. If any value is blank it stops with a required-fields message.
 * Otherwise it builds the ping URL, sends the request with a Basic Authorization header, and maps
 * status codes and connection exceptions to messages.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.s4hanaconnection.design.TestResult;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.IOException;
import java.net.Authenticator;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Base64;

import org.eclipse.emf.common.util.EList;

public class HttpUtil {

	/**
	 * The class holds only static helpers, and this private constructor keeps it from being
	 * instantiated.
	 */
	private HttpUtil() {

	}

	/**
	 * Each call returns a new TestResult, and success is set true only when the server answers
	 * with a 2xx status.
	 */
	public static TestResult testConnection(S4Connection model) {

		String privateHostName = model.getPrivateHostName();
		String privatePort = model.getPrivatePort();
		String privateRequestUrl = model.getPrivateRequestURI();
		String privateUserName = model.getPrivateUserName();

		// This is the stored value, which may be encrypted, and it becomes clearPrivatePassword
		// below.
		String obfuscatedPrivatePassword = model.getPrivatePassword();

		EList<SubstitutionBinding> moduleProperties = model.getSubstitutionBindings();

		// Values bound to module properties override the literal field values
		for (SubstitutionBinding property : moduleProperties) {
			String propName = property.getPropName();
			String templateName = property.getTemplate();

			// Bindings are matched by the name of the model feature they target. A binding
			// matching none of the five features is ignored, and a later binding for the same
			// feature overwrites an earlier one.
			if (templateName.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_HOST_NAME.getName())) {
				privateHostName = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);

			} else if (templateName.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_PORT.getName())) {
				privatePort = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);

			} else if (templateName.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_REQUEST_URI.getName())) {
				privateRequestUrl = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);

			} else if (templateName.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_USER_NAME.getName())) {
				privateUserName = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);

			} else if (templateName.equals(S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_PASSWORD.getName())) {
				obfuscatedPrivatePassword = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);

			}
		}
		// It starts as the stored value, so a password without the prefix passes through
		// unchanged.
		String clearPrivatePassword = obfuscatedPrivatePassword;
		try {
			// Only a value with the encryption prefix is decrypted; any other value is used as
			// given. One that fails to decrypt leaves the clear password empty, so the check below
			// reports it as a missing field.
			if (ObfuscationEngine.hasEncryptionPrefix(obfuscatedPrivatePassword)) {
				clearPrivatePassword = String.valueOf(ObfuscationEngine.decrypt(obfuscatedPrivatePassword));
			}
		} catch (AXSecurityException ex) {
			ex.printStackTrace();
			clearPrivatePassword = "";
		}

		// The else-if chain stops at the first blank field, since one blank value is enough to
		// abort.
		boolean absent = false;

		if (isEmpty(privateHostName)) {
			absent = true;

		} else if (isEmpty(privatePort)) {
			absent = true;

		} else if (isEmpty(privateRequestUrl)) {
			absent = true;

		} else if (isEmpty(privateUserName)) {
			absent = true;

		} else if (isEmpty(clearPrivatePassword)) {
			absent = true;

		}

		TestResult testResult = new TestResult();

		if (absent) {
			String errorMessage = "Please enter the values for the required fields.";
			testResult.setSuccess(false);
			testResult.setErrorMessage(errorMessage);
			return testResult;
		}

		String testUrlString = privateHostName + ":" + privatePort + "/sap/bc/ping";

		URI testUri = null;

		try {
			// A syntax error is reported with the parser's own message, and no network attempt is
			// made.
			testUri = new URI(testUrlString);

		} catch (URISyntaxException uriEx) {
			String errorMessage = uriEx.getMessage();
			testResult.setSuccess(false);
			testResult.setErrorMessage(errorMessage);
			return testResult;
		}

		URL testUrl = null;
		HttpURLConnection testConnection = null;

		try {
			testUrl = testUri.toURL();

			// openConnection does not send anything yet. getResponseCode below sends the request,
			// so network exceptions surface there.
			testConnection = (HttpURLConnection) testUrl.openConnection();

			testConnection.setRequestMethod("GET");
			testConnection.setRequestProperty("Accept", "application/xml");

			Base64.Encoder encoder = Base64.getEncoder();
			String credentials = privateUserName + ":" + clearPrivatePassword;
			// For example, user "u" and password "p" give "u:p", which encodes to "dTpw".
			String authorizationValue = encoder.encodeToString(credentials.getBytes());
			testConnection.setRequestProperty("Authorization", "Basic " + authorizationValue);
			// This sets an authenticator for this connection only. The anonymous one supplies no
			// credentials, so authentication relies only on the Basic header.
			testConnection.setAuthenticator(new Authenticator() {
			});

			// 401 and 403 get specific messages. Any other status outside the 2xx range is
			// reported as a failure with its response code.
			int responseCode = testConnection.getResponseCode();

			// A 401 means the server rejected the Basic credentials.
			if (responseCode == 401) {

				String errorMessage = "Please make sure the user name and password are correct.";
				testResult.setSuccess(false);
				testResult.setErrorMessage(errorMessage);
				return testResult;
			}

			if (responseCode == 403) {
				String errorMessage = "Please make sure the request URI is correct.";
				testResult.setSuccess(false);
				testResult.setErrorMessage(errorMessage);
				return testResult;
			}

			// For example, 204 counts as success, while 302 or 500 fail with that code in the
			// message.
			boolean success = responseCode >= 200 && responseCode < 300;
			testResult.setSuccess(success);
			if (!success) {
				testResult.setErrorMessage("The server returned the response code " + responseCode + ".");
			}

		} catch (IOException ex) {
			String errorMessage = "";
			// testUrl is non-null here, since these exceptions arise only when connecting, after
			// toURL has succeeded. Any other IOException is reported by its own description.
			if (ex instanceof UnknownHostException) {
				String hostName = testUrl.getHost();
				errorMessage = "Please make sure the host name " + hostName + " is correct.";

			} else if (ex instanceof ConnectException) {
				int port = testUrl.getPort();
				errorMessage = "Please make sure the port " + port + " is correct.";

			} else {
				errorMessage = ex.toString();
			}
			testResult.setSuccess(false);
			testResult.setErrorMessage(errorMessage);
			return testResult;
		} finally {
			if (testConnection != null) {
				// This runs on every exit from the try, including the early returns for 401 and
				// 403, so each opened connection is released.
				testConnection.disconnect();
			}
		}

		return testResult;

	}

	/**
	 * Null, empty and whitespace-only strings are treated alike, so a field of only spaces counts
	 * as missing.
	 */
	private static boolean isEmpty(String value) {

		if (value == null || value.trim().equals("")) {
			return true;
		}
		return false;
	}
}
