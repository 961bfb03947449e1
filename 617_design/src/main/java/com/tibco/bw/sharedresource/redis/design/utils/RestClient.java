/*
 * Sends HTTP GET requests to a schema registry and turns JSON array responses into simple Element
 * wrappers. sendGET splits a server list using a separator that must match the provider type,
 * normalises each entry and tries them in order through sendGETRequest, returning the first body
 * it gets. A failed entry is followed by a 100 ms pause before the next try, and the error from
 * the last entry is rethrown. sendGETRequest chooses HTTPS or plain HTTP from the connection type,
 * adds a JSON accept header and optional Basic authentication, and joins the body lines together.
 * getJsonArray wraps each array entry in an Element that shares one parent and one child flag.
 */
package com.tibco.bw.sharedresource.redis.design.utils;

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
	 * Sends a get request to the Schema Registry for the given path.
	 * Path is something like /subjects or /subject/mysubject?version=latest 
	 * Each URL of the list is tried in turn until one answers.
	 */
	public String sendGET(String serverUrl, String path, SSLSocketFactory ssf,
			String username, String password, HostnameVerifier hostnameVerifier, String providerType) throws Exception {

		String[] urlList = null;
		if(serverUrl.contains(",")){
			if (providerType.equalsIgnoreCase("TIBCO Schema Registry")) {
				throw new Exception("Invalid Schema Registry URL separator, Please use pipe(|) for TIBCO Schema Registry");
			}
			urlList = serverUrl.split(",");
		} else if(serverUrl.contains("|")) {
			if (!providerType.equalsIgnoreCase("TIBCO Schema Registry")) {
				throw new Exception("Invalid Schema Registry URL separator, Please use comma(,) for Confluent Schema Registry");
			}
			// The pipe is escaped because String.split takes a regular expression.
			urlList = serverUrl.split("\\|");
		} else{
			urlList = new String [] {serverUrl};
		}
		
		for(int urlIter = 0; urlIter < urlList.length; urlIter++) {
			try {
				urlList[urlIter] = urlList[urlIter].trim();
				// An empty entry, such as the middle one in "a,,b", fails here, and that failure
				// is handled like any other, by moving on to the next entry.
				if (urlList[urlIter].length() == 0) {
					throw new Exception("Invalid Schema registry URL");
				}
				if( !urlList[urlIter].endsWith("/") ){
					urlList[urlIter] = urlList[urlIter] + "/";
				}
				System.out.println("Using URL - "+urlList[urlIter]);					
				
				return sendGETRequest(urlList[urlIter]+path, ssf, username, password, hostnameVerifier);
			}catch (Exception e) {
				e.printStackTrace();
				// Every entry but the last only pauses and falls through to the next; the last one
				// rethrows, so the caller sees the final error.
				if(urlIter != urlList.length - 1) {
					Thread.sleep(100);
				} else {
					throw e;
				}
			}			
		}
		// Reached only when the list is empty, for example when serverUrl is "," with a non-TIBCO
		// provider, because split then returns no entries.
		return null;
	}

	public String sendGETRequest(String serverUrl, SSLSocketFactory ssf,
			String username, String password, HostnameVerifier hostnameVerifier) throws IOException, RestException {
		BufferedReader reader = null;
		StringBuffer finalResponse = null;
		URL url = new URL(serverUrl);		
		// This first connection is used only to test its type; each branch opens a new connection
		// from the same URL and configures that one.
		URLConnection c = url.openConnection();
		String line;
		if (c instanceof HttpsURLConnection) {	
			// An HTTPS URL with no socket factory fails with code 302, which maps to
			// INCORRECT_DETAILS.
			if (ssf == null) {
				throw new RestException("SSL details not provided for secured connection", RestException.ErrorCode.INCORRECT_DETAILS.getErrorCode());
			}
			// Now open a connection to the server
			HttpsURLConnection connection = (HttpsURLConnection) url
					.openConnection();
			// Now set up the connection properties
			connection.setRequestMethod("GET");
			connection.setRequestProperty("accept", "application/json");
			// Add a basic authentication header with the user name and
			// password
			if (username != null && password != null) {
				String userPassword = username + ":" + password;
				// Builds the Basic value as Base64 of "username:password", encoded with the
				// platform's default charset.
				String encoding = new String(Base64.encodeBase64(userPassword
						.getBytes()));
				connection.setRequestProperty("Authorization", "Basic "
						+ encoding);
			}
			if (hostnameVerifier != null) {
				connection.setHostnameVerifier(hostnameVerifier);
			}
			// The factory and verifier must be set before getResponseCode, which is the call that
			// actually opens the connection.
			connection.setSSLSocketFactory(ssf);
			
			int responseCode = connection.getResponseCode();						
			// Every status other than 200 fails, other 2xx codes included; a code with a matching
			// enum constant, such as 401, becomes AUTHENTICATION_ERROR, and one without a match,
			// such as 404, leaves the error code null.
			if (responseCode != 200) {
				
				throw new RestException("Error in sending request to : "+serverUrl+". Operation ended in error : " + responseCode, responseCode);
				
			}
			// Now set up an input stream, and use that stream to create a
			// BufferedReader
			reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));

			
		} else if (c instanceof HttpURLConnection) {
						
			// Now open a connection to the server
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Now set up the connection properties
			connection.setRequestMethod("GET");
			connection.setRequestProperty("accept", "application/json");

			// Add a basic authentication header with the user name and
			// password			
			if (username != null && password != null) {
				String userPassword = username + ":" + password;
				String encoding = new String(Base64.encodeBase64(userPassword
						.getBytes()));
				connection.setRequestProperty("Authorization", "Basic "
						+ encoding);
			}

			int responseCode = connection.getResponseCode();			
			if (responseCode != 200) {
				
				throw new RestException("Error in sending request to : "+serverUrl+". Operation ended in error : " + responseCode, responseCode);
				
			}
			// Now set up an input stream, and use that stream to create a
			// BufferedReader
			reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));

		} 
		
		// Now read the response line by line and return it.
		finalResponse = new StringBuffer();

		try {
			// readLine drops line breaks, so the lines are joined with no separator; this is
			// enough for JSON.
			while ((line = reader.readLine()) != null) {
				finalResponse.append(line);
			}
		} finally {
			// The reader is closed in finally so that the stream is released even when reading
			// fails.
			reader.close();
		}
		return finalResponse.toString();
	}

	/**
	 * A string value that carries a child flag and an optional link to a parent Element, so
	 * Elements can form a chain up to a root.
	 */
	public class Element {

		String value;
		boolean hasChild;
		Element parentEl;

		public Element getParentEl() {
			return parentEl;
		}

		/**
		 * An Element with no parent is a root.
		 */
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

		public Element(String value, boolean hasChild, Element parentEl) {
			this.value = value;
			this.parentEl = parentEl;
			this.hasChild = hasChild;
		}

	}

	/**
	 * Returns null for a null or blank string and also for JSON that is not an array, since values
	 * is then never created.
	 */
	public Object[] getJsonArray(String jsonArryStr, boolean hasChild,
			Element parentEl) {

		if (jsonArryStr == null || jsonArryStr.trim().isEmpty()) {
			return null;
		}

		Element[] values = null;
		JsonReader reader = Json.createReader(new StringReader(jsonArryStr));

		JsonStructure jsonst = reader.read();

		if (jsonst instanceof JsonArray) {

			JsonArray jsonArray = (JsonArray) jsonst;
			values = new Element[jsonArray.size()];

			int iter = 0;
			for (JsonValue value : jsonArray) {

				// strip surrounding quotes of string values
				String strvalue = value.toString();
				// A JSON string's toString includes its quotes, so "\"orders\"" becomes orders,
				// while numbers and other unquoted values are kept as they are.
				if (strvalue.startsWith("\"")) {
					strvalue = strvalue.substring(1, strvalue.length());
				}
				if (strvalue.endsWith("\"")) {
					strvalue = strvalue.substring(0, strvalue.length() - 1);
				}
				values[iter++] = new Element(strvalue, hasChild, parentEl);

			}

		}

		return values;

	}

	/**
	 * Sample run: loads a trust store into a TLS context, then sends a GET for "subjects/" to a
	 * local plain-HTTP URL and prints each value in the array.
	 */
	public static void main(String[] args) throws Exception {
		RestClient client = new RestClient();
	
		try {

			char[] trustStorePassword = "changeit".toCharArray();
			String trustStoreLoc = "/home/sampleuser/SSLCerts/trust.jks";

			KeyStore trustStore = KeyStore.getInstance("JKS");
			try (FileInputStream trustStoreIn = new FileInputStream(trustStoreLoc)) {
				trustStore.load(trustStoreIn, trustStorePassword);
			}

			TrustManagerFactory tmf = TrustManagerFactory
					.getInstance("SunX509");
			tmf.init(trustStore);
			SSLContext sc = SSLContext.getInstance("TLS");

			sc.init(null, tmf.getTrustManagers(), null);
		} catch (Exception e) {

			e.printStackTrace();

		}

		HostnameVerifier h = null;

		String schemaRegUrl2 = "http://localhost:8081/";
		
		// A single URL has no separator, so the provider-type check for separators is never
		// reached.
		String result = client.sendGET(schemaRegUrl2, "subjects/", null, "sampleuser", "changeme", h, "TIBCO Schema Registry");
		Object[] elArray = client.getJsonArray(result,true, null);
		
		for(Object classValue: elArray){
			System.out.println(((Element)classValue).getValue());
		}

	}

}
