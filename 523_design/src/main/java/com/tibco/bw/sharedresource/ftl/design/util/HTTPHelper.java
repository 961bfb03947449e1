/*
 * Opens authenticated GET connections and reads their bodies as text through one shared instance.
 * getJSONData asks createHttpURLConnectionAuth for a connection, then reads the status code and
 * message. It reads the body unless the status is 401 and always disconnects. It then returns the
 * three values wrapped in a Response.
 */
package com.tibco.bw.sharedresource.ftl.design.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.commons.codec.binary.Base64;

public class HTTPHelper {

	public static final HTTPHelper INSTANCE = new HTTPHelper();

	private HTTPHelper() {
	}

	/**
	 * Casts without checking; its only caller runs it after an instanceof HttpsURLConnection test.
	 */
	private void configureSsl(HttpURLConnection connection, SSLContext sslContext) {
		if (sslContext != null) {
			((HttpsURLConnection)connection).setSSLSocketFactory(sslContext.getSocketFactory());
		}
	}

	public HttpURLConnection createHttpURLConnectionAuth(String user, String password, SSLContext sslContext, String url) throws IOException {
		URL realmURL = new URL(url);

		// Basic credentials are user and password joined by a colon, UTF-8 encoded, then Base64;
		// for example user "a" and password "b" give "a:b" and the header value "Basic YTpi".
		byte[] encodedBytes = Base64.encodeBase64((user + ":" + password).getBytes(StandardCharsets.UTF_8));
		String basicAuth = "Basic " + new String(encodedBytes);

		HttpURLConnection connection = (HttpURLConnection) realmURL.openConnection();
		// The SSL context is applied only to https URLs. It is null when no trust file is given,
		// and the JVM's default trust then applies.
		if (connection instanceof HttpsURLConnection) {
			configureSsl(connection, sslContext);
		}
		connection.setRequestMethod("GET");
		connection.setRequestProperty("Authorization", basicAuth);

		return connection;
	}

	public Response getJSONData(String user, String password, SSLContext sslContext, String url) throws Exception {

		String data = null;

		HttpURLConnection conn = createHttpURLConnectionAuth(user, password, sslContext, url);

		// The request is actually sent here, since the connection was only configured so far.
		int responseCode = conn.getResponseCode();

		String responseMessage = conn.getResponseMessage();
		try {
			// A 401 skips the body and leaves data null. For other statuses of 400 or more,
			// getInputStream throws, and the exception propagates after the finally block
			// disconnects.
			if(responseCode != 401) {
				StringBuilder stringBuilder = new StringBuilder();
				try (InputStreamReader inputStreamReader = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8);
						BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
					// Read the response body from the stream
					String line;
					// readLine drops line terminators, so the body is joined into one line with no
					// separators.
					while ((line = bufferedReader.readLine()) != null){
						stringBuilder.append(line);
					}
				}

				data = stringBuilder.toString();
			}
		} finally {
			conn.disconnect();
		}
		return new Response(responseCode, responseMessage, data);
	}
}
