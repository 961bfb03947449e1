package com.tibco.bw.sharedresource.http.client.primitive;

import com.tibco.bw.platformservices.hystrix.BWHystrixCommand;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommandFactory;
import com.tibco.bw.platformservices.hystrix.exceptions.BWHystrixRuntimeException;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceInfo;
import com.tibco.bw.platformservices.servicediscovery.api.exceptions.ServiceNotFoundException;
import com.tibco.bw.sharedresource.http.api.HTTPException;
import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.TransportEntity;
import com.tibco.bw.sharedresource.http.api.TransportMessage;
import com.tibco.bw.sharedresource.http.api.client.HTTPClientConfiguration;
import com.tibco.bw.sharedresource.http.api.client.HTTPClientTransportDriver;
import com.tibco.bw.sharedresource.http.api.client.TransportApplication;
import com.tibco.bw.sharedresource.http.client.primitive.utils.ClientUtilities;
import com.tibco.bw.sharedresource.http.client.primitive.utils.Constants;
import com.tibco.bw.sharedresource.http.client.primitive.utils.TransportContextHelper;
import com.tibco.bw.sharedresource.http.client.runtime.HTTPClientDriverFactory;
import com.tibco.bw.sharedresource.http.client.runtime.Resources;
import com.tibco.bw.sharedresource.http.client.tracing.ClientRequestCarrierCommons;
import com.tibco.bw.sharedresource.http.impl.HTTPTransportEntityImpl;
import com.tibco.bw.sharedresource.http.impl.HTTPTransportMessageImpl;
import com.tibco.bw.sharedresource.http.impl.exception.ClientException;
import com.tibco.bw.sharedresource.http.impl.exception.ReplyException;
import com.tibco.bw.sharedresource.http.impl.exception.ServerException;
import com.tibco.bw.sharedresource.http.impl.io.IOHelper;
import com.tibco.bw.sharedresource.http.runtime.interceptor.HttpEndpointInterceptorConstants;
import com.tibco.bw.sharedresource.http.runtime.interceptor.client.HTTPRequestFilter;
import com.tibco.bw.sharedresource.http.runtime.interceptor.client.HTTPResponseFilter;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.threadpool.runtime.ThreadPool;
import com.tibco.bw.tpcl.io.opentracing.TracingHelper;

import io.opentracing.SpanContext;
import io.opentracing.Tracer;
import io.opentracing.propagation.Format;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.cookie.CookieSpec;
import org.apache.commons.httpclient.cookie.MalformedCookieException;

/**
 * Asynchronous sends run on a thread pool or a Hystrix command. The synchronous sendMessage
 * overloads execute on the caller's thread and apply the optional interceptor filters.
 */
public class HTTPClientTransportDriverImpl implements HTTPClientTransportDriver {
	protected SharedResourceLogger logger;
	
    // SimpleDateFormat --> is not threadsafe
	private final SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	
	/**
	 * The driver factory.
	 */
	private final HTTPClientDriverFactory driverFactory;

	/**
	 * The configuration.
	 */
	private final HTTPClientConfiguration config;
	
	/**
	 * The HTTP client response filter.
	 */
	private HTTPResponseFilter responseFilter;
	
	/**
	 * The HTTP client request filter.
	 */
	private HTTPRequestFilter requestFilter;
	
	/**
	 * The underlying Apache HTTP client object
	 */
	private HttpClient client;
	
	/**
	 * The client AppNodeConfiguration id
	 */
	private String clientId;
	
    /**
     * Whether a 404 response is reported to Hystrix as a failure.
     */
    private Boolean breakCircuitOn404 = Boolean.TRUE; 

	/**
	 * Default constructor.
	 * 
	 * @param driverFactory The driver factory.
	 * 
	 * @throws HTTPException
	 */
    public <N> HTTPClientTransportDriverImpl(HTTPClientDriverFactory driverFactory) throws HTTPException{
        // A null URI makes initClient build one from the configuration. clientId stays null, so no
        // filters are created.
        this(driverFactory, null);    	
       
    }

	
	/**
	 * Advanced constructor.
	 * 
	 * @param driverFactory The driver factory.
	 * @param uri The URI to connect to.
	 * @throws HTTPException
	 * 
	 * 
	 */
	public HTTPClientTransportDriverImpl(HTTPClientDriverFactory driverFactory, URI uri) throws HTTPException {
		this.driverFactory = driverFactory;
		this.config = driverFactory.getClientConfiguration();
		this.logger=driverFactory.getLogger();
		initClient(uri);
	}	
		
