/*
 * Sends HTTP requests to a REST service through a Jersey client that runs on the Apache HTTP
 * connector. Each call builds a new client, a single-connection manager and its TLS socket
 * factory, then applies proxy settings from ProxyInfo. fireRequest is the main path: it picks the
 * TLS setup with the static createConnectionManager, adds headers and the bearer token, sends by
 * HTTP method, and checks the body for errors. It then returns a SalesforceResponse or retries
 * after a network failure or an invalid session. The sessionId field carries the current token
 * from one attempt to the next.
 */
package com.tibco.bw.palette.salesforce.rest;

import com.tibco.bw.palette.salesforce.rest.exception.SalesforceLoginException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceRESTActivityFault;
import com.tibco.bw.palette.salesforce.rest.login.Login;
import com.tibco.bw.palette.salesforce.rest.login.ProxyInfo;
import com.tibco.bw.palette.salesforce.rest.login.RetryInfo;
import com.tibco.bw.palette.salesforce.rest.login.SalesforceSession;
import com.tibco.bw.palette.salesforce.rest.schema.JerseyError;
import com.tibco.bw.palette.salesforce.rest.schema.RefreshSession;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceResponse;
import com.tibco.bw.palette.salesforce.rest.schema.impl.CSVContentParser;
import com.tibco.bw.palette.salesforce.rest.util.StringUtils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.ws.rs.ProcessingException;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Form;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.http.client.utils.URIBuilder;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpClientConnectionManager;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.glassfish.jersey.apache.connector.ApacheConnectorProvider;
import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.JerseyClientBuilder;

public class JerseyInvoker {

    /**
     * Starts each fireRequest call as the request's auth token and is replaced after a session
     * refresh; calls on the same instance share it.
     */
    private String sessionId;

    /**
     * Sends one GET over mutual TLS, using a trust store and a client key store loaded from JKS
     * files, and prints the response body to standard output; main calls it.
     */
    public void invoke() throws Exception {
        // TLS context built from a local trust store and client key store
        SSLContext ssl = SSLContext.getInstance("TLSv1.2");

        // The trust manager factory decides which server certificates are accepted, from the trust
        // store loaded below.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509");

        KeyStore ts = KeyStore.getInstance("JKS");
        try (FileInputStream tsIn = new FileInputStream("/opt/tibco/bw650/tibcojre64/1.8.0/lib/security/cacerts")) {
            ts.load(tsIn, "changeit".toCharArray());
        }

        tmf.init(ts);

        // The key manager factory supplies the client certificate that the server may ask for
        // during the handshake; its password must match the one used to load the key store.
        KeyManagerFactory fact = KeyManagerFactory.getInstance("SunX509");
        KeyStore ks = KeyStore.getInstance("JKS");
        try (FileInputStream ksIn = new FileInputStream("/home/user/Downloads/SFDC_MutualAuth/skeystore.jks")) {
            ks.load(ksIn, "changeit".toCharArray());
        }

        fact.init(ks, "changeit".toCharArray());

        // Both key and trust managers are passed so the context can authenticate itself and check
        // the server.
        ssl.init(fact.getKeyManagers(), tmf.getTrustManagers(), new SecureRandom());

        SSLConnectionSocketFactory sslConnectionSocketFactory = new SSLConnectionSocketFactory(ssl);

        // Only these two schemes are registered, so a URL with any other scheme has no socket
        // factory.
        Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder.<ConnectionSocketFactory> create()
                .register("http", PlainConnectionSocketFactory.getSocketFactory())
                .register("https", sslConnectionSocketFactory).build();

        HttpClientConnectionManager manager = new BasicHttpClientConnectionManager(socketFactoryRegistry);

        ClientConfig c = new ClientConfig();
        c.connectorProvider(new ApacheConnectorProvider());

        // The connection manager reaches the Apache connector through this property key, which is
        // how the custom SSL context takes effect.
        c.property("jersey.config.apache.client.connectionManager", manager);

        Client client = JerseyClientBuilder.createClient(c);
        WebTarget target = client.target("https://org.example:8443").path("/services/data/v26.0/");

        Invocation.Builder invocation = target.request(MediaType.APPLICATION_JSON).header("Authorization",
                "Bearer <ACCESS_TOKEN>");

        // The response is read but neither it nor the client is closed in this method.
        Response response = invocation.get(Response.class);
        System.out.println(response.readEntity(String.class));
    }

