/*
 * Builds Apache Commons HttpClient instances from an HTTP client configuration, turns outgoing
 * transport messages into Commons request methods, and turns completed responses back into
 * transport messages. createHttpClient sets up the client: connection manager, retry handler,
 * cookie-header mode, HTTPS protocol, host, credentials and proxy.
 * createHttpRequestFromTransportMessage picks the method from the "http:method" field, then
 * applies the redirect flag, headers, path, query and body in that order.
 * createTransportMessageFromHttpResponse clears the request context's field map, copies the
 * response headers and optionally the status line into a new reply context, and parses the body as
 * multipart or single-part MIME. The static logger is shared by every caller: createHttpClient
 * replaces it, and until it is first set, warnings from proxy-port parsing and host-name lookup
 * are dropped.
 */
package com.tibco.bw.sharedresource.http.client.primitive.utils;

import com.tibco.bw.sharedresource.http.api.HTTPException;
import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.TransportDriver;
import com.tibco.bw.sharedresource.http.api.TransportMessage;
import com.tibco.bw.sharedresource.http.api.client.HTTPClientConfiguration;
import com.tibco.bw.sharedresource.http.api.mime.MimeCodec;
import com.tibco.bw.sharedresource.http.api.mime.MimeHelper;
import com.tibco.bw.sharedresource.http.api.mime.MimeInputPart;
import com.tibco.bw.sharedresource.http.api.mime.MimeMessageFactory;
import com.tibco.bw.sharedresource.http.api.mime.MimePart;
import com.tibco.bw.sharedresource.http.client.primitive.HTTPClientTransportContextImpl;
import com.tibco.bw.sharedresource.http.client.primitive.HTTPReplyContextImpl;
import com.tibco.bw.sharedresource.http.client.primitive.impl.BWHTTPMultipartPostMethod;
import com.tibco.bw.sharedresource.http.client.primitive.impl.BWSSLProtocolSocketFactory;
import com.tibco.bw.sharedresource.http.client.primitive.pcm.BwMultiThreadedConnectionManager;
import com.tibco.bw.sharedresource.http.client.primitive.pcm.ConnectionManagerUtils;
import com.tibco.bw.sharedresource.http.client.runtime.Resources;
import com.tibco.bw.sharedresource.http.impl.HTTPTransportMessageImpl;
import com.tibco.bw.sharedresource.http.runtime.proxy.HTTPProxyResource;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.trinity.identity.subject.runtime.SubjectResource;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringBufferInputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpConnectionManager;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.HttpVersion;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.StatusLine;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.DeleteMethod;
import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.HeadMethod;
import org.apache.commons.httpclient.methods.OptionsMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.methods.TraceMethod;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.util.URIUtil;

/**
 * Only static helpers; the one piece of shared state is the logger field, which each
 * createHttpClient call overwrites for all threads using this class.
 */
public class ClientUtilities {
    /**
     * a single logger for this class
     */
    protected static SharedResourceLogger       logger                          = null;