	/**
	 * Advanced constructor.
	 * 
	 * @param driverFactory The driver factory.
	 * @param uri The URI to connect to.
	 * @throws HTTPException
	 * 
	 * 
	 */
	public HTTPClientTransportDriverImpl(HTTPClientDriverFactory driverFactory, URI uri, String clientId)
			throws HTTPException {
		this.driverFactory = driverFactory;
		this.config = driverFactory.getClientConfiguration();
		this.clientId = clientId;
		this.logger=driverFactory.getLogger();
		
		// The logger and clientId are assigned first because initFilters reads clientId and passes
		// the logger to both filters.
		initFilters();
		initClient(uri);
	}

	/**
	 * Advanced constructor.
	 * 
	 * @param driverFactory
	 *            The driver factory.
	 * @param clientResourceName
	 *            The Resource name of the Client Resource ( ClientAppNode).
	 * @param clientId
	 *            The configuration id.
	 * @throws HTTPException
	 * @throws URISyntaxException 
	 * 
	 * 
	 */
	public HTTPClientTransportDriverImpl(HTTPClientDriverFactory driverFactory, String clientResourceName,
			String clientId) throws HTTPException, URISyntaxException {
		this.driverFactory = driverFactory;
		this.config = driverFactory.getClientConfiguration();
		this.clientId = clientId;
		this.logger=driverFactory.getLogger();
		URI uri = null;
		uri =new URI(config.getScheme() + "://" + config.getHost() + ":"	+ config.getPort());		
		initFilters();
		initClient(uri);
	}
	
	/**
	 * Sends a message to the HTTP server.
	 * 
	 * @param message The message to be sent.
	 * @throws HTTPException
	 */
	public void sendMessage(TransportMessage message) throws HTTPException {
		// A timeout of 0 leaves the client's socket timeout unchanged, and there is no reply
		// processor.
		sendMessage(message, null, 0); 
	}
	
	/**
	 * Sends a message to the HTTP server.
	 * 
	 * @param message The message to be sent.
	 * @param replyProcessor The processor of the reply, asynchronously.
	 * @throws HTTPException
	 */
	public void sendMessage(TransportMessage message, TransportApplication replyProcessor, int timeoutMillis) throws HTTPException {
		// "-" serves as the job id in the timing log lines when none is given.
		sendMessage(message, replyProcessor, timeoutMillis, "-");
	}
	
	/**
	 * Sends a message to the HTTP server.
	 * 
	 * @param message The message to be sent.
	 * @param jobId to trace the particular request-response with logs. if trace level is enabled.
	 * @param replyProcessor The processor of the reply, asynchronously.
	 * @throws HTTPException
	 */
	@Override
    public void sendMessage(
                            TransportMessage message, TransportApplication replyProcessor, int timeoutMillis, String jobId)
                    throws HTTPException {
        try {
            // The context must be an HTTPClientTransportContextImpl. Any other type fails the
            // cast, and the catch below wraps that in HTTPException.
            HTTPClientTransportContextImpl ctx = (HTTPClientTransportContextImpl) message.getTransportContext();
            // This runs before the request is created, so the added host entry and the client
            // cookies are part of what the request is built from.
            prepareTransportMessage(message);
            prepareHttpClient(client, message);
            HttpMethodBase request = ClientUtilities.createHttpRequestFromTransportMessage(message, config);            
            // Only a positive timeout is applied to the request. Zero or a negative value leaves
            // the client's setting in force.
            if (timeoutMillis > 0) {
                // Socket timeout setup
                request.getParams().setSoTimeout(timeoutMillis);
            }
        // Injecting Span context in HTTP Headers
        SpanContext parentSpan = message.getTransportContext().getM_parentActivitySpan();
        // Span headers are injected only when the context carries a parent span. The tracer is
        // named "deploymentUnitName:version", for example "app:1.0".
        if (parentSpan != null) {
            Tracer tracer = TracingHelper
                            .getTracingService().getTracer(config.getDeploymentUnitName() + ":" + config.getDeploymentUnitVersion());
            
            tracer.inject(parentSpan, Format.Builtin.HTTP_HEADERS,
                            new ClientRequestCarrierCommons(request));
        }
        executeRequest(client, request, ctx, replyProcessor, jobId);
    
    } catch (MalformedCookieException | URIException e) {
        	throw new HTTPException(e);
        } catch (Exception e) {
            System.out.println("###IN HTTP Execption");
        	throw new HTTPException(e);        
        }
	}
	
