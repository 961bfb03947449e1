/*
 * Builds Apache HttpClient clients and connection managers from an HTTPClientConfiguration, and
 * converts between the transport message model and HttpClient requests and responses.
 * createConnectionManager chooses the socket factories and pooling; its result is passed to
 * createHttpClient. createHttpClient then adds retry, credentials, proxy, Kerberos SPNEGO,
 * interceptors and the client-wide request config. For each call,
 * createHttpRequestFromTransportMessage maps the method, headers, query parameters, per-request
 * config, preemptive Basic headers and body. createTransportMessageFromHttpResponse clears the
 * caller's context field map, then fills a reply context with the response headers, status line
 * and body. The BW home path is cached in a static field, and the Kerberos setup changes JVM-wide
 * system properties.
 */
package com.tibco.bw.sharedresource.http.client.httpcomponents;

import com.tibco.bw.sharedresource.http.api.HTTPException;
import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.TransportDriver;
import com.tibco.bw.sharedresource.http.api.TransportEntity;
import com.tibco.bw.sharedresource.http.api.TransportMessage;
import com.tibco.bw.sharedresource.http.api.client.HTTPClientConfiguration;
import com.tibco.bw.sharedresource.http.api.mime.MimeCodec;
import com.tibco.bw.sharedresource.http.api.mime.MimeHelper;
import com.tibco.bw.sharedresource.http.client.primitive.HTTPReplyContextImpl;
import com.tibco.bw.sharedresource.http.client.primitive.utils.ClientUtilities;
import com.tibco.bw.sharedresource.http.client.primitive.utils.TransportContextHelper;
import com.tibco.bw.sharedresource.http.client.runtime.Resources;
import com.tibco.bw.sharedresource.http.impl.HTTPTransportMessageImpl;
import com.tibco.bw.sharedresource.http.runtime.interceptor.HttpEndpointInterceptorConstants;
import com.tibco.bw.sharedresource.http.runtime.interceptor.client.BWHttpClientRequestFilter;
import com.tibco.bw.sharedresource.http.runtime.interceptor.client.BWHttpClientResponseFilter;
import com.tibco.bw.sharedresource.http.runtime.proxy.HTTPProxyResource;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.trinity.identity.subject.runtime.SubjectResource;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringBufferInputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthSchemeProvider;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.AuthenticationException;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.AuthSchemes;
import org.apache.http.client.config.CookieSpecs;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpOptions;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpTrace;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.HttpClientConnectionManager;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.cookie.CookieSpecProvider;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.auth.SPNegoSchemeFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.impl.cookie.RFC2109SpecFactory;

public class HttpComponentsUtils {
	public static final String QUERY_STRING_STRING = "QueryString";
	public static final String PARAMETERS_STRING = "parameters";
	
	private static final boolean PARSE_ENTIRE_MULTIPART_MESSAGE = false;
	/**
	 * Set lazily by getBW6Home on its first successful lookup and reused afterwards, so later
	 * changes to the BW_HOME property or environment variable are not seen.
	 */
	private static Path bwHome;
	public static final String BW6_HOME = "BW_HOME";
	public static final String CONFIG_FOLDER = "config";
	
	public static CloseableHttpClient createHttpClient(HTTPClientConfiguration config, HttpClientConnectionManager httpConnectionManager, URI transportURI, SharedResourceLogger logger)
		throws HTTPException{
		// Passing a null clientId means the request and response interceptor filters are never
		// installed on the returned client.
		return createHttpClient(config, httpConnectionManager, transportURI, null, logger);
	}
	
