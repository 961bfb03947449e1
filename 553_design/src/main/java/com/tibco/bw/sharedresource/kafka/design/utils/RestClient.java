package com.tibco.bw.sharedresource.kafka.design.utils;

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

/**
 * Minimal GET client for a schema registry. It tries each URL in turn until one works, and turns a
 * JSON array reply into Element objects.
 */
public class RestClient {

	/**
	 * Sends a REST GET request to the specified schema registry URL with the provided SSL Information and Authentication details
	 * @param url The schema registry server URL
	 * @param endpoint The endpoint for operation to be performed
	 * @param sslSocketFactory The SSL Information required to establish a secured connection
	 * @param username The username for authentication
	 * @param password The password for authentication
	 * @param hostnameVerifier The hostname verifier, optional
	 * If using SSL, an sslSocketFactory must be provided
	 * @return The output of the GET request
	 * @throws Exception in case of any failure. The exception will be RestException if it has error codes detailed; else another exception
	 */
	public String sendGET(String url, String endpoint, SSLSocketFactory sslSocketFactory, String username, String password, HostnameVerifier hostnameVerifier, String registryVendor) throws Exception {
		String[] urls = null;
		//Allow multiple URLs; separated by pipe for TSR or by comma for confluent
		if ( url.contains(",") ) {
			if ( registryVendor.equalsIgnoreCase("TIBCO Schema Registry") )
				throw new Exception("Invalid Schema Registry URL separator, Please use pipe(|) for TIBCO Schema Registry");
			// A string made only of separators, e.g. ",", splits to an empty array, so the loop
			// never runs and null is returned.
			urls = url.split(",");
		} else if ( url.contains("|") ) {
			if ( !registryVendor.equalsIgnoreCase("TIBCO Schema Registry") )
				throw new Exception("Invalid Schema Registry URL separator, Please use comma(,) for Confluent Schema Registry");
			urls = url.split("\\|");
		} else
			urls = new String[] { url };
		
		// Failover loop. The first URL that answers returns at once. A failure on any but the last
		// URL is printed, then after 100 ms the next URL is tried. Only the last URL's exception
		// reaches the caller.
		for (int i=0; i<urls.length ;i++) {
			try {
				urls[i] = urls[i].trim();
				// A blank entry such as the middle of "a,,b" counts as a failed URL, not a skipped
				// one.
				if ( urls[i].length() == 0 )
					throw new Exception("Invalid Schema registry URL");
				if ( !urls[i].endsWith("/") ) {
					urls[i] = urls[i] + "/";
				}
				System.out.println("Using URL - "+urls[i]);
				
				return sendGETRequest(urls[i] + endpoint, sslSocketFactory, username, password, hostnameVerifier);
			} catch (Exception e) {
				e.printStackTrace();
				if (i != urls.length-1) {
					Thread.sleep(100);	//sleep and move to next
				} else
					throw e;
			}
		}
		
		return null;
	}