	/**
	 * Creates a transport context with default values.
	 * 
	 * @return The transport context.
	 * @throws HTTPException
	 */
	public TransportContext createTransportContext() throws HTTPException {
		try {
			return createTransportContext(new URI(this.config.getScheme(),
					this.config.getHost() + ":" + this.config.getPort(),
					null, null, null), null);
		} catch (URISyntaxException e) {
			throw new HTTPException(e);
		}
	}
	/**
	 * Creates a transport context.
	 * 
	 * @param url The URL.
	 * @return The transport context.
	 * @throws HTTPException
	 */
	public TransportContext createTransportContext(URI url) throws HTTPException {
		try {
			HostConfiguration config = client.getHostConfiguration();

			HTTPClientTransportContextImpl context = new HTTPClientTransportContextImpl(this, url, config);
			 
			/*
			 * Sets up proxy information on HostConfiguration Note: this has to
			 * be done on a per request basis because the
			 * TransportContext.getHostConfiguration() api will return a new
			 * HostConfiguration for each TransportMessage.
			 *  
			 */
			ClientUtilities.prepareConnectionForProxy(context.getHostConfiguration(), this.config);

			return context;
		} catch (Exception e) {
			throw new HTTPException(e);
		}
	}
	
	/**
	 * Creates a transport context.
	 * 
	 * @param url The URL.
	 * @param parentActivitySpan The span context of the parent activity.
	 * @return The transport context.
	 * @throws HTTPException
	 */
    @Override
    public TransportContext createTransportContext(URI url, SpanContext parentActivitySpan)
                    throws HTTPException {
        try {
            HostConfiguration config = client.getHostConfiguration();

            HTTPClientTransportContextImpl context = new HTTPClientTransportContextImpl(this, url, config, parentActivitySpan);
            /*
             * Sets up proxy information on HostConfiguration Note: this has to be done on a per request basis because the
             * TransportContext.getHostConfiguration() api will return a new HostConfiguration for each TransportMessage.
             */
            ClientUtilities.prepareConnectionForProxy(context.getHostConfiguration(), this.config);

            return context;
        } catch (Exception e) {
            throw new HTTPException(e);
        }
    }
	
	/**
	 * Creates a transport entity.
	 * 
	 * @return The transport entity.
	 */
	public TransportEntity createTransportEntity() {
		return new HTTPTransportEntityImpl();
	}

	/**
	 * Creates a transport entity.
	 * 
	 * @param content
	 *            The contents.
	 * @param id
	 *            The entity ID.
	 * @param type
	 *            The entity type.
	 * @param description
	 *            The entity description.
	 * @param location
	 *            The entity location.
	 * @return The transport entity.
	 */
	public TransportEntity createTransportEntity(byte[] content, String id, String type, String description, String location) {
		TransportEntity entity = createTransportEntity();
		entity.setContent(content);
		entity.setContentID(id);
		entity.setContentType(type);
		entity.setContentDescription(description);
		entity.setContentLocation(location);
		return entity;
	}

	/**
	 * Creates a transport entity.
	 * 
	 * @param stream
	 *            The contents.
	 * @param id
	 *            The entity ID.
	 * @param type
	 *            The entity type.
	 * @param description
	 *            The entity description.
	 * @param location
	 *            The entity location.
	 * @return The transport entity.
	 */
	public TransportEntity createTransportEntity(InputStream stream, String id, String type, String description, String location) {
		TransportEntity entity = createTransportEntity();
		entity.setContentStream(stream);
		entity.setContentID(id);
		entity.setContentType(type);
		entity.setContentDescription(description);
		entity.setContentLocation(location);
		return entity;
	}

	/**
	 * Creates a transport message.
	 * 
	 * @return The transport message.
	 */
	public TransportMessage createTransportMessage() {
		return new HTTPTransportMessageImpl();
	}

	/**
	 * Creates a transport message.
	 * 
	 * @param body The body of the message.
	 * @param ctx The context of the message.
	 * @return The transport message.
	 */
	public TransportMessage createTransportMessage(TransportEntity body, TransportContext ctx) {
		TransportMessage message = createTransportMessage();
		message.setBody(body);
		message.setTransportContext(ctx);
		return message;
	}

	/**
	 * Checks if the reply context is in reply to the original context.
	 */
	public boolean isInReplyTo(TransportContext originalContext, TransportContext replyContext) {
		// Only an HTTPReplyContextImpl can be a reply, and the match is by reference identity, not
		// equals.
		if (!(replyContext instanceof HTTPReplyContextImpl)) {
			return false;
		}
		if (((HTTPReplyContextImpl)replyContext).getOriginalContext() == originalContext) {
			return true;
		}
		return false;
	}