    private static final boolean PARSE_ENTIRE_MULTIPART_MESSAGE = false;

    
    
    
    /**
     * Throws HTTPException when an identity resource is configured for the client or its proxy but
     * its user name or password is null or empty. The returned client's host configuration holds
     * the target host and any proxy; request paths and queries are set on the methods later.
     */
    public static HttpClient createHttpClient(HTTPClientConfiguration config, HttpConnectionManager connectionManager, URI transportUri, IdentityTrust idTrust, SharedResourceLogger loggerHttpClient )
    throws IOException, HTTPException {
        
        logger = loggerHttpClient;
        // A null manager is replaced by a non-persistent one built from the same configuration, so
        // callers may pass null when they do not pool connections.
        if (connectionManager == null) {
            connectionManager = ConnectionManagerUtils.createNonPersistentConnectionManager(config);
        }

        HttpClient httpClient = new HttpClient(connectionManager);
        HttpClientParams jakartaHttpClientParams =  httpClient.getParams();
        
        int retryCount = config.getRetryCount();
        // A negative count leaves the library's own retry handler in place; zero or more installs
        // a handler that allows that many retries, including requests that were already sent (the
        // true argument).
        if (retryCount >= 0) {
            DefaultHttpMethodRetryHandler methodRetryHandler = new DefaultHttpMethodRetryHandler(retryCount, true);
            jakartaHttpClientParams.setParameter(HttpMethodParams.RETRY_HANDLER, methodRetryHandler);
        }

        // The parameter is only ever set to true here; a false setting leaves the library default
        // untouched.
        if (config.isUseSingleCookieHeader()) {
            jakartaHttpClientParams.setBooleanParameter(HttpClientParams.SINGLE_COOKIE_HEADER, config.isUseSingleCookieHeader());
        }
        
        Protocol httpsProtocol = null;
        // A pooling BwMultiThreadedConnectionManager supplies its own HTTPS protocol so pooled
        // connections share one socket factory; any other manager gets a new one from idTrust, or
        // from the JVM default SSL context when idTrust is null.
        if ( config.isUseSSL() || config.isUseDefaultSSL()) {
            if( connectionManager instanceof BwMultiThreadedConnectionManager ){
                httpsProtocol = ((BwMultiThreadedConnectionManager)connectionManager).getHttpsProtocol();
            }else{
                httpsProtocol = getHttpsProtocol(idTrust);
            }
        }

        // Without an explicit protocol the URI's own scheme picks the protocol; with one, the
        // given protocol is used with the URI's host and port whatever its scheme.
        if (httpsProtocol == null) {
            httpClient.setHostConfiguration(createHostConfiguration(transportUri));
        } else {
            httpClient.setHostConfiguration(createHostConfiguration(transportUri, httpsProtocol));
        }

        // Non-preemptive auth in the configuration turns into preemptive=false, so credentials are
        // sent only after a challenge; the flag is applied only when credentials exist.
        boolean usePreemptiveAuthentication = !config.isUseNonPreemptiveAuth();
        // getCredentials runs twice here, and each call builds a new credentials object; an
        // incomplete identity throws on the first call.
        if ( getCredentials(config) != null ) {
            httpClient.getState().setCredentials(AuthScope.ANY,
                    getCredentials(config));
            httpClient.getParams().setAuthenticationPreemptive(usePreemptiveAuthentication);
        }
        
        // This must come after setHostConfiguration, because it sets the proxy on the host
        // configuration that the client now holds.
        prepareConnectionForProxy(httpClient.getHostConfiguration(), config);
        
        // Proxy credentials are also registered for any scope and share the same preemptive
        // setting as the target credentials.
        Credentials proxyCredentials = getProxyCredentials(config);
        if (proxyCredentials != null) {
            httpClient.getState().setProxyCredentials(AuthScope.ANY,
                    getProxyCredentials(config));
            httpClient.getParams().setAuthenticationPreemptive(usePreemptiveAuthentication);
        }
        
        return httpClient;
    }

    /**
     * Prepares the host configuration for use with the configured proxy, if any
     */
    public static void prepareConnectionForProxy(HostConfiguration httpConfiguration,
            HTTPClientConfiguration config)
    {
        // Either a missing proxy reference or a reference without a resolved resource means
        // requests go direct.
        if ((config.getHTTPProxy() == null) || (config.getHTTPProxy().getResource() == null)) {
            return; // not configured for proxy
        }

        HTTPProxyResource proxy = (HTTPProxyResource) config.getHTTPProxy().getResource();

        // get the proxy host and port
        String proxyHost = proxy.getProxyHost();
        String proxyPort = proxy.getProxyPort();
        
       
        // verify that we have a proxy host
        if (proxyHost == null) {
            return; // not configured for proxy
        }
        
        // get the proxy port and default to port 4480 if none is specified
        int port = 4480;
        // A null port string keeps 4480 silently, while an unparsable one such as "80x" also keeps
        // 4480 but logs a warning, and only when a logger has been set by createHttpClient.
        if (proxyPort != null) {
            try {
                port = Integer.parseInt(proxyPort);
            } 
            catch (NumberFormatException e) {
                if (logger != null)
                    logger.warn(Resources.HTTP_WARN_FORMAT1, new Object [] {"Unable to parse proxy port. Defaulting to 4480. Exception: " + e});
            }
        }
        
        httpConfiguration.setProxy(proxyHost, port);       
    }

