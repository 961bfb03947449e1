/*
 * Sends one Salesforce bulk request over HTTP with the Jersey client, logging in through the SOAP
 * Login service when the request has no session. It retries on recoverable login faults and on an
 * InvalidSessionId reply. Each attempt builds a fresh client whose proxy and proxy credentials
 * come from JVM system properties, with optional HTTPS settings from the given SSLContext and gzip
 * encoding. The session obtained is kept in a field, so later calls on the same instance skip the
 * login until a session error clears it. Before the response body is returned, it is checked for
 * an exceptionCode through the request's content parser.
 */
package com.tibco.bw.palette.sfbulk.rest.tool;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.api.client.filter.GZIPContentEncodingFilter;
import com.sun.jersey.api.client.filter.LoggingFilter;
import com.sun.jersey.client.urlconnection.HTTPSProperties;
import com.sun.jersey.client.urlconnection.HttpURLConnectionFactory;
import com.sun.jersey.client.urlconnection.URLConnectionClientHandler;
import com.tibco.bw.palette.sfbulk.rest.exception.ErrorCode;
import com.tibco.bw.palette.sfbulk.rest.exception.SalesforceBulkSoapException;
import com.tibco.bw.palette.sfbulk.rest.exception.SalesforceRestException;
import com.tibco.bw.palette.sfbulk.rest.schema.Request;
import com.tibco.bw.palette.sfbulk.rest.schema.impl.AddBatchToJobRequest;
import com.tibco.bw.palette.sfbulk.soap.Login;
import com.tibco.bw.palette.sfbulk.soap.SalesforceSession;
import com.tibco.bw.palette.sfbulk.soap.ServiceFacade;
import com.tibco.bw.palette.sfbulk.soap.StringUtil;
import com.tibco.bw.sharedresource.salesforce.design.jersey.RestConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.axis.AxisFault;
import org.apache.http.client.utils.URIBuilder;

public class JerseyInvoker {

	/**
	 * Standard JVM proxy property names; when set, each one takes precedence over its
	 * plugin-specific counterpart below.
	 */
	public static final String PROXY_HOST = "http.proxyHost";
	public static final String PROXY_PORT = "http.proxyPort";
	public static final String PROXY_USER = "http.proxyUser";
	public static final String PROXY_PASS = "http.proxyPassword";
	
	public static final String SALESFORCE_PROXY_HOST = "com.tibco.plugin.salesforce.proxyHost";
	public static final String SALESFORCE_PROXY_PORT = "com.tibco.plugin.salesforce.proxyPort";
	public static final String SALESFORCE_PROXY_USER = "com.tibco.plugin.salesforce.proxyUser";
	public static final String SALESFORCE_PROXY_PASS = "com.tibco.plugin.salesforce.proxyPwd";

	/**
	 * Set by the first login; the session is reused for every request that arrives without its own
	 * session, until a retry path sets it back to null.
	 */
	private Login login;
	private SalesforceSession session;
	
	/**
	 * Delegates to ServiceFacade; fireRequest later asks ServiceFacade for the service of the same
	 * project name to get the login entry URL.
	 */
	public static void initService(String currentProjectName, String wsdlPath, InputStream wsdlStream) throws Exception {
		ServiceFacade.initService(currentProjectName, wsdlPath, wsdlStream);
	}