	/**
	 * Retrieves the underlying client configuration.
	 * 
	 * @return The client configuration.
	 */
	public HTTPClientConfiguration getClientConfiguration() {
		return config;
	}
	
	/**
	 * Sends a message to the HTTP server synchronously.
	 * 
	 * @param message
	 * @param replyProcessor - can be null for synchronous call
	 * @param request
	 * @throws HTTPException
	 * @throws ReplyException
	 * @throws ClientException
	 * @throws ServerException
	 * @throws MalformedCookieException
	 */
	public void sendMessage(TransportMessage message, TransportApplication replyProcessor, HttpMethodBase request, int timeoutMillis)
	throws HTTPException, ReplyException, ClientException, ServerException, MalformedCookieException {
	    sendMessage(message, replyProcessor, request, timeoutMillis, "-"); 
	}    
	
	/**
     * Sends a message to the HTTP server synchronously.
     * 
     * @param message
     * @param replyProcessor - can be null for synchronous call
     * @param request
     * @throws HTTPException
     * @throws ReplyException
     * @throws ClientException
     * @throws ServerException
     * @throws MalformedCookieException
     */
    public void sendMessage(TransportMessage message, TransportApplication replyProcessor, HttpMethodBase request, int timeoutMillis, String jobId)
	throws HTTPException, ReplyException, ClientException, ServerException, MalformedCookieException {

		try {
			HTTPClientTransportContextImpl ctx = (HTTPClientTransportContextImpl)message.getTransportContext();

			prepareTransportMessage(message);
			prepareHttpClient(client, message);

			// This sets the socket timeout on this request only, so it does not affect other
			// requests on the same client. In commons-httpclient, 0 means no timeout.
			request.getParams().setSoTimeout(timeoutMillis);
			
			TransportContext transportContext = message.getTransportContext();
			// The connection is not released here. The response stays on request for the caller to
			// read, and the caller releases the connection.
			executeSyncRequest(client, request, ctx, replyProcessor, transportContext, jobId);

		} catch (MalformedCookieException e) {
		     throw e;
		} catch (HTTPException e) {
		    throw e;
		}
	}
	
	/**
	 * Initializes the HTTP client.
	 * 
	 * @param uri The URI to use, if it exists, otherwise the value from the configuration object will be used.
	 */
	private void initClient(URI uri) throws HTTPException {
		// Without a URI, scheme, host and port come from the configuration in the same form as the
		// constructor builds them.
		if (uri == null) {
            try {
                uri = new URI(config.getScheme() + "://" + config.getHost() + ":"	+ config.getPort());
            } catch (URISyntaxException e) {
                throw new HTTPException(e);
            }
        }
		client = driverFactory.createHTTPClient(uri);
		//Circuit Breaker Changes:;
		String breakCircuit = System.getenv("BREAK_CIRCUIT_ON_404_ERROR");
		if (breakCircuit == null) breakCircuit = System.getProperty("BREAK_CIRCUIT_ON_404_ERROR");
		if (breakCircuit != null)
		if ((breakCircuit != null) && ("false".equalsIgnoreCase(breakCircuit))) breakCircuitOn404 = Boolean.FALSE;
		
	}
	
	/**
	 * Prepares the transport message.
	 * 
	 * @param message The message to prepare.
	 */
	private static void prepareTransportMessage(TransportMessage message) {
		TransportContext context = message.getTransportContext();

		Map<String, Object> fieldMap = context.getFieldMap();

		String method = TransportContextHelper.getStringValue(context, "http:method");

		// A host entry is added only when an HTTP method is set and the map has no "host" key yet,
		// so an explicit value is never overwritten.
		if ((method != null) && (!fieldMap.containsKey("host"))) {
			URI url = context.getURI();

			String host = url.getHost();
			int port = url.getPort();

			int defaultPort = IOHelper.getDefaultUrlPort(url.getScheme());

			if ((port >= 0) && (port != defaultPort)) {
				host = host + ':' + port;
			}
			fieldMap.put("host", host);
		}
	}