    /**
     * The message's context must be an HTTPClientTransportContextImpl, or the cast throws
     * ClassCastException. The method object is created first because the redirect flag and
     * prepareRequest both act on it.
     */
    public static HttpMethodBase createHttpRequestFromTransportMessage(TransportMessage message, HTTPClientConfiguration config)
    throws URIException, MalformedURLException {

        HTTPClientTransportContextImpl ctx = (HTTPClientTransportContextImpl)message.getTransportContext();

        HttpMethodBase request = createRequestMethod(message, ctx, config);
        setFollowRedirects(message, request);
        prepareRequest(ctx, request, message);

        return request;
    }

    /**
     * The request context ctx is emptied first, so the caller's request fields are gone after this
     * call; the reply context wraps the same ctx and receives only response headers plus, when
     * copyStatusLine is true, the status line under "http:statusLine".
     */
    public static TransportMessage createTransportMessageFromHttpResponse( HTTPClientTransportContextImpl ctx, HttpMethodBase request, TransportDriver driver, boolean copyStatusLine )
        throws IOException
    {
        
        HTTPTransportMessageImpl response = new HTTPTransportMessageImpl();

        ctx.getFieldMap().clear();
        HTTPReplyContextImpl responseCtx = new HTTPReplyContextImpl(driver, ctx);
        copyOutHttpHeaders(request, responseCtx);
        if(copyStatusLine)
        {
           setStatusInformation(request, responseCtx);
        }
        response.setTransportContext(responseCtx);

        String method = request.getName();
        // No body is read for HEAD or for a method that was never executed; the response then
        // carries headers only and no MIME content.
        if (!method.equals("HEAD") && request.hasBeenUsed()) {
            Object contentType = response.getTransportContext().getFieldMap().get(Constants.HEADER_CONTENT_TYPE_LOWERCASE);
           
            String ct = null;
            if(contentType !=null)
            	{
		            // A repeated Content-Type header arrives as an array; the first value replaces
		            // the array in the map so readTransportMessage can read it as a String. If
		            // that first element is null, the array stays in the map.
		            if (!(contentType instanceof String)) {
		                // several content-type headers: keep only the first one
		                Object[] ctArr = (Object[])contentType;
		                if ( ctArr[0] != null ) {
		                    ct = (String)ctArr[0];
		                    response.getTransportContext().getFieldMap().remove(Constants.HEADER_CONTENT_TYPE_LOWERCASE);
		                    response.getTransportContext().getFieldMap().put(Constants.HEADER_CONTENT_TYPE_LOWERCASE, ct);
		                }
		            }else{
		                ct = (String)contentType;
		            }
            	}

            boolean multipart = false;
            int firstSlash = -1;
            if( ct != null){
                firstSlash = ct.indexOf('/');
            }
            if( ct != null && firstSlash > 0){
                String ctNoSubType = ct.substring(0,firstSlash);
                multipart = "multipart".equalsIgnoreCase(ctNoSubType);
            }else{
                multipart = "multipart".equalsIgnoreCase(ct);
            }
            // readTransportMessage reads content-type again from the reply field map, so the
            // single-valued replacement above is what it sees.
            readTransportMessage(request.getResponseBodyAsStream(), response);
        }

        return response;
    }


    /**
     * Multipart detection compares the media type before the first "/" case-insensitively:
     * "Multipart/related; boundary=x" gives "Multipart", so it is multipart, while "text/xml"
     * gives "text". A value with no slash, or one starting with "/", is compared as a whole, and a
     * missing content-type counts as not multipart.
     */
    public static void readTransportMessage( InputStream input, TransportMessage message )
    throws IOException {
        String contentType = (String) message.getTransportContext().getFieldMap().get(Constants.HEADER_CONTENT_TYPE_LOWERCASE);
       
        boolean isMultipart = false;
        int firstSlash = -1;
        if( contentType != null){
            firstSlash = contentType.indexOf('/');
        }
        if(contentType!=null&&firstSlash > 0){ 
            String contentTypeNoSubType = contentType.substring(0,firstSlash);
            isMultipart = "multipart".equalsIgnoreCase(contentTypeNoSubType);
        }else{
            isMultipart = "multipart".equalsIgnoreCase(contentType);
        }
        if ( isMultipart ) {
              
               // Multipart bodies are parsed into parts using the header map, which carries the
               // boundary parameter inside content-type.
               MimeInputPart inputPart = MimeMessageFactory.parseMimeMessage(message.getTransportContext().getFieldMap(), input, -1);
              message.setMimeContent(inputPart);
        }else{
            // Every other body, including one with no content-type, becomes one MIME part built
            // from the same header map and stream.
            MimePart  mainPart = MimeMessageFactory.createMimeMessage(message.getTransportContext().getFieldMap(), input);
            message.setMimeContent(mainPart);
        }
     
}


