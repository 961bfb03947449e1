/*
 * Sends design-time HTTP requests through a new Jersey client on the Apache connector for each
 * call, then returns the response body as a string. Each invoke first resolves the connection's
 * SSL client settings. getSSLContext supplies the SSL context and getValueFor supplies the
 * verify-remote-host flag, and createConnectionManager combines them into the HTTPS socket
 * factory. ProxyInfo optionally adds proxy settings. Non-login URLs get their port rewritten to
 * 8443 when mutual authentication is on. No state is kept between calls: each invoke builds its
 * own client and closes it together with the response.
 */
package com.tibco.bw.sharedresource.salesforce.design.jersey;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.packager.util.PackagerUtils;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;
import com.tibco.bw.sharedresource.trinity.design.utils.SSLUtils;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.ws.rs.client.Client;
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
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.glassfish.jersey.apache.connector.ApacheConnectorProvider;
import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.ClientProperties;
import org.glassfish.jersey.client.JerseyClientBuilder;

public class DesignJerseyInvoker {

  /**
   * Standalone GET with a default Jersey configuration that prints the body. It does not use the
   * SSL, proxy or port handling of the invoke methods.
   */
  public static void main(String[] args) {
    String uri = "https://ap6.salesforce.com/services/data/v42.0";

    ClientConfig configuration = new ClientConfig();
    Client client = JerseyClientBuilder.createClient(configuration);

    WebTarget webTarget = client.target(uri);
    Invocation.Builder builder = webTarget.request();
    builder = builder.header("Authorization",
        "Bearer <ACCESS_TOKEN>");

    Response response = builder.get(Response.class);
    System.out.println(response.readEntity(String.class));
  }

  /**
   * Sends a GET only when method is exactly "GET". Any other value, such as "PUT" or "get",
   * becomes a POST of body with media type type.
   */
  public String invoke(String requestUrl, String body, String type, String method, Map<String, String> headers, SalesforceConnection connection) {
    ClientConfig configuration = new ClientConfig();
    // Registers the custom connection manager under the Apache connector's connection-manager
    // property, so HTTPS uses the SSL context resolved for this connection.
    configuration.property("jersey.config.apache.client.connectionManager", createConnectionManager(getSSLContext(connection,requestUrl),getValueFor(connection, "remoteHost")));
    configuration.connectorProvider(new ApacheConnectorProvider());
    ProxyInfo proxyInfo = ProxyInfo.getProxyInfoInstance();
    if (proxyInfo.isProxyRequired()) {
    	configuration.connectorProvider(new ApacheConnectorProvider());
    	// The proxy URI is always built with the http scheme from ProxyInfo's host and port.
    	configuration.property(ClientProperties.PROXY_URI, URI.create("http://" + proxyInfo.getProxyHost() + ":" + proxyInfo.getProxyPort()));
    	if (proxyInfo.isProxyAuthRequired()) {
    		configuration.property(ClientProperties.PROXY_USERNAME, proxyInfo.getProxyUsername());
    		configuration.property(ClientProperties.PROXY_PASSWORD, proxyInfo.getProxyPassword());
    	}
    }
    Client client = JerseyClientBuilder.createClient(configuration);

    URIBuilder uriBuilder = null;
	try {
		uriBuilder = new URIBuilder(requestUrl);
		// Mutual authentication endpoints are reached on port 8443
		if(!requestUrl.contains("login") &&getValueFor(connection, "mutualAuth")){
			uriBuilder.setPort(8443);
		}
		// If parsing throws, the catch blocks leave requestUrl unchanged and the request is still
		// sent to the original string.
		requestUrl = uriBuilder != null ? uriBuilder.build().toURL().toString() : requestUrl;
	} catch (URISyntaxException e) {
		e.printStackTrace();
	} catch (MalformedURLException e) {
		e.printStackTrace();
	}
    Response response = null;
    try {
      WebTarget webTarget = client.target(requestUrl);
      Invocation.Builder builder = webTarget.request();
      // headers must not be null. An empty map sends no extra headers.
      for (Map.Entry<String, String> entry : headers.entrySet()) {
        builder = builder.header(entry.getKey(), entry.getValue());
      }

      if (method.equals("GET")) {
        response = builder.get(Response.class);
      }
      else {
        response = builder.post(Entity.entity(body, type), Response.class);
      }

      // The status code is not checked, so error bodies are returned as ordinary strings. The body
      // is read before the finally block closes the response and then the client.
      return response.readEntity(String.class);
    } finally {
      if (response != null) {
        response.close();
      }
      client.close();
    }
  }