	/**
	 * Prepare the HTTP client.
	 * 
	 * @param client The client to prepare.
	 * @param message The message to use within preparation.
	 * 
	 * @throws MalformedCookieException The exception.
	 */
	private static void prepareHttpClient(HttpClient client, TransportMessage message) throws MalformedCookieException {
		String[] cookieValues;
		TransportContext context = message.getTransportContext();
		URI transportUri = context.getURI();
		Map<String, Object> fieldMap = context.getFieldMap();
		// The cookie field may hold a String or a String[], and any other type fails the cast.
		// Null array entries are skipped.
		Object cookieObj = fieldMap.get(Constants.HEADER_COOKIE_LC);
		if (cookieObj != null) {
			if (!(cookieObj instanceof String)) {
				cookieValues = (String[])cookieObj;
				for (String cookieValue : cookieValues) {
					if (cookieValue != null) {
						addCookie(client, transportUri, cookieValue);
					}
				}

				// Returning here keeps the single-String branch below from handling the array a
				// second time.
				return;
			}
			String cookieValue = (String)cookieObj;
			addCookie(client, transportUri, cookieValue);
		}
	}

	/**
	 * Adds a cookie to an HTTP client.
	 * 
	 * @param client
	 *            The client to which the cookie will be added to.
	 * @param transportUri
	 *            The transport URI.
	 * @param cookieValue
	 *            The cookie's value.
	 * 
	 * @throws MalformedCookieException
	 *             The error thrown when the cookie header is malformed.
	 */
	private static void addCookie(HttpClient client, URI transportUri, String cookieValue) throws MalformedCookieException {
		// Cookies are parsed with the client's cookie policy against the transport URI. The secure
		// flag is set only for the exact lowercase scheme "https".
		CookieSpec matcher = CookiePolicy.getCookieSpec(client.getParams().getCookiePolicy());
	    Cookie[] cookies = matcher.parse(transportUri.getHost(),
	        transportUri.getPort(),
	        transportUri.getPath(),
	        transportUri.getScheme().equals("https"),
	        cookieValue);

	    if ((cookies == null) || (cookies.length <= 0)) {
	    	return;
	    }

		// One cookie without a value rejects the whole header before any of its cookies is stored.
		// Values earlier in an array are already stored by then.
		for (Cookie cookie : cookies) {
			if (cookie.getValue() == null) {
				throw new MalformedCookieException("The cookie [" + cookieValue + "] is not valid. See the HTTP 1.1 specification");
			}
		}

		// The cookies go into the client's shared state, so they apply to later requests on this
		// client as well.
		client.getState().addCookies(cookies);
	}
	
	/**
	 * The request executor used asynchronously.
	 *
	 */
	private class RequestExecutor implements Runnable {
		
		/**
		 * One instance is created for each asynchronous request and runs once, on a pool thread or
		 * inside a Hystrix command.
		 */
		private HttpMethodBase request;
		private HTTPClientTransportContextImpl ctx;
		private TransportApplication replyProcessor;
		private HttpClient m_client;	
		private final String jobId;
		
		/**
		 * The constructor.
		 * 
		 * @param client The client to make use of.
		 * @param request The request.
		 * @param ctx The context.
		 * @param replyProcessor The reply processor.
		 */
		RequestExecutor(HttpClient client, HttpMethodBase request, HTTPClientTransportContextImpl ctx, TransportApplication replyProcessor, String jobId){
			this.request = request;
			this.ctx = ctx;
			this.replyProcessor = replyProcessor;
			this.m_client = client;
			this.jobId = jobId;
		}
		