    /**
     * Port 443 is the default port for the returned "https" protocol. With no idTrust the JVM
     * default SSL context is used, which is null when getDefaultSSLContext caught an exception.
     */
    public static Protocol getHttpsProtocol(IdentityTrust idTrust) {
        Protocol httpsProtocol = null;
        if(idTrust != null){
            httpsProtocol = new Protocol("https", new BWSSLProtocolSocketFactory(idTrust.getSSLContext()), 443);  
        }else{
            httpsProtocol = new Protocol("https", new BWSSLProtocolSocketFactory(getDefaultSSLContext()), 443);
        }
        return httpsProtocol;
    }


    /**
     * The URI is converted to the Commons URI type through its string form, and the host
     * configuration takes host, port and scheme from it.
     */
    private static HostConfiguration createHostConfiguration(URI transportUri) throws URIException {
        HostConfiguration hc = new HostConfiguration();
        hc.setHost(new org.apache.commons.httpclient.URI(transportUri.toString(), false));
        return hc;
    }

    /**
     * Only host and port are taken from the URI; the supplied protocol replaces the URI's scheme,
     * so an "http" URI still goes through the HTTPS socket factory when SSL is configured.
     */
    private static HostConfiguration createHostConfiguration(URI transportUri, Protocol protocol) throws URIException {
        HostConfiguration hc = new HostConfiguration();
        org.apache.commons.httpclient.URI uri = new org.apache.commons.httpclient.URI(transportUri.toString(), false);
        hc.setHost(uri.getHost(), uri.getPort(), protocol);
        return hc;
    }

    /**
     * Returns null when there is no proxy, the proxy resource is unresolved, or it has no
     * identity. It throws HTTPException when an identity is present but the user name or password
     * is null or empty.
     */
    private static <N> Credentials getProxyCredentials(HTTPClientConfiguration config)
    throws HTTPException {
        HTTPProxyResource proxy = null;
        if( config.getHTTPProxy() != null ) {
            proxy = ((HTTPProxyResource)config.getHTTPProxy().getResource());
        }
        
        if( proxy != null && proxy.getIdentityResource() != null ) {
            SubjectResource subjectResource = (SubjectResource)proxy.getIdentityResource().getResource();

            String proxyUsername =subjectResource.getUserName(); 
            String proxyPasswd = subjectResource.getUserPassword();

            if (proxyUsername != null && proxyPasswd != null && !"".equals(proxyUsername) && !"".equals(proxyPasswd)) {
                return createCredentials(proxyUsername, proxyPasswd ,false, null);
            } else {
                throw new HTTPException(Resources.EX_INIT_IDENTITY_NOT_SPECIFIED.format());
            }
        }
        
        return null;
    }
    
