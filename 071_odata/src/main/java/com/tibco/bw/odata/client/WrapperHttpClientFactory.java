/*
 * Olingo HTTP client factory that hands out the client from getHttpClient, building a default
 * HttpClient when that returns null; method and uri are ignored.
 */
package com.tibco.bw.odata.client;

import java.net.URI;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.olingo.client.core.http.AbstractHttpClientFactory;
import org.apache.olingo.commons.api.http.HttpMethod;

public abstract class WrapperHttpClientFactory extends AbstractHttpClientFactory {
    public HttpClient create(final HttpMethod method, final URI uri) {
        HttpClient httpClient = getHttpClient();
        if (httpClient == null) {
            httpClient = HttpClientBuilder.create().build();
        }
        return httpClient;
    }

    public abstract HttpClient getHttpClient();

    /**
     * Does nothing, so clients are not shut down here.
     */
    public void close(final HttpClient httpClient) {
    }
}
