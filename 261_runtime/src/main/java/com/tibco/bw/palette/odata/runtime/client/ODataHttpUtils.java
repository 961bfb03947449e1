/*
 * Static helpers that build Apache HttpClient instances for OData calls from a connection
 * resource. createHttpClient applies, in order, the connection manager, a 503 retry strategy, an
 * I/O retry handler, an optional proxy with its credentials, the authentication chosen in
 * HttpClientParam, timeouts and the user agent. handleHttpSecurity may add entries to the
 * credentials provider created for the proxy, so proxy and server credentials share one provider.
 * getHttpClientConnectionManager separately builds a pooled or single-connection manager, with an
 * SSL socket factory when an SSL client identity is configured. The credential helpers reject
 * empty user names or passwords and decrypt prefixed passwords.
 */
package com.tibco.bw.palette.odata.runtime.client;

import com.tibco.bw.odata.client.ODataHttpProxy;
import com.tibco.bw.odata.client.ODataIdentity;
import com.tibco.bw.sharedresource.odata.runtime.HttpClientParam;
import com.tibco.bw.sharedresource.odata.runtime.ODataConnectionResource;
import com.tibco.bw.sharedresource.odata.runtime.ODataSSLClient;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.NTCredentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.HttpClientConnectionManager;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.client.DefaultServiceUnavailableRetryStrategy;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;
import org.apache.olingo.commons.api.ex.ODataException;

@SuppressWarnings("deprecation")
public class ODataHttpUtils {

    /**
     * Builds a client with library defaults only; none of the proxy, authentication, retry or
     * timeout settings from a connection resource are applied.
     */
    public static HttpClient getDefaultClient() {
        return HttpClientBuilder.create().build();
    }

    public static HttpClient createHttpClient(ODataConnectionResource connectionResource, String userAgent)
            throws ODataException {

        HttpClientBuilder builder = HttpClientBuilder.create();

        builder.setConnectionManager(connectionResource.getComponentsConnectionManager());

        String retryCountS = System.getProperty("com.tibco.plugin.odata.retry.maxRetries");
        String retryInterval = System.getProperty("com.tibco.plugin.odata.retry.retryInterval");

        // A custom 503 strategy needs both system properties to be non-empty: a retry count and an
        // interval in milliseconds, so 2 and 500 give up to two retries half a second apart. If
        // the count is set but the interval is not, this stays null and no strategy is installed;
        // an unset count gives the library's default strategy. A non-numeric value throws
        // NumberFormatException.
        DefaultServiceUnavailableRetryStrategy serviceRetryStrategy = null;
        if (retryCountS != null && !retryCountS.equals("")) {
            if (retryInterval != null && !retryInterval.equals("")) {
                serviceRetryStrategy = new DefaultServiceUnavailableRetryStrategy(Integer.parseInt(retryCountS),
                        Integer.parseInt(retryInterval));
            }
        } else {
            serviceRetryStrategy = new DefaultServiceUnavailableRetryStrategy();
        }
        builder.setServiceUnavailableRetryStrategy(serviceRetryStrategy);
        int retryCount = connectionResource.getRetryCount();
        // retry count is set only if it does't match default of 3
        if (retryCount != 3 && retryCount >= 0) {
            // With requestSentRetryEnabled true, the handler also retries requests that were
            // already sent. A count of 0 installs a handler that never retries, while a negative
            // count leaves the builder's default handler in place.
            DefaultHttpRequestRetryHandler retryHandler = new DefaultHttpRequestRetryHandler(retryCount, true);
            builder.setRetryHandler(retryHandler);
        }

        CredentialsProvider credProvider = null;
        // Host and port come from the HttpClientParam proxy. Proxy credentials are added only when
        // the proxy has an identity, and they are scoped to that proxy host and port.
        if (connectionResource.getHttpProxy() != null) {
            ODataHttpProxy proxy = connectionResource.getHttpClientParam().getHttpProxy();
            String proxyHost = proxy.getHost();
            int proxyPort = proxy.getPort();
            HttpHost proxyConfig = new HttpHost(proxyHost, proxyPort);
            builder.setProxy(proxyConfig);
            Credentials proxyCreds;
            if (proxy.getIndentity() != null) {
                ODataIdentity identity = proxy.getIndentity();
                proxyCreds = getIdentityCredentials(identity);
                if (credProvider == null) {
                    credProvider = new BasicCredentialsProvider();
                    credProvider.setCredentials(new AuthScope(proxyConfig), proxyCreds);

                    if (credProvider != null) {
                        builder.setDefaultCredentialsProvider(credProvider);
                    }
                }
            }

        }

        // credProvider is either the proxy provider or null. Basic and NTLM add their entry to it
        // under AuthScope.ANY, while the narrower proxy entry still matches proxy challenges.
        handleHttpSecurity(builder, credProvider, connectionResource.getHttpClientParam());

        // default connection timeout when none is configured
        if (connectionResource.getConnectionTimeout().isEmpty()) {
            // The default is written back into the resource, so later reads of its timeout also
            // see 30000.
            connectionResource.setConnectionTimeout("30000");
        }

        // A value of -1 leaves the builder's default timeouts. Any other value, in milliseconds,
        // applies alike to connecting, leasing a connection from the manager and waiting for
        // socket data, so "30000" gives 30 s for each. A value beyond int range passes the Long
        // check but is then rejected by Integer.parseInt with NumberFormatException.
        if (Long.parseLong(connectionResource.getConnectionTimeout()) != -1) {
            RequestConfig config = RequestConfig
                    .custom()
                    .setConnectTimeout(Integer.parseInt(connectionResource.getConnectionTimeout()))
                    .setConnectionRequestTimeout(Integer.parseInt(connectionResource.getConnectionTimeout()))
                    .setSocketTimeout(Integer.parseInt(connectionResource.getConnectionTimeout())).build();
            builder.setDefaultRequestConfig(config);
        }

        builder.setUserAgent(userAgent);

        return builder.build();
    }

