/*
 * Talks to a schema registry over HTTP or HTTPS and turns a JSON array reply into tree elements.
 * sendGET and sendPOST split a multi-URL setting using the vendor's separator, add a trailing
 * slash to each URL, and try the URLs in order. Each attempt is handed to sendGETRequest or
 * sendPOSTRequest, which pick the HTTPS or plain path from the connection type, add Basic auth
 * when both credentials are given, and turn any status other than 200 into a RestException.
 * getJsonArray then wraps each entry of a JSON array reply in an Element that records its parent
 * and whether it has children. The class keeps no fields, so calls share no state.
 */
package com.tibco.bw.palette.kafka.design.utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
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

	/**
	 * Sends a GET request to each configured registry URL in turn until one
	 * succeeds; the failure of the last URL is rethrown.
	 */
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
			// String.split takes a regular expression, so the pipe is escaped; an unescaped "|"
			// would split between every character.
			urls = url.split("\\|");
		} else {
			urls = new String[] { url };
		}
		for (int i = 0; i < urls.length; i++) {
			try {
				// split drops trailing empty strings, so "a," yields just "a". A middle gap such
				// as "a,,b" or a blank last entry like "a, " becomes empty after trimming and
				// throws into the catch below.
				urls[i] = urls[i].trim();
				if (urls[i].length() == 0) {
					throw new Exception("Invalid Schema registry URL");
				}
				if (!urls[i].endsWith("/")) {
					urls[i] += "/";
				}

				System.out.println("Using URL - " + urls[i]);
				return sendGETRequest(urls[i] + endpoint, sslSocketFactory, username, password, hostnameVerifier);
			} catch (Exception e) {
				e.printStackTrace();
				// Failures of earlier URLs are only printed, followed by a 100 ms pause before the
				// next URL; only the failure of the last URL reaches the caller.
				if (i == urls.length - 1) {
					throw e;
				} else {
					Thread.sleep(100L);
				}

			}
		}
		// This is reached only when the split gives an empty array, as with a bare "," (or "|" for
		// TIBCO). In that case no request is sent and the caller gets null.
		return null;
	}

	/**
	 * Sends a POST request to each configured registry URL in turn until one
	 * succeeds; the failure of the last URL is rethrown.
	 */
	public String sendPOST(String url, String endpoint, String schema, SSLSocketFactory sslSocketFactory,
			String username, String password, HostnameVerifier hostnameVerifier, String registryVendor) throws Exception {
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
		// Uses the same failover rules as sendGET: the first successful response body is returned,
		// and only the failure of the last URL is thrown.
		for (int i = 0; i < urls.length; i++) {
			try {
				urls[i] = urls[i].trim();
				if (urls[i].length() == 0) {
					throw new Exception("Invalid Schema registry URL");
				}
				if (!urls[i].endsWith("/")) {
					urls[i] += "/";
				}
				System.out.println("Using URL - " + urls[i]);
				return sendPOSTRequest(urls[i] + endpoint, schema, sslSocketFactory, username, password,
						hostnameVerifier);
			} catch (Exception e) {
				e.printStackTrace();
				if (i == urls.length - 1) {
					throw e;
				} else {
					Thread.sleep(100L);
				}
			}
		}
		return null;
	}

	public String sendGETRequest(String url, SSLSocketFactory sslSocketFactory, String username, String password,
			HostnameVerifier hostnameVerifier) throws IOException, RestException {
		URL urlConn = new URL(url);
		BufferedReader in = null;
		// The URL scheme decides the branch: an https URL yields an HttpsURLConnection, and an
		// http URL yields the plain HttpURLConnection.
		URLConnection connect = urlConn.openConnection();
		if (connect instanceof HttpsURLConnection) {
			// A secured URL needs a caller-supplied socket factory; the code does not fall back to
			// the JVM default.
			if (sslSocketFactory == null) {
				throw new RestException("SSL details not provided for secured connection",
						RestException.ErrorCode.INCORRECT_DETAILS.getErrorCode());
			}
			HttpsURLConnection connection = (HttpsURLConnection) urlConn.openConnection();
			connection.setRequestMethod("GET");
			connection.setRequestProperty("accept", "application/json");
			// The header is added only when both values are non-null, so passing either as null
			// sends an anonymous request. The bytes come from the platform default charset.
			if (username != null && password != null) {
				String userpass = username + ":" + password;
				String basicAuth = "Basic " + new String(Base64.encodeBase64(userpass.getBytes()));
				connection.setRequestProperty("Authorization", basicAuth);
			}
			// With a null verifier, the connection keeps its default hostname check.
			if (hostnameVerifier != null) {
				connection.setHostnameVerifier(hostnameVerifier);
			}
			connection.setSSLSocketFactory(sslSocketFactory);
			// getResponseCode sends the request. Any status other than 200, including other 2xx
			// codes, is reported with that code.
			int responseCode = connection.getResponseCode();
			if (responseCode != 200) {
				throw new RestException(
						"Error in sending request to : " + url + ". Operation ended in error : " + responseCode,
						responseCode);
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
				throw new RestException(
						"Error in sending request to : " + url + ". Operation ended in error : " + responseCode,
						responseCode);
			}
			in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		}

		String inputLine = null;
		StringBuffer response = new StringBuffer();
		try {
			// readLine strips line breaks, so a multi-line body comes back as one line with its
			// indentation kept.
			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
		} finally {
			in.close();
		}
		return response.toString();
	}

	public String sendPOSTRequest(String url, String schema, SSLSocketFactory sslSocketFactory, String username,
			String password, HostnameVerifier hostnameVerifier) throws IOException, RestException {
		URL urlConn = new URL(url);
		BufferedReader in = null;
		URLConnection connect = urlConn.openConnection();
		if (connect instanceof HttpsURLConnection) {
			if (sslSocketFactory == null) {
				throw new RestException("SSL details not provided for secured connection",
						RestException.ErrorCode.INCORRECT_DETAILS.getErrorCode());
			}
			HttpsURLConnection connection = (HttpsURLConnection) urlConn.openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("accept", "application/json");
			connection.setRequestProperty("Content-Type", "application/json");
			String inputString = schema;
			if (username != null && password != null) {
				String userpass = username + ":" + password;
				String basicAuth = "Basic " + new String(Base64.encodeBase64(userpass.getBytes()));
				connection.setRequestProperty("Authorization", basicAuth);
			}
			if (hostnameVerifier != null) {
				connection.setHostnameVerifier(hostnameVerifier);
			}
			connection.setSSLSocketFactory(sslSocketFactory);
			// Output must be enabled before getOutputStream is called, or the connection refuses
			// to open a request body.
			connection.setDoOutput(true);
			OutputStream os = connection.getOutputStream();
			// The schema JSON is sent as UTF-8 to match the application/json content type.
			byte[] input = inputString.getBytes("utf-8");
			os.write(input, 0, input.length);
			// Reading the status completes the write and sends the request, so the body must be
			// fully written before this line.
			int responseCode = connection.getResponseCode();
			if (responseCode != 200) {
				throw new RestException(
						"Error in sending request to : " + url + ". Operation ended in error : " + responseCode,
						responseCode);
			}
			in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		} else if (connect instanceof HttpURLConnection) {
			HttpURLConnection connection = (HttpURLConnection) urlConn.openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("accept", "application/json");
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setDoOutput(true);
			String inputString = schema;
			if (username != null && password != null) {
				String userpass = username + ":" + password;
				String basicAuth = "Basic " + new String(Base64.encodeBase64(userpass.getBytes()));
				connection.setRequestProperty("Authorization", basicAuth);
			}

			OutputStream os = connection.getOutputStream();
			byte[] input = inputString.getBytes("utf-8");
			os.write(input, 0, input.length);
			os.flush();
			os.close();
			int responseCode = connection.getResponseCode();
			if (responseCode != 200) {
				throw new RestException(
						"Error in sending request to : " + url + ". Operation ended in error : " + responseCode,
						responseCode);
			}
			in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		}
		StringBuilder response = new StringBuilder();
		String responseLine = null;
		try {
			while ((responseLine = in.readLine()) != null) {
				// Unlike the GET path, each line is trimmed, so pretty-printed indentation is
				// dropped from the returned text.
				response.append(responseLine.trim());
			}
		} finally {
			in.close();
		}
		return response.toString();

	}

	/**
	 * A non-static inner class, so each Element needs an enclosing RestClient instance to be
	 * created. Elements form an upward-linked tree through parentEl.
	 */
	public class Element {
		String value;
		Element parentEl;
		/**
		 * Stored exactly as the caller passed it; nothing here inspects the data to set it.
		 */
		boolean hasChild;

		public Element getParentEl() {
			return parentEl;
		}

		public boolean hasParent() {
			if (parentEl != null) {
				return true;
			}
			return false;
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

	public Object[] getJsonArray(String response, boolean hasChild, Element parentEl) {
		// A null or blank response gives null rather than an empty array.
		if (response == null || response.trim().isEmpty()) {
			return null;
		} else {
			Element[] elements = null;
			JsonReader r = Json.createReader(new StringReader(response));
			JsonStructure struct = r.read();
			// Only a top-level JSON array produces elements; a top-level object falls through to
			// the null return.
			if (struct instanceof JsonArray) {
				JsonArray arr = (JsonArray) struct;
				elements = new Element[arr.size()];
				int counter = 0;
				for (JsonValue val : arr) {
					// Strip surrounding quotes from string values
					String el = val.toString();
					if (el.startsWith("\""))
						el = el.substring(1, el.length());
					if (el.endsWith("\""))
						el = el.substring(0, el.length() - 1);
					// Every element from one response shares the same parent and hasChild flag.
					elements[counter++] = new Element(el, hasChild, parentEl);
				}
				return elements;
			}
		}
		return null;
	}

	/**
	 * Loads a JKS trust store and builds a TLS context. It then lists the registry's subjects over
	 * plain HTTP and prints each name.
	 */
	public static void main(String[] args) throws Exception {
		RestClient r = new RestClient();

		try {
			KeyStore ks = KeyStore.getInstance("JKS");
			try (FileInputStream fis = new FileInputStream("/home/exampleuser/SSLCerts/trust.jks")) {
				ks.load(fis, "changeit".toCharArray());
			}

			TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509");
			tmf.init(ks);

			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, tmf.getTrustManagers(), null);

		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// An http URL takes the plain branch, so a null socket factory and verifier are accepted
		// here.
		String x = r.sendGET("http://localhost:8081/", "subjects/", null, "exampleuser", "changeme", null,
				"TIBCO Schema Registry");
		Object[] els = r.getJsonArray(x, true, null);
		for (Object e : els) {
			System.out.println(((Element) e).getValue());
		}

	}
}