		/**
		 * Executes the Runnable request.
		 */
		public void run() {
		    try {
                String sentDateTime = null;
                int code = -1;
                try {
                    sentDateTime = formatNow();
                    
                    System.out.println(request.getURI().toString());
                    logTime("HTTP REQ-RESP TIMING LOG: Thread [" + Thread.currentThread().getName() + "], Sending HTTP request for JobID [" + jobId
                                    + "] at [" + sentDateTime + "]");
                    // With service discovery, each run resolves the target again. If a ServiceInfo
                    // comes back, the request goes to that IP and port through a fresh
                    // HostConfiguration. If null comes back, the client's own host is used.
                    if (driverFactory.isServiceDiscoveryEnabled()) {
                        ServiceInfo sInfo = TransportContextHelper.getDynamicServiceUrl(config);
                        if (sInfo != null) {
                            HostConfiguration hostConfig = new HostConfiguration();
                            // When the configured protocol is secure, its Protocol object is
                            // reused, keeping its socket factory. Otherwise the scheme follows
                            // what discovery reports.
                            if (m_client.getHostConfiguration().getProtocol().isSecure()) {
                                // the URL points to a https
                                hostConfig.setHost(sInfo.getIP(), sInfo.getPort(), m_client.getHostConfiguration().getProtocol());
                            } else {
                                // the url points to a http service
                                hostConfig.setHost(sInfo.getIP(), sInfo.getPort(), sInfo.isSecure() ? "https" : "http");
                            }
                            code = m_client.executeMethod(hostConfig, request);
                           
                        } else {
                            code = m_client.executeMethod(request);
                        }

                    } else {
                        code = m_client.executeMethod(request);
                    }
                    
                    logTime("HTTP REQ-RESP TIMING LOG: Thread [" + Thread.currentThread().getName() + "], Received HTTP response for JobID [" + jobId
                            + "] at [" + formatNow() + "]");
                    
                } 
            	catch (ServiceNotFoundException  se) {
            	    // HttpException is caught before IOException because it is a subclass of
            	    // IOException in commons-httpclient. Each failure branch tells the reply
            	    // processor first, then reports to Hystrix. When Hystrix is enabled, that
            	    // report throws, so the following return is reached only without Hystrix.
            	    if (replyProcessor != null) replyProcessor.processReplyException(ctx, se);
                    logTime("HTTP REQ-RESP TIMING LOG: Thread [" + Thread.currentThread().getName()
                            + "], ServiceNotFoundException occurred due to [" + se + "] for JobID [" + jobId
                            + "] for request sent at [" + sentDateTime + "]");
            	    //Circuit Breaker Changes:;
            	    logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - catch (ServiceNotFoundException he)...before reporting error to hystrix");
            	    reportErrorToHystrix();
            	    logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - catch (ServiceNotFoundException he)...after reporting error to hystrix");
            	    return ;
            	    }
                catch (HttpException he) {
                    if (replyProcessor != null) replyProcessor.processReplyException(ctx, he);
                    logTime("HTTP REQ-RESP TIMING LOG: Thread [" + Thread.currentThread().getName()
                            + "], HttpException occurred due to [" + he + "] for JobID [" + jobId
                            + "] for request sent at [" + sentDateTime + "]");
            	    //Circuit Breaker Changes:;
            	    logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - catch (HttpException he)...before reporting error to hystrix");
            	    reportErrorToHystrix();
            	    logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - catch (HttpException he)...after reporting error to hystrix");
            	    return;
		        } 
                catch (IOException ioe) {
                    if (replyProcessor != null) replyProcessor.processReplyException(ctx, ioe);
                    logTime("HTTP REQ-RESP TIMING LOG: Thread [" + Thread.currentThread().getName()
                            + "], IOException occurred due to [" + ioe + "] for JobID [" + jobId
                            + "] for request sent at [" + sentDateTime + "]");
            	    //Circuit Breaker Changes:;
            	    logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - catch (IOException ioe)...before reporting error to hystrix");
            	    reportErrorToHystrix();
            	    logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - catch (IOException ioe)...after reporting error to hystrix");
            	    return;
		        }
                catch (Exception e) {
                    if (replyProcessor != null) replyProcessor.processReplyException(ctx, e);
		            if (logger != null && logger.isDebugEnabled()) {
		                logger.debug(Resources.HTTP_ERROR_FORMAT1,
		                        new Object[] { "Following error occured during execution of HTTP Request: " + e });
		            }
                    logTime("HTTP REQ-RESP TIMING LOG: Thread [" + Thread.currentThread().getName()
                            + "], Exception occurred due to [" + e + "] for JobID [" + jobId
                            + "] for request sent at [" + sentDateTime + "]");
            	    //Circuit Breaker Changes:;
            	    logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - catch (Exception e)...before reporting error to hystrix");
            	    reportErrorToHystrix();
            	    logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - catch (Exception e)...after reporting error to hystrix");
            	    return;

                }
		        // Reached only after a successful execute. With no reply processor the response is
		        // dropped, and the finally block still releases the connection.
		        if( replyProcessor==null) return;
	
				if(isClientErrorMessage(code)){
					//Circuit Breaker Changes:;
            	    logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - if (isClientErrorMessage(code))...code = " + code);
					TransportMessage response = null;
					try {
						response = ClientUtilities.createTransportMessageFromHttpResponse(ctx, request, HTTPClientTransportDriverImpl.this, true);
					} catch (IOException e) {
						// If the body cannot be read, the processor receives this ReplyException
						// and then also the ClientException below, which carries a null response.
						replyProcessor.processReplyException(ctx, new ReplyException(e));
					}
					
					ClientException httpClientException = new ClientException(request.getStatusLine(), response);
					replyProcessor.processReplyException(ctx, httpClientException);
					//Circuit Breaker Changes:;
					if((isNotFoundClientErrorMessage(code)) && (breakCircuitOn404)){
		        	    logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - if (isClientErrorMessage(code)) - if(isNotFoundClientErrorMessage(code))...before reporting error to hystrix");
		        	    reportErrorToHystrix();
		        	    logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - if (isClientErrorMessage(code)) - if(isNotFoundClientErrorMessage(code))...after reporting error to hystrix");
		            }
				} else if(isServerErrorMessage(code)){
                    //Circuit Breaker Changes:;
        	        logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - else if (isServerErrorMessage(code))...code = " + code);
					TransportMessage response = null;
					try {
						response = ClientUtilities.createTransportMessageFromHttpResponse(ctx, request, HTTPClientTransportDriverImpl.this, true);
					} catch (IOException e) {
						replyProcessor.processReplyException(ctx, new ReplyException(e));
					}
					ServerException httpServerException = new ServerException(request.getStatusLine(), response);
					replyProcessor.processReplyException(ctx, httpServerException);
                    //Circuit Breaker Changes:;
        	        logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - else if (isServerErrorMessage(code))...before reporting error to hystrix");
                    // Every 5xx is counted as a Hystrix failure, with no switch.
                    reportErrorToHystrix();
        	        logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - else if (isServerErrorMessage(code))...after reporting error to hystrix");
				}else{				
				
					// Codes outside 400-599, such as 2xx and 3xx, are delivered as a normal reply.
					try {
						TransportMessage response = ClientUtilities.createTransportMessageFromHttpResponse(ctx, request, HTTPClientTransportDriverImpl.this, true);
						replyProcessor.processMessage(response);
					} catch (IOException ioe) {
						replyProcessor.processReplyException(ctx, new ReplyException(ioe));
					}
				}
		    } finally {
				// Runs on every path, including when reportErrorToHystrix throws, so the pooled
				// connection is always handed back and the runnable drops its references.
				request.releaseConnection();
				clearAll();
			}
		}
		