  /**
   * Form variant that always POSTs, with path appended to the possibly port-rewritten URL. Client
   * setup and port rewriting match the other invoke.
   */
  public String invoke(String requestUrl, Form form, String type, Map<String, String> headers, SalesforceConnection connection, String path) {
    ClientConfig configuration = new ClientConfig();
    configuration.property("jersey.config.apache.client.connectionManager", createConnectionManager(getSSLContext(connection,requestUrl),getValueFor(connection, "remoteHost")));
    configuration.connectorProvider(new ApacheConnectorProvider());
    ProxyInfo proxyInfo = ProxyInfo.getProxyInfoInstance();
    if (proxyInfo.isProxyRequired()) {
    	configuration.connectorProvider(new ApacheConnectorProvider());
    	configuration.property(ClientProperties.PROXY_URI, URI.create("http://" + proxyInfo.getProxyHost() + ":" + proxyInfo.getProxyPort()));
    	if (proxyInfo.isProxyAuthRequired()) {
    		configuration.property(ClientProperties.PROXY_USERNAME, proxyInfo.getProxyUsername());
    		configuration.property(ClientProperties.PROXY_PASSWORD, proxyInfo.getProxyPassword());
    	}
    }

    Client client = JerseyClientBuilder.createClient(configuration);

    URIBuilder uriBuilder = null;
	try {
		uriBuilder = new URIBuilder(requestUrl);
		// Mutual authentication endpoints are reached on port 8443
		if(!requestUrl.contains("login") && getValueFor(connection, "mutualAuth")){
			uriBuilder.setPort(8443);
		}
		requestUrl = uriBuilder != null ? uriBuilder.build().toURL().toString() : requestUrl;
	} catch (URISyntaxException e) {
		e.printStackTrace();
	} catch (MalformedURLException e) {
		e.printStackTrace();
	}
    Response response = null;
    try {
      WebTarget webTarget = client.target(requestUrl).path(path);

      Invocation.Builder builder = webTarget.request();
      for (Map.Entry<String, String> entry : headers.entrySet()) {
        builder = builder.header(entry.getKey(), entry.getValue());
      }

      response = builder.post(Entity.entity(form, type), Response.class);

      return response.readEntity(String.class);
    } finally {
      if (response != null) {
        response.close();
      }
      client.close();
    }
  }

  /**
   * Returns null for login URLs, for a null or non-SSL connection, and on any exception. A null
   * result makes createConnectionManager fall back to the JVM default context. The SSL client
   * resource name comes from the first identity set, its first IntentMap, then the first
   * qualifier's first IdentityReferenceType URI.
   */
  private SSLContext getSSLContext (SalesforceConnection connection, String requestUrl) {
	if(requestUrl.contains("login")) {
		return null;
	}
    try {
      if (connection!=null && connection.isSslEnabled()){
        IFile file = PackagerUtils.getIFileForEObject(connection);
        EObject eo = PackagerUtils.getModelFor(file);
        NamedResource nr = (NamedResource) eo;

        // An empty identity set throws here, is caught below, and yields null.
        if (nr.getIdentitySet().isEmpty())
          throw new Exception("SSL Client Resource not found in Salesforce Connection");
        IdentitySet identitySet = nr.getIdentitySet().get(0);
        IntentMap intentMap = (IntentMap) identitySet.getGroup().get(0).getValue();
        IdentityReferenceType idRef = (IdentityReferenceType) intentMap.getQualifier().get(0).getGroup().get(0).getValue();
        String sslClientResourceName = idRef.getURI();

        IdentityTrust trust = SSLUtils.createIdentityTrust(nr, sslClientResourceName);
        // A null trust falls back to the JVM default SSLContext rather than null.
        if(trust == null) {
          return SSLContext.getDefault();
        }
        return trust.getSSLContext();
      } else {
    	  return null;
      }
    } catch (Exception e) {
        e.printStackTrace();
        return null;
     }
  }

