/*
 * Fetches a JSON document over HTTP or HTTPS, with optional Basic authentication, and turns a
 * top-level JSON array into Element objects. sendGET returns the whole response body as one
 * string, and getJsonArray parses that string. Each Element records its value, a hasChild flag and
 * an optional parent Element, so a caller can build a tree by passing an earlier Element as the
 * parent for the next level. A non-200 status or a secure URL without SSL details is reported as a
 * RestException carrying a numeric code.
 */
package com.tibco.tpcl.kafka.common;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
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
	 * Returns the body only for status 200. Any other status throws RestException with that status
	 * as its code, so a 401 maps to AUTHENTICATION_ERROR while a 404 leaves the exception's error
	 * code null.
	 */
	public String sendGET(String url, SSLSocketFactory sslSocketFactory, String username, String password, HostnameVerifier hostnameVerifier) throws IOException, RestException {

		URL urlConn = new URL(url);
		BufferedReader in = null;
		
		URLConnection connect = urlConn.openConnection();
		
		// The HTTPS test has to come first because HttpsURLConnection is a subclass of
		// HttpURLConnection; in the other order, secure URLs would take the plain branch and never
		// get the socket factory or the verifier.
		if (connect instanceof HttpsURLConnection) {
			if (sslSocketFactory == null) {
				// A secure URL without a socket factory fails before any request is sent, with
				// code 302, which RestException maps to INCORRECT_DETAILS.
				throw new RestException("SSL details not provided for secured connection", RestException.ErrorCode.INCORRECT_DETAILS.getErrorCode());
			}
			HttpsURLConnection connection = (HttpsURLConnection) urlConn.openConnection();
			
			connection.setRequestMethod("GET");
			connection.setRequestProperty("accept", "application/json");
			
			// The Authorization header is added only when both credentials are non-null: user "u"
			// with password "p" gives "Basic " plus the Base64 of "u:p". getBytes uses the
			// platform default charset.
			if (username!=null && password!=null) {
				String userpass = username + ":" + password;
		        String basicAuth = "Basic " + new String(Base64.encodeBase64(userpass.getBytes()));
		        connection.setRequestProperty ("Authorization", basicAuth);
			}
			
			// With no verifier given, the connection keeps its default hostname check.
			if (hostnameVerifier!=null) {
				connection.setHostnameVerifier(hostnameVerifier);
			}
			
			connection.setSSLSocketFactory(sslSocketFactory);
			int responseCode = connection.getResponseCode();
			if (responseCode != 200) {
				throw new RestException("Error in sending request to : "+url + ". Operation ended in error : " + responseCode, responseCode);
			}
			in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			
		} else if (connect instanceof HttpURLConnection) {
			HttpURLConnection connection = (HttpURLConnection) urlConn.openConnection();
			connection.setRequestMethod("GET");
			connection.setRequestProperty("accept", "application/json");
			
			if (username!=null && password!=null) {
				String userpass = username + ":" + password;
		        String basicAuth = "Basic " + new String(Base64.encodeBase64(userpass.getBytes()));
		        connection.setRequestProperty ("Authorization", basicAuth);
			}
			
			int responseCode = connection.getResponseCode();
			if (responseCode != 200) {
				throw new RestException("Error in sending request to : "+url + ". Operation ended in error : " + responseCode, responseCode);
			}
			in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		}
		
		
		String inputLine = null;
		StringBuffer response = new StringBuffer();
		
		try {
			// readLine drops the line breaks, so a multi-line body comes back joined into one
			// line; for JSON this is harmless, since line breaks outside strings are only
			// whitespace.
			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
		} finally {
			// Closing in finally releases the stream even when reading fails partway.
			in.close();
		}

		return response.toString();
	}

	/**
	 * A non-static inner class, so each instance needs an enclosing RestClient, as in
	 * getJsonArray. The parent link lets a caller walk from a nested value back to the top level;
	 * hasChild is only the flag given at construction.
	 */
	public class Element {

		String value;
		boolean hasChild;
		Element parentEl;

		public Element getParentEl() {
			return parentEl;
		}
		
		public boolean hasParent() {
			if (parentEl!=null) {
				return true;
			}
			return false;
		}
		
		public boolean hasChild(){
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
	
	//only JSON arrays are processed; each value becomes an Element with surrounding quotes stripped
	public Object [] getJsonArray(String response, boolean hasChild, Element parentEl) {
		
		// Null or blank input yields null rather than an empty array. A JSON object also yields
		// null, because elements is only allocated for arrays.
		if (response==null || response.trim().isEmpty()) return null;
		
		Element [] elements = null;
		JsonReader r = Json.createReader(new StringReader(response));
		JsonStructure struct = r.read();
		
		if (struct instanceof JsonArray) {
			JsonArray arr = (JsonArray) struct;
			
			elements = new Element[arr.size()];
			
			int counter = 0;
			for (JsonValue val : arr) {
				// toString gives each value's JSON text, so a string value arrives wrapped in
				// double quotes and the checks below remove one leading and one trailing quote. A
				// number such as 5 comes back as "5" unchanged, and escapes inside strings stay
				// escaped.
				String el = val.toString();
				if (el.startsWith("\"")) {
					el = el.substring(1, el.length());
				}
				if (el.endsWith("\"")) {
					el = el.substring(0, el.length()-1);
				}
				// Every element gets the same hasChild flag and parent that the caller passed in.
				elements[counter++] = new Element(el, hasChild, parentEl);
			}
		}
		return elements;
	}

	public static void main(String[] args) throws IOException, RestException {
		
		RestClient r = new RestClient();
		
		try {
			KeyStore ks= KeyStore.getInstance("JKS");
			try (FileInputStream fis = new FileInputStream("/home/demo/SSLCerts/trust.jks")) {
				ks.load(fis, "changeit".toCharArray());
			}
			
			TrustManagerFactory tmf= TrustManagerFactory.getInstance("SunX509");
			tmf.init(ks);
			
			SSLContext sslContext= SSLContext.getInstance("TLS");
			sslContext.init(null, tmf.getTrustManagers(), null);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// Uses a plain-http URL with no socket factory, so sendGET takes the HttpURLConnection
		// branch, then the loop prints each array value.
		String x = r.sendGET("http://localhost:8081/subjects/", null, "demo_user", "changeme", null);
		Object[] els = r.getJsonArray(x, true, null);
		for (Object e : els) {
			System.out.println(((Element)e).getValue());
		}
	}
}