        private void reportErrorToHystrix() {
            logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - reportErrorToHystrix()...");
            if (isHystrixEnabled()) {
                logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - reportErrorToHystrix() - if (isHystrixEnabled())...");
                // The throw is how a failed run reaches the Hystrix command executing this
                // runnable. Without a command factory nothing is thrown, and the failure is known
                // only to the reply processor. The finally block in run still releases the
                // connection.
                throw new BWHystrixRuntimeException();
            }
        }

        private boolean isHystrixEnabled() {
            // This is the same test executeRequest uses to choose the Hystrix path, so
            // reportErrorToHystrix throws only for runs started through a Hystrix command.
            if ((config != null) && (config.getHystrixCommandFactory() != null)) {
                return true;
            }
            return false;
        }
        
		private boolean isClientErrorMessage(int code) {		
			// Both bounds are inclusive, so 400 and 499 are client errors and 500 and 599 are
			// server errors.
			if(code >= 400 && code <= 499)
				return true;
			return false;
		}
		private boolean isServerErrorMessage(int code) {		
			if(code >= 500 && code <= 599)
				return true;
			return false;
		}
        //Circuit Breaker Changes:;
        private boolean isNotFoundClientErrorMessage(int code) {        
            if(code == 404)
                return true;
            return false;
        }
		private void clearAll(){
			// References are cleared so the runnable holds no request, client or processor after
			// it finishes.
			request = null;
			ctx = null;
			replyProcessor = null;
			m_client = null;
		}
		
		//Circuit Breaker Changes:;
		private void logCircuitBreakerDebug(String msg) {
            if ((logger != null) && (logger.isDebugEnabled()) && (isHystrixEnabled())) {
                logger.debug(Resources.HTTP_DEBUG_FORMAT1, new String[] { msg });
            }
        }
	}
	
	/**
	 * Execute the request.
	 * 
	 * @param request The request to execute.
	 * @param ctx The context to use during execution of the request.
	 * @param replyProcessor The reply processor.
	 */
	private void executeRequest(HttpClient client, HttpMethodBase request, HTTPClientTransportContextImpl ctx, TransportApplication replyProcessor, String jobId) {
		// Wrap execution into Runnable, submit into Thread pool for execution.
		RequestExecutor executor = new RequestExecutor(client, request, ctx, replyProcessor, jobId);
		
		// Hystrix CircuitBreaker related
		BWHystrixCommandFactory commandFactory = config.getHystrixCommandFactory();
		// A command factory in the configuration routes the request through a Hystrix command.
		// Otherwise the request is submitted to a thread pool. Either way the caller returns
		// without waiting for the response.
		if(commandFactory != null) {
		    BWHystrixCommand command = 
		            commandFactory.getHystrixCommand(config.getHystrixConfig());
		    if(command != null) {
		        try {
                    command.execute(executor);
                } catch (Exception e) {
                    // Any exception escaping execute goes to the reply processor, in addition to
                    // whatever run already reported to it.
                    reportRequestFailure(replyProcessor, ctx, e);
                }
		    }else {
		        // No command could be built, so the request is never sent and only this exception
		        // reaches the processor.
		        reportRequestFailure(replyProcessor, ctx, 
		                    new Exception("Hystrix feature is enabled but can not create Hystrix Command object. Check logs for more details."));
		    }
		}else {
		
		ExecutorService threadPool = null;
		// A configured thread pool resource is used in preference to the configuration's default
		// pool.
		if(config.getThreadPool() != null) {
		    threadPool = (ThreadPool)config.getThreadPool().getResource();
		}else {
		    threadPool = config.getDefaultThreadPool();
		}
		threadPool.execute(executor);
		} // inner else ends
	}

