/*
 * Supplies the Olingo client with Apache HttpClient instances that carry the SSLContext given at
 * construction, so each request is made with that context's keys and trust settings. The context
 * is fixed for the factory's life, and close releases a client's connections when Olingo is done
 * with it.
 */
package com.tibco.bw.palette.s4hana.runtime.odata;

import java.net.URI;

import javax.net.ssl.SSLContext;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.olingo.client.core.http.AbstractHttpClientFactory;
import org.apache.olingo.commons.api.http.HttpMethod;

/**
 * This is a factory class to create HttpClient through certificate, used with
 * SSL client authentication enable.
 */
public class SslAuthHttpClientFactory extends AbstractHttpClientFactory {
	private SSLContext sslContext = null; // SSL Context

	public SslAuthHttpClientFactory(SSLContext sslContext) {
		this.sslContext = sslContext;
	}

	@Override
	public HttpClient create(HttpMethod method, URI uri) {
		HttpClient httpClient = null;
		// A new client is built on every call; the method and URI are ignored, so all requests
		// share the same SSL setup but no connection pool.
		CloseableHttpClient httpclient = HttpClientBuilder.create()
				.setSSLContext(this.sslContext).build();
		httpClient = httpclient;

		return httpClient;
	}

	@Override
	public void close(HttpClient httpClient) {
		// Shutting down the connection manager closes that client's open connections.
		httpClient.getConnectionManager().shutdown();
	}

}