  /**
   * Reads one boolean from the linked SSL client configuration. "mutualAuth" maps to
   * isEnableMutualAuthentication and "remoteHost" to isVerifyRemoteHostName. Any other key, a
   * missing configuration, a non-SSL connection or an exception gives false. Unlike getSSLContext,
   * it does not skip login URLs.
   */
  private boolean getValueFor(SalesforceConnection connection, String getValue){
	  if (connection!=null && connection.isSslEnabled()){
	      try {
	  		        IFile file = PackagerUtils.getIFileForEObject(connection);
	  		        EObject eo = PackagerUtils.getModelFor(file);
	  		        NamedResource nr = (NamedResource) eo;

	  		        if (nr.getIdentitySet().isEmpty())
	  		          throw new Exception("SSL Client Resource not found in Salesforce Connection");
	              IdentitySet identitySet = nr.getIdentitySet().get(0);
	              IntentMap intentMap = (IntentMap) identitySet.getGroup().get(0).getValue();
	              IdentityReferenceType idRef = (IdentityReferenceType) intentMap.getQualifier().get(0).getGroup().get(0).getValue();
	              String sslClientResourceName = idRef.getURI();

	              // Resolves the named SSL client shared resource. Its result is cast, and a null
	              // result leads to false below.
	              EObject sslClientConfig = ModelHelper.INSTANCE.getSharedResourceConfiguration(nr, sslClientResourceName);
	  			  SSLClientConfiguration sslClientConfiguration = (SSLClientConfiguration) sslClientConfig;

	  			  if(sslClientConfiguration != null && "mutualAuth".equals(getValue)) {
	  				  return sslClientConfiguration.isEnableMutualAuthentication();
	  			  } else if(sslClientConfiguration != null && "remoteHost".equals(getValue)) {
	  				  return sslClientConfiguration.isVerifyRemoteHostName();
	  			  } else {
	                return false;
	              }
		    } catch (Exception e) {
		        e.printStackTrace();
	return false;
	    }}else {
	    	 return false;
	     }}

  /**
   * With a null context, the JVM default context is used with the factory's default hostname
   * verification, and the flag is ignored. With a context, a true flag keeps the default verifier,
   * while false installs ALLOW_ALL_HOSTNAME_VERIFIER, which accepts any host name.
   */
  private HttpClientConnectionManager createConnectionManager(SSLContext sslContext, boolean isExpectedHostnameVerifier) {
    HttpClientConnectionManager connectionManager = null;
    SSLConnectionSocketFactory sslFactory = null;
    if (sslContext == null) {
        try {
            sslFactory = new SSLConnectionSocketFactory(SSLContext.getDefault());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    } else {
    	if(isExpectedHostnameVerifier) {
    		sslFactory = new SSLConnectionSocketFactory(sslContext);
    	} else {
    		sslFactory = new SSLConnectionSocketFactory(sslContext, SSLConnectionSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
    	}
   }
    // Only the "https" and "http" schemes are registered, so other schemes have no socket factory.
    Registry<ConnectionSocketFactory> socketFactoryRegistr= RegistryBuilder.<ConnectionSocketFactory>create()
                        .register("https", sslFactory)
                        .register("http", PlainConnectionSocketFactory.getSocketFactory()).build();

    // BasicHttpClientConnectionManager keeps a single connection, which is enough because each
    // client sends one request.
    connectionManager = new BasicHttpClientConnectionManager(socketFactoryRegistr);
    return connectionManager;
  }

}
