/*
 * Client-side HTTP transport driver built on Apache HttpComponents. Construction settles the
 * target URI, either the one given or one built from the configured scheme, host and port, and
 * rewrites http to https when default SSL is on. It then gets a CloseableHttpClient from the
 * factory and reads the 404 circuit switch. Factory methods build contexts, entities and messages
 * for callers. There are two send paths. sendMessageToComponents runs on the caller's thread and
 * returns the response. sendMessage builds the request and hands it to executeRequest, which runs
 * it through Hystrix or a thread pool. Both paths first fill the host field, rebuild the cookie
 * field through a CookieSpec that addCookie sets, and inject tracing headers when a parent span
 * exists.
 */
package com.tibco.bw.sharedresource.http.client.httpcomponents;

import com.tibco.bw.platformservices.hystrix.BWHystrixCommand;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommandFactory;
import com.tibco.bw.sharedresource.http.api.HTTPException;
import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.TransportEntity;
import com.tibco.bw.sharedresource.http.api.TransportMessage;
import com.tibco.bw.sharedresource.http.api.client.HTTPClientConfiguration;
import com.tibco.bw.sharedresource.http.api.client.HTTPClientTransportDriver;
import com.tibco.bw.sharedresource.http.api.client.TransportApplication;
import com.tibco.bw.sharedresource.http.client.primitive.utils.Constants;
import com.tibco.bw.sharedresource.http.client.primitive.utils.TransportContextHelper;
import com.tibco.bw.sharedresource.http.client.runtime.HTTPClientDriverFactory;
import com.tibco.bw.sharedresource.http.client.tracing.ClientRequestCarrierComponents;
import com.tibco.bw.sharedresource.http.impl.HTTPTransportEntityImpl;
import com.tibco.bw.sharedresource.http.impl.HTTPTransportMessageImpl;
import com.tibco.bw.sharedresource.http.impl.exception.ClientException;
import com.tibco.bw.sharedresource.http.impl.exception.ReplyException;
import com.tibco.bw.sharedresource.http.impl.exception.ServerException;
import com.tibco.bw.sharedresource.http.impl.io.IOHelper;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthenticationException;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.MalformedCookieException;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.cookie.BestMatchSpec;
import org.apache.http.impl.cookie.BrowserCompatSpec;
import org.apache.http.impl.cookie.IgnoreSpec;
import org.apache.http.impl.cookie.NetscapeDraftSpec;
import org.apache.http.impl.cookie.RFC2109Spec;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HttpContext;

public class HttpComponentsTransportDriverImpl implements HTTPClientTransportDriver
{
    HTTPClientDriverFactory driverFactory;
    URI uri;

    HTTPClientConfiguration config = null;
    CloseableHttpClient client = null;

    String clientId;

    /**
     * Replaced on every addCookie call and read afterwards by setCookies, so concurrent sends on
     * one driver share and overwrite it.
     */
    CookieSpec spec = null;
    /**
     * TRUE unless init finds the switch set to "false"; it is passed to every asynchronous
     * executor.
     */
    private Boolean breakCircuitOn404= Boolean.TRUE;
    private SharedResourceLogger logger = null;


    public HttpComponentsTransportDriverImpl(HTTPClientDriverFactory driverFactory,URI uri) throws HTTPException {
      // Delegates with a null clientId, which is passed on unchanged to the factory's client
      // creation in init.
      this(driverFactory,uri,null);
    }

    public HttpComponentsTransportDriverImpl(HTTPClientDriverFactory driverFactory,URI uri,String clientId) throws HTTPException
    {
        this.driverFactory = driverFactory;
        this.uri = uri;
        // Configuration and logger must be set before init runs, because init reads config.
        this.config = driverFactory.getClientConfiguration();
        this.clientId = clientId;
        logger = driverFactory.getLogger();
        init();
    }


    public HttpComponentsTransportDriverImpl(HTTPClientDriverFactory driverFactory,String clientResourceName,String clientId) throws HTTPException, URISyntaxException
    {
        this.driverFactory = driverFactory;
        this.config = driverFactory.getClientConfiguration();
        this.clientId = clientId;
        logger =driverFactory.getLogger();
        this.uri = new URI(config.getScheme() + "://" + config.getHost() + ":" + config.getPort());
        init();
    }