	public String fireRequest(Request request, String contentType, String userName, String password, String serverUrl, String currentProjectName, boolean externalSessionId, int retryNumber, int[] retryIntervals, boolean isTraceEnabled, final SSLContext sslContext, boolean isMutualAuth) throws SalesforceRestException, SalesforceBulkSoapException {

		
		// 3 tries for each retry option
		retryNumber = 3 * retryNumber +1;
		
		String responseString=null;
		for(int i=0; i< retryNumber; i++){

			System.out.println("Trying operation for : "+(i+1)+" time for request : "+request.getClass().getSimpleName());
			// A request that already carries a session is sent as is. Only one without a session
			// gets the cached or new session, headers for the content type, and its URL rewritten
			// for that session.
			if(request.getSfSession()==null){
				if(session ==null){
					try {
						login = Login.getInstance(currentProjectName, ServiceFacade.getService(
								currentProjectName).getServiceEntryUrl());
						session = login.getSession(userName, password, serverUrl, -1, 1, false, false, null);
					} catch (Exception e) {
						if(e instanceof AxisFault) {
							// Only fault codes in the recoverable list are retried; any other
							// fault, or an exception that is not an AxisFault, stops at once with
							// LOGIN_EXCEPTION.
							if( RestConstants.RECOVERABLE_LOGIN_ERRORS.contains(((AxisFault)e).getFaultCode().getLocalPart())) {
								// On the last attempt the fault is thrown instead of waiting.
								if(i+1>=retryNumber) {
									throw new SalesforceBulkSoapException(ErrorCode.LOGIN_EXCEPTION, e, "Unable to login to salesforce instance", e.getMessage());
								}
								if(externalSessionId==false) {
									request.setSfSession(null);
									session = null;
								}
								try {
									int currInterval=0;
									// The wait index is the attempt index while it fits the array,
									// and otherwise wraps modulo the array length. With intervals
									// {5,10,30}, attempt index 4 uses 4%3=1, so it waits 10
									// seconds. Values are in seconds, and the array must be
									// non-empty once a wait is reached, or the modulo divides by
									// zero.
									if(i+1>retryIntervals.length) {
										currInterval=i%retryIntervals.length;
									}else {
										currInterval=i;
									}
									System.out.println("Waiting for "+(retryIntervals[currInterval]*1000)+"ms");
									Thread.sleep(retryIntervals[currInterval]*1000);
									// Skips sending, so the next attempt logs in again because the
									// cached session is still null.
									continue;
								}catch(InterruptedException interruptedException) {
									throw new SalesforceRestException(ErrorCode.INTERNAL_ERROR, interruptedException, "internalError", interruptedException.getMessage());							
								}
														
							} else {
								throw new SalesforceBulkSoapException(ErrorCode.LOGIN_EXCEPTION, e, "Unable to login to salesforce instance", e.getMessage());
							}
						}else {
							throw new SalesforceBulkSoapException(ErrorCode.LOGIN_EXCEPTION, e, "Unable to login to salesforce instance", e.getMessage());
						}
					}
				}
				request.withSfSession(session)
				.withHeader(contentType)
				.replaceUrl();
				// The parser is chosen from the content type only when none is set yet; it is used
				// later to read exceptionCode from the response.
				if(request.getContentParser()==null && contentType!=null && !contentType.trim().isEmpty()) {
					request.withContentParser(contentType);
				}
			}
			
			// Each proxy setting falls back from the http.* property to the plugin property, then
			// to null.
			final String proxyHost = System.getProperties().containsKey(PROXY_HOST) ? System.getProperty(PROXY_HOST) : 
            	(System.getProperties().containsKey(SALESFORCE_PROXY_HOST) ? System.getProperty(SALESFORCE_PROXY_HOST) : null);
            final String proxyPort = System.getProperties().containsKey(PROXY_PORT)? System.getProperty(PROXY_PORT) :
            		(System.getProperties().containsKey(SALESFORCE_PROXY_PORT) ? System.getProperty(SALESFORCE_PROXY_PORT) : null);
            final String proxyUser = System.getProperties().containsKey(PROXY_USER) ? System.getProperty(PROXY_USER) :
            		(System.getProperties().containsKey(SALESFORCE_PROXY_USER) ? System.getProperty(SALESFORCE_PROXY_USER) : null);
            final String proxyPass = System.getProperties().containsKey(PROXY_PASS) ? System.getProperty(PROXY_PASS) :
            		(System.getProperties().containsKey(SALESFORCE_PROXY_PASS) ? System.getProperty(SALESFORCE_PROXY_PASS) : null);

            ClientConfig config = new DefaultClientConfig();
            // With an SSLContext, connections use it together with the JVM default hostname
            // verifier; without one, Jersey's defaults apply.
            if(sslContext!=null){
				HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
		        config.getProperties().put(
		          HTTPSProperties.PROPERTY_HTTPS_PROPERTIES,
		          new HTTPSProperties(hostnameVerifier, sslContext));
            }

            // The proxy is resolved on this client's first connection and then reused. It needs
            // both host and port, otherwise connections go direct, and a non-numeric port makes
            // Integer.valueOf throw.
            Client client = new Client(new URLConnectionClientHandler(new HttpURLConnectionFactory() {
				Proxy p = null;
				public HttpURLConnection getHttpURLConnection(URL url) throws IOException {
					if (p == null) {
						if (StringUtil.isNotEmpty(proxyHost) && StringUtil.isNotEmpty(proxyPort))
							p = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.valueOf(proxyPort)));
						else
							p = Proxy.NO_PROXY;
					}
					return (HttpURLConnection) url.openConnection(p);
				}
			}), config);

			// Authenticator.setDefault replaces the JVM-wide default, so these proxy credentials
			// apply to every connection in the process, not only to this client.
			if (StringUtil.isNotEmpty(proxyUser) && StringUtil.isNotEmpty(proxyPass)) {
				Authenticator authenticator = new Authenticator() {
		        	@Override
		            public PasswordAuthentication getPasswordAuthentication() {
						return (new PasswordAuthentication(proxyUser, proxyPass.toCharArray()));
		            }
		        };
		        Authenticator.setDefault(authenticator);
			}				

