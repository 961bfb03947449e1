/*
 * Fetches JSON from a schema registry over HTTP or HTTPS and turns a JSON array reply into Element
 * objects. sendGET splits a multi-URL setting by the vendor's separator and calls sendGETRequest
 * for each URL until one returns a body. sendGETRequest opens the connection and adds optional
 * Basic authentication, plus the supplied socket factory and hostname verifier for HTTPS. It fails
 * with RestException on any status other than 200. getJsonArray then parses that body and gives
 * every Element the same parent and child flag.
 */
package com.tibco.bw.palette.kafka.runtime.untils;

import com.tibco.bw.palette.kafka.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyStore;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonReader;
import javax.json.JsonStructure;
import javax.json.JsonValue;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.codec.binary.Base64;

public class RestClient {

	private ActivityLogger logger;

	public RestClient(ActivityLogger logger) {
		this.logger = logger;
	}

	public String sendGET(String url, String endpoint, SSLSocketFactory sslSocketFactory, String username,
			String password, HostnameVerifier hostnameVerifier, String registryVendor) throws Exception {
		String[] urls = null;
		if (url.contains(",")) {
			if (registryVendor.equalsIgnoreCase("TIBCO Schema Registry")) {
				throw new Exception(
						"Invalid Schema Registry URL separator, Please use pipe(|) for TIBCO Schema Registry");
			}
			urls = url.split(",");
		} else if (url.contains("|")) {
			if (!registryVendor.equalsIgnoreCase("TIBCO Schema Registry")) {
				throw new Exception(
						"Invalid Schema Registry URL separator, Please use comma(,) for Confluent Schema Registry");
			}
			urls = url.split("\\|");
		} else {
			urls = new String[] { url };
		}
		// try each URL in turn; only the failure of the last one is rethrown
		for (int i = 0; i < urls.length; i++) {

			try {
				urls[i] = urls[i].trim();
				// A blank entry, such as the gap in "a,,b", counts as a failed attempt and moves
				// on to the next URL unless it is the last one.
				if (urls[i].length() == 0) {
					throw new Exception("Invalid Schema registry URL");
				}
				if (!urls[i].endsWith("/")) {
					urls[i] += "/";
				}
				Logger.onDebug(new String[] { "Connecting with Schema registry URL - " + urls[i] }, logger);
				return sendGETRequest(urls[i] + endpoint, sslSocketFactory, username, password, hostnameVerifier);

			} catch (Exception e) {
				e.printStackTrace();
				try {
					StringWriter exceptionStringwriter = new StringWriter();
					PrintWriter exceptionPrintwriter = new PrintWriter(exceptionStringwriter);
					e.printStackTrace(exceptionPrintwriter);
					// Each failed attempt is logged, and a failure while logging is swallowed so
					// it cannot hide the request error.
					Logger.onError(RuntimeMessageBundle.ERROR_AVRO_SCHEMA,
							new Object[] { exceptionStringwriter.toString() }, logger);
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				if (i == urls.length - 1) {
					throw e;
				}
				Thread.sleep(100);
			}
		}
		// Reached only when splitting leaves no entries, for example a url made only of commas,
		// because every other path returns or throws inside the loop.
		return null;
	}

	public String sendGETRequest(String url, SSLSocketFactory sslSocketFactory, String username, String password,
			HostnameVerifier hostnameVerifier) throws IOException, RestException {

		URL urlConn = new URL(url);
		BufferedReader in = null;

		URLConnection connect = urlConn.openConnection();
		if (connect instanceof HttpsURLConnection) {
			// A secured URL cannot proceed without a socket factory; the RestException raised here
			// carries code 302, which maps to INCORRECT_DETAILS.
			if (sslSocketFactory == null) {
				throw new RestException("SSL details not provided for secured connection",
						RestException.ErrorCode.INCORRECT_DETAILS.getErrorCode());
			}
			HttpsURLConnection connection = (HttpsURLConnection) urlConn.openConnection();
			connection.setRequestMethod("GET");
			connection.setRequestProperty("accept", "application/json");
			if (username != null && password != null) {
				String userpass = username + ":" + password;
				// The credential is the Base64 of "username:password" in the platform default
				// charset, and it is sent only when both values are non-null.
				String basicAuth = "Basic " + new String(Base64.encodeBase64(userpass.getBytes()));
				connection.setRequestProperty("Authorization", basicAuth);
			}
			if (hostnameVerifier != null) {
				connection.setHostnameVerifier(hostnameVerifier);
			}
			connection.setSSLSocketFactory(sslSocketFactory);
			int responseCode = connection.getResponseCode();
			// The status becomes the RestException code, so 401 maps to AUTHENTICATION_ERROR and
			// 500 to SERVER_ERROR, while a status with no matching constant, such as 404, leaves
			// the error code null.
			if (responseCode != 200) {
				throw new RestException("Error in sending request to : " + url + ". Operation ended in error : "
						+ responseCode, responseCode);
			}
			in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		} else if (connect instanceof HttpURLConnection) {
			HttpURLConnection connection = (HttpURLConnection) urlConn.openConnection();
			connection.setRequestMethod("GET");
			connection.setRequestProperty("accept", "application/json");
			if (username != null && password != null) {
				String userpass = username + ":" + password;
				String basicAuth = "Basic " + new String(Base64.encodeBase64(userpass.getBytes()));
				connection.setRequestProperty("Authorization", basicAuth);
			}
			int responseCode = connection.getResponseCode();
			if (responseCode != 200) {
				throw new RestException("Error in sending request to : " + url + ". Operation ended in error : "
						+ responseCode, responseCode);
			}
			in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		}

		String inputLine = null;
		StringBuffer response = new StringBuffer();
		try {
			// Lines are appended without separators, so the returned body has its line breaks
			// removed; the reader is closed even if reading fails.
			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
		} finally {
			in.close();
		}
		return response.toString();
	}

	/**
	 * Holds one value from a registry JSON array, the Element it was listed under, and a
	 * caller-supplied flag for whether it has children.
	 */
	public class Element {
		String value;
		boolean hasChild;
		Element parentEl;

		public Element getParentEl() {
			return parentEl;
		}

		public boolean hasParent() {
			if (parentEl != null) {
				return true;
			} else {
				return false;
			}
		}

		public boolean hasChild() {
			return hasChild;
		}

		public String getValue() {
			return value;
		}

		public Element(String val, boolean hasChild, Element parent) {
			this.value = val;
			this.parentEl = parent;
			this.hasChild = hasChild;
		}
	}

	/**
	 * Returns null for a null or blank response, and also when the parsed JSON is not an array,
	 * because elements is never assigned in that branch.
	 */
	public Object[] getJsonArray(String response, boolean hasChild, Element parentEl) {
		if (response == null || response.trim().isEmpty()) {
			return null;

		}
		Element[] elements = null;
		JsonReader r = Json.createReader(new StringReader(response));
		JsonStructure struct = r.read();
		if (struct instanceof JsonArray) {
			JsonArray arr = (JsonArray) struct;

			elements = new Element[arr.size()];
			int counter = 0;
			for (JsonValue val : arr) {
				String el = val.toString();
				// strip the surrounding quotes of string values
				if (el.startsWith("\"")) {
					// Worked example: the JSON string value abc prints as "abc" with quotes, and
					// the two trims leave abc; numbers and other unquoted values pass through
					// unchanged.
					el = el.substring(1, el.length());
				}
				if (el.endsWith("\"")) {
					el = el.substring(0, el.length() - 1);
				}

				elements[counter++] = new Element(el, hasChild, parentEl);
			}
			return elements;

		} else {
			return elements;

		}

	}

	/**
	 * Manual driver that requests the subject list from a local registry over plain HTTP with
	 * Basic credentials and prints each returned value.
	 */
	public static void main(String[] args) throws Exception {
		RestClient r = new RestClient(null);
		try {
			String KEYSTORE_FILE = "/home/exampleuser/SSLCerts/trust.jks";
			String KEYSTORE_PASSWORD = "changeit";
			KeyStore ks = KeyStore.getInstance("JKS");
			try (FileInputStream fis = new FileInputStream(KEYSTORE_FILE)) {
				ks.load(fis, KEYSTORE_PASSWORD.toCharArray());
			}
			TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509");
			tmf.init(ks);
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, tmf.getTrustManagers(), null);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String x = r.sendGET("http://localhost:8081/", "subjects/", null, "sampleuser", "changeme", null,
				"TIBCO Schema Registry");
		Object[] els = r.getJsonArray(x, true, null);
		for (Object e : els) {
			System.out.println(((Element) e).getValue());
		}

	}

}