    public TransportContext createTransportContext(final URI location,final SpanContext spanContext) throws HTTPException
    {
        return new HttpComponentsClientTransportContextImpl(this, location,spanContext);
    }

    public TransportContext createTransportContext(final URI location) throws HTTPException
    {
        return new HttpComponentsClientTransportContextImpl(this, location);
    }

    /**
     * Always false; replies are never matched to requests through this driver.
     */
    public boolean isInReplyTo(final TransportContext originalContext, final TransportContext replyContext)
    {
        return false;
    }

    public HTTPClientConfiguration getClientConfiguration()
    {
        return this.config;
    }

    public TransportContext createTransportContext() throws HTTPException
    {
        try {
            return this.createTransportContext(new URI(config.getScheme(), config.getHost() + ":" + config.getPort(), null, null, null), null);
        } catch (URISyntaxException e) {
            throw new HTTPException(e);
        }
    }

    public TransportEntity createTransportEntity()
    {
        return new HTTPTransportEntityImpl();
    }

    public TransportEntity createTransportEntity(final byte[] content, final String contentID, final String contentType, final String contentDescription, final String contentLocation)
    {
        final TransportEntity entity = this.createTransportEntity();
        entity.setContent(content);
        entity.setContentID(contentID);
        entity.setContentType(contentType);
        entity.setContentDescription(contentDescription);
        entity.setContentLocation(contentLocation);
        return entity;
    }

    public TransportEntity createTransportEntity(final InputStream contentStream, final String contentID, final String contentType, final String contentDescription, final String contentLocation)
    {
        final TransportEntity entity = this.createTransportEntity();
        entity.setContentStream(contentStream);
        entity.setContentID(contentID);
        entity.setContentType(contentType);
        entity.setContentDescription(contentDescription);
        entity.setContentLocation(contentLocation);
        return entity;
    }

    public TransportMessage createTransportMessage()
    {
        return new HTTPTransportMessageImpl();
    }

    public TransportMessage createTransportMessage(final TransportEntity body, final TransportContext transportContext)
    {
        final TransportMessage message = this.createTransportMessage();
        message.setBody(body);
        message.setTransportContext(transportContext);
        return message;
    }

    /**
     * Synchronous path: uses the caller's request object as given and returns the raw response.
     * MalformedCookieException reaches the caller unchanged. Every other exception is rewrapped in
     * HTTPException using its cause when there is one, so an HTTPException wrapping an IOException
     * comes back wrapping that IOException.
     */
    public HttpResponse sendMessageToComponents(final TransportMessage message, HttpRequestBase postmethod, final int timeout, String jobId) throws HTTPException, ReplyException, ClientException, ServerException, MalformedCookieException
    {
        HttpResponse response = null;
        try {
            prepareTransportMessage(message);
            this.setCookies(message, this.config);
            HttpRequestBase method = postmethod;
            //preemptive basic authentication
            if (config.isAuthEnabled() && !config.isUseNonPreemptiveAuth())
            {
                try {
                    // Adds the Authorization header before the first send, so no 401 challenge
                    // round trip is needed; BasicScheme builds it from the configured credentials.
                    method.addHeader(new BasicScheme().authenticate(HttpComponentsUtils.getCredentials(config), method, null));
                } catch (AuthenticationException e) {
                    throw new HTTPException(e.getLocalizedMessage());
                }
            }
            SpanContext parentActivitySpan = message.getTransportContext().getM_parentActivitySpan();
            if( parentActivitySpan!= null)
            {
              // Tracer name is "deploymentUnitName:deploymentUnitVersion"; the span is written
              // into the request's headers through the carrier, so the server side can continue
              // the trace.
              Tracer operationSpecificTracer = TracingHelper.getTracingService().getTracer(config.getDeploymentUnitName() + ":" + config.getDeploymentUnitVersion());
              operationSpecificTracer.inject(parentActivitySpan, Format.Builtin.HTTP_HEADERS,new ClientRequestCarrierComponents(method));
            }
            response = executesyncRequest(method, message.getTransportContext(), jobId);
            return response;
        }
        catch (MalformedCookieException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new HTTPException(e.getCause() != null ? e.getCause() : e);
        }
    }


