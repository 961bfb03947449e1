/*
 * Sends a form POST to a URL plus path through a Jersey client built on the Apache HTTP connector
 * and returns the response body as a string. Each call builds its own configuration, connection
 * manager and client, applies the proxy settings held by ProxyInfo and the caller's headers, and
 * closes the client when done.
 */
package com.tibco.bw.palette.salesforce.runtime.axis;

import com.tibco.bw.palette.salesforce.rest.login.ProxyInfo;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Form;
import javax.ws.rs.core.Response;

import org.apache.http.client.utils.URIBuilder;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.HttpClientConnectionManager;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.glassfish.jersey.apache.connector.ApacheClientProperties;
import org.glassfish.jersey.apache.connector.ApacheConnectorProvider;
import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.ClientProperties;
import org.glassfish.jersey.client.JerseyClient;
import org.glassfish.jersey.client.JerseyClientBuilder;

public class JerseyInvoker {
	
	public JerseyInvoker() {
		
	}
	
	/**
	 * Invoke Jersey client
	 * @param requestUrl
	 * @param form
	 * @param type
	 * @param headers
	 * @param connection
	 * @param path
	 * @return
	 * @throws NoSuchAlgorithmException 
	 */
	public String invoke(String requestUrl, Form form, String type, 
				Map<String, String> headers, SalesforceConnection connection, String path) throws NoSuchAlgorithmException {

		
		// A new configuration and client are made on every call, so no connections are shared
		// between calls.
		ClientConfig configuration = new ClientConfig();
		
	    // SSLContext.getDefault() is the source of the NoSuchAlgorithmException that invoke
	    // declares. Passing a non-null context with true selects the factory built from the
	    // context alone.
	    configuration.property(ApacheClientProperties.CONNECTION_MANAGER,
	    		createConnectionManager(SSLContext.getDefault(), true));
    	configuration.connectorProvider(new ApacheConnectorProvider());
        ProxyInfo proxyInfo = ProxyInfo.getProxyInfoInstance();
        if (proxyInfo.isProxyRequired()) {
        	configuration.connectorProvider(new ApacheConnectorProvider());
        	configuration.property(ClientProperties.PROXY_URI, URI.create("http://" + proxyInfo.getProxyHost() + ":" + proxyInfo.getProxyPort()));
    		// Username and password are set only when the proxy also needs authentication.
    		// Otherwise only the URI is configured.
    		if (proxyInfo.isProxyAuthRequired()) {	
    			configuration.property(ClientProperties.PROXY_USERNAME,proxyInfo.getProxyUsername());
    			configuration.property(ClientProperties.PROXY_PASSWORD,proxyInfo.getProxyPassword());
        	}
        }
        
        JerseyClient client = JerseyClientBuilder.createClient(configuration);
        try {

		URIBuilder uriBuilder = null;
		// If parsing or conversion fails, the trace is printed and requestUrl is used exactly as
		// passed.
		try {
			uriBuilder = new URIBuilder(requestUrl);
			if(!requestUrl.contains("login"))
				uriBuilder.setPort(8443);
			requestUrl = uriBuilder != null ? uriBuilder.build().toURL().toString() : requestUrl;
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		// The path is appended to the base URL, and the request is built from the combined target.
		WebTarget webTarget = client.target(requestUrl).path(path);
		Invocation.Builder builder = webTarget.request();

		// Every caller header is added to the request. An empty map sends only the defaults.
		for (Map.Entry<String,String> entry : headers.entrySet()) {
			builder = builder.header(entry.getKey(),entry.getValue());
		}

		Response response = null;
		// The form is sent as the entity, labelled with the caller's media type.
		response = builder.post(Entity.entity(form, type),Response.class);
		
		// readEntity returns the body text whatever the status code is, so an error response comes
		// back as the returned string.
		String str = response.readEntity(String.class);
		return str;
        } finally {
        	// Runs even when post or readEntity throws, so the per-call client is always closed.
        	client.close();
        }
	}

	/**
	 * Registers an https factory and a plain http factory with a BasicHttpClientConnectionManager,
	 * which holds a single connection at a time. invoke always passes a non-null context and true,
	 * so from this class the factory is built from the context alone.
	 */
	private HttpClientConnectionManager createConnectionManager(SSLContext sslContext, boolean isExpectedHostnameVerifier) {
		HttpClientConnectionManager connectionManager = null;
		SSLConnectionSocketFactory sslFactory = null;
		if (sslContext == null) {
			try {
				sslFactory = new SSLConnectionSocketFactory(SSLContext.getDefault(),
						SSLConnectionSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		} else {
			if (isExpectedHostnameVerifier) {
				sslFactory = new SSLConnectionSocketFactory(sslContext);
			} else {
				sslFactory = new SSLConnectionSocketFactory(sslContext,
						SSLConnectionSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
			}
		}
		Registry<ConnectionSocketFactory> socketFactoryRegistr = RegistryBuilder.<ConnectionSocketFactory> create()
				.register("https", sslFactory).register("http", PlainConnectionSocketFactory.getSocketFactory()).build();
		connectionManager = new BasicHttpClientConnectionManager(socketFactoryRegistr);

		return connectionManager;
}

}
