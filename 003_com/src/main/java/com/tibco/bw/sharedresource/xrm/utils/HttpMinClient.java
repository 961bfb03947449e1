/*
 * Static helpers that send HTTP GET and POST requests with Apache HttpClient and return the body
 * as text, either alone or wrapped in an HttpRequestResult with the response. Callers may pass
 * their own client; when they pass null, a default client is created for that single call and
 * closed in a finally block. Every request path reads its body through readResponseContent, which
 * also closes the response. POST follows 301 and 302 redirects by calling itself again with the
 * same client.
 */
package com.tibco.bw.sharedresource.xrm.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicHeader;

public class HttpMinClient {

	/**
	 * Returns only the body text and does not check the status code, unlike executePost. Every
	 * failure reaches the caller as a RuntimeException.
	 */
	public static String executeGet(String url, HttpClient httpclient) {
		try {
			HttpRequestResult result = executeGetRequest(url, httpclient);
			return result.getResponseText();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static HttpRequestResult executeGetRequest(String url,
			HttpClient httpclient) {
		CloseableHttpClient ownClient = null;
		try {

			// The assignment inside the conditional records the client only when this method
			// creates it, so a client passed in by the caller is never closed here.
			httpclient = httpclient == null ? (ownClient = HttpClients.createDefault())
					: httpclient;
			HttpGet httpGet = new HttpGet(url);
			HttpResponse response = httpclient.execute(httpGet);
			String responseText = readResponseContent(response);
			HttpRequestResult result = new HttpRequestResult(response,
					responseText);
			return result;
		} catch (Exception e) {
			throw new RuntimeException(e);

		} finally {
			// Runs after the body has been read and the response closed, so the result returned to
			// the caller is already complete.
			closeOwnClient(ownClient);
		}
	}

	private static void closeOwnClient(CloseableHttpClient client) {
		if (client != null) {
			try {
				client.close();
			} catch (IOException e) {
				// the request result is already complete
			}
		}
	}

	/**
	 * Execute a http post method,return response text if success
	 * 
	 * @param url
	 * @param postString
	 * @return response text
	 */
	public static String executePost(String url, String postString,
			String contentType, HttpClient httpclient) {
		// Any status other than 200, including one left after redirects have been followed,
		// becomes a RuntimeException that carries the code.
		HttpRequestResult result = executePostRequest(url, postString,
				contentType, httpclient);
		if (result.getStatusCode() == 200) {
			return result.getResponseText();
		} else {
			throw new RuntimeException("request fail,http code:"
					+ result.getStatusCode());
		}
	}

	/**
	 * Execute a http post method,return a result object
	 * 
	 * @param url
	 * @param postString
	 * @return HttpRequestResult
	 */
	public static HttpRequestResult executePostRequest(String url,
			String postString, String contentType, HttpClient httpclient) {
		HttpResponse response = null;
		CloseableHttpClient ownClient = null;
		try {

			httpclient = httpclient == null ? (ownClient = HttpClients.createDefault())
					: httpclient;

			HttpPost httpPost = new HttpPost(url);
			// The body is encoded by StringEntity's default charset; only the Content-Type header
			// is set from contentType.
			StringEntity postEntity = new StringEntity(postString);
			postEntity.setContentType(new BasicHeader("Content-Type",
					contentType));
			httpPost.setEntity(postEntity);

			response = httpclient.execute(httpPost);
			int code = response.getStatusLine().getStatusCode();

			// handle redirect
			if (code == 301 || code == 302) {
				Header[] httpHeader = response.getHeaders("Location");
				if (httpHeader.length > 0) {
					String redirect = httpHeader[0].getValue();
					int findParams = url.indexOf("?");
					if (findParams > 0) {
						redirect += url.substring(findParams);
					}
					// Frees the connection held by the redirect response before the next request
					// is sent on the same client.
					httpPost.releaseConnection();
					// The recursive call receives a non-null client, so it never creates or closes
					// a second one; a client created here is closed by this frame's finally once
					// the chain returns.
					return executePostRequest(redirect, postString,
							contentType, httpclient);
				}
			}

			String responseText = readResponseContent(response);
			HttpRequestResult result = new HttpRequestResult(response,
					responseText);
			return result;
		} catch (Exception e) {
			// The message holds only e.toString(); the exception is not attached as a cause.
			throw new RuntimeException(
					"Exception in executePostRequest method:" + e.toString());

		} finally {
			closeOwnClient(ownClient);
		}
	}

	/**
	 * Read the content of http response as a string.
	 * 
	 * @param response
	 * @return a string contained http response content
	 */
	public static String readResponseContent(final HttpResponse response) {
		if (response == null) {
			throw new IllegalArgumentException("response is empty");
		}
		InputStreamReader iReader = null;
		BufferedReader reader = null;
		StringBuilder sb = new StringBuilder();
		try {
			HttpEntity responseEntity = response.getEntity();
			if (responseEntity != null) {
				// The stream is decoded with the platform default charset, whatever the response
				// declares.
				iReader = new InputStreamReader(responseEntity.getContent());
				reader = new BufferedReader(iReader);
				String line = null;
				// readLine drops line terminators and nothing is appended between lines, so a body
				// of "a\nb" is returned as "ab".
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				return sb.toString();
			} else {
				// A response without an entity yields null rather than an empty string, and the
				// response is still closed in the finally block.
				return null;
			}

		} catch (IOException e) {
			throw new RuntimeException(
					"Unexpected error during convertStreamToString", e);
		} finally {
			try {
				if (iReader != null) {
					iReader.close();
				}
				if (reader != null) {
					reader.close();
				}
				// Closing a CloseableHttpResponse releases its connection; plain HttpResponse
				// objects are left as they are.
				if (response instanceof CloseableHttpResponse) {
					((CloseableHttpResponse) response).close();
				}
			} catch (IOException e) {
				throw new RuntimeException(
						"Unexpected error during close input stream", e);
			}

		}

	}

}
