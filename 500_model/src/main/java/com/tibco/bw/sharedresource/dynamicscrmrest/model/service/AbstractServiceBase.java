/*
 * Builds Apache HttpClient instances for a Dynamics CRM connection and sends GET, POST, PATCH,
 * PUT, DELETE and batch requests through them. The constructor validates and keeps a
 * ConnectionConfiguration; getClient picks a client builder from the server type and then the
 * authentication type. Each execute method builds its request URL from the subclass's getEndpoint
 * or a caller-supplied address and copies the caller's headers. It then either calls the client
 * directly or, for Kerberos, logs in through JAAS and sends inside Subject.doAs. The Kerberos path
 * relies on JVM-wide system properties that getClientForKerberos sets and getClientForNTLM clears,
 * so that state is shared by every instance in the process. Responses are returned unclosed to the
 * caller.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.exception.DynamicsCRMRestException;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.kerberos.KerberosCallBackHandler;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.kerberos.KerberosUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.AuthenticationType;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.ServerType;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.proxy.ProxySetting;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.StringUtility;

import java.io.IOException;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.Principal;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthSchemeProvider;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.NTCredentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.auth.SPNegoSchemeFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * Subclasses supply only getEndpoint; most request URLs are formed by appending a resource path or
 * query string to it.
 */
public abstract class AbstractServiceBase {
    /**
     * Validated configuration, set once by the constructor and read by every client and request
     * method for server type, auth type, credentials, proxy and Kerberos settings.
     */
    protected ConnectionConfiguration connection;