    public String convertURIDefaultConf(String toConvert,boolean uriUpdated){
        if(config.isUseDefaultSSL()) {
            if (uriUpdated)
                toConvert = toConvert.replace("http://","https://");
        }
        return toConvert;
    }

    /**
     * Runs the request on the calling thread with a new context that has no subject attached,
     * unlike the executor path. IOException from the client becomes HTTPException; the caller
     * handles and closes the response.
     */
    public HttpResponse executesyncRequest(HttpRequestBase method, TransportContext ctx,String jobId ) throws HTTPException
    {
        HttpResponse response = null;
        try {
            HttpContext context = HttpClientContext.create();
            URI uri = method.getURI();
            if (uri != null)
            {
                int port = uri.getPort();
                if (port != -1 && port > 0)
                {
                    method.setHeader("Host", uri.getHost() + ":" + port);
                }
            }
            //Convert url to https when default SSL flag is checked
            try {
                // Runs after the Host header is set, so an upgraded request keeps the original
                // host and port in Host and only changes scheme.
                if(uri!=null && config.isUseDefaultSSL() && "http".equalsIgnoreCase(uri.getScheme())){
                    String str = uri.toString();
                    uri = new URI(convertURIDefaultConf(str,true));
                    method.setURI(uri);
                }
            } catch (URISyntaxException e) {
                throw new HTTPException(e);
            }
            response = client.execute(method, context);
        }
        catch (IOException e)
        {
            throw new HTTPException(e);
        }
        return response;
    }


    public void sendMessage(final TransportMessage message) throws HTTPException
    {
        // No reply processor, zero timeout and job id "-".
        this.sendMessage(message, null, 0);
    }

    public void sendMessage(final TransportMessage message, final TransportApplication replyProcessor, final int timeout) throws HTTPException
    {
        this.sendMessage(message,replyProcessor,timeout,"-");
    }
    public void sendMessage(final TransportMessage message, final TransportApplication replyProcessor, final int timeout,String jobId) throws HTTPException
    {
        // Host field and cookie field are settled on the message's field map before the request is
        // built from that message.
        prepareTransportMessage(message);
        //set cookies
        try {
            this.setCookies(message, this.config);
        }
        catch (MalformedCookieException e1)
        {
            throw new HTTPException(e1);
        }

        try {
          // Timeout is handed to the request builder; a bad URI or I/O failure while building is
          // rethrown as HTTPException.
          HttpRequestBase method = HttpComponentsUtils.createHttpRequestFromTransportMessage(message, this.config,timeout);
            SpanContext parentActivitySpan = message.getTransportContext().getM_parentActivitySpan();
            if( parentActivitySpan!= null)
            {
              Tracer operationSpecificTracer = TracingHelper.getTracingService().getTracer(config.getDeploymentUnitName() + ":" + config.getDeploymentUnitVersion());
              operationSpecificTracer.inject(parentActivitySpan, Format.Builtin.HTTP_HEADERS,new ClientRequestCarrierComponents(method));
            }
            // The outcome reaches the caller through replyProcessor, or as an unchecked exception
            // from executeRequest when there is no processor.
            executeRequest(method, replyProcessor, message.getTransportContext(),jobId);
            
        }
        catch(URISyntaxException e)
        {
            throw new HTTPException(e);
        }
        catch(IOException ioe){
            throw new HTTPException(ioe);
        }
    }

    public void executeRequest(HttpRequestBase method, TransportApplication replyProcessor, TransportContext requestContext) {
        // Uses "-" as the job id for logging.
        executeRequest(method,replyProcessor,requestContext,"-");
    }

