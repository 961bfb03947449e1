/*
 * Obtains OAuth access tokens from Microsoft's identity platform through MSAL4J and checks a token
 * against the service's Web API. getAccessToken first checks that the configuration holds the
 * fields its grant type needs. It then reduces the service root or discovery URL to scheme and
 * host to build the scope, and builds a tenant-specific authority URL. Next it acquires a token
 * with a public client (username and password) or a confidential client (client secret), retrying
 * on 5xx responses. Results and most errors come back in an OAuthObject. getProtectedResource then
 * calls the WhoAmI endpoint with the token to confirm it is accepted.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.oauth;

import com.microsoft.aad.msal4j.ClientCredentialFactory;
import com.microsoft.aad.msal4j.ClientCredentialParameters;
import com.microsoft.aad.msal4j.ConfidentialClientApplication;
import com.microsoft.aad.msal4j.IAuthenticationResult;
import com.microsoft.aad.msal4j.PublicClientApplication;
import com.microsoft.aad.msal4j.UserNamePasswordParameters;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.ConnectionConfiguration;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.AuthenticationType;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.GrantType;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.proxy.ProxySetting;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.StringUtility;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.client.utils.URIBuilder;

public class OAuthConnection {

    /**
     * Shared by every caller. getProtectedResource reads the proxy from each connection instead,
     * so these do not affect it.
     */
    static String proxyHost;

    static Integer proxyPort;

    /**
     * Returns null when the fields required by the grant type are missing; otherwise it returns an
     * OAuthObject holding either the tokens or an error message. Exhausted 5xx retries are
     * reported differently, by throwing a RuntimeException.
     */
    public static OAuthObject getAccessToken(ConnectionConfiguration connection) {

        String authorityURL = null;
        IAuthenticationResult result = null;
        ExecutorService service = null;
        String accessToken = null;
        String refreshToken = null;
        String idToken = null;
        String fullServiceRootURL = null;
        // Picks which URL supplies the token's resource: the discovery Web API URL when true, else
        // the service root URL.
        boolean isDiscoveryService = connection.isDiscoveryService();
        boolean serverError = false;
        // Retry settings come from external properties. If they resolve to 30000 and 60, repeated
        // 5xx errors give up to 61 attempts with 60 thirty-second pauses between them, about 30
        // minutes in all.
        final int retryInterval = StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.retryinterval", 30000);
        final int numberOfRetries = StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.numberofretries", 60);


        // The password grant needs tenant, client ID, username and password; the
        // client-credentials grant needs client ID, tenant and secret. Grant types are compared by
        // their toString text. Any other combination falls to the else branch and yields null
        // rather than an error object.
        if ((connection.getTenantID() != null && connection.getClientID() != null && connection.getUsername() != null && connection.getPassword() != null && connection.getGrantType().toString().equals(GrantType.PasswordCredentials.toString()))
                || (connection.getClientID() != null && connection.getTenantID() != null && connection.getClientSecret() != null && connection.getGrantType().toString().equals(GrantType.ClientCredentials.toString()))) {

            if (isDiscoveryService && connection.getDiscoveryWebAPIURL() != null) {
                fullServiceRootURL = connection.getDiscoveryWebAPIURL();
            } else if ((!isDiscoveryService && connection.getServiceRootURL() != null)) {
                fullServiceRootURL = connection.getServiceRootURL();
            }

            OAuthObject oauthObject = new OAuthObject();
            // One builder collects the error text for the whole call and is handed to oauthObject
            // by reference, so later appends show through the same object.
            StringBuilder errorMsgBuilder = new StringBuilder(128);

            String serviceRootURLAuthority = getServiceRootURLAuthority(fullServiceRootURL, oauthObject, errorMsgBuilder);
            if (serviceRootURLAuthority == null) {
                return oauthObject;
            }


            authorityURL = buildAuthorityURL(connection);
            if (authorityURL == null || authorityURL.isEmpty()) {
                oauthObject.setErrorMsg(errorMsgBuilder.append("Authentication Failed!"));
                return oauthObject;
            }

            // Incremented before each attempt, so it always equals the current attempt number.
            int retryIndex = 0;

            // Each pass makes one token request. serverError is reset at the top and set only for
            // a 5xx failure, so a success after earlier retries ends the loop.
            do {
                ++retryIndex;
                serverError = false;

                ClassLoader startingClassLoader = null;

                try {
                    // A fresh single-thread pool for each attempt is handed to MSAL as its
                    // executor and shut down in finally, including on the early returns.
                    service = Executors.newFixedThreadPool(1);

                    // Set proxy for PublicClientApplication/ConfidentialClientApplication
                    final ProxySetting proxySetting = connection.getProxySetting();

                    // Switches the context class loader to this class's loader for the MSAL calls,
                    // so anything loaded through the thread context loader resolves against this
                    // module. The finally block restores the caller's loader.
                    startingClassLoader = Thread.currentThread().getContextClassLoader();
                    Thread.currentThread().setContextClassLoader(OAuthConnection.class.getClassLoader());

                    Proxy proxy = null;

                    if (proxySetting != null) {
                        proxy = new Proxy(
                                Proxy.Type.HTTP, new InetSocketAddress(proxySetting.getHost(), proxySetting.getPort()));
                        Authenticator authenticator = new Authenticator() {
                            @Override
                            public PasswordAuthentication getPasswordAuthentication() {
                                if (getRequestorType() != RequestorType.PROXY) {
                                    return null;
                                }
                                if (proxySetting.getProxyAuthType().equals(AuthenticationType.Basic)) {
                                    return (new PasswordAuthentication(proxySetting.getUsername(),
                                            proxySetting.getPassword().toCharArray()));
                                } else {
                                    return (new PasswordAuthentication(proxySetting.getProxyDomain() + "\\" + proxySetting.getUsername(),
                                            proxySetting.getPassword().toCharArray()));
                                }

                            }
                        };
                        // Authenticator.setDefault is JVM-wide, so this authenticator stays in
                        // force for other connections in the process after the method returns,
                        // until something replaces it.
                        Authenticator.setDefault(authenticator);
                    }

                    if (connection.getGrantType().toString().equals(GrantType.PasswordCredentials.toString())) {				
                        String resource =  URLDecoder.decode(serviceRootURLAuthority,"UTF-8");
                        String scopes = null;
                        if(resource!=null) {
                            if(resource.endsWith("/")) {
                                scopes = resource + ".default";
                            } else {
                                scopes = resource + "/.default";
                            }
                        }

                        // Instance discovery is enabled only when the authority host equals
                        // Microsoft's login host.
                        PublicClientApplication.Builder pcaBuilder = PublicClientApplication.builder(connection.getClientID()).authority(authorityURL).instanceDiscovery(authorityHost().equals(MICROSOFT_LOGIN_HOST)).executorService(service);				
                        if (proxy != null) {
                            pcaBuilder.proxy(proxy);
                        }
                        PublicClientApplication publicClient = pcaBuilder.build();

                        UserNamePasswordParameters params = UserNamePasswordParameters.builder(
                                Collections.singleton(scopes),
                                connection.getUsername(),
                                connection.getPassword().toCharArray())
                                .build();
                        CompletableFuture<IAuthenticationResult> accessTokenRequest = publicClient.acquireToken(params);
                        // get() blocks until MSAL finishes. A failure arrives as
                        // ExecutionException and is classified in the catch below.
                        result = accessTokenRequest.get();

                    } else {
                        // Client-credentials grant: the app authenticates with its own secret,
                        // using the same authority, discovery flag, executor and proxy as the
                        // password branch.
                        ConfidentialClientApplication.Builder ccaBuilder = 
                                ConfidentialClientApplication.builder(connection.getClientID(), ClientCredentialFactory.createFromSecret(connection.getClientSecret())).authority(authorityURL).instanceDiscovery(authorityHost().equals(MICROSOFT_LOGIN_HOST)).executorService(service);
                        if (proxy != null) {
                            ccaBuilder.proxy(proxy);
                        }
                        ConfidentialClientApplication confidentialClient = ccaBuilder.build();

                        String resource = URLDecoder.decode(serviceRootURLAuthority,"UTF-8");
                        String scopes = null;
                        if(resource!=null) {
                            if(resource.endsWith("/")) {
                                scopes = resource + ".default";
                            } else {
                                scopes = resource + "/.default";
                            }
                        }

                        ClientCredentialParameters params = ClientCredentialParameters.builder(
                                Collections.singleton(scopes))
                                .build();
                        CompletableFuture<IAuthenticationResult> accessTokenRequest = confidentialClient.acquireToken(params);
                        result = accessTokenRequest.get();
                    } 
                } catch (MalformedURLException e) {
                    oauthObject.setErrorMsg(errorMsgBuilder.append("Malformed URL"));
                    return oauthObject;
                } catch (InterruptedException e) {
                    oauthObject.setErrorMsg(errorMsgBuilder.append("Thread Interrupted. Please try again."));
                    return oauthObject;
                } catch (ExecutionException e) {
                    // Errors are told apart by substrings of the cause's message, and the first
                    // match wins, so order matters. A cause without a message is reported as an
                    // invalid configuration.
                    if (e.getCause().getMessage() == null) {
                        oauthObject.setErrorMsg(errorMsgBuilder.append("Invalid Configuration "));
                    } else if (e.getCause().getMessage().contains("No service namespace named")) {
                        oauthObject.setErrorMsg(errorMsgBuilder.append("Invalid Tenant ID "));
                    } else if (e.getCause().getMessage().contains("Check to make sure you have the correct tenant ID")) {
                        oauthObject.setErrorMsg(errorMsgBuilder.append("Invalid UserName"));
                    } else if (e.getCause().getMessage().contains("Specified tenant identifier")) {
                        oauthObject.setErrorMsg(errorMsgBuilder.append("Invalid Tenant ID "));
                    } else if (e.getCause().getMessage().contains("The requested namespace does not exist")) {
                        oauthObject.setErrorMsg(errorMsgBuilder.append("User Credential error. Please check your credentials "));
                    } else if (e.getCause().getMessage().contains("Application with identifier")) {
                        oauthObject.setErrorMsg(errorMsgBuilder.append("Invalid Client ID "));
                    } else if (e.getCause().getMessage().contains("Invalid client secret provided")) {
                        oauthObject.setErrorMsg(errorMsgBuilder.append("Invalid Client Secret "));
                    } else if (e.getCause().getMessage().contains("Invalid username or password")) {
                        oauthObject.setErrorMsg(errorMsgBuilder.append("Invalid username or password "));
                    } else if (e.getCause().getMessage().contains("Authentication Failure")) {
                        oauthObject.setErrorMsg(errorMsgBuilder.append("Invalid username or password "));
                    } else if (e.getCause().getMessage().contains("This can happen if the application has not been installed by the administrator of the tenant or consented to by any user in the tenant.") && connection.isDiscoveryService()) {
                        // This message counts as a discovery URL error only for discovery
                        // connections. Otherwise it falls through to the HTTP-code check and then
                        // to the generic message.
                        oauthObject.setErrorMsg(errorMsgBuilder.append("Invalid Dicovery Service URL ")); 
                    } else if (e.getCause().getMessage().contains("Server returned HTTP response code:") || e.getCause().getMessage().contains("Http request returned status code")) {
                        String errorMsg = "Server returned HTTP response code: ";
                        String errorMsg2 = "Http request returned status code ";

                        String serverMsg = e.getCause().getMessage();
                        String code = null;
                        if (serverMsg.contains(errorMsg)) {
                            // Takes the code from the message text, e.g. "Server returned HTTP
                            // response code: 503 for URL: ..." gives "503", and "Http request
                            // returned status code 500 with no response body" gives "500". The
                            // first form starts at the phrase's length, 36, so it expects the
                            // phrase at the very start.
                            code = serverMsg.substring(errorMsg.length(), serverMsg.indexOf(" for URL"));
                        } else if (serverMsg.contains(errorMsg2)) {
                            code = serverMsg.substring(serverMsg.lastIndexOf(errorMsg2) + errorMsg2.length(), serverMsg.indexOf(" with no response body"));
                        } else if (serverMsg.contains(" for URL")) {
                            code = serverMsg.substring(errorMsg.length(), serverMsg.indexOf(" for URL"));
                        }

                        // Server-side (5xx) errors are retried after a pause
                        if (code != null && code.startsWith("5")) {
                            serverError = true;
                            // With 60 retries allowed, the 61st consecutive 5xx failure throws
                            // instead of sleeping.
                            if (retryIndex > numberOfRetries) {
                                throw new RuntimeException(" Retry Attempts are exhausted to fetch AccessToken and the error message is : " + serverMsg);
                            }
                            try {
                                Thread.sleep(retryInterval);
                            } catch (InterruptedException e1) {
                                // Restores the interrupt flag before returning, so the caller can
                                // still see that the thread was interrupted.
                                Thread.currentThread().interrupt();
                                oauthObject.setErrorMsg(errorMsgBuilder.append("Thread Interrupted. Please try again."));
                                return oauthObject;
                            }
                            // In a do-while, continue jumps to the loop test, which passes here
                            // because serverError is true and retryIndex is at most
                            // numberOfRetries.
                            continue;
                        } else {
                            if (code != null) {
                                // 407 means the proxy refused its credentials. Any other non-5xx
                                // code, or a code that could not be parsed, returns the server's
                                // raw message.
                                if (code.equals("407")) {
                                    oauthObject.setErrorMsg(errorMsgBuilder.append("Incorrect Proxy credentials. Please provide correct proxy server details "));
                                } else {
                                    oauthObject.setErrorMsg(errorMsgBuilder.append(serverMsg));
                                }
                            } else {
                                oauthObject.setErrorMsg(errorMsgBuilder.append(serverMsg));
                            }
                            return oauthObject;
                        }
                    } else {
                        // Messages not matched above are reported generically, without the server
                        // text.
                        oauthObject.setErrorMsg(errorMsgBuilder.append("Invalid Configuration "));
                    }
                    // Every non-5xx failure ends the method here, so only 5xx errors are retried.
                    return oauthObject;
                } catch (UnsupportedEncodingException e) {
                    oauthObject.setErrorMsg(errorMsgBuilder.append("Encoding error"));
                    return oauthObject;
                } finally {
                    if (startingClassLoader != null) {
                        Thread.currentThread().setContextClassLoader(startingClassLoader);
                    }
                    service.shutdown();
                }


                // Reached only after a request completed without a caught exception.
                if (result == null) {
                    oauthObject.setErrorMsg(errorMsgBuilder.append("Authentication Failed!"));
                    return oauthObject;
                }

                accessToken = result.accessToken();
                // No refresh token is taken from MSAL; the literal "empty" is stored instead.
                refreshToken = "empty";
                idToken = result.idToken();
                Date time = result.expiresOnDate();

                oauthObject.setAccessToken(accessToken);
                oauthObject.setRefreshToken(refreshToken);
                oauthObject.setIDToken(idToken);
                oauthObject.setTimeExpire(time);
                // The start time is the local clock when the result was stored, next to the expiry
                // MSAL reported.
                oauthObject.setTokenStartTime(new Date());

            } while (retryIndex <= numberOfRetries && serverError);
            return oauthObject;
        } else {
            return null;
        }
    }

    private static String getServiceRootURLAuthority(String fullServiceRootURL, OAuthObject oauthObject, StringBuilder errorMsgBuilder) {
        String serviceRootURLAuthority = null;
        String protocol = null;
        String host = null;

        try {
            URL myUrl = new URL(fullServiceRootURL);
            protocol = myUrl.getProtocol();
            host = myUrl.getHost();
            serviceRootURLAuthority = String.format("%s://%s", protocol, host);
        } catch (MalformedURLException e) {
            oauthObject.setErrorMsg(errorMsgBuilder.append("Malformed Discovery Web API URL"));
        }

        return serviceRootURLAuthority;
    }

    private static final String MICROSOFT_LOGIN_HOST = "login.microsoftonline.com";

    /**
     * The sign-in host (host or host:port): Microsoft's, unless the property
     * com.tibco.bw.palette.dynamicscrmrest.authorityhost names another. Only Microsoft's is
     * looked up in its instance discovery.
     */
    private static String authorityHost() {
        return System.getProperty("com.tibco.bw.palette.dynamicscrmrest.authorityhost", MICROSOFT_LOGIN_HOST);
    }

    /**
     * Both grant types build the same URL: https, the authority host, and the tenant ID as the
     * path. A URISyntaxException is printed and turns into null, which getAccessToken reports as
     * "Authentication Failed!".
     */
    private static String buildAuthorityURL(ConnectionConfiguration connection) {
        URIBuilder authURIBuilder = new URIBuilder();

        if(connection.getGrantType().toString().equals(GrantType.PasswordCredentials.toString())) {
            authURIBuilder.setScheme("https").setHost(authorityHost()).setPath(connection.getTenantID());
        } else {
            authURIBuilder.setScheme("https").setHost(authorityHost()).setPath(connection.getTenantID());
        }

        try {
            return authURIBuilder.build().toString();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        return null;        
    }

    /**
     * Checks a token with a GET to the service root's WhoAmI endpoint and a bearer header,
     * returning true only for HTTP 200. The response message is appended to errorMsg whenever a
     * response arrives. URL and network failures surface as RuntimeException rather than false.
     * Only the service root URL is used, never the discovery URL.
     */
    public static boolean getProtectedResource(ConnectionConfiguration connection, String accessToken, StringBuilder errorMsg) {
        HttpURLConnection conn = null;
        try {

            // A missing proxy setting means a direct connection.
            String proxyHost = null;
            Integer proxyPort = null;
            if (connection.getProxySetting() != null) {
                ProxySetting proxySetting = connection.getProxySetting();
                proxyHost = proxySetting.getHost();
                proxyPort = proxySetting.getPort();
            }
            Proxy proxy = null;

            // A proxy is used only when the host is non-empty and a port is present; the host is
            // trimmed first.
            if(proxyHost != null && !proxyHost.isEmpty() && proxyPort != null) {
                proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost.trim(), proxyPort));	
            }

            URL url;

            url = new URL(connection.getServiceRootURL() + "/WhoAmI");

            if (proxy != null) {
                conn = (HttpURLConnection) url.openConnection(proxy);
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }

            conn.setRequestMethod("GET");
            conn.setRequestProperty("OData-MaxVersion", "4.0");
            conn.setRequestProperty("OData-Version", "4.0");
            conn.setRequestProperty("Accept", "application/json");
            conn.addRequestProperty("Authorization", "Bearer " + accessToken);

            int responseCode = conn.getResponseCode();
            // Appended before the status is checked, so the caller gets the server's message on
            // success as well as on failure.
            errorMsg.append(conn.getResponseMessage());

            if (responseCode == HttpURLConnection.HTTP_OK) { // success
                return true;
            } else {
                return false; // failed
            }
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        } catch (ProtocolException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // Disconnects on every path, including the ones that throw.
            if (conn != null) {
                conn.disconnect();
            }
        }

    }
}
