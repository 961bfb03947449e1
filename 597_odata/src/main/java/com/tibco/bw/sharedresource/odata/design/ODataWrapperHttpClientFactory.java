/*
 * Builds, once per factory, the Apache HttpClient that OData requests go through, from an
 * HttpClientParam: redirect policy, timeouts, an optional proxy with its credentials, Basic or
 * NTLM server credentials and an SSL socket factory. getHttpClient builds the client on its first
 * call and returns that same client afterwards, so the settings are read only at that point.
 */
package com.tibco.bw.sharedresource.odata.design;

import com.tibco.bw.odata.client.WrapperHttpClientFactory;
import com.tibco.bw.sharedresource.odata.runtime.ODataSSLClient;

import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.NTCredentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.conn.ssl.NoopHostnameVerifier;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.HttpClientBuilder;

/**
 * The HTTP client that the designer's OData client (ODataClientProxy) sends its requests through,
 * configured from the connection's settings: timeout, redirects, proxy, authentication and SSL.
 */
public class ODataWrapperHttpClientFactory extends WrapperHttpClientFactory {

	private final HttpClientParam param;

	private HttpClient httpClient;

	public ODataWrapperHttpClientFactory(HttpClientParam param) {
		this.param = param;
	}

	/** Built on the first request and shared by the later ones. */
	@Override
	public HttpClient getHttpClient() {
		if (httpClient == null) {
			httpClient = createHttpClient();
		}
		return httpClient;
	}

	protected HttpClient createHttpClient() {
		HttpClientBuilder builder = HttpClientBuilder.create();
		// One provider holds both the proxy and the server credentials, and entries added below
		// still reach the client because the builder keeps this same object.
		CredentialsProvider credentials = new BasicCredentialsProvider();
		builder.setDefaultCredentialsProvider(credentials);
		RequestConfig.Builder config = RequestConfig.custom().setRedirectsEnabled(param.isAcceptRedirect());
		// Only a positive timeout is applied, and it is used for connecting, for leasing a pooled
		// connection and for reading. Zero or less keeps the library defaults; for example 30000
		// gives all three 30000 ms.
		if (param.getConnectionTimeout() > 0) {
			int timeout = (int) param.getConnectionTimeout();
			config.setConnectTimeout(timeout).setConnectionRequestTimeout(timeout).setSocketTimeout(timeout);
		}
		builder.setDefaultRequestConfig(config.build());
		if (param.getHttpProxy() != null) {
			HttpHost proxy = new HttpHost(param.getHttpProxy().getHost(), param.getHttpProxy().getPort());
			builder.setProxy(proxy);
			if (param.getHttpProxy().getIndentity() != null) {
				// The proxy login is scoped to the proxy's host and port only.
				credentials.setCredentials(new AuthScope(proxy), new UsernamePasswordCredentials(
						param.getHttpProxy().getIndentity().getUsername(), param.getHttpProxy().getIndentity().getPassword()));
			}
		}
		// The method name is matched exactly; any other value, or null, adds no server
		// credentials.
		if ("Basic Auth".equals(param.getAuthenticationMethod())) {
			credentials.setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(param.getUsername(), param.getPassword()));
		} else if ("NTLM".equals(param.getAuthenticationMethod())) {
			credentials.setCredentials(AuthScope.ANY, new NTCredentials(param.getUserName_NT(), param.getPassword_NT(),
					param.getWorkstation_NT(), param.getDomain_NT()));
		}
		ODataSSLClient sslClient = param.getSslClient();
		if (param.isUseSSL() && sslClient != null && sslClient.getIdentityTrust() != null) {
			// Only an explicit false turns off host name checking, while null or true keeps the
			// default verifier. Without SSL enabled or identity trust, the builder's default SSL
			// handling stays.
			builder.setSSLSocketFactory(Boolean.FALSE.equals(sslClient.getVerifyRemoteHostName())
					? new SSLConnectionSocketFactory(sslClient.getIdentityTrust().getSSLContext(), NoopHostnameVerifier.INSTANCE)
					: new SSLConnectionSocketFactory(sslClient.getIdentityTrust().getSSLContext()));
		}
		return builder.build();
	}
}
