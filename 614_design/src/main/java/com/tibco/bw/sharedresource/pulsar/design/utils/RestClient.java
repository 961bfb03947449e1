/*
 * Fetches JSON from a schema registry over HTTP or HTTPS and turns a JSON array reply into linked
 * Element objects. sendGET splits a list of base URLs and tries each in turn until one answers,
 * handing every attempt to sendGETRequest. sendGETRequest sets the Accept header, optional Basic
 * credentials and, for HTTPS, the socket factory and hostname verifier, then reads the whole body.
 * getJsonArray wraps each array entry in an Element that points to a parent Element, so a caller
 * can build a tree level by level.
 */
package com.tibco.bw.sharedresource.pulsar.design.utils;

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
     * Returns the body from the first base URL that answers with status 200. The separator must
     * match the registry type: a comma is rejected for "TIBCO Schema Registry" and a pipe for any
     * other type. A comma is checked first, so a list holding both goes down the comma branch. If
     * splitting leaves no entries, as with baseUrls ",", the loop does not run and null is
     * returned.
     */
    public String sendGET(String baseUrls, String path, SSLSocketFactory sslSocketFactory, String username,
            String password, HostnameVerifier hostnameVerifier, String registryType) throws Exception {

        String responseResult = null;
        String[] baseUrlArray = null;
        if (baseUrls.contains(",")) {
            if (registryType.equalsIgnoreCase("TIBCO Schema Registry")) {
                throw new Exception("Invalid Schema Registry URL separator, "
                        + "Please use pipe(|) for TIBCO Schema Registry");
            }
            baseUrlArray = baseUrls.split(",");
        } else if (baseUrls.contains("|")) {
            if (!registryType.equalsIgnoreCase("TIBCO Schema Registry")) {
                throw new Exception("Invalid Schema Registry URL separator, "
                        + "Please use comma(,) for Confluent Schema Registry");
            } 
            baseUrlArray = baseUrls.split("\\|");
        } else {
            baseUrlArray = new String[] { baseUrls };
        }

        for (int count = 0; count < baseUrlArray.length; count++) {
            try {
                baseUrlArray[count] = baseUrlArray[count].trim();
                if (baseUrlArray[count].length() == 0) {
                    // A blank entry fails like a failed request, so the loop moves on to the next
                    // URL unless this was the last one.
                    throw new Exception("Invalid Schema registry URL");
                }
                if (!baseUrlArray[count].endsWith("/")) {
                    baseUrlArray[count] = baseUrlArray[count] + "/";                    
                }
                System.out.println("Using URL - " + baseUrlArray[count]);
                responseResult = sendGETRequest(baseUrlArray[count] + path, sslSocketFactory, username, password,
                        hostnameVerifier);
                return responseResult;
            } catch (Exception ex) {
                ex.printStackTrace();
                // Only the last URL's failure reaches the caller; earlier failures are printed and
                // followed by a 100 ms pause.
                if (count == baseUrlArray.length - 1) {
                    // no more connections to be checked for
                    throw ex;
                } else {
                    // short pause before trying the next URL
                    Thread.sleep(100);
                }
            }
        }
        return responseResult;
    }

    /**
     * Performs one GET and returns the body with its lines joined and no line separators. Any
     * status other than 200 becomes a RestException that carries that status; codes with no
     * matching ErrorCode get a null code. An HTTPS endpoint with no socket factory fails with
     * INCORRECT_DETAILS before any request is sent.
     */
    public String sendGETRequest(String endpoint, SSLSocketFactory sslSocketFactory, String username,
            String password, HostnameVerifier hostnameVerifier) throws IOException, RestException {
        URL url = new URL(endpoint);
        BufferedReader br = null;
        URLConnection urlConnection = url.openConnection();
        if (urlConnection instanceof HttpsURLConnection) {
            if (sslSocketFactory == null) {
                throw new RestException("SSL details not provided for secured connection",
                        RestException.ErrorCode.INCORRECT_DETAILS.getErrorCode());
            }
            HttpsURLConnection httpsConnection = (HttpsURLConnection) url.openConnection();
            httpsConnection.setRequestMethod("GET");
            httpsConnection.setRequestProperty("accept", "application/json");
            // Credentials are sent only when both username and password are non-null. The header
            // value is "Basic " followed by the Base64 form of "username:password".
            if (username != null && password != null) {
                String cred = username + ':' + password;
                String authString = "Basic " + new String(Base64.encodeBase64(cred.getBytes()));
                httpsConnection.setRequestProperty("Authorization", authString);
            }
            // A null verifier leaves the connection's default hostname check in place.
            if (hostnameVerifier != null) {
                httpsConnection.setHostnameVerifier(hostnameVerifier);
            }
            httpsConnection.setSSLSocketFactory(sslSocketFactory);
            // getResponseCode sends the request, so every request property has to be set before
            // this call.
            if (httpsConnection.getResponseCode() != 200) {
                throw new RestException(
                        "Error in sending request to : " + endpoint + ". Operation ended in error : "
                                + httpsConnection.getResponseCode(),
                        httpsConnection.getResponseCode());
            }
            br = new BufferedReader(new InputStreamReader(httpsConnection.getInputStream()));
            
        } else if (urlConnection instanceof HttpURLConnection) {
            HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setRequestMethod("GET");
            httpConnection.setRequestProperty("accept", "application/json");

            if (username != null && password != null) {
                String cred = username + ':' + password;
                String authString = "Basic " + new String(Base64.encodeBase64(cred.getBytes()));
                httpConnection.setRequestProperty("Authorization", authString);
            }

            if (httpConnection.getResponseCode() != 200) {
                throw new RestException(
                        "Error in sending request to : " + endpoint + ". Operation ended in error : "
                                + httpConnection.getResponseCode(),
                        httpConnection.getResponseCode());
            }
            br = new BufferedReader(new InputStreamReader(httpConnection.getInputStream()));
        }
        String output = null;
        StringBuffer allOutput = new StringBuffer();
        // The reader is closed even when reading throws.
        try {
            while ((output = br.readLine()) != null) {
                allOutput.append(output);
            }
        } finally {
            br.close();
        }
        return allOutput.toString();
    }

    /**
     * Node of a value tree. parentEl links a node to the level it was expanded from, and hasChild
     * records whether the value can be expanded further.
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
        public Element(String value, boolean hasChild, Element parentEl) {
            this.value = value;
            this.parentEl = parentEl;
            this.hasChild = hasChild;
        }
    }

    /**
     * Returns null for null or blank input, and also when the JSON is an object rather than an
     * array. Otherwise it returns one Element per array entry, in order, each with the same
     * hasChild flag and parent. At most one leading and one trailing quote are stripped from each
     * entry's JSON text, so "abc" becomes abc, while escape sequences inside the string stay as
     * written. Non-string entries keep their JSON text.
     */
    public Object[] getJsonArray(String json, boolean hasChild, Element element) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        Element[] returnValue = null;
        JsonReader jsonReader = Json.createReader(new StringReader(json));
        JsonStructure jsonStructure = jsonReader.read();
        if (jsonStructure instanceof JsonArray) {
            JsonArray arrayValue = (JsonArray) jsonStructure;
            returnValue = new Element[arrayValue.size()];
            int count = 0;
            for (JsonValue val : arrayValue) {
                String s = val.toString();
                if (s.startsWith("\"")) {
                    s = s.substring(1, s.length());
                }
                if (s.endsWith("\"")) {
                    s = s.substring(0, s.length() - 1);
                }
                returnValue[count++] = new Element(s, hasChild, element);
            }
        }
        return returnValue;
    }

    public static void main(String[] args) throws Exception {
        RestClient sc = new RestClient();
        try {
            KeyStore trustStore = KeyStore.getInstance("JKS");
            FileInputStream fis = null;
            char[] password = "changeit".toCharArray();
            fis = new FileInputStream("/home/sampleuser/SSLCerts/trust.jks");
            try {
                trustStore.load(fis, password);
            } finally {
                fis.close();
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509");
            tmf.init(trustStore);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The SSL setup above is not passed here; the request uses plain HTTP with no socket
        // factory.
        String json = sc.sendGET("http://localhost:8081/", "subjects/", null, "testuser", "changeme", null, "TIBCO Schema Registry");
        Object elements[] = sc.getJsonArray(json, true, null);       
        for (Object object : elements) {
            System.out.println(((Element) object).getValue());
        }
    }
}