	public static CloseableHttpClient createHttpClient(HTTPClientConfiguration config, HttpClientConnectionManager httpConnectionManager, URI transportURI, String clientId, SharedResourceLogger logger)
			throws HTTPException{
		// The manager is supplied by the caller, typically from createConnectionManager, so socket
		// factories, SSL and pool limits are decided there rather than here.
		HttpClientBuilder builder = HttpClientBuilder.create();
		builder.setConnectionManager(httpConnectionManager);
		
		if(config.isDisableConnectionState()){
			builder.disableConnectionState();
		}
		
		// A negative count leaves HttpClient's own default retry handler in place. The true flag
		// also allows retrying requests that were already sent; for example, 3 allows up to three
		// retries of an idempotent-failing request.
		int retryCount = config.getRetryCount();
		if(retryCount >= 0){
			DefaultHttpRequestRetryHandler retryHandler = new DefaultHttpRequestRetryHandler(retryCount, true);
			builder.setRetryHandler(retryHandler);
		}
		
		CredentialsProvider credProvider = null;
		Credentials creds = null;
		// Target credentials are registered for AuthScope.ANY, so they are offered to any host.
		// getCredentials throws if the identity's user name or password is null or empty.
		if(config.getIdentityResource() != null){
			creds = getCredentials(config);
			credProvider = new BasicCredentialsProvider();
			credProvider.setCredentials(AuthScope.ANY, creds);
		}
		
		if(config.getHTTPProxy() != null){
			HTTPProxyResource proxy = (HTTPProxyResource) config.getHTTPProxy().getResource();
			String proxyHost = proxy.getProxyHost();
			String proxyPortstr = proxy.getProxyPort();
			int proxyPort = 4480;
			try{
				// The port is kept as a string on the proxy resource; a non-numeric value such as
				// "80a" surfaces as an HTTPException wrapping the NumberFormatException.
				proxyPort = Integer.parseInt(proxyPortstr);
			}catch(NumberFormatException e){
				throw new HTTPException(e);
			}
			HttpHost proxyConfig = new HttpHost(proxyHost, proxyPort);
			builder.setProxy(proxyConfig);
			// Proxy credentials are scoped to the proxy's host and port. BasicCredentialsProvider
			// picks the closest matching scope, so the proxy gets these rather than the
			// AuthScope.ANY target credentials.
			if(proxy.getIdentityResource() != null){
				SubjectResource subjectResource = (SubjectResource)proxy.getIdentityResource().getResource();
				String username = subjectResource.getUserName();
				String password = subjectResource.getUserPassword();
				Credentials proxyCreds = new UsernamePasswordCredentials(username, password);
				if(credProvider == null){
					credProvider = new BasicCredentialsProvider();
					credProvider.setCredentials(new AuthScope(proxyConfig), proxyCreds);
				}
				else{
					credProvider.setCredentials(new AuthScope(proxyConfig), proxyCreds);
				}
			}
		}
		

		if (config.isUseKerberosAuthentication()) {

			/*
			 * Set the login conf and krb5 conf file locations.
			 */
			setSystemPropertiesForKerberos();

			// Null principal and password mean the SPNEGO scheme does not use these values and
			// instead obtains Kerberos tickets through the JAAS login configuration set just
			// above.
			Credentials use_jaas_creds = new Credentials() {

				@Override
				public Principal getUserPrincipal() {
					return null;
				}

				@Override
				public String getPassword() {
					return null;
				}
			};

			// Reuse the provider if already configured
			if (credProvider == null) {
				credProvider = new BasicCredentialsProvider();
			}

			// AuthScope(null, -1, null) equals AuthScope.ANY, so this entry replaces any identity
			// credentials stored above for the same scope.
			credProvider.setCredentials(new AuthScope(null, -1, null), use_jaas_creds);

			// Registering only SPNEGO replaces the client's default scheme registry, so challenges
			// for other schemes are not answered by this client. The true flag strips the port
			// when forming the service principal name.
			Registry<AuthSchemeProvider> authSchemeRegistry = RegistryBuilder
					.<AuthSchemeProvider> create().register(AuthSchemes.SPNEGO, new SPNegoSchemeFactory(true))
					.build();

			builder.setDefaultAuthSchemeRegistry(authSchemeRegistry);
		}
		
		if(credProvider != null){
			builder.setDefaultCredentialsProvider(credProvider);
		}
		
		// Filters are installed only when a clientId is given and at least one interceptor is
		// configured. They receive deployment name and version, the bw.appnode system property and
		// the clientId as policy id, and run after HttpClient's own interceptors.
		if(null != clientId && !config.getClientInterceptors().isEmpty()){
			Map<String,String> interceptorConfig = new HashMap<String,String>();
			interceptorConfig.put(HttpEndpointInterceptorConstants.DEPLOYMENT_NAME_PROPERTY, config.getDeploymentUnitName());
			interceptorConfig.put(HttpEndpointInterceptorConstants.DEPLOYMENT_VERSION_PROPERTY,config.getDeploymentUnitVersion());
			interceptorConfig.put(HttpEndpointInterceptorConstants.APPNODE_NAME_PROPERTY, System.getProperty("bw.appnode"));
			interceptorConfig.put(HttpEndpointInterceptorConstants.POLICY_ID_PROPERTY, clientId);
			
			HttpRequestInterceptor requestInterceptor = new BWHttpClientRequestFilter(config.getClientInterceptors(), interceptorConfig, logger);
			
			builder.addInterceptorLast(requestInterceptor);
			
			HttpResponseInterceptor responseInterceptor = new BWHttpClientResponseFilter(config.getClientInterceptors(), interceptorConfig, logger);
			builder.addInterceptorLast(responseInterceptor);
			
		}
		
		
		RequestConfig requestConfig = null;
		RequestConfig.Builder requestConfigBuilder = RequestConfig.custom();
		// Zero or negative timeouts leave HttpClient's defaults for the client-wide config.
		if(config.getConnectionTimeout() > 0l){
			requestConfigBuilder.setConnectTimeout((int)config.getConnectionTimeout()).build();
		}
		
		if(config.getSoTimeout() > 0 ){
			requestConfigBuilder.setSocketTimeout(config.getSoTimeout());
		}
		
		// Matching is case-insensitive. A null policy or BEST_MATCH yields BEST_MATCH, while any
		// unrecognised value, IGNORE_COOKIES included, falls to the last branch and disables
		// cookies; for example "netscape" selects NETSCAPE.
		if(config.getCookiePolicy() != null && !config.getCookiePolicy().equalsIgnoreCase("BEST_MATCH")){
			if(config.getCookiePolicy().equalsIgnoreCase("RFC_2109")){
				RegistryBuilder.<CookieSpecProvider>create()
						.register("rfc2109", new RFC2109SpecFactory());
				requestConfig = requestConfigBuilder.setCookieSpec("rfc2109").build();
			}
			else if(config.getCookiePolicy().equalsIgnoreCase("BROWSER_COMPATIBILITY")){
				requestConfig = requestConfigBuilder.setCookieSpec(CookieSpecs.BROWSER_COMPATIBILITY).build();
			}
			else if(config.getCookiePolicy().equalsIgnoreCase("NETSCAPE")){
				requestConfig = requestConfigBuilder.setCookieSpec(CookieSpecs.NETSCAPE).build();
			}
			else{
				requestConfig = requestConfigBuilder.setCookieSpec(CookieSpecs.IGNORE_COOKIES).build();
			}
		}
		else{
			requestConfig = requestConfigBuilder.setCookieSpec(CookieSpecs.BEST_MATCH).build();
		}
			
		if(requestConfig != null){
			builder.setDefaultRequestConfig(requestConfig);
		}
		
		return builder.build();
	}
	