    public static void handleHttpSecurity(HttpClientBuilder builder, CredentialsProvider credProvider,
            final HttpClientParam param) throws ODataException {

        // The method is chosen by exact string match. A null or unrecognised value, like "No Auth"
        // and "OAuth 1.0", leaves the builder untouched.
        if ("No Auth".equals(param.getAuthenticationMethod())) {
            // NO NEED TO HANDLE ANY AUTHENTICATION.
        } else if ("Basic Auth".equals(param.getAuthenticationMethod())) {

            Credentials creds = getUsenamePasswordCredentials(param);
            if (credProvider == null) {
                credProvider = new BasicCredentialsProvider();
            }
            credProvider.setCredentials(AuthScope.ANY, creds);
            builder.setDefaultCredentialsProvider(credProvider);

        } else if ("OAuth 1.0".equals(param.getAuthenticationMethod())) {
            // OAuth 1.0 needs no client setup here.
        } else if ("OAuth 2.0".equals(param.getAuthenticationMethod())) {

            // The interceptor is registered first among request interceptors, and param is read
            // each time a request is sent. The header therefore carries whatever token name and
            // value param holds at that moment, not at build time.
            builder.addInterceptorFirst(new HttpRequestInterceptor() {

                public void process(HttpRequest request, HttpContext context) throws HttpException {
                    if ("Header".equals(param.getAccessPosition())) {
                        request.addHeader(param.getAccessTokenName(), param.getAccessTokenValue());
                    }
                }
            });

            // Only the header access position is handled here.

        } else if ("NTLM".equals(param.getAuthenticationMethod())) {
            // Uses the NT-specific user, password, workstation and domain fields, which are
            // separate from the Basic Auth fields.
            Credentials creds = getNTLMCredentials(param);
            if (credProvider == null) {
                credProvider = new BasicCredentialsProvider();
            }
            credProvider.setCredentials(AuthScope.ANY, creds);
            builder.setDefaultCredentialsProvider(credProvider);
        }

    }

    private static Credentials getNTLMCredentials(HttpClientParam param) throws ODataException {
        String userName = param.getUserName_NT();
        String password = param.getPassword_NT();
        String workstation = param.getWorkstation_NT();
        String domain = param.getDomain_NT();

        // A null or empty user name or password fails before any decryption; workstation and
        // domain are not checked.
        if (userName == null || password == null || "".equals(userName) || "".equals(password)) {
            throw new ODataException("Identity user name and password cannot emtpy");
        }
        try {
            // A password carrying the engine's encryption prefix is decrypted, and any other
            // password is used as is. A decryption failure is rethrown as ODataException.
            if (password != null && ObfuscationEngine.hasEncryptionPrefix(password)) {
                password = String.valueOf(ObfuscationEngine.decrypt(password));
            }
        } catch (AXSecurityException e) {
            throw new ODataException(e);
        }

        NTCredentials credentials = new NTCredentials(userName, password, workstation, domain);

        return credentials;
    }