	private void reportRequestFailure(TransportApplication replyProcessor, TransportContext ctx, Exception e) {
		if (replyProcessor == null)
			throw new RuntimeException(e);
		replyProcessor.processReplyException(ctx, e);
	}
	
	/**
	 * Executes the synchronous request.
	 *  
	 * @param client The HTTP client used within the request.
	 * @param request The request to execute.
	 * @param ctx The context to use.
	 * @param replyProcessor The reply processor.
	 * @throws HTTPException
	 */
	private void executeSyncRequest(HttpClient client, HttpMethodBase request, HTTPClientTransportContextImpl ctx, TransportApplication replyProcessor, TransportContext transportContext, String jobId) throws HTTPException {
		
		String messageId =null;
		String sentDateTime = null;
		try {
			
			// A new id for each call ties the request-filter and response-filter invocations of
			// one exchange together.
			messageId = UUID.randomUUID().toString();
		
			// The filters exist only when initFilters found a clientId and at least one client
			// interceptor.
			if(requestFilter != null){
				requestFilter.process(request, messageId, ctx.getSubject());			
			}
			
			sentDateTime = formatNow();
			logTime("HTTP REQ-RESP TIMING LOG: Thread [" + Thread.currentThread().getName() + "], Sending http request for JobID [" + jobId
                            + "] at [" + sentDateTime + "]");
			client.executeMethod(request);
			
			logTime("HTTP REQ-RESP TIMING LOG: Thread [" + Thread.currentThread().getName() + "], Received http response for JobID [" + jobId
                            + "] at [" + formatNow() + "]");
			
			if(responseFilter != null){
				responseFilter.process(request, messageId);
			}
			
		} catch (Exception e) {
		    logTime("HTTP REQ-RESP TIMING LOG: Thread [" + Thread.currentThread().getName() + "], Exception occured due to ["
                            + e + "] for JobID [" + jobId + "] for request sent at [" + sentDateTime + "]");
			// Failures from the filters and from execution alike are wrapped in HTTPException
			// after the timing line is logged.
			throw new HTTPException(e);
		} 
	}
	
	private void initFilters(){
		// Filters are built only with a clientId, which becomes the policy id. The appnode name
		// comes from the system property "bw.appnode" and may be null.
		if(clientId != null){
			if(!config.getClientInterceptors().isEmpty()){
				Map<String, String> interceptorConfig = new HashMap<String, String>();
				
				interceptorConfig.put(HttpEndpointInterceptorConstants.DEPLOYMENT_NAME_PROPERTY, config.getDeploymentUnitName());
				interceptorConfig.put(HttpEndpointInterceptorConstants.DEPLOYMENT_VERSION_PROPERTY, config.getDeploymentUnitVersion());
				interceptorConfig.put(HttpEndpointInterceptorConstants.APPNODE_NAME_PROPERTY, System.getProperty("bw.appnode"));
				interceptorConfig.put(HttpEndpointInterceptorConstants.POLICY_ID_PROPERTY, clientId);

				requestFilter = new HTTPRequestFilter(config.getClientInterceptors(), interceptorConfig, logger);
				responseFilter = new HTTPResponseFilter(config.getClientInterceptors(), interceptorConfig, logger);
			}
		}		
	}
	private void logTime(String msg) {

        // The timing lines are logged at info level only when the configuration turns on
        // request/response time logging.
        if (null != logger && getClientConfiguration().isLogReqRespTime() ) {

            logger.info(Resources.HTTP_INFO_FORMAT1, new Object[] { msg });
        }
    }

	private String formatNow() {
		synchronized (sdfDate) {
			return sdfDate.format(new Date(System.currentTimeMillis()));
		}
	}
}
