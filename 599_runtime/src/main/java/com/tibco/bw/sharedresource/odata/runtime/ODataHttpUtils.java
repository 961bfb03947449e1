/*
 * Creates Apache HttpClient connection managers from the settings in HttpClientParam. If SSL is
 * requested and the SSL client carries both an IdentityTrust and a name, https connections use a
 * socket factory built on that trust's SSLContext. Otherwise the managers use their default socket
 * factories. A flag chooses between a single-connection basic manager and a pooling manager capped
 * by per-host and total limits.
 */
package com.tibco.bw.sharedresource.odata.runtime;

import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import org.apache.http.client.HttpClient;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.HttpClientConnectionManager;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

public class ODataHttpUtils {

  /**
   * Returns a client with builder defaults; it ignores any HttpClientParam settings.
   */
  public static HttpClient getDefaultClient() {
    return HttpClientBuilder.create().build();
  }

  public static HttpClientConnectionManager getHttpClientConnectionManager(
      HttpClientParam httpClientParam) {

    ODataSSLClient sslClient = null;
    IdentityTrust idTrust = null;
    String identityName = null;
    HttpClientConnectionManager httpClientConnectionManager = null;
		// The SSL client is consulted only when the SSL flag is set, so an SSL client present with
		// the flag off is ignored.
		if (httpClientParam.isUseSSL()) {
			sslClient = httpClientParam.getSslClient();
			if (sslClient != null) {
				idTrust = sslClient.getIdentityTrust();
				identityName = sslClient.getName();
			}
		}
    
    // Both values are needed for the custom registry. If either is missing the default registry
    // below is used, even when SSL was requested.
    if (idTrust != null && identityName != null) {
      SSLConnectionSocketFactory sslSocketFactory = null;
      // When verification is off, ALLOW_ALL_HOSTNAME_VERIFIER accepts any host name in the server
      // certificate.
      if (sslClient.getVerifyRemoteHostName()) {
        sslSocketFactory = new SSLConnectionSocketFactory(idTrust.getSSLContext());
      } else {
        sslSocketFactory =
            new SSLConnectionSocketFactory(idTrust.getSSLContext(),
                SSLConnectionSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
      }
      // Plain http keeps the standard socket factory; only https goes through the trust-based
      // factory.
      Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder
          .<ConnectionSocketFactory> create().register("http", PlainConnectionSocketFactory.getSocketFactory())
          .register("https", sslSocketFactory)
          .build();
			// A basic manager holds one connection at a time. The pool gets per-route and total
			// caps: for example, a per-host limit of 5 and a total of 20 allow at most 5
			// concurrent connections to one host and 20 overall.
			if (httpClientParam.isDisableConnectionPooling()) {
				httpClientConnectionManager = new BasicHttpClientConnectionManager(
						socketFactoryRegistry);
			} else {
				httpClientConnectionManager = new PoolingHttpClientConnectionManager(
						socketFactoryRegistry);
				((PoolingHttpClientConnectionManager) httpClientConnectionManager)
						.setDefaultMaxPerRoute(httpClientParam
								.getMaxTotalConnectionPerHost());
				((PoolingHttpClientConnectionManager) httpClientConnectionManager)
						.setMaxTotal(httpClientParam.getMaxTotalConnections());
			}

    } else {
    	// Same choice between basic and pooling managers as above, but with the managers' default
    	// socket factory registry.
    	if (httpClientParam.isDisableConnectionPooling()) {
    		httpClientConnectionManager = new BasicHttpClientConnectionManager();
    	} else {
    		httpClientConnectionManager = new PoolingHttpClientConnectionManager();
			((PoolingHttpClientConnectionManager) httpClientConnectionManager)
					.setDefaultMaxPerRoute(httpClientParam
							.getMaxTotalConnectionPerHost());
			((PoolingHttpClientConnectionManager) httpClientConnectionManager)
					.setMaxTotal(httpClientParam.getMaxTotalConnections());
    	}

    }

    return httpClientConnectionManager;
  }

}