    /**
     * Same contract as getProxyCredentials but for the target server, with a different error
     * message: no identity gives null, an incomplete identity throws.
     */
    private static <N> Credentials getCredentials(HTTPClientConfiguration httpClientResource )
    throws HTTPException {
        if( httpClientResource.getIdentityResource() != null ) {

            SubjectResource subjectResource = (SubjectResource)httpClientResource.getIdentityResource().getResource();
            String username = subjectResource.getUserName();
            String password = subjectResource.getUserPassword();
            if (username != null && password != null && !"".equals(username) && !"".equals(password)) {
                return createCredentials(username, password, false, null);
            } else {
                throw new HTTPException(Resources.EX_INIT_BASIC_AUTH_IDENTITY.format());
            }
        }else{
            return null;
        }
    }

    
    /**
     * The local host name is looked up on every call; if the lookup fails, the warning is logged
     * when a logger is set and hostName stays null. The host name and domain are used only for
     * NTLM, and both callers in this class pass false, so they get UsernamePasswordCredentials.
     */
    private static Credentials createCredentials(String username, String password, boolean isNTLMEnabled, String domainName) {
        Credentials credentials = null;
        String hostName = null;
        try {
            hostName = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            if (logger != null)
                logger.warn(Resources.HTTP_WARN_FORMAT1, new Object [] { e });

        }
        
        if (isNTLMEnabled) {
            credentials = new NTCredentials(username, password, hostName, domainName);
        } else {
            credentials = new UsernamePasswordCredentials(username, password);
        }

        return credentials;
    }



    /**
     * Creates a request using the configuration stored in ctx and the data
     * in message.
     *
     * @param message the message
     * @param ctx the context
     * @param httpdClientConfig the client configuration
     * @return the request
     */
    private static HttpMethodBase createRequestMethod(TransportMessage message, TransportContext ctx, HTTPClientConfiguration httpdClientConfig) {

        // The method name comes from the "http:method" field and is matched case-sensitively
        // below, so "get" falls through to the RuntimeException.
        TransportContext context = message.getTransportContext();
        String method = TransportContextHelper.getStringValue(context,
                Constants.HTTP_SYNTHETIC_METHOD);
        HttpMethodBase request = null;
        
        Map<String, Object> headersMap = message.getTransportContext().getFieldMap();
        
        String contentType =(String) headersMap.get(Constants.HEADER_CONTENT_TYPE_LOWERCASE);
        
        boolean isMultipart = false;
        if(contentType != null){
            // This is a case-insensitive prefix test. "Multipart/form-data" therefore gets the
            // multipart method, like the case-insensitive test applied to responses.
            isMultipart = contentType.regionMatches(true, 0, "multipart", 0, 9);
        }

        if (method.equals("GET")) {
            request = new GetMethod();
        } else if (method.equals("POST")) {
            // The multipart POST method is built from the whole message, while a plain POST gets
            // its body later through prepareRequest and setBody.
            if (isMultipart) {
                request = new BWHTTPMultipartPostMethod(message,httpdClientConfig.isUseNonPreemptiveAuth());
            } else {
                request = new PostMethod();
            }
            // Only POST gets the expect-continue parameter, taken from the context's "expect"
            // field; copyOutHeaders drops that field, so the library adds the Expect header itself
            // when the parameter is true.
            boolean isExpected100ContinueRequired = isExpect100ContinueRequired(message);            
            request.getParams().setBooleanParameter("http.protocol.expect-continue", isExpected100ContinueRequired);
        } else if (method.equals("OPTIONS")) {
            request = new OptionsMethod();
        } else if (method.equals("HEAD")) {
            request = new HeadMethod();
        } else if (method.equals("PUT")) {
            request = new PutMethod();
        } else if (method.equals("DELETE")) {
            request = new DeleteMethod();
        } else if (method.equals("TRACE")) {
            // TRACE takes the full URL in its constructor; the other methods start empty and get
            // their path and query from prepareRequest.
            URI url = ctx.getURI();
            String urlStr =url.toString();
            
            request = new TraceMethod(urlStr);
        } else {
            // Any other name, including HEAD or POST in another letter case, throws an unchecked
            // exception.
            throw new RuntimeException("The specified method is not valid");
        }
        
		// Every request is forced to HTTP/1.1, and authentication handling is enabled so
		// challenges are answered from the credentials registered on the client state.
		request.getParams().setVersion(HttpVersion.HTTP_1_1);
		request.setDoAuthentication(true);

		HostConfiguration hostConfiguration = ((HTTPClientTransportContextImpl) ctx)
				.getHostConfiguration();
		Protocol protocol = hostConfiguration.getProtocol();
		if (hostConfiguration.isProxySet()) {
			boolean secure = protocol.isSecure();
		}

        return request;
    }