			if(isTraceEnabled){
				client.addFilter(new LoggingFilter(System.out));
			}
			// With true, the filter also gzips request bodies as well as decoding gzip replies.
			client.addFilter(new GZIPContentEncodingFilter(true));
			
			String url = new String(request.getUrl());
			try {
				URIBuilder uriBuilder = new URIBuilder(request.getUrl());
				// Mutual-auth requests go to port 8443 of the same host; every other URL part is
				// kept.
				if(isMutualAuth==true){
					uriBuilder.setPort(8443);
				}
				url = uriBuilder.build().toURL().toString();
			} catch(Exception e) {
				// A URL that cannot be parsed or turned into a java.net.URL fails at once, with no
				// retry.
				throw new SalesforceRestException(ErrorCode.JERSEY_CALL_ERROR_OCCURED, e, "urlMalformedError",  e.getMessage());
			}
			
			WebResource webResource = client.resource(url);
			WebResource.Builder builder = webResource.getRequestBuilder();
			// Headers held by the request, such as those set for the session and content type, are
			// copied onto the call one by one.
			if(request.getHeader()!=null){
				for(Map.Entry<String,String> entry : request.getHeader().entrySet()){
					builder = builder.header(entry.getKey(), entry.getValue());
				}
			}



			ClientResponse clientResponse = null;
			// Methods other than POST and GET leave the response null, which is handled below like
			// a missing response.
			if(request.getMethod().equals("POST")){
				// Zip uploads cast the request to AddBatchToJobRequest; the file is streamed as
				// the body and closed when the post returns.
				if(RestConstants.ZIP_CONTENT_TYPE.contains(contentType)){
					File fileToUpload = new File(((AddBatchToJobRequest) request).getZipFilePath());
					try (FileInputStream fileStream = new FileInputStream(fileToUpload)) {
						clientResponse = builder.post(ClientResponse.class,
								fileStream);
					} catch (UniformInterfaceException | IOException e) {
						throw new SalesforceRestException(ErrorCode.UNABLE_TO_PARSE_BINARY_FILE, e, "binaryFileError",  e.getMessage());
					}
				}else{
					clientResponse = builder.post(ClientResponse.class, request.getBody());
				}
			}else if(request.getMethod().equals("GET")){
				clientResponse = builder.get(ClientResponse.class);
			}

			// A null response is retried without any wait until the last attempt, which throws
			// RESPONSE_NULL.
			if(clientResponse==null){
				if(i+1>=retryNumber) {
					throw new SalesforceRestException(ErrorCode.RESPONSE_NULL, new Exception(), "responseNull",  "Response From Client is null");	
				}
			}else {
				responseString = clientResponse.getEntity(String.class);
				String exceptionCode = request.getContentParser().getResponseParameter(responseString, "exceptionCode");
				String exceptionMessage = request.getContentParser().getResponseParameter(responseString, "exceptionMessage");
				// An invalid session is the only reply error that is retried. On the last attempt
				// it is thrown, and with an external session ID it is thrown at once, because that
				// session is not renewed here.
				if(exceptionCode!=null && "InvalidSessionId".equals(exceptionCode)){
					if(i+1>=retryNumber) {
						throw new SalesforceRestException(ErrorCode.INVALID_SESSION_ID, new Exception(), exceptionCode, exceptionMessage);
					}

					if(externalSessionId){
						throw new SalesforceRestException(ErrorCode.INVALID_SESSION_ID, new Exception(), exceptionCode, exceptionMessage);						
					}else{
						// Clearing both the request's session and the cached one makes the next
						// attempt log in afresh.
						request.setSfSession(null);
						session = null;
					}
					try {
						int currInterval=0;
						if(i+1>retryIntervals.length) {
							currInterval=i%retryIntervals.length;
						}else {
							currInterval=i;
						}
						System.out.println("Waiting for "+(retryIntervals[currInterval]*1000)+"ms");
						Thread.sleep(retryIntervals[currInterval]*1000);
					}catch(InterruptedException interruptedException) {
						throw new SalesforceRestException(ErrorCode.INTERNAL_ERROR, interruptedException, "internalError", interruptedException.getMessage());							
					}
					continue;
				}else if(exceptionCode!=null){
					throw new SalesforceRestException(ErrorCode.JERSEY_CALL_ERROR_OCCURED, new Exception(), exceptionCode, exceptionMessage);
				}
				return responseString;		
			}
		}
		// Reached only when the loop body never runs; every path on the last attempt either
		// returns or throws.
		return responseString;
	}

}