    /**
     * Returns null when no identity is given. Otherwise it applies the same emptiness check and
     * decryption as the other credential helpers before building plain credentials.
     */
    private static Credentials getIdentityCredentials(ODataIdentity identity) throws ODataException {
        if (identity != null) {
            String username = identity.getUsername();
            String password = identity.getPassword();
            if (username == null || password == null || "".equals(username) || "".equals(password)) {
                throw new ODataException("Identity user name and password cannot emtpy");
            }

            try {
                if (password != null && ObfuscationEngine.hasEncryptionPrefix(password)) {
                    password = String.valueOf(ObfuscationEngine.decrypt(password));
                }
            } catch (AXSecurityException e) {
                throw new ODataException(e);
            }

            return createCredentials(username, password, false, null);
        }
        return null;
    }

    /**
     * Reads the Basic Auth user name and password from param, checked and decrypted the same way
     * as the other helpers.
     */
    private static Credentials getUsenamePasswordCredentials(HttpClientParam param) throws ODataException {
        String username = param.getUsername();
        String password = param.getPassword();
        if (username == null || password == null || "".equals(username) || "".equals(password)) {
            throw new ODataException("Identity user name and password cannot emtpy");
        }

        try {
            if (password != null && ObfuscationEngine.hasEncryptionPrefix(password)) {
                password = String.valueOf(ObfuscationEngine.decrypt(password));
            }
        } catch (AXSecurityException e) {
            throw new ODataException(e);
        }

        return createCredentials(username, password, false, null);
    }

    private static Credentials createCredentials(String username, String password, boolean isNTLM, String domainName) {
        return new UsernamePasswordCredentials(username, password);
    }

    /**
     * Builds a new connection manager on every call, based only on the SSL and pooling settings in
     * httpClientParam.
     */
    public static HttpClientConnectionManager getHttpClientConnectionManager(HttpClientParam httpClientParam) {

        HttpClientConnectionManager connectionManager = null;
        ODataSSLClient sslClient = null;
        IdentityTrust idTrust = null;
        String identityName = null;

        // SSL is set up only when useSSL is set and the SSL client supplies both an identity trust
        // and a name; in every other case the plain branch below is used.
        if (httpClientParam.isUseSSL() == true) {

            sslClient = httpClientParam.getSslClient();
            if (sslClient != null) {
                idTrust = sslClient.getIdentityTrust();
                identityName = sslClient.getName();
            }
        }

        if (idTrust != null && identityName != null) {
            SSLConnectionSocketFactory sslFactory = null;
            // sslClient is non-null here because idTrust is only ever assigned from it. With
            // remote host name verification off, ALLOW_ALL_HOSTNAME_VERIFIER accepts any host name
            // in the server certificate.
            if (sslClient.getVerifyRemoteHostName()) {
                sslFactory = new SSLConnectionSocketFactory(idTrust.getSSLContext());
            } else {

                sslFactory = new SSLConnectionSocketFactory(idTrust.getSSLContext(),
                        SSLConnectionSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);

            }
            // Plain sockets serve http and the configured SSL factory serves https; this one
            // registry is passed to whichever manager type is chosen.
            Registry<ConnectionSocketFactory> socketFactoryRegistr = RegistryBuilder.<ConnectionSocketFactory> create()
                    .register("http", PlainConnectionSocketFactory.getSocketFactory())
                    .register("https", sslFactory).build();
            // Disabled pooling gives a single-connection BasicHttpClientConnectionManager. Pooling
            // caps connections per route and in total, so 5 per host with 20 in total lets at most
            // four hosts hold five connections each.
            if (httpClientParam.isDisableConnectionPooling()) {
                connectionManager = new BasicHttpClientConnectionManager(socketFactoryRegistr);
            } else {
                connectionManager = new PoolingHttpClientConnectionManager(socketFactoryRegistr);
                ((PoolingHttpClientConnectionManager) connectionManager)
                        .setDefaultMaxPerRoute(httpClientParam.getMaxTotalConnectionPerHost());
                ((PoolingHttpClientConnectionManager) connectionManager).setMaxTotal(httpClientParam
                        .getMaxTotalConnections());
            }
        } else {
            // Makes the same pooling choice without SSL, using each manager's default socket
            // factory registry.
            if (httpClientParam.isDisableConnectionPooling()) {
                connectionManager = new BasicHttpClientConnectionManager();
            } else {
                connectionManager = new PoolingHttpClientConnectionManager();
                ((PoolingHttpClientConnectionManager) connectionManager)
                        .setDefaultMaxPerRoute(httpClientParam.getMaxTotalConnectionPerHost());
                ((PoolingHttpClientConnectionManager) connectionManager).setMaxTotal(httpClientParam
                        .getMaxTotalConnections());
            }
        }

        return connectionManager;
    }
}