    /**
     * The "expect" value is lowercased and searched for "100-continue", so "100-Continue" and
     * "foo, 100-continue" both give true; a missing field gives false.
     */
    private static boolean isExpect100ContinueRequired(TransportMessage transportMessage) {
        boolean cont100 = false;

        Map<String, Object> headers = transportMessage.getTransportContext().getFieldMap();        
        String value = (String) headers.get(Constants.HTTP_SYNTHETIC_EXPECT_HEADER);
        
        if (null != value) {
            value = value.toLowerCase();
            cont100 = (value.indexOf(Constants.HTTP_SYNTHETIC_EXPECT_100_CONTINUE) >= 0);                            
        }
        return cont100;
    }

    /**
     * The field must hold a Boolean; when it is absent, the method keeps the library's default
     * redirect behaviour.
     */
    private static void setFollowRedirects(TransportMessage message, HttpMethodBase request) {

        Map<String, Object> map =  message.getTransportContext().getFieldMap();
        Boolean acceptRedirects = (Boolean) map.get(Constants.HTTP_SYNTHETIC_ACCEPT_REDIRECTS);
        if (acceptRedirects!=null) {
            request.setFollowRedirects(acceptRedirects.booleanValue());
        } 
    }

    /**
     * Prepares the supplied request using the supplied configuration
     *
     * @param ctx the context
     * @param method the method to prepare
     * @param message the message supplying the body
     * @throws URIException 
     */
    private static void prepareRequest(TransportContext ctx, HttpMethodBase method, TransportMessage message)
    throws URIException, MalformedURLException {

        // Copy out all HTTP headers from WS Context to HTTP method
        copyOutHeaders(ctx, method);

        // Set the path element of the URL in the method
        setPath(ctx, method);

        // Set query
        String methodName = method.getName();
        // setQuery replaces any query that setPath might have left, either with the name-value
        // list or with the URI's own query.
        setQuery(ctx, method);

        // Set the body, only for POST and PUT
        if ( (methodName.equals("POST")) || (methodName.equals("PUT")) ) {
            // Only POST and PUT reach setBody, which still skips methods that cannot carry a body.
            setBody(method, message);
        }
    }

    /**
     * Copy each header in the WS context to the HTTP method, except synthetic
     * ("http:", "soap:") fields, the expect field and the cookie header.
     * 
     * @param ctx the context
     * @param method the method to add headers to
     */
    private static void copyOutHeaders(TransportContext ctx, HttpMethodBase method) {
        // Keys are copied to an array before the loop. Fields starting with "http:" or "soap:" and
        // the exact "expect" key are context metadata and are not sent; any "Cookie" key, in any
        // letter case, is also skipped.
        Map<String, Object> headerMap =  ctx.getFieldMap();
        //Get all "names"
        String [] strArrayHeaderNames = headerMap.keySet().toArray(new String[0]);
        int headersLength = strArrayHeaderNames.length;
        String headerName;
        for (int nIndex = 0; nIndex < headersLength; nIndex++) {
            headerName = strArrayHeaderNames[nIndex];
            if (!headerName.startsWith("http:") && !headerName.equals(Constants.HTTP_SYNTHETIC_EXPECT_HEADER) && !headerName.startsWith("soap:") && !headerName.equalsIgnoreCase(Constants.HEADER_COOKIE)) {
                String headerValue;
                Object headerObj = headerMap.get(headerName);
                //The value will either be a string or a String[]
                if (headerObj!= null) {
                    // An array value produces one request header per element, so {"a", "b"} under
                    // "Accept" sends two Accept headers; a null value sends nothing.
                    if (!(headerObj instanceof String)) {
                         String[] headerValues = (String[]) headerObj;
                         for (String value : headerValues) {
                        	 headerValue = value;
                             method.addRequestHeader(headerName, headerValue);
                         }
                    }
                    else{
                   	 	headerValue = (String) headerObj;
                        method.addRequestHeader(headerName, headerValue);
                   }
               }
            }
        }
    }

