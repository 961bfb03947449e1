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

	private HttpUtil() {

	}

	public static TestResult testConnection(S4Connection model) {

		String privateHostName = model.getPrivateHostName();
		String privatePort = model.getPrivatePort();
		String privateRequestUrl = model.getPrivateRequestURI();
		String privateUserName = model.getPrivateUserName();

		String obfuscatedPrivatePassword = model.getPrivatePassword();

		EList<SubstitutionBinding> moduleProperties = model.getSubstitutionBindings();

		// Values bound to module properties override the literal field values
		for (SubstitutionBinding property : moduleProperties) {
			String propName = property.getPropName();
			String templateName = property.getTemplate();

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
		String clearPrivatePassword = "";
		try {
			// Only a value with the encryption prefix is decrypted. Any other value, or one that
			// fails to decrypt, leaves the clear password empty, so the check below reports it as
			// a missing field.
			if (ObfuscationEngine.hasEncryptionPrefix(obfuscatedPrivatePassword)) {
				clearPrivatePassword = String.valueOf(ObfuscationEngine.decrypt(obfuscatedPrivatePassword));
			}
		} catch (AXSecurityException ex) {
			ex.printStackTrace();
		}

		// Checking stops at the first empty field, and every missing field gets the same message.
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
			testUri = new URI(testUrlString);

		} catch (URISyntaxException uriEx) {
			String errorMessage = uriEx.getMessage();
			testResult.setSuccess(false);
			testResult.setErrorMessage(errorMessage);
			return testResult;
		}

		URL testUrl = null;

		try {
			testUrl = testUri.toURL();

			HttpURLConnection testConnection = (HttpURLConnection) testUrl.openConnection();

			testConnection.setRequestMethod("GET");
			testConnection.setRequestProperty("Accept", "application/xml");

			Base64.Encoder encoder = Base64.getEncoder();
			String credentials = privateUserName + ":" + clearPrivatePassword;
			// The credentials are encoded with the platform default charset. For example, "u:p"
			// becomes "dTpw".
			String authorizationValue = encoder.encodeToString(credentials.getBytes());
			testConnection.setRequestProperty("Authorization", "Basic " + authorizationValue);
			// This replaces the JVM-wide default authenticator. The anonymous one supplies no
			// credentials, so authentication relies only on the Basic header.
			Authenticator.setDefault(new Authenticator() {
			});

			// Only 401 and 403 are treated as failures. Any other status returns testResult as it
			// was constructed.
			int responseCode = testConnection.getResponseCode();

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

		} catch (IOException ex) {
			String errorMessage = "";
			// testUrl is non-null here, since these exceptions arise only when connecting, after
			// toURL has succeeded. Any other IOException yields an empty message.
			if (ex instanceof UnknownHostException) {
				String hostName = testUrl.getHost();
				errorMessage = "Please make sure the host name " + hostName + " is correct.";

			} else if (ex instanceof ConnectException) {
				int port = testUrl.getPort();
				errorMessage = "Please make sure the port " + port + " is correct.";

			}
			testResult.setSuccess(false);
			testResult.setErrorMessage(errorMessage);
			return testResult;
		}

		return testResult;

	}

	private static boolean isEmpty(String value) {

		// A value of only whitespace counts as empty.
		if (value == null || value.trim().equals("")) {
			return true;
		}
		return false;
	}
}