	/**
	 * SSL socket factories are used when useDefaultSSL is set, or when SSL is enabled with an SSL
	 * client resource that has an identity trust and a name. In every other case the library's
	 * default registry is used.
	 */
	public static HttpClientConnectionManager createConnectionManager(HTTPClientConfiguration config){
		HttpClientConnectionManager connectionManager = null;
		SSLClientResource sslClient = null;
		IdentityTrust idTrust = null;
		String identityName = null;
		if(config.isUseSSL()){
			ResourceReference sslClientRef = config.getSSLClient();
			if(sslClientRef != null){
				sslClient = (SSLClientResource)sslClientRef.getResource();
				idTrust = sslClient.getIdentityTrust();
				identityName = sslClient.getName();
			}
		}
		
		if((idTrust != null && identityName != null) || config.isUseDefaultSSL() ){
			//CONFIGURE SSL STUFF
			SSLConnectionSocketFactory sslFactory = null;
			// The JVM default SSL context takes precedence over any configured SSL client
			// resource.
			if(config.isUseDefaultSSL()){
				sslFactory = new SSLConnectionSocketFactory(
						getDefaultSSLContext()
						);
			}
			else if(sslClient.isExpectedRemoteHostName()){
				sslFactory = new SSLConnectionSocketFactory(
						idTrust.getSSLContext()
						);
			}
			else{
				// When the remote host name is not expected to match, certificate host names are
				// not checked; otherwise the factory's default host name verification applies.
				sslFactory = new SSLConnectionSocketFactory(
						idTrust.getSSLContext(),
						SSLConnectionSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
			}
			Registry<ConnectionSocketFactory> socketFactoryRegistr = RegistryBuilder.<ConnectionSocketFactory>create()
					.register("https", sslFactory)
					.register("http", PlainConnectionSocketFactory.getSocketFactory())
					.build();
			
			
			// The single-thread manager holds one connection. The pooling manager caps connections
			// per route at maxTotalConnectionsPerHost and overall at maxTotalConnections.
			if(config.isUseSingleThreadConnectionManager()){
				connectionManager = new BasicHttpClientConnectionManager(socketFactoryRegistr);
			}
			else{
				connectionManager = new PoolingHttpClientConnectionManager(socketFactoryRegistr);
				((PoolingHttpClientConnectionManager)connectionManager).setDefaultMaxPerRoute(config.getMaxTotalConnectionsPerHost());
				((PoolingHttpClientConnectionManager)connectionManager).setMaxTotal(config.getMaxTotalConnections());
			}
			
		}
		else{
			if(config.isUseSingleThreadConnectionManager()){
				connectionManager = new BasicHttpClientConnectionManager();
			}
			else{
				connectionManager = new PoolingHttpClientConnectionManager();
				((PoolingHttpClientConnectionManager)connectionManager).setDefaultMaxPerRoute(config.getMaxTotalConnectionsPerHost());
				((PoolingHttpClientConnectionManager)connectionManager).setMaxTotal(config.getMaxTotalConnections());
			}
		}
		
		return connectionManager;
	}
	
	/**
	 * Returns null when no identity resource is configured, and throws when either the user name
	 * or the password is null or empty, so a half-filled identity fails early.
	 */
	protected static Credentials getCredentials(HTTPClientConfiguration httpClientResource) throws HTTPException {
		String username = null;
		String password = null;

		if (httpClientResource.getIdentityResource() != null) {
			SubjectResource subjectResource = (SubjectResource) httpClientResource.getIdentityResource().getResource();
			username = subjectResource.getUserName();
			password = subjectResource.getUserPassword();
		} else {
			return null;
		}

		if (username != null && password != null && !"".equals(username) && !"".equals(password)) {
			return createCredentials(username,password, false, null);
		} else {
			throw new HTTPException(Resources.EX_INIT_BASIC_AUTH_IDENTITY.format());
		}
	}
	
	/**
	 * Same rules as getCredentials, but reads the identity attached to the proxy resource.
	 */
	private static Credentials getProxyCredentials(HTTPProxyResource proxyResource) throws HTTPException{
		if(proxyResource.getIdentityResource() != null){
			SubjectResource subjectResource = (SubjectResource) proxyResource.getIdentityResource().getResource() ;
			String username = subjectResource.getUserName();
			String password = subjectResource.getUserPassword();
			
			if (username != null && password != null && !"".equals(username) && !"".equals(password)) {
				return createCredentials(username,password, false, null);
			} else {
				throw new HTTPException(Resources.EX_INIT_BASIC_AUTH_IDENTITY.format());
			}
		}
		else{
			return null;
		}
	}
	
	private static Credentials createCredentials(String username, String password, boolean isNTLM,
			String domainName) {
		// Always yields plain user name and password credentials.
		return new UsernamePasswordCredentials(username, password);
	}
	
	public static HttpRequestBase createHttpRequestFromTransportMessage(TransportMessage message, HTTPClientConfiguration config, int timeoutMillis)
			throws URISyntaxException, IOException, HTTPException{
		HttpRequestBase request = null;
		MultipartEntity entity = null;
		TransportContext ctx = message.getTransportContext();
		// The method name comes from the http:method field and is matched case-sensitively, so
		// only upper-case names select a request type.
		String methodStr = TransportContextHelper.getStringValue(ctx, "http:method");
		
		//Get the Content-Type header from outbound message
		boolean isMultipart = false;
		// Only a content-type whose value starts with "multipart" switches the body to a multipart
		// entity; for example "multipart/form-data; boundary=x" does.
		String contentType = (String)ctx.getFieldMap().get("content-type");
		if(contentType != null){
			isMultipart = contentType.startsWith("multipart");
		}
		
		 // PUT and PATCH fall through to the POST case only for multipart bodies. An HttpPut
		 // created first is kept because each later case builds a request only when none exists,
		 // so a multipart PUT still becomes an HttpPut carrying the multipart entity.
		 switch(methodStr){
	        case "GET":
	            request = new HttpGet();
	            break;
	
	        case "DELETE":
	            request = new HttpDelete();
	            break;
	        case "HEAD":
	            request = new HttpHead();
	            break;
	
	        case "PUT":
	            request = new HttpPut();
	            if(!isMultipart){
	            	break;
	            }
	            // multipart content falls through to build the entity
	        case "PATCH":
	            if(request == null){
	            	request = new HttpPatch();
	            }
	            if(!isMultipart){
	            	break;
	            }
	            // multipart content falls through to build the entity
	        case "POST":
	            if(!isMultipart){
	            	request = new HttpPost();
	            }
	            else{
	            	if(request == null){
	            		request = new HttpPost();
	            	}
	            	BWMultipartEntityBuilder builder = BWMultipartEntityBuilder.create();
					Iterator<TransportEntity> iter = message.getAttachments();
					// The message body becomes a part named "main" only when it has at least one
					// byte; attachments follow in iterator order.
					if(message.getBody().getContent().length!= 0){
						builder.addBinaryBody("main",message.getBody().getContentStream());
					}
					while(iter.hasNext()){
						TransportEntity part = iter.next();
						String fileName = null;
						String fileHeader = null;
						Map<String,String> additonalHeaders = part.getAdditionalHeaders();
						String contentId =part.getContentID() ;
						// The content-id is written into the part's own additional-headers map, so
						// it is sent as a header of that part.
						if(contentId!=null){
							additonalHeaders.put("content-id",contentId);
						}
						HashMap<String, String> params = new HashMap<String, String>();
						// For a header like form-data; name="f1"; filename="a.txt", each
						// ;-separated piece is split on '='. This gives name to "f1" and filename
						// to "a.txt" with the quotes kept. Pieces with no '=' or more than one, or
						// with an empty side, are skipped.
						if(additonalHeaders!=null && additonalHeaders.containsKey("content-disposition")){
							fileHeader = additonalHeaders.get("content-disposition");

							if(fileHeader!=null){
								String[] fileHeaders = fileHeader.split(";");
								for (String param : fileHeaders) {
									param =param.trim();
									String[] keyVal = param.split("=");
									if( keyVal.length == 2 && !keyVal[0].isEmpty() && !keyVal[1].isEmpty() ) {
										String key = keyVal[0].trim();
										String value = keyVal[1].trim();
										params.put(key, value);

										//Retrieve the name of the file
										if(key.equalsIgnoreCase("filename"))
											fileName = value;

									}
								}
							}						
						}
						// For raw binary
						if(params!=null && params.containsKey("name")){
							builder.addBinaryBody(params.get("name"), 
									part.getContentStream(),
									ContentType.create(part.getContentType()),
									fileName,
									additonalHeaders
									);
						}
						else{
							builder.addBinaryBody("attachment", 
									part.getContentStream(),
									ContentType.create(part.getContentType()),
									fileName,
									additonalHeaders
									);
						}
					}

					entity = builder.build();
					
	            }
	            break;
	
	        case "TRACE":
	            request = new HttpTrace();
	            break;
	
	        case "OPTIONS":
	            request = new HttpOptions();
	            break;
	        default:{
	        	break;
	        }

		 }		 
		 // Headers are copied before the URI is set, and the URI gets its query parameters from
		 // the context.
		 request.setProtocolVersion(HttpVersion.HTTP_1_1);
		 copyOutHeaders(ctx, request);
		 URI uri = updateRequestURI(ctx);
		 // Unless the com.tibco.plugin.http.encodedQuery property is set to a value other than
		 // "false", every "%25" in the URI is turned back into "%", so "a%2520b" becomes "a%20b".
		 // If the result is not a valid URI, URI.create throws IllegalArgumentException.
		 String encodedQuery = System.getProperty("com.tibco.plugin.http.encodedQuery");
		 boolean isEncodedQuery = true;
		 if (null == encodedQuery || "false".equalsIgnoreCase(encodedQuery)) {
			 isEncodedQuery = false; 
		 }
		 if (!isEncodedQuery) {
			 String uriString = uri.toString().replace("%25", "%");
			 uri = URI.create(uriString);
		 }
		 request.setURI(uri);
		 
		 Map<String,Object> map = ctx.getFieldMap();
		 Boolean acceptRedirects = (Boolean)map.get("http:acceptRedirects");
		
		 RequestConfig.Builder builder = RequestConfig.custom();
		 // A positive per-call timeout overrides the configured socket timeout for this request
		 // only.
		 if(timeoutMillis > 0){
			 builder = builder.setSocketTimeout(timeoutMillis);
		 }
		 else{
			 builder = builder.setSocketTimeout(config.getSoTimeout());
		 }
		 
		
		 // Unlike the client-wide config, the connect timeout is set even when not positive;
		 // HttpClient treats 0 as no timeout and a negative value as the system default.
		 builder.setConnectTimeout((int)config.getConnectionTimeout());
		 
		 builder.setRedirectsEnabled(acceptRedirects).setStaleConnectionCheckEnabled(config.isStaleCheck());
		 
		 // This per-request mapping maps an unrecognised policy to BEST_MATCH, whereas the
		 // client-wide mapping in createHttpClient maps it to IGNORE_COOKIES.
		 if(config.getCookiePolicy() == null){
			 builder.setCookieSpec(CookieSpecs.BEST_MATCH);
		 }
		 else if(config.getCookiePolicy().equalsIgnoreCase("IGNORE_COOKIES")){
			 builder.setCookieSpec(CookieSpecs.IGNORE_COOKIES);
		 }
		 else if(config.getCookiePolicy().equalsIgnoreCase("BROWSER_COMPATIBILITY")){
			 builder.setCookieSpec(CookieSpecs.BROWSER_COMPATIBILITY);
		 }
		 else if(config.getCookiePolicy().equalsIgnoreCase("NETSCAPE")){
			 builder.setCookieSpec(CookieSpecs.NETSCAPE);
		 }
		 else if(config.getCookiePolicy().equalsIgnoreCase("RFC_2109")){
			 RegistryBuilder.<CookieSpecProvider>create()
				.register("rfc2109", new RFC2109SpecFactory());
			 builder.setCookieSpec("rfc2109");
		 }
		 else{
			 builder.setCookieSpec(CookieSpecs.BEST_MATCH);
		 }
		 
		 // A request-level config is used instead of the client's default request config, so every
		 // setting needed for the call must be set in this builder.
		 request.setConfig(builder.build());
		 
		 //Configure initial (preemptive) auth
		 if(config.isAuthEnabled() && !config.isUseNonPreemptiveAuth()){
			 try {
				request.addHeader((new BasicScheme().authenticate(getCredentials(config), request, null)));
			} catch (AuthenticationException e) {
				throw new HTTPException(e.getLocalizedMessage());
			}
		 }
		 
		 
		 ResourceReference ref = config.getHTTPProxy();
		 HTTPProxyResource proxy = null;
		 if(ref!=null){
			 proxy = (HTTPProxyResource) config.getHTTPProxy().getResource();
		 }
		 if(proxy!=null && proxy.isAuthEnabled() && !config.isUseNonPreemptiveAuth()){
			 try {
				// The Basic header is built from the proxy identity, and only its value is reused
				// under the Proxy-Authorization name.
				Header bs = (new BasicScheme().authenticate(getProxyCredentials(proxy), request, null));
				request.addHeader("Proxy-Authorization",bs.getValue());
			} catch (AuthenticationException e) {
				e.printStackTrace();
			}
		 }
		 
		 
		 
		 // Only POST, PUT and PATCH receive a body. In the preemptive branch a non-multipart body
		 // streams directly, with the length taken from the body's byte array.
		 if(methodStr.equals("POST") ||
				   methodStr.equals("PUT") ||
				   methodStr.equals("PATCH")){
			   if(config.isAuthEnabled() && !config.isUseNonPreemptiveAuth()){
					   if(!isMultipart){
						   ((HttpEntityEnclosingRequest) request).setEntity(new InputStreamEntity(message.getBody().getContentStream(), message.getBody().getContent().length));
					   }
					   else{
						   // Without a proxy the multipart entity is set directly. Behind a proxy
						   // it is serialised into a byte array with the boundary-bearing content
						   // type copied over, so the body can be written again.
						   if(config.getHTTPProxy()==null){
							   ((HttpEntityEnclosingRequest) request).setEntity(entity);
						   }else{
							   // Behind a proxy, convert the Multipart Entity to a ByteArrayEntity
							   ByteArrayOutputStream tmp = new ByteArrayOutputStream();
							   entity.writeTo(tmp);
							   ByteArrayEntity tp = new ByteArrayEntity(tmp.toByteArray());
							   tp.setContentType(entity.getContentType());
							   ((HttpEntityEnclosingRequest) request).setEntity(tp);
						   }
					   }
			   }
			   else{
					   // Without preemptive auth, bodies are buffered in memory so they can be
					   // resent after an authentication challenge from the server or proxy.
					   if(!isMultipart){
						   ((HttpEntityEnclosingRequest) request).setEntity(new BufferedHttpEntity(new InputStreamEntity(message.getBody().getContentStream(), message.getBody().getContent().length)));   
					   }
					   else{
						   // Conversion of Multipart Entity  to ByteArrayEntity
						   ByteArrayOutputStream tmp = new ByteArrayOutputStream();
						   entity.writeTo(tmp);
						   ByteArrayEntity tp = new ByteArrayEntity(tmp.toByteArray());
						   tp.setContentType(entity.getContentType());
						   ((HttpEntityEnclosingRequest) request).setEntity(tp);
					   }
			   }
		   }
		
		return request;
	}
	
	/**
	 * Copies context fields onto the request as headers. Fields prefixed http: or soap:, and the
	 * exact key "expect", are internal or handled elsewhere and are skipped.
	 */
	private static void copyOutHeaders(TransportContext ctx, HttpRequestBase method)
	{
		Map<String, Object> headerMap = ctx.getFieldMap();

		String[] strArrayHeaderNames = headerMap.keySet().toArray(new String[0]);
		int headersLength = strArrayHeaderNames.length;

		for (int nIndex = 0; nIndex < headersLength; nIndex++)
		{
			String headerName = strArrayHeaderNames[nIndex];
			if (headerName.startsWith("http:"))
				continue;
			if (headerName.equals("expect"))
				continue;
			
			if(headerName.startsWith("soap:")){
				continue;
			}
			Object headerObj = headerMap.get(headerName);

			if (headerObj != null)
			{
				// Any non-String value is treated as a String array, and each element becomes a
				// separate header with the same name.
				if (!(headerObj instanceof String))
				{
					String[] headerValues = (String[]) headerObj;
					for (String headerValue : headerValues)
					{
						method.addHeader(headerName, headerValue);
					}

				}
				else{
					// Skip a multipart Content-Type header, because HttpEntity.writeTo
					// generates a different boundary from the one present in the Content-Type.
					if(!headerName.equalsIgnoreCase("content-type") || !((String)headerObj).startsWith("multipart")){
						method.addHeader(headerName, (String) headerObj);
					}
				}
			}
		}
	}
	
	/**
	 * Without a http:queryNameValuePair field the context URI is returned unchanged. When that
	 * field is present, the http:queryUrlEncode field must hold a Boolean, since it is unboxed.
	 */
	private static URI updateRequestURI( TransportContext context )
			throws URISyntaxException{

		Map<String, Object> map = context.getFieldMap();
		@SuppressWarnings("unchecked")
		List<NameValuePair> queryParameters = (List<NameValuePair>)map.get("http:queryNameValuePair");
		URI uri = context.getURI();
		String queryString = null;
		String charset = null;

		if(queryParameters != null ){
			URIBuilder builder = new URIBuilder(uri);
			boolean urlEncode = (Boolean)map.get("http:queryUrlEncode");

			String contentType = (String)map.get("content-type");

			Map<String, String> contentTypeParameters = new HashMap<String, String>();
			if(contentType != null && !contentType.trim().equals("")){
				MimeHelper.parseStructuredHeader(contentType, contentTypeParameters);
			}
			// The charset comes from the charset parameter of the content-type, defaulting to
			// UTF-8. For example, "text/xml; charset=ISO-8859-1" encodes é as %E9.
			charset = contentTypeParameters.containsKey("charset") ? contentTypeParameters.get("charset") : "UTF-8";
			// With encoding on and a charset other than UTF-8, the formatted query replaces any
			// query already in the URI. Otherwise the parameters are appended to the existing
			// query by URIBuilder.
			if(urlEncode && !charset.equals("UTF-8")){
				queryString = URLEncodedUtils.format(queryParameters, charset);
				builder.setCustomQuery(queryString);
			}
			else{
				builder.addParameters(queryParameters);
			}

			try {
				uri = builder.build();
			} catch (URISyntaxException e) {
				throw e;
			}

		}
		return uri;
	}

	public static TransportMessage createTransportMessageFromHttpResponse(TransportContext ctx, CloseableHttpResponse res, TransportDriver driver, boolean copyStatusLine, String method)
			throws IOException {
		HTTPTransportMessageImpl response = new HTTPTransportMessageImpl();
		// Clearing the field map changes the caller's context, because the reply context is built
		// over that same context object.
		ctx.getFieldMap().clear();
		
		HTTPReplyContextImpl responseCtx = new HTTPReplyContextImpl(driver,ctx);
		
		appendResponseHeaders(res, responseCtx);
		 
		// The status line is stored only on request, under http:statusLine.
		if(copyStatusLine){
			setStatusInformation(res, responseCtx);
		}
		response.setTransportContext(responseCtx);
		
		// HEAD responses have no body, so content-type handling and body reading are skipped.
		if (!method.equals("HEAD")) {
			Object contentType = response.getTransportContext().getFieldMap().get("content-type");
			String ct = null;
			if(contentType!=null){
				// Repeated content-type headers arrive as an array. The first value replaces the
				// array as a single String, so later readers can cast it directly.
				if(!(contentType instanceof String)){
					Object[] ctArr = (Object[]) contentType;
					if(ctArr[0]!= null){
						ct = (String)ctArr[0];
						response.getTransportContext().getFieldMap().remove("content-type");
						response.getTransportContext().getFieldMap().put("content-type", ct);
					}
				}
				else{
					ct = (String) contentType;
				}
			}
			//Handle for content type conflicts.
			boolean multipart = false;
			int firstSlash = -1;
			if(ct!=null){
				firstSlash = ct.indexOf('/');
			}
			if(ct != null && firstSlash >0 ){
				String ctNoSubType = ct.substring(0,firstSlash);
				multipart = "multipart".equalsIgnoreCase(ctNoSubType);
			}
			else{
				//May be ignoring content type protocol so check for "multipart"
				multipart = "multipart".equalsIgnoreCase(ct);
			}

			// A response with no entity, such as a 204, leaves the message without a body.
			if (res.getEntity() != null)
			{
				ClientUtilities.readTransportMessage(res.getEntity().getContent(), response);
			}
		}

		return response;
	}
	
	/**
	 * Each header is rebuilt as "Name: value" plus CRLF and parsed by MimeCodec.extractHeaders, so
	 * the field map uses the same key form as parsed MIME headers. transfer-encoding is dropped
	 * because HttpClient already decodes chunked content.
	 */
	private static void appendResponseHeaders(CloseableHttpResponse response,
			HTTPReplyContextImpl ctx) throws IOException {
		Map<String,Object> fieldMap = ctx.getFieldMap();
		String blankLine = "\r\n";
		
		for(Header header : response.getAllHeaders()){
			if( !header.getName().equalsIgnoreCase("transfer-encoding")){
				String headerString = header.getName() +": "+ header.getValue();
				MimeCodec.extractHeaders(new StringBufferInputStream(headerString+blankLine), fieldMap);
			}
		}
	}
	
	private static void setStatusInformation(CloseableHttpResponse response, HTTPReplyContextImpl responseCtx) {
		responseCtx.getFieldMap().put("http:statusLine", response.getStatusLine());
	}
	
	/**
	 * Returns null if the default context cannot be created, after printing the stack trace.
	 */
	public static SSLContext getDefaultSSLContext(){
		try {
			return SSLContext.getDefault();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	private static final Path getBW6Home() {
		// The system property is consulted before the environment variable. If neither is set, a
		// RuntimeException is thrown and no path is cached.
		if (bwHome == null) {
			String bw6HomeLoc = System.getProperty(BW6_HOME);
			if (bw6HomeLoc == null)
				bw6HomeLoc = System.getenv(BW6_HOME);
			if (bw6HomeLoc == null)
				throw new RuntimeException("$" + BW6_HOME + " is not set");
			bwHome = Paths.get(bw6HomeLoc);
		}
		return bwHome;
	}
	
	private static Path getConfigurationPath(Path bwHome) {
		// The configuration folder is resolved as the config subfolder directly under the home
		// path.
		Path path = bwHome.resolve(CONFIG_FOLDER);
		return path;
	}
	
	/**
	 * This method will set the java system properties.
	 */
	public static void setSystemPropertiesForKerberos() {
		// With BW_HOME=/opt/bw, these point to /opt/bw/config/login.conf and
		// /opt/bw/config/krb5.conf. The properties are JVM-wide and affect every JAAS and Kerberos
		// user in the process. useSubjectCredsOnly=false lets GSS obtain credentials through the
		// login configuration.
		String pathToConfigFolder = getConfigurationPath(getBW6Home()).toString();
		System.setProperty("java.security.auth.login.config",
				pathToConfigFolder + File.separator + "login.conf");
		System.setProperty("java.security.krb5.conf",
				pathToConfigFolder + File.separator + "krb5.conf");
		System.setProperty("javax.security.auth.useSubjectCredsOnly",
				"false");
	}
	
	/**
	 * This method will return the appropriate cookie policy for the client
	 *
	 * */
	public static String getCookiePolicy(String cookie){
		// Matching here is case-sensitive, unlike createHttpClient. Any value not listed, RFC_2109
		// included, yields BEST_MATCH, and a null argument throws NullPointerException because a
		// switch on a String cannot take null.
		String cookiePolicy = CookieSpecs.BEST_MATCH;
		switch (cookie) {
		case "BEST_MATCH":
			cookiePolicy = CookieSpecs.BEST_MATCH;
			break;
		case "BROWSER_COMPATIBILITY":
			cookiePolicy = CookieSpecs.BROWSER_COMPATIBILITY;
			break;
		case "NETSCAPE":
			cookiePolicy = CookieSpecs.NETSCAPE;
			break;
		case "IGNORE_COOKIES":
			cookiePolicy = CookieSpecs.IGNORE_COOKIES;
			break;
		default: // best-match
			cookiePolicy = CookieSpecs.BEST_MATCH;
			break;
		}
		return cookiePolicy;
	}
}