    /**
     * Sets the path element.
     *
     * @param ctx the context
     * @param method the method
     * @throws MalformedURLException
     */
    private static void setPath(TransportContext ctx, HttpMethodBase method)
    throws MalformedURLException {
        // The path is taken from the URL form of the URI, which keeps percent-escapes as written.
        // toURL throws IllegalArgumentException for a relative URI and MalformedURLException when
        // no URL handler exists for the scheme.
        URI url = ctx.getURI();
        String path = Constants.EMPTY_STRING;
        
        path = url.getPath();
        path = url.toURL().getPath();
        
        // Replace + with %20 ... use this instead of URLEncoder.encode(path, "UTF8")
        
        path = StringUtilities.replace(path, "+", "%20");
        // For example "/a+b/c" becomes "/a%20b/c", because a literal "+" in a path is not a space
        // to every server.
        method.setPath(path);
    }
    
    /**
     * Sets the query string in the request. Looks for a list of NameValuePairs
     * in the TransApp message, and if found then it overrides whatever query
     * has been set by the url
     *
     * @param context the context
     * @param method the method
     * @throws URIException
     */
    private static void setQuery(TransportContext context, HttpMethodBase  method ) throws URIException{
        // A name-value list under "http:queryNameValuePair" takes priority over the URI's query;
        // the list also needs "http:queryUrlEncode" set, because that Boolean is unboxed.
        Map<String, Object> map = context.getFieldMap(); 
        String charset = null;
        
        List<NameValuePair> queryParameters =  (List<NameValuePair>) map.get(Constants.HTTP_SYNTHETIC_QUERY_AS_NAME_VALUE_PAIR);
        if(queryParameters !=null){
            boolean urlEncode = (Boolean)  map.get(Constants.HTTP_SYNTHETIC_QUERY_URL_ENCODE);
            if(!urlEncode) {
                urlEncode = false;
            }
            
        	String contentType=(String) map.get(Constants.HEADER_CONTENT_TYPE_LOWERCASE);
        	// The charset is taken from the charset parameter, with surrounding quotes removed.
        	// For example, "text/plain; charset=ISO-8859-1" gives "ISO-8859-1". A missing
        	// parameter gives UTF-8, and the charset matters only when encoding.
        	Map<String, String> contentTypeParameters = new HashMap<String, String>();
        	// A blank or missing content-type leaves the parameter map empty, which selects UTF-8.
        	if(null!=contentType&&!contentType.trim().equals("")){
        		MimeHelper.parseStructuredHeader(contentType, contentTypeParameters);
        	}
        	charset = contentTypeParameters.containsKey("charset") ? contentTypeParameters.get("charset") : "UTF-8";
        	// The charset is used only when urlEncode is true, to turn non-ASCII characters into
        	// percent-escaped bytes.
        	setQueryFromNameValuePairList(queryParameters, method,urlEncode, charset);
        } else {
        	setQueryFromURL(context, method);
        }
    }
    
    /**
     * Sets the data in the querystring list of NameValuePairs as a query
     * string on the method
     *
     * @param queryParameters the list of name value pairs defining the query to set
     * @param method the method
     * @param urlEncode if set equals true, the query will be URLEncoded
     * @throws URIException
     */
    private static void setQueryFromNameValuePairList(List<NameValuePair> queryParameters, HttpMethodBase method, boolean urlEncode,String charset) throws URIException{
        // Convert the list of NameValuePairs to an array
        NameValuePair [] parameters = queryParameters.toArray(new NameValuePair[queryParameters.size()]);
        String queryString = generateQueryStringFromParameters(parameters, urlEncode,charset);
        method.setQueryString(queryString);
    }
    

    /**
     * Generates a query string from an array of NameValuePairs
     *
     * @param params the data from which the query string is generated
     * @param urlEncode whether or not to use URL Encoding
     * @return a query string
     * @throws URIException
     */
    private static String generateQueryStringFromParameters(NameValuePair[] params, boolean urlEncode,String charset) throws URIException {
        // Pairs with a null name are skipped entirely, and a null value writes the name without
        // "=". For example, with encoding on, ("a","1"), ("b",null), (null,"x"), ("c","d e") give
        // "a=1&b&c=d%20e"; needAmp keeps a "&" from being put before the first pair written.
        StringBuffer buf = new StringBuffer();
        boolean needAmp = false;
        for(NameValuePair param : params) {
            if (param.getName() != null) {
                if (needAmp) {
                    buf.append("&");
                }
                else {
                    needAmp=true;
                }            
                String queryName = param.getName();
                if (urlEncode) {
                    queryName = URIUtil.encode(queryName, org.apache.commons.httpclient.URI.allowed_within_query, charset);
                }
                buf.append(queryName);
                if (param.getValue() != null) {
                    buf.append("=");
                    String queryValue = param.getValue();
                    if (urlEncode) {
                        queryValue = URIUtil.encode(queryValue, org.apache.commons.httpclient.URI.allowed_within_query, charset);
                    }
                    buf.append(queryValue);
                }
            }
        }
        return buf.toString();
    }
    