    /**
     * validate fills sBuider with error text; a null or failing configuration throws
     * IllegalArgumentException, and the "Details:" part is added only when the builder is
     * non-empty.
     */
    public AbstractServiceBase(ConnectionConfiguration connection) {
        StringBuilder sBuider = new StringBuilder();
        if (connection != null && connection.validate(sBuider)) {
            this.connection = connection;
        } else {
            String msg = "connection validate fail! ";
            if (sBuider.length() > 0) {
                msg += "Details:" + sBuider.toString();
            }
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * ONLINE server type wins whatever the auth type; otherwise NTLM or Kerberos chooses the
     * builder, and any other combination, such as a non-online server with Basic or null auth,
     * returns null.
     */
    protected CloseableHttpClient getClient() {
        AuthenticationType authType = this.connection.getAuthType();
        ServerType serverType = this.connection.getServerType();
        CloseableHttpClient closeableHttpClient = null;
        if (ServerType.ONLINE.equals(serverType)) {
            closeableHttpClient = getClientForOnline();
        } else if (AuthenticationType.NTLM.equals(authType)) {
            closeableHttpClient = getClientForNTLM();
        } else if (AuthenticationType.Kerberos.equals(authType)) {
            closeableHttpClient = getClientForKerberos();
        }
        return closeableHttpClient;
    }

    /**
     * Pools up to 500 connections in total and 500 per route; the only credentials registered are
     * for the proxy, never for the CRM server itself.
     */
    protected CloseableHttpClient getClientForOnline() {
        PoolingHttpClientConnectionManager cm = new PoolingHttpClientConnectionManager();
        cm.setMaxTotal(500);
        cm.setDefaultMaxPerRoute(500);
        String proxyDomain = null;

        ProxySetting proxySetting = this.connection.getProxySetting();
        String proxyHost = null;
        Integer proxyPort = null;
        String proxyUserName = null;
        String proxyPwd = null;
        if(proxySetting != null) {
            proxyHost = proxySetting.getHost();
            proxyPort = proxySetting.getPort();
            proxyUserName = proxySetting.getUsername();
            proxyPwd = proxySetting.getPassword();
            proxyDomain = proxySetting.getProxyDomain();
        }
        CredentialsProvider credsProvider=new BasicCredentialsProvider();
        RequestConfig requestConfig = null;
        // A proxy is used only when its host is non-empty and its port non-null, and the timeouts
        // then come from getRequestConfigForProxy.
        if (proxyHost != null && !proxyHost.isEmpty() && proxyPort != null) {
            requestConfig = getRequestConfigForProxy(proxyHost, proxyPort);
            // Proxy credentials are set only when both user name and password are non-empty; a
            // proxy auth type other than Basic or NTLM leaves the provider empty.
            if (proxyUserName != null && !proxyUserName.isEmpty() && proxyPwd != null && !proxyPwd.isEmpty()) {
                if (proxySetting.getProxyAuthType().equals(AuthenticationType.Basic)) {
                    credsProvider.setCredentials(new AuthScope(proxyHost, proxyPort), new UsernamePasswordCredentials(proxyUserName, proxyPwd));
                } else if (proxySetting.getProxyAuthType().equals(AuthenticationType.NTLM)) {
                    // NTCredentials gets an empty workstation and, when no proxy domain is set, an
                    // empty domain.
                    if(proxyDomain == null) {
                        proxyDomain = "";
                    }
                    credsProvider.setCredentials(new AuthScope(proxyHost, proxyPort), new NTCredentials(proxyUserName, proxyPwd, "", proxyDomain));
                }
            }
        } else {
            // 900000 ms is 15 minutes, used for socket, connect and pool-lease timeouts; the
            // connection's getTimeout value is not read in this class.
            requestConfig = RequestConfig.custom().setSocketTimeout(900000).setConnectTimeout(900000).setConnectionRequestTimeout(900000).build();
        }
        CloseableHttpClient httpclient = HttpClients.custom().setConnectionManager(cm).setDefaultRequestConfig(requestConfig).setDefaultCredentialsProvider(credsProvider).build();
        return httpclient;
    }

    protected CloseableHttpClient getClientForNTLM() {
        // Removes the three process-wide properties that setSystemPropertiesForKerberos sets,
        // which affects every thread and connection in the JVM, not only this one.
        if(System.getProperties() != null) {
            if(System.getProperty("java.security.auth.login.config") != null) {
                System.clearProperty("java.security.auth.login.config");
            }
            if(System.getProperty("java.security.krb5.conf") != null) {
                System.clearProperty("java.security.krb5.conf");
            }
            if(System.getProperty("javax.security.auth.useSubjectCredsOnly") != null) {
                System.clearProperty("javax.security.auth.useSubjectCredsOnly");
            }
        }

        // Index 0 of the split result is used as the NT domain and index 1 as the user name; the
        // workstation is left empty.
        String[] domainAndUserName = StringUtility.splitDomainAndUsername(this.connection.getUsername());
        NTCredentials creds = new NTCredentials(domainAndUserName[1], this.connection.getPassword(), "", domainAndUserName[0]);
        CredentialsProvider credsProvider = new BasicCredentialsProvider();
        // AuthScope.ANY offers these credentials to any host, port and realm that asks, including
        // a proxy.
        credsProvider.setCredentials(AuthScope.ANY, creds);

        PoolingHttpClientConnectionManager cm = new PoolingHttpClientConnectionManager();
        cm.setMaxTotal(500);
        cm.setDefaultMaxPerRoute(500);
        RequestConfig requestConfig = null;
        String proxyHost = null;
        Integer proxyPort = null;
        ProxySetting proxySetting = this.connection.getProxySetting();
        if (proxySetting != null) {
            proxyHost = proxySetting.getHost();
            proxyPort = proxySetting.getPort();
        }
        // Same proxy rule as the online client, but no separate proxy credentials are registered
        // here.
        if (proxyHost != null && !proxyHost.isEmpty() && proxyPort != null) {
            requestConfig = getRequestConfigForProxy(proxyHost, proxyPort);
        } else {
            requestConfig = RequestConfig.custom().setSocketTimeout(900000).setConnectTimeout(900000).setConnectionRequestTimeout(900000).build();
        }
        CloseableHttpClient httpclient = HttpClients.custom().setDefaultCredentialsProvider(credsProvider).setConnectionManager(cm).setDefaultRequestConfig(requestConfig).build();
        return httpclient;
    }

    protected CloseableHttpClient getClientForKerberos() {
        // The JAAS and krb5 properties stay set after this method returns, until an NTLM client is
        // built.
        setSystemPropertiesForKerberos();
        // Placeholder credentials with no principal or password; the Kerberos ticket comes from
        // the JAAS Subject that executeKerberos logs in, not from this object.
        Credentials use_jaas_creds = new Credentials() {

            public String getPassword() {
                return null;
            }

            public Principal getUserPrincipal() {
                return null;
            }
        };
        CredentialsProvider credsProvider = new BasicCredentialsProvider();
        // AuthScope(null, -1, null) matches any host, port and realm.
        credsProvider.setCredentials(new AuthScope(null, -1, null), use_jaas_creds);
        PoolingHttpClientConnectionManager cm = new PoolingHttpClientConnectionManager();
        cm.setMaxTotal(500);
        cm.setDefaultMaxPerRoute(500);

        RequestConfig requestConfig = null;
        String proxyHost = null;
        Integer proxyPort = null;
        ProxySetting proxySetting = this.connection.getProxySetting();
        if (proxySetting != null) {
            proxyHost = proxySetting.getHost();
            proxyPort = proxySetting.getPort();
        }
        if (proxyHost != null && !proxyHost.isEmpty() && proxyPort != null) {
            requestConfig = getRequestConfigForProxy(proxyHost, proxyPort);
        } else {
            requestConfig = RequestConfig.custom().setSocketTimeout(900000).setConnectTimeout(900000).setConnectionRequestTimeout(900000).build();
        }

        // Only the Negotiate scheme is registered; SPNegoSchemeFactory(true) strips the port when
        // forming the service principal, so the host name alone identifies the server.
        Registry<AuthSchemeProvider> authSchemeRegistry = RegistryBuilder.<AuthSchemeProvider>create().register("Negotiate", new SPNegoSchemeFactory(true)).build();
        CloseableHttpClient httpclient = HttpClients.custom().setDefaultAuthSchemeRegistry(authSchemeRegistry).setDefaultCredentialsProvider(credsProvider).setConnectionManager(cm).setDefaultRequestConfig(requestConfig).build();
        return httpclient;
    }

    /**
     * Values come straight from the connection; System.setProperty throws NullPointerException if
     * either file path is null.
     */
    protected void setSystemPropertiesForKerberos() {
        System.setProperty("java.security.auth.login.config", this.connection.getLoginModuleFilePath());
        System.setProperty("java.security.krb5.conf", this.connection.getKrb5FilePath());
        // "false" lets the Java GSS layer obtain Kerberos credentials itself instead of requiring
        // them already in the calling Subject.
        System.setProperty("javax.security.auth.useSubjectCredsOnly", "false");
    }

    /**
     * A blank endpointWithPath falls back to getEndpoint(); queryString is appended with no
     * separator, so an endpoint ending in "/" plus "accounts?$top=1" gives ".../accounts?$top=1".
     */
    protected CloseableHttpResponse executeGet(CloseableHttpClient httpClient, String queryString, Map<String, String> headers, String endpointWithPath) {
        if (endpointWithPath == null || endpointWithPath.trim().length() == 0) {
            endpointWithPath = getEndpoint();
        }
        CloseableHttpResponse response = null;
        URL url = null;
        HttpGet httpget = null;
        try {
            // Round-tripping through URL only checks the syntax; a malformed address becomes a
            // RuntimeException before anything is sent.
            url = new URL(endpointWithPath + queryString);
            httpget = new HttpGet(url.toString());
            for (Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator(); iterator.hasNext(); )  {
                Map.Entry<String, String> entry = iterator.next();
                httpget.addHeader(entry.getKey(), entry.getValue());
            }
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
        // Kerberos requests take the JAAS path, which logs in again for this request.
        if (this.connection.getAuthType().equals(AuthenticationType.Kerberos)) {
            return executeKerberos(httpClient, httpget);
        } else {
            try {
                response = httpClient.execute(httpget);
                return response;
            } catch (UnknownHostException ex) {
                throw new RuntimeException("Unknown Host: " + ex.getMessage());
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    /**
     * The caller supplies the complete URI, so there is no endpoint fallback; dispatch and error
     * handling match the string variant.
     */
    protected CloseableHttpResponse executeGet(CloseableHttpClient httpClient, URI url, Map<String, String> headers) {
        HttpGet httpget = null;
        CloseableHttpResponse response = null;
        httpget = new HttpGet(url.toString());
        for (Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator(); iterator.hasNext(); )  {
            Map.Entry<String, String> entry = iterator.next();
            httpget.addHeader(entry.getKey(), entry.getValue());
        }
        if (this.connection.getAuthType().equals(AuthenticationType.Kerberos)) {
            return executeKerberos(httpClient, httpget);
        } else {
            try {
                response = httpClient.execute(httpget);
                return response;
            } catch (UnknownHostException ex) {
                throw new RuntimeException("Unknown Host: " + ex.getMessage());
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    /**
     * Uses the configured login config name, or reads it from the login module file through
     * KerberosUtil when none is set; the name is trimmed before use. The callback handler answers
     * the login with the connection's user name and password, and the context is not logged out
     * here.
     */
    protected CloseableHttpResponse executeKerberos(CloseableHttpClient httpClient, final HttpUriRequest httpRequest) {
        String username = this.connection.getUsername();


        LoginContext loginContext = null;
        String krb5LoginName = this.connection.getKerberosLoginConfigName();
        if(krb5LoginName == null) {
            try {
                krb5LoginName = KerberosUtil.getLoginModuleConfName(this.connection.getLoginModuleFilePath());
            } catch (DynamicsCRMRestException e) {
                throw new RuntimeException(e);
            }
        }
        try {
            loginContext = new LoginContext(krb5LoginName.trim(), new KerberosCallBackHandler(username, this.connection.getPassword()));
            loginContext.login();

        } catch (LoginException e) {
            // Login and security failures are reduced to their root-cause message.
            throw new RuntimeException(ExceptionUtils.getRootCauseMessage(e));
        } catch (SecurityException e) {
            throw new RuntimeException(ExceptionUtils.getRootCauseMessage(e));
        }

        
        // Running the request inside Subject.doAs makes the logged-in subject's Kerberos ticket
        // available to the Negotiate scheme; I/O failures become a RuntimeException with the
        // root-cause message.
        PrivilegedAction sendAction = new PrivilegedAction() {

            @SuppressWarnings("rawtypes")
            public Object run() {
                CloseableHttpResponse response = null;
                try {
                    response = httpClient.execute(httpRequest);
                    return response;
                } catch (IOException e) {
                    throw new RuntimeException(ExceptionUtils.getRootCauseMessage(e));
                }
            }
        };
        // doAs returns the action's Object result, which is the response from run.
        return (CloseableHttpResponse) Subject.doAs(loginContext.getSubject(), sendAction);
    }

    /**
     * The URL is getEndpoint() plus resource. With a non-blank odataQuery it is rebuilt from
     * scheme, host, port and path only, so user info, any query or fragment in resource is
     * dropped; e.g. resource "accounts?x=1" with odataQuery "name" yields ".../accounts" whose
     * only parameter is $select=name.
     */
    protected CloseableHttpResponse executePost(CloseableHttpClient httpClient, String jsonRequestBody,
                                                String resource, Map<String, String> headers, String odataQuery) {
        URI uri = null;
        HttpResponse rawResponse = null;
        HttpPost httpPost = null;
        try {
            if ((odataQuery != null) && (odataQuery.trim().length() > 0)) {
                URI simpleURI = new URI(getEndpoint() + resource);
                URIBuilder builder = new URIBuilder();
                builder.setScheme(simpleURI.getScheme()).setHost(simpleURI.getHost())
                        .setPort(simpleURI.getPort()).setPath(simpleURI.getPath()).setParameter(
                        "$select", odataQuery);

                uri = builder.build();
            } else {
                uri = new URI(getEndpoint() + resource);
            }
            httpPost = new HttpPost(uri);
            // The body is sent as application/json with UTF-8.
            StringEntity requestEntity =
                    new StringEntity(jsonRequestBody, ContentType.APPLICATION_JSON);
            httpPost.setEntity(requestEntity);
            // A Content-Type among headers is sent instead of the entity's, since HttpClient adds
            // the entity type only when the request has none.
            for (Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator(); iterator.hasNext(); )  {
                Map.Entry<String, String> entry = iterator.next();
                httpPost.addHeader(entry.getKey(), entry.getValue());
            }
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }

        if (this.connection.getAuthType().equals(AuthenticationType.Kerberos)) {
            return executeKerberos(httpClient, httpPost);
        } else {
            CloseableHttpResponse response;
            try {
                response = httpClient.execute(httpPost);
            } catch (ClientProtocolException e) {
                throw new RuntimeException(e);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            return response;
        }
    }

    /**
     * Sends no body and takes no OData query; the URL is simply getEndpoint() plus resource.
     */
    protected CloseableHttpResponse executeDelete(CloseableHttpClient httpClient, String resource, Map<String, String> headers) {
        URI url = null;
        HttpResponse rawResponse = null;
        HttpDelete httpDelete = null;
        try {
            url = new URI(getEndpoint() + resource);
            httpDelete = new HttpDelete(url);
            for (Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator(); iterator.hasNext(); )  {
                Map.Entry<String, String> entry = iterator.next();
                httpDelete.addHeader(entry.getKey(), entry.getValue());
            }
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
        if (this.connection.getAuthType().equals(AuthenticationType.Kerberos)) {
            return executeKerberos(httpClient, httpDelete);
        } else {
            CloseableHttpResponse response;
            try {
                response = httpClient.execute(httpDelete);
            } catch (ClientProtocolException e) {
                throw new RuntimeException(e);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            return response;
        }
    }

    /**
     * URL building follows the same $select rule as executePost, so with a query any existing
     * query string in resource is dropped.
     */
    protected CloseableHttpResponse executePatch(CloseableHttpClient httpClient, String resource,
                                                 String jsonRequestBody, Map<String, String> headers, String odataQuery) {
        URI uri = null;
        HttpResponse rawResponse = null;
        HttpPatch httpPatch = null;
        try {
            if ((odataQuery != null) && (odataQuery.trim().length() > 0)) {
                URI simpleURI = new URI(getEndpoint() + resource);
                URIBuilder builder = new URIBuilder();
                builder.setScheme(simpleURI.getScheme()).setHost(simpleURI.getHost())
                        .setPort(simpleURI.getPort()).setPath(simpleURI.getPath()).setParameter(
                        "$select", odataQuery);

                uri = builder.build();
            } else {
                uri = new URI(getEndpoint() + resource);
            }


            httpPatch = new HttpPatch(uri);
            StringEntity requestEntity =
                    new StringEntity(jsonRequestBody, ContentType.APPLICATION_JSON);
            httpPatch.setEntity(requestEntity);
            for (Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator(); iterator.hasNext(); )  {
                Map.Entry<String, String> entry = iterator.next();
                httpPatch.addHeader(entry.getKey(), entry.getValue());
            }
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }

        if (this.connection.getAuthType().equals(AuthenticationType.Kerberos)) {
            return executeKerberos(httpClient, httpPatch);
        } else {
            CloseableHttpResponse response;
            try {
                response = httpClient.execute(httpPatch);
            } catch (ClientProtocolException e) {
                throw new RuntimeException(e);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            return response;
        }
    }

    /**
     * Unlike executePost, the $filter parameter is set on every call, whether odataQuery is blank
     * or not, and the URI again keeps only scheme, host, port and path.
     */
    protected CloseableHttpResponse executeGet(CloseableHttpClient httpClient, Map<String, String> headers, String resource,
                                               String odataQuery) {
        HttpGet httpGet = null;

        URI simpleURI = null;
        try {
            simpleURI = new URI(getEndpoint() + resource);
        } catch (URISyntaxException e1) {
            throw new RuntimeException(e1);
        }
        URIBuilder builder = new URIBuilder();
        builder.setScheme(simpleURI.getScheme()).setHost(simpleURI.getHost())
                .setPort(simpleURI.getPort()).setPath(simpleURI.getPath()).setParameter("$filter", odataQuery);

        URI uri = null;

        try {
            uri = builder.build();
        } catch (URISyntaxException e1) {
            e1.printStackTrace();
        }

        httpGet = new HttpGet(uri);
        HttpResponse rawResponse = null;
        for (Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator(); iterator.hasNext(); )  {
            Map.Entry<String, String> entry = iterator.next();
            httpGet.addHeader(entry.getKey(), entry.getValue());
        }



        if (this.connection.getAuthType().equals(AuthenticationType.Kerberos)) {
            return executeKerberos(httpClient, httpGet);
        } else {
            CloseableHttpResponse response;
            try {
                response = httpClient.execute(httpGet);
            } catch (ClientProtocolException e) {
                throw new RuntimeException(e);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            return response;
        }
    }

    /**
     * Plain getEndpoint() plus resource URL with a JSON body and no OData query option.
     */
    protected CloseableHttpResponse executePut(CloseableHttpClient httpClient, String resource, String jsonRequestBody, Map<String, String> headers) {
        URI uri = null;
        HttpResponse rawResponse = null;
        HttpPut httpPut = null;
        try {
            uri = new URI(getEndpoint() + resource);
            httpPut = new HttpPut(uri);
            StringEntity requestEntity =
                    new StringEntity(jsonRequestBody, ContentType.APPLICATION_JSON);
            httpPut.setEntity(requestEntity);
            for (Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator(); iterator.hasNext(); )  {
                Map.Entry<String, String> entry = iterator.next();
                httpPut.addHeader(entry.getKey(), entry.getValue());
            }
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }

        if (this.connection.getAuthType().equals(AuthenticationType.Kerberos)) {
            return executeKerberos(httpClient, httpPut);
        } else {
            CloseableHttpResponse response;
            try {
                response = httpClient.execute(httpPut);
            } catch (ClientProtocolException e) {
                throw new RuntimeException(e);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            return response;
        }
    }

    protected CloseableHttpResponse executeBatch(CloseableHttpClient httpClient, String queryString, Map<String, String> headers, String endpointWithPath, HashMap<String, String> entityids, StringBuilder builder) {
        if(endpointWithPath == null || endpointWithPath.trim().length() == 0) {
            endpointWithPath = getEndpoint();
        }
        // Trimming and adding a missing "/" make relative paths in the batch parts join correctly
        // to the endpoint.
        if (endpointWithPath != null && !endpointWithPath.isEmpty()) {
            endpointWithPath = endpointWithPath.trim();
            if (!endpointWithPath.endsWith("/")) {
                endpointWithPath = new StringBuilder(endpointWithPath).append("/").toString();
            }
        }

        String reqbody=builder.toString().replace("<URL>", endpointWithPath);
        // The writer only holds the substituted text, which is read back as the request entity.
        StringWriter outputWriter=new StringWriter();
        outputWriter.write(reqbody);


        
        CloseableHttpResponse response = null;
        URL url = null;
        HttpPost httppost = null;
        try {
            url = new URL(endpointWithPath + queryString);
            httppost = new HttpPost(url.toString());
            for (Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator(); iterator.hasNext(); )  {
                Map.Entry<String, String> entry = iterator.next();
                httppost.addHeader(entry.getKey(), entry.getValue());
            }
            // This StringEntity gets a text/plain content type with UTF-8, so any Content-Type
            // for the batch must come from headers.
            StringEntity userEntity = new StringEntity(outputWriter.getBuffer().toString(), "UTF-8");
            httppost.setEntity(userEntity);


        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
        if (this.connection.getAuthType().equals(AuthenticationType.Kerberos)) {
            return executeKerberos(httpClient, httppost);
        } else {
            try {
                response = httpClient.execute(httppost);
                return response;
            } catch (UnknownHostException ex) {
                throw new RuntimeException("Unknown Host: " + ex.getMessage());
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    /**
     * Proxy requests get the same 15-minute timeouts as direct ones; the host is trimmed and
     * HttpHost defaults the proxy scheme to http.
     */
    protected RequestConfig getRequestConfigForProxy(String proxyHost, int proxyPort) {
        RequestConfig requestConfig = RequestConfig.custom().setSocketTimeout(900000).setConnectTimeout(900000).setConnectionRequestTimeout(900000)
                .setProxy(new HttpHost(proxyHost.trim(), proxyPort)).build();
        return requestConfig;
    }

    /**
     * Base service URL that getEndpoint-relative methods append resource paths to; the string
     * executeGet and executeBatch use it only when endpointWithPath is blank, and the URI
     * executeGet never does.
     */
    protected abstract String getEndpoint();

}