    /**
     * Uses Hystrix when a command factory is configured, otherwise a thread pool. Failures on the
     * Hystrix branch go to replyProcessor rather than to the caller, unless there is none.
     */
    public void executeRequest(HttpRequestBase method, TransportApplication replyProcessor, TransportContext requestContext, String jobId) {
        // Carries the timing flag, the configuration, the 404 circuit setting and the logger into
        // the executor object used by both branches below.
        HttpComponentsRequestExecutor callable = new HttpComponentsRequestExecutor(client,method, requestContext,replyProcessor, this, jobId, config.isLogReqRespTime(),  config, breakCircuitOn404, logger);
        BWHystrixCommandFactory hystrixCommandFactory = config.getHystrixCommandFactory();
        if (hystrixCommandFactory != null) {
            // A command is asked for on each request, using the configured Hystrix settings.
            BWHystrixCommand hystrixCommand = hystrixCommandFactory.getHystrixCommand(config.getHystrixConfig());
            if (hystrixCommand != null) {
                try {
                    hystrixCommand.execute(callable);
                } catch (Exception e) {
                    reportRequestFailure(replyProcessor, requestContext, e);
                }
            } else {
                // A missing command is reported as a failure; it does not fall back to the thread
                // pool.
                reportRequestFailure(replyProcessor, requestContext, new Exception("Hystrix feature is enabled but can not create Hystrix Command object. Check logs for more details."));
            }
        } else {
            ExecutorService executor = null;
            if (config.getThreadPool() != null) {
                // A configured pool wins over the default one; its resource must be a ThreadPool,
                // or the cast throws ClassCastException.
                executor = (ThreadPool) config.getThreadPool().getResource();
            } else {
                executor = config.getDefaultThreadPool();
            }
            // Returns once the task is queued; this method reports nothing that happens inside the
            // task.
            executor.execute(callable);
        }
    }

    private void reportRequestFailure(TransportApplication replyProcessor, TransportContext requestContext, Exception e) {
        // With no processor to tell, the failure is wrapped in an unchecked exception and thrown
        // to the caller of executeRequest.
        if (replyProcessor == null)
            throw new RuntimeException(e);
        replyProcessor.processReplyException(requestContext, e);
    }


    /**
     * Settles the final URI, creates the HTTP client for that URI and clientId, and reads the 404
     * circuit switch; constructors call it last.
     */
    private void init() throws HTTPException
    {
        if (uri == null)
        {
            try {
                uri = new URI(config.getScheme() + "://" + config.getHost() + ":" + config.getPort());
            } catch (URISyntaxException e) {
                throw new HTTPException(e);
            }
        }else{
            try {
                String str = uri.toString();
                uri = new URI(convertURIDefaultConf(str, "http".equalsIgnoreCase(uri.getScheme())));
            } catch (URISyntaxException e) {
                throw new HTTPException(e);
            }
        }
        client = driverFactory.createHttpComponentsClient(uri, clientId);
        // Environment variable is checked first and the system property only when the variable is
        // absent; only "false" in any case disables it, and any other value keeps TRUE.
        String breakCircuit = System.getenv("BREAK_CIRCUIT_ON_404_ERROR");
        if(breakCircuit == null)
            breakCircuit = System.getProperty("BREAK_CIRCUIT_ON_404_ERROR");
        if(breakCircuit != null && "false".equalsIgnoreCase(breakCircuit))
            breakCircuitOn404= Boolean.FALSE;
    }