    /**
     * Gets the query from the URL of the context and sets it on the method
     *
     * @param context the TransApp message context
     * @param method the method
     */
    private static void setQueryFromURL(TransportContext context, HttpMethodBase method){
        // When the system property "com.tibco.plugin.http.encodedQuery" is "true" in any letter
        // case, the raw query keeps its escapes; otherwise it is decoded. For example "q=a%26b" is
        // sent as is with the property, but as "q=a&b" without it, which splits it into two
        // parameters.
        URI url= context.getURI();
        String query = null;
        
        // Use as per com.tibco.plugin.http
        String encodedQuery = System.getProperty("com.tibco.plugin.http.encodedQuery");
        if ((encodedQuery != null) && "true".equalsIgnoreCase(encodedQuery)) {
        	query = url.getRawQuery();
        } else {
	        query = url.getQuery();	        
        }
        
        // A URI without a query leaves the method's query string untouched.
        if (query != null) {
            method.setQueryString(query);
        }
    }

    /**
     * Sets the content of the given HTTP method from the message body, if 
     * applicable.
     * 
     * @param method the method to set body on
     * @param message the message from which to extract body
     */
    private static void setBody(HttpMethodBase method, TransportMessage message) {
        // If the HTTP Request method is of type EntityEnclosingMethod, 
        // we need to set the body, otherwise we ignore it.

        InputStream bodyStream = message.getBody().getContentStream();

        // The message must have a body, because the stream is fetched before the type check. The
        // stream is only handed over here and is read when the request is sent.
        if (method instanceof EntityEnclosingMethod) {
            ((EntityEnclosingMethod) method).setRequestBody(bodyStream); 
        }
    } 

    /**
     * Copy each HTTP response header, except transfer-encoding, to the WS context.
     * 
     * @param method the (completed) HTTP request method
     * @param ctx the ReplyContext to which to add the headers
     * @throws IOException
     */
    private static void copyOutHttpHeaders(HttpMethodBase method, TransportContext ctx) throws IOException {
        // Get a field map
       Map<String, Object> ctxFieldMap = ctx.getFieldMap() ;

       // Each header is turned back into text and parsed by MimeCodec into the field map, so
       // header names end up keyed as MimeCodec stores them, and repeated names can become arrays,
       // as the content-type handling in createTransportMessageFromHttpResponse expects.
       Header[] headers = method.getResponseHeaders();

       String blankLine = "\r\n";
        for (Header header : headers) {
            // Transfer-encoding describes how the body was framed on the wire, not the body handed
            // on in the reply, so it is not copied.
            if(header.getName().equalsIgnoreCase("transfer-encoding"))
                continue;
            
            String headerString = header.toExternalForm();
            // The extra CRLF ends the header block, so the parser sees one complete header per
            // call.
            MimeCodec.extractHeaders(new StringBufferInputStream(headerString + blankLine), ctxFieldMap);
        }
    }
    
    
    /*
     * Add HTTP Status to message context
     */
    private static void setStatusInformation(HttpMethodBase method, TransportContext ctx) {
        // The StatusLine object itself, not a string, is stored under "http:statusLine".
        StatusLine statusLine= method.getStatusLine();
        ctx.getFieldMap().put(Constants.HTTP_SYNTHETIC_STATUS_LINE, statusLine);    
     }
    
    /**
     * On NoSuchAlgorithmException the stack trace is printed and null is returned, and
     * getHttpsProtocol passes that null on to the socket factory.
     */
    public static SSLContext getDefaultSSLContext(){
        try {
			return SSLContext.getDefault();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
    }
   
    
}
