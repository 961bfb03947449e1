/*
 * Builds an Apache HttpClient whose default request configuration copies the library defaults,
 * sets a connect timeout, and can route requests through a proxy with its own credentials.
 */
package com.tibco.bw.sharedresource.xrm.online;

import com.tibco.bw.sharedresource.xrm.ProxySetting;
import com.tibco.bw.sharedresource.xrm.utils.StringUtility;

import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;

public class HttpUtils {

	public static HttpClient createHTTPClient(final ProxySetting proxySetting, final int timeout) {
		final HttpClientBuilder httpBuilder = HttpClients.custom();
		// timeout is given in seconds
		final RequestConfig.Builder configBuider = RequestConfig.copy(RequestConfig.DEFAULT).setConnectTimeout(timeout * 1000);
				
		if(proxySetting!=null){
			final HttpHost proxyHost = new HttpHost(proxySetting.getHost(), proxySetting.getPort());
			configBuider.setProxy(proxyHost);
			// Credentials are registered only when the username is neither null nor blank, and
			// their scope is the proxy's host and port, so they apply to that endpoint alone.
			if(StringUtility.isNotNullOrBlank(proxySetting.getUsername())){
				final CredentialsProvider credsProvider = new BasicCredentialsProvider();
				credsProvider.setCredentials(
						new AuthScope(proxySetting.getHost(), proxySetting.getPort()),
						new UsernamePasswordCredentials(proxySetting.getUsername(), proxySetting.getPassword()));
				httpBuilder.setDefaultCredentialsProvider(credsProvider);
			}
		}
		final HttpClient httpclient = httpBuilder.setDefaultRequestConfig(configBuider.build()).build();
		return httpclient;
	}	
}