	public String sendGETRequest(String url, SSLSocketFactory sslSocketFactory, String username, String password, HostnameVerifier hostnameVerifier) throws IOException, RestException {
		URL urlConn = new URL(url);
        HttpsURLConnection connection = null;
        HttpURLConnection connectionNonSecure = null;
        BufferedReader in = null;
        URLConnection connect = urlConn.openConnection();
        // The scheme is detected from a throwaway connection, and a fresh connection is opened for
        // the request. An https URL without a socket factory fails with code 302, which maps to
        // INCORRECT_DETAILS.
        if ( connect instanceof HttpsURLConnection ) {
        	if ( sslSocketFactory == null )	//SSL Details not provided for secured connection
	        	throw new RestException("SSL details not provided for secured connection", RestException.ErrorCode.INCORRECT_DETAILS.getErrorCode());
        	connection = (HttpsURLConnection) urlConn.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("accept", "application/json");
            // Basic auth is sent only when both username and password are non-null. getBytes uses
            // the platform default charset.
            if ((username != null) && (password != null)) {
            	String userpass = username + ":" + password;
            	String basicAuth = "Basic " + new String(Base64.encodeBase64(userpass.getBytes()));
            	connection.setRequestProperty("Authorization", basicAuth);
            }
            if ( hostnameVerifier != null )
            	connection.setHostnameVerifier(hostnameVerifier);
            connection.setSSLSocketFactory(sslSocketFactory);
        	int responseCode = connection.getResponseCode();
			// Any status other than 200, even another 2xx, is a failure. The status becomes the
			// RestException code, and an unmapped status such as 404 gives a null ErrorCode.
			if (responseCode != 200) {	//Failed
				throw new RestException("Error in sending request to : " + url + ". Operation ended in error : " + responseCode, responseCode);
			}
			
			// reading and writing data
	        in = new BufferedReader(
	                new InputStreamReader(connection.getInputStream()));
        } else if ( connect instanceof HttpURLConnection ) {
        	connectionNonSecure = (HttpURLConnection) urlConn.openConnection();
        	connectionNonSecure.setRequestMethod("GET");
        	connectionNonSecure.setRequestProperty("accept", "application/json");
        	if ((username != null) && (password != null)) {
            	String userpass = username + ":" + password;
            	String basicAuth = "Basic " + new String(Base64.encodeBase64(userpass.getBytes()));
            	connectionNonSecure.setRequestProperty("Authorization", basicAuth);
            }
        	int responseCode = connectionNonSecure.getResponseCode();
			if (responseCode != 200) {	//Failed
				throw new RestException("Error in sending request to : " + url + ". Operation ended in error : " + responseCode, responseCode);
			}
			
			// reading and writing data
	        in = new BufferedReader(
	                new InputStreamReader(connectionNonSecure.getInputStream()));
        }
        
        String inputLine = null;

        StringBuffer response = new StringBuffer();
        // Lines are joined with no separators, which leaves JSON content intact.
        try {
	        while ((inputLine = in.readLine()) != null) {
	            response.append(inputLine);
	        }
        } finally {
        	in.close();
        }
        
		return response.toString();
	}
	
	/**
	 * Tree node: a text value, a flag saying whether children exist, and a parent link; hasParent
	 * is true only when the parent is non-null.
	 */
	public class Element {
		String value;
		boolean hasChild;
		Element parentEl;
		
		public Element getParentEl() {
			return parentEl;
		}
		
		public boolean hasParent() {
			if ( parentEl != null )
				return true;
			else
				return false;
		}
		
		public boolean hasChild() {
			return hasChild;
		}
		
		public String getValue() {
			return value;
		}
		
		public Element(String val, boolean hasC, Element parent) {
			this.value = val;
			this.parentEl = parent;
			this.hasChild = hasC;
		}
	}
	
	/**
	 * Returns null for a null or blank response and for any JSON that is not an array. Otherwise
	 * it returns one Element per entry, each sharing the given hasChild flag and parent.
	 */
	public Object[] getJsonArray(String response, boolean hasChild, Element parentEl) {
		if ( (response == null) || response.trim().isEmpty() )
			return null;
		JsonReader r = null;
		Element[] elements = null;
		//Use a JSONReader to read and find all the preset elements
		r = Json.createReader(new StringReader(response));
		JsonStructure struct = r.read();
		if ( struct instanceof JsonArray ) {
			JsonArray arr = (JsonArray) struct;
			elements = new Element[arr.size()];
			int counter = 0;
			String el = null;
			for (JsonValue val : arr) {
				// The value is the entry's JSON text with only the surrounding quotes removed: "a"
				// becomes a, while a number 5 stays 5.
				el = val.toString();
				if ( el.startsWith("\"") )
					el = el.substring(1, el.length());
				if ( el.endsWith("\"") )
					el = el.substring(0, el.length()-1);
				elements[counter++] = new Element(el, hasChild, parentEl);
			}
		}
		return elements;
	}
	
	
	//Sample used for testing
	public static void main(String[] args) throws Exception {
		RestClient r = new RestClient();
		
		//Build an SSL context from a trust store
		SSLContext sslCtx = null;
		try {
			KeyStore ks = KeyStore.getInstance("JKS");
			try (FileInputStream fis = new FileInputStream("/home/example/SSLCerts/trust.jks")) {
				ks.load(fis, "changeit".toCharArray());
			}
			TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509");
	        tmf.init(ks);
	        sslCtx = SSLContext.getInstance("TLS");
	        sslCtx.init(null, tmf.getTrustManagers(), null);
			
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// The URL is plain http, so no socket factory is passed and the SSL context built above is
		// not used.
		String x = r.sendGET("http://localhost:8081/", "subjects/", null, "testuser", "changeme", null, "TIBCO Schema Registry");
		Object[] els = r.getJsonArray(x, true, null);
		for( Object e : els )
			System.out.println(((Element) e).getValue());
		
	}
}