    /**
     * The cookie field may hold a String or a String array; any other non-null type fails the
     * cast. Each pair is parsed and validated, so a bad pair throws MalformedCookieException
     * before anything is sent. The field is rewritten only when a policy other than IGNORE_COOKIES
     * is set.
     */
    private void setCookies(TransportMessage message, HTTPClientConfiguration config) throws MalformedCookieException
    {
        TransportContext ctx = message.getTransportContext();
        URI uri = ctx.getURI();                         //request uri set by target endpoint
        Map<String,Object> fmap = ctx.getFieldMap();

        Object obj = fmap.get(Constants.HEADER_COOKIE_LC);     //cookies added in client transport context
        List<Cookie> cookiesList = new ArrayList<Cookie>();

        if (obj != null)
        {
            CookieOrigin co = new CookieOrigin(uri.getHost(), uri.getPort() >= 0 ? uri.getPort() : IOHelper.getDefaultUrlPort(uri.getScheme()), uri.getPath(), uri.getScheme().equals("https")? true:false);
            if (!(obj instanceof String))
            {
                for (String cookie : ((String[]) obj))
                {
                    // Null entries in the array are skipped, not treated as malformed.
                    if (cookie != null)
                    {
                        addCookie(cookie, co, cookiesList,config);
                    }
                }
            }
            else
            {
                String cookie = (String)obj;
                addCookie(cookie, co, cookiesList, config);     //process input cookie pair
            }
        }

        // A null policy still parses and validates the cookies in addCookie as BEST_MATCH, but
        // leaves the field unchanged.
        if (config.getCookiePolicy() != null && !config.getCookiePolicy().equalsIgnoreCase("IGNORE_COOKIES"))
        {
            if (config.isUseSingleCookieHeader())
            {
                if (!cookiesList.isEmpty())
                {
                    // All parsed cookies are formatted together, and the first header's value
                    // replaces the field, e.g. pairs "a=1" and "b=2" become one combined header
                    // value.
                    List<Header> cookies = spec.formatCookies(cookiesList);
                    if (cookies != null)
                    {
                        fmap.put(Constants.HEADER_COOKIE_LC,cookies.get(0).getValue());
                    }
                }
            }
            else
            {
                // Multi-header mode: a comma-separated string is split, e.g. "a=1,b=2" becomes
                // {"a=1","b=2"}, so each pair is stored as its own entry.
                if (obj != null && obj instanceof String)
                    if (((String)obj).contains(","))
                        obj = ((String)obj).split(",");

                if (obj != null)
                    fmap.put(Constants.HEADER_COOKIE_LC, obj);
            }
        }
    }

    private void addCookie(String pair,CookieOrigin co, List<Cookie> cookiesList,HTTPClientConfiguration config) throws MalformedCookieException
    {
        // A null policy, or any name not matched below, selects best-match parsing.
        String cp = config.getCookiePolicy();
        if (cp == null)
            cp = "BEST_MATCH";

        if (cp.equalsIgnoreCase("RFC_2109"))
        {
            // The single-header setting decides whether the spec formats all cookies into one
            // Cookie header.
            if (config.isUseSingleCookieHeader())
                spec = new RFC2109Spec(null, true);
            else
                spec = new RFC2109Spec(null, false);
        }
        else if (cp.equalsIgnoreCase("NETSCAPE"))
        {
            spec = new NetscapeDraftSpec();
        }
        else if (cp.equalsIgnoreCase("BROWSER_COMPATIBILITY"))
        {
            spec = new BrowserCompatSpec();
        }
        else if (cp.equalsIgnoreCase("IGNORE_COOKIES"))
        {
            spec = new IgnoreSpec();
        }
        else    //BEST_MATCH
        {
            if (config.isUseSingleCookieHeader())
                spec = new BestMatchSpec(null, true);
            else
                spec = new BestMatchSpec(null, false);
        }

        // Wraps the request pair as a Set-Cookie header so the spec's response parser can read it;
        // "a=1" yields one cookie named a whose domain and path default from the origin.
        BasicHeader header = new BasicHeader("Set-Cookie", pair);
        List<Cookie> lc = spec.parse(header, co);
        Cookie[] cookies = new Cookie[lc.size()];
        lc.toArray(cookies);

        for (Cookie ck : cookies) {
            // validate throws MalformedCookieException when the cookie does not fit the origin
            // under this policy.
            spec.validate(ck, co);
            if (ck.getValue() != null)
                cookiesList.add(ck);
            else
                throw new MalformedCookieException("The cookie ["+pair+"] is not valid. See the HTTP 1.1 specification");
        }
    }

    /**
     * Adds a host field only when the message has an http:method and no host field yet, so a host
     * the caller set is kept.
     */
    private static void prepareTransportMessage(final TransportMessage message)
    {
        TransportContext ctx  = message.getTransportContext();
       Map<String,Object> fmap = ctx.getFieldMap();

        String method = TransportContextHelper.getStringValue(ctx, "http:method");
        if (null != method && !(fmap.containsKey("host")))
        {
            URI uri = ctx.getURI();
            String host = uri.getHost();
            int port = uri.getPort();
            if (port >= 0 && port != IOHelper.getDefaultUrlPort(uri.getScheme()))
            {
                host = host + ":" + port;
            }

            fmap.put("host", host);
        }
    }
}