    /**
     * Posts a form to requestUrl plus path with the given media type and headers, and returns the
     * body as text; headers must not be null because it is iterated without a check.
     */
    public String invoke(String requestUrl, Form form, String type, Map<String, String> headers,
            SalesforceConnection connection, String path) throws NoSuchAlgorithmException {
        ClientConfig configuration = new ClientConfig();

        // Passes true so the default SSL context keeps the standard hostname check.
        configuration.property("jersey.config.apache.client.connectionManager",
                createConnectionManager(SSLContext.getDefault(), true));
        configuration.connectorProvider(new ApacheConnectorProvider());

        ProxyInfo proxyInfo = ProxyInfo.getProxyInfoInstance();

        // The proxy URI is always built with the http scheme from host and port; credentials are
        // added only when ProxyInfo asks for proxy authentication.
        if (proxyInfo.isProxyRequired()) {
            configuration.connectorProvider(new ApacheConnectorProvider());
            configuration.property("jersey.config.client.proxy.uri",
                    URI.create("http://" + proxyInfo.getProxyHost() + ":" + proxyInfo.getProxyPort()));
            if (proxyInfo.isProxyAuthRequired()) {
                configuration.property("jersey.config.client.proxy.username", proxyInfo.getProxyUsername());
                configuration.property("jersey.config.client.proxy.password", proxyInfo.getProxyPassword());
            }
        }
        Client client = JerseyClientBuilder.createClient(configuration);
        URIBuilder f = null;
        try {
            f = new URIBuilder(requestUrl);
            if (!requestUrl.contains("login")) {
                f.setPort(8443);
            }
            // If parsing fails, a catch below prints the stack trace and the original requestUrl
            // is used unchanged.
            requestUrl = f != null ? f.build().toURL().toString() : requestUrl;
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        Response response = null;
        try {
            // path is appended to the possibly rewritten URL.
            WebTarget webTarget = client.target(requestUrl).path(path);
            Invocation.Builder builder = webTarget.request();

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder = builder.header(entry.getKey(), entry.getValue());
            }

            // The form is sent with the caller's media type; the finally block closes both
            // response and client, even when reading fails.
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
     * Wraps an SSL context in a socket factory: a null context falls back to the JVM default, and
     * a false flag turns off hostname checking through the allow-all verifier.
     */
    private HttpClientConnectionManager createConnectionManager(SSLContext sslContext,
            boolean isExpectedHostnameVerifier) {
        HttpClientConnectionManager connectionManager = null;
        SSLConnectionSocketFactory sslFactory = null;

        if (sslContext == null) {
            try {
                sslFactory = new SSLConnectionSocketFactory(SSLContext.getDefault());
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

        // BasicHttpClientConnectionManager keeps a single connection, which fits one client per
        // call.
        Registry<ConnectionSocketFactory> socketFactoryRegistr = RegistryBuilder.<ConnectionSocketFactory> create()
                .register("https", sslFactory).register("http", PlainConnectionSocketFactory.getSocketFactory())
                .build();

        connectionManager = new BasicHttpClientConnectionManager(socketFactoryRegistr);
        return connectionManager;
    }

    /**
     * Returns the JVM default SSL context, or prints the stack trace and returns null if it cannot
     * be created.
     */
    public static SSLContext getDefaultSSLContext() {
        try {
            return SSLContext.getDefault();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Chooses TLS for one request: login calls and connections with SSL disabled use the default
     * context, and other calls use the context from the connection's SSL client resource.
     */
    public static HttpClientConnectionManager createConnectionManager(SalesforceRequest request,
            SalesforceConnectionResource sfConnection) {
        HttpClientConnectionManager connectionManager = null;
        SSLClientResource sslClient = null;
        IdentityTrust idTrust = null;
        // sslClient and idTrust stay null unless SSL is enabled and an SSL client reference
        // exists; the branch below relies on that reference whenever SSL is on for a non-login
        // call.
        if (sfConnection.isSslEnabled()) {
            ResourceReference sslClientRef = sfConnection.getSslClient();
            if (sslClientRef != null) {
                sslClient = (SSLClientResource) sslClientRef.getResource();
                idTrust = sslClient.getIdentityTrust();
            }
        }
        SSLConnectionSocketFactory sslFactory = null;
        if ("login".equals(request.getApiName())) {
            sslFactory = new SSLConnectionSocketFactory(JerseyInvoker.getDefaultSSLContext());
        } else {
            if (!sfConnection.isSslEnabled()) {
                sslFactory = new SSLConnectionSocketFactory(JerseyInvoker.getDefaultSSLContext());
            } else {
                // When the SSL client does not expect the remote host name, the allow-all verifier
                // accepts any host name in the certificate.
                if (sslClient.isExpectedRemoteHostName()) {
                    sslFactory = new SSLConnectionSocketFactory(idTrust.getSSLContext());
                } else {
                    sslFactory = new SSLConnectionSocketFactory(idTrust.getSSLContext(),
                            SSLConnectionSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
                }
            }
        }
        Registry<ConnectionSocketFactory> socketFactoryRegistr = RegistryBuilder.<ConnectionSocketFactory> create()
                .register("https", sslFactory).register("http", PlainConnectionSocketFactory.getSocketFactory())
                .build();

        connectionManager = new BasicHttpClientConnectionManager(socketFactoryRegistr);
        return connectionManager;
    }

    /**
     * Sends the request, retrying after recoverable network failures and after invalid-session
     * errors, and returns the wrapped response; error payloads become SalesforceRESTActivityFault,
     * and SalesforceLoginException is thrown when an external session cannot be renewed.
     */
    public SalesforceResponse fireRequest(SalesforceRequest request, RefreshSession session, ActivityLogger logger,
            ActivityContext<?> context, SalesforceConnectionResource sfConnection, String authFieldname)
            throws SalesforceRESTActivityFault, SalesforceLoginException {

        logger.info(RestMessageBundle.COMMON_DEBUG, new String[] { "Processing Request : " + request.getApiName() });
        sessionId = request.getAuthToken();

        RetryInfo retryInfo = RetryInfo.getRetryInfoInstance();
        int retryNumber = retryInfo.getRetryNum();
        // Allows three attempts per configured retry plus the first; for example getRetryNum 2
        // gives 7 loop passes and a counter of 6 network retries.
        retryNumber = retryNumber * 3 + 1;
        int counter = retryNumber - 1;
        int retryInterval[] = retryInfo.getRetryIntervals();
        // Ensures only one extra pass is ever added for a session refresh found on the last pass.
        boolean sessionRetryAdded = false;

        // Each pass builds and closes its own client, so TLS and proxy settings are read again on
        // every attempt.
        for (int i = 0; i < retryNumber; i++) {
            JerseyError[] error = null;
            Client client = null;
            try {
                String method = request.getMethod();
                // Sets a JSON type from the content type only when no type was given, so the POST
                // and PUT entities have a media type.
                if (request.getType() == null && !StringUtils.isEmpty(request.getContentType())
                        && MediaType.APPLICATION_JSON.equals(request.getContentType())) {
                    request.setType(MediaType.APPLICATION_JSON_TYPE);
                }

                ClientConfig configuration = new ClientConfig();
                configuration.property("jersey.config.apache.client.connectionManager",
                        JerseyInvoker.createConnectionManager(request, sfConnection));

                configuration.connectorProvider(new ApacheConnectorProvider());

                ProxyInfo proxyInfo = ProxyInfo.getProxyInfoInstance();

                if (proxyInfo.isProxyRequired()) {
                    logger.debug("Setting proxy to : " + proxyInfo.getProxyHost() + " : " + proxyInfo.getProxyPort());
                    configuration.connectorProvider(new ApacheConnectorProvider());
                    configuration.property("jersey.config.client.proxy.uri",
                            URI.create("http://" + proxyInfo.getProxyHost() + ":" + proxyInfo.getProxyPort()));
                    if (proxyInfo.isProxyAuthRequired()) {
                        logger.debug("Setting proxy to authentication");
                        configuration.property("jersey.config.client.proxy.username", proxyInfo.getProxyUsername());
                        configuration.property("jersey.config.client.proxy.password", proxyInfo.getProxyPassword());
                    }
                }

                client = JerseyClientBuilder.createClient(configuration);

                URIBuilder f = new URIBuilder(request.getUrl());
                boolean isMutualAuth = false;
                // The mutual-authentication flag is read only when the connection has an SSL
                // client resource, and it stays false otherwise.
                if (sfConnection.getSslClient() != null && sfConnection.getSslClient().getResource() != null) {
                    SSLClientResource sslClient = (SSLClientResource) sfConnection.getSslClient().getResource();

                    isMutualAuth = sslClient.getEnableMutualAuthentication();
                }
                // Mutual authentication requests (other than login) go to port 8443
                if (sfConnection.isSslEnabled() && isMutualAuth && !"login".equals(request.getApiName())) {
                    f.setPort(8443);
                }
                WebTarget webTarget = client.target(f.build().toURL().toString());

                Invocation.Builder builder = webTarget.request();

                // For zip uploads, a caller's Content-Type header is skipped here and not added
                // below, so the header comes from the entity's media type.
                if (request.getHeaders() != null && !request.getHeaders().isEmpty()) {
                    Set<Entry<String, String>> headers = request.getHeaders().entrySet();
                    for (Entry<String, String> header : headers) {
                        if (RestConstants.ZIP_CONTENT_TYPE.contains(request.getContentType())
                                && header.getKey().equalsIgnoreCase("Content-Type")) {
                            continue;
                        } else {
                            builder = builder.header(header.getKey(), header.getValue());
                        }
                    }
                }

                // Uses sessionId rather than the request token, so a token refreshed on an earlier
                // pass takes effect here.
                if (!StringUtils.isEmpty(request.getAuthToken())) {
                    builder = builder.header("Authorization", "Bearer " + sessionId);
                }
                
                if (!StringUtils.isEmpty(request.getContentType())
                        && !RestConstants.ZIP_CONTENT_TYPE.contains(request.getContentType())) {
                    builder = builder.header("Content-Type", request.getContentType());
                }

                Response response = null;

                switch (method) {
                    case "GET":
                        response = builder.get(Response.class);
                        break;
                    case "POST":
                        // Zip content is streamed from the file at the zip path;
                        // try-with-resources closes the stream once the post returns.
                        if (RestConstants.ZIP_CONTENT_TYPE.contains(request.getContentType())) {
                            File fileToUpload = new File(request.getZipFilePath());
                            try (FileInputStream fileStream = new FileInputStream(fileToUpload)) {
                                response = builder.post(Entity.entity(fileStream, request.getType()), Response.class);
                            }
                        } else {
                            response = builder.post(Entity.entity(request.getBody(), request.getType()), Response.class);
                        }
                        break;
                    case "PATCH":
                        // PATCH always sends JSON, whatever the request's type, using the generic
                        // method call because JAX-RS has no patch shortcut.
                        response = builder.method("PATCH", Entity.entity(request.getBody(), MediaType.APPLICATION_JSON));
                        break;
                    case "PUT":
                        response = builder.put(Entity.entity(request.getBody(), request.getType()), Response.class);
                        break;
                    default:
                        break;
                }

                // The body is read once as text and reused for both error parsing and the returned
                // response.
                String responseBody = response.readEntity(String.class);

                try {
                    // Tries the request's own parser first and falls back to the CSV parser when
                    // it finds nothing or throws; if the CSV parser also throws, error stays null
                    // and the response counts as a success.
                    error = request.getContentParser().getJerseyError(responseBody);
                    if (error == null || error.length <= 0) {
                        error = new CSVContentParser().getJerseyError(responseBody);
                    }

                } catch (Exception e) {
                    try {
                        if (error == null || error.length <= 0) {
                            error = new CSVContentParser().getJerseyError(responseBody);
                        }
                    } catch (Exception e2) {
                    }

                }

                if (error != null && error.length > 0) {

                    // Only the first error decides the outcome; its code comes from errorCode or
                    // else exceptionCode.
                    if (getErrorCode(error[0]) != null && (getErrorCode(error[0]).equals("INVALID_SESSION_ID")
                            || getErrorCode(error[0]).equals("InvalidSessionId"))) {
                        if (null != session) {
                            if (!session.isExternalSession) {
                                // On the last pass, one more pass is added for the new login, but
                                // a second invalid session on that pass is thrown as a fault.
                                if (i == retryNumber - 1) {
                                    if (sessionRetryAdded) {
                                        throw new SalesforceRESTActivityFault(context, "BW-SFCOMP-20004",
                                                getErrorCode(error[0]) + " : " + getErrorMessage(error[0]),
                                                RestMessageBundle.REST_EXCEPTION);
                                    }
                                    // Growing retryNumber extends the loop bound itself, since the
                                    // for condition reads it again on every pass.
                                    retryNumber++;
                                    sessionRetryAdded = true;
                                }
                                logger.debug("Invalid Session Id response from salesforce. Retrying login");
                                Login login = Login.getInstance(context, session.projectName, session.loginUrl,
                                        sfConnection);
                                SalesforceSession refreshSession = login.getSession(true, true, logger, sfConnection);
                                sessionId = refreshSession.getSessionId();
                                // The new token is written into the request's headers, and the
                                // header copy loop above re-sends it on the next pass.
                                if ("X-SFDC-Session".equals(authFieldname)) {
                                    request.getHeaders().put("X-SFDC-Session", sessionId);
                                } else {
                                    request.getHeaders().put("Authorization", "Bearer " + sessionId);
                                }
                                request.setSessionRefreshed(true);
                                // A session retry does not use up counter and does not sleep.
                                continue;
                            } else {
                                throw new SalesforceLoginException(context, "BW-SFCOMP-20003",
                                        getErrorCode(error[0]) + " : " + getErrorMessage(error[0]),
                                        RestMessageBundle.CANNOT_RETRY_LOGIN);
                            }
                        }
                    }
                    // Reached for any other error code, and for invalid-session errors when no
                    // session object was given.
                    throw new SalesforceRESTActivityFault(context, "BW-SFCOMP-20004",
                            getErrorCode(error[0]) + " : " + getErrorMessage(error[0]),
                            RestMessageBundle.REST_EXCEPTION);
                }

                int responseCode = response.getStatus();

                // The status and headers come from the same response whose body was read above.
                SalesforceResponse returnResponse = new SalesforceResponse(responseBody, responseCode, request.getContentParser(), null, response.getHeaders());
                return returnResponse;
            } catch (Exception e) {
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String exceptionAsString = sw.toString();
                logger.debug(exceptionAsString);

                // Faults thrown inside the try are not ProcessingException instances, so they are
                // never retried and are rethrown unchanged below.
                if (isRecoverableException(e)) {
                    int currInterval = 0;
                    // When counter reaches zero, the next recoverable failure ends the loop with a
                    // fault instead of another sleep.
                    if (counter > 0) {
                        counter--;
                    } else {
                        throw new SalesforceRESTActivityFault(context, "BW-SFCOMP-20004", e.getMessage(),
                                RestMessageBundle.REST_EXCEPTION);
                    }
                    // Walks the interval array in order and then wraps around; with 3 intervals,
                    // passes 0 to 2 use indexes 0 to 2, and pass 3 uses index 0, then pass 4 uses
                    // index 1.
                    if(i+1 > retryInterval.length)
                    {
                        currInterval = i % retryInterval.length;
                    }
                    else
                    {
                        currInterval = i;
                    }
                    // Each interval is multiplied by 1000 before sleeping; an interrupt during the
                    // wait becomes a fault.
                    logger.debug("Operation Failed. Waiting for " + (retryInterval[currInterval]*1000) + "ms before retrying operation");
                    try {
                        Thread.sleep(retryInterval[currInterval]*1000);
                    } catch (InterruptedException e1) {
                        throw new SalesforceRESTActivityFault(context, "BW-SFCOMP-20004", e1.getMessage(),
                                RestMessageBundle.REST_EXCEPTION);
                    }
                } else {
                    // Known faults keep their own type and code, and anything else is wrapped with
                    // its message under BW-SFCOMP-20004.
                    if (e instanceof SalesforceLoginException) {
                        throw (SalesforceLoginException) e;
                    } else if (e instanceof SalesforceRESTActivityFault) {
                        throw (SalesforceRESTActivityFault) e;
                    } else {
                        String errorMessage;
                        errorMessage = e.getMessage();
                        throw new SalesforceRESTActivityFault(context, "BW-SFCOMP-20004", errorMessage,
                                RestMessageBundle.REST_EXCEPTION);
                    }
                }
            } finally {
                // Runs on every exit from a pass, including continue and return, so no client
                // outlives its attempt.
                if (null != client) {
                    client.close();
                }
            }
        }
        // Reached only when every pass ended in a session retry or a recoverable failure with
        // counter still above zero, and the caller then gets null.
        return null;
    }

    /**
     * Prefers errorCode, then exceptionCode, and returns null when both are empty so callers can
     * test for a missing code.
     */
    private String getErrorCode(JerseyError error) {
        if (!StringUtils.isEmpty(error.getErrorCode())) {
            return error.getErrorCode();
        }

        if (!StringUtils.isEmpty(error.getExceptionCode())) {
            return error.getExceptionCode();
        }

        return null;
    }

    /**
     * Same order as getErrorCode: message first, then exceptionMessage, otherwise null.
     */
    private String getErrorMessage(JerseyError error) {
        if (!StringUtils.isEmpty(error.getMessage())) {
            return error.getMessage();
        }

        if (!StringUtils.isEmpty(error.getExceptionMessage())) {
            return error.getExceptionMessage();
        }

        return null;
    }

    /**
     * Only a ProcessingException is retried, and only for an unknown host or connect timeout, or
     * for a socket timeout, illegal argument or socket exception whose wrapper message has the
     * matching text.
     */
    public boolean isRecoverableException(Exception e) {
        if (e instanceof ProcessingException) {
            if (e.getCause() instanceof UnknownHostException || e.getCause() instanceof ConnectTimeoutException) {
                return true;
            } else if ((e.getCause() instanceof SocketTimeoutException && e.getMessage().contains("timed out"))) {
                return true;
            } else if (e.getCause() instanceof IllegalArgumentException && e.getMessage().contains("Already connected")) {
                return true;
            } else if (e.getCause() instanceof SocketException && e.getMessage().contains("Network is unreachable")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the standalone GET in invoke.
     */
    public static void main(String[] args) throws Exception {
        JerseyInvoker inv = new JerseyInvoker();
        inv.invoke();
    }

}
