/*
 * Sends HTTP requests through one Jetty HttpClient that init() creates for the driver's URI when
 * the driver is constructed. sendMessage fills in the host field and builds a Jetty Request from
 * the transport message and the client configuration. When there is a parent span, it injects that
 * span into the request headers and passes the request to executeRequest. executeRequest wraps the
 * request in a JettyHttpClientRequestExecutor and runs it under a Hystrix command when the
 * configuration supplies a command factory, or else on the configured or default thread pool.
 * Replies and failures reach the caller's TransportApplication, not the return value.
 */
package com.tibco.bw.sharedresource.http.client.jetty;

import com.tibco.bw.platformservices.hystrix.BWHystrixCommand;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommandFactory;
import com.tibco.bw.sharedresource.http.api.HTTPException;
import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.TransportEntity;
import com.tibco.bw.sharedresource.http.api.TransportMessage;
import com.tibco.bw.sharedresource.http.api.client.HTTPClientConfiguration;
import com.tibco.bw.sharedresource.http.api.client.HTTPClientTransportDriver;
import com.tibco.bw.sharedresource.http.api.client.TransportApplication;
import com.tibco.bw.sharedresource.http.client.primitive.HTTPClientTransportContextImpl;
import com.tibco.bw.sharedresource.http.client.primitive.utils.TransportContextHelper;
import com.tibco.bw.sharedresource.http.client.runtime.HTTPClientDriverFactory;
import com.tibco.bw.sharedresource.http.client.tracing.ClientRequestCarrierJetty;
import com.tibco.bw.sharedresource.http.impl.HTTPTransportEntityImpl;
import com.tibco.bw.sharedresource.http.impl.HTTPTransportMessageImpl;
import com.tibco.bw.sharedresource.http.impl.io.IOHelper;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.threadpool.runtime.ThreadPool;
import com.tibco.bw.tpcl.io.opentracing.TracingHelper;

import io.opentracing.SpanContext;
import io.opentracing.Tracer;
import io.opentracing.propagation.Format;

import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.client.api.Request;

/**
 * The client driver on Jetty's HTTP client: one started client per driver, made in init() for the
 * driver's URI. Requests are built from the transport message and run by a
 * JettyHttpClientRequestExecutor, through Hystrix when a command factory is configured, otherwise on
 * a thread pool; the reply goes to the reply processor.
 */
public class JettyHttpClientTransportDriverImpl implements HTTPClientTransportDriver
{
    HTTPClientDriverFactory driverFactory;
    /**
     * The target of the client created in init(), which init may build from the configuration or
     * switch to https.
     */
    URI uri;
    HTTPClientConfiguration config = null;
    /**
     * This is created once in init() and shared by every request executor this driver starts.
     */
    HttpClient client = null;
    String clientId;

    /**
     * Passed to each request executor. It is true unless the BREAK_CIRCUIT_ON_404_ERROR setting
     * reads "false" when init() runs.
     */
    private Boolean breakCircuitOn404 = Boolean.TRUE;
    private SharedResourceLogger logger = null;

    public JettyHttpClientTransportDriverImpl(HTTPClientDriverFactory driverFactory, URI uri) throws HTTPException {
        this(driverFactory, uri, null);
    }

    /**
     * The configuration and logger must be taken from the factory before init(), because init
     * reads config to build the URI and the client.
     */
    public JettyHttpClientTransportDriverImpl(HTTPClientDriverFactory driverFactory, URI uri, String clientId) throws HTTPException
    {
        this.driverFactory = driverFactory;
        this.uri = uri;
        this.config = driverFactory.getClientConfiguration();
        this.clientId = clientId;
        logger = driverFactory.getLogger();
        init();
    }

    /**
     * The resource name is not used. The URI is always built from the configuration's scheme, host
     * and port, so init's https switch can still apply to it.
     */
    public JettyHttpClientTransportDriverImpl(HTTPClientDriverFactory driverFactory, String clientResourceName, String clientId) throws HTTPException, URISyntaxException
    {
        this.driverFactory = driverFactory;
        this.config = driverFactory.getClientConfiguration();
        this.clientId = clientId;
        logger = driverFactory.getLogger();
        this.uri = new URI(config.getScheme() + "://" + config.getHost() + ":" + config.getPort());
        init();
    }

    public TransportContext createTransportContext(final URI location, final SpanContext spanContext) throws HTTPException
    {
        return new HTTPClientTransportContextImpl(this, location, null, spanContext);
    }

    public TransportContext createTransportContext(final URI location) throws HTTPException
    {
        return new HTTPClientTransportContextImpl(this, location);
    }

    /**
     * The default context points at the configured scheme and host:port, with no path, and has no
     * span context.
     */
    public TransportContext createTransportContext() throws HTTPException
    {
        try {
            return this.createTransportContext(new URI(config.getScheme(), config.getHost() + ":" + config.getPort(), null, null, null), null);
        } catch (URISyntaxException e) {
            throw new HTTPException(e);
        }
    }

    /**
     * This driver never links a reply context to an original context, so this always returns
     * false.
     */
    public boolean isInReplyTo(final TransportContext originalContext, final TransportContext replyContext)
    {
        return false;
    }

    public HTTPClientConfiguration getClientConfiguration()
    {
        return this.config;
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
     * The request is sent with no reply processor, a timeout of 0 and job id "-". A failure under
     * Hystrix is then thrown as a RuntimeException by reportRequestFailure.
     */
    public void sendMessage(final TransportMessage message) throws HTTPException
    {
        this.sendMessage(message, null, 0);
    }

    public void sendMessage(final TransportMessage message, final TransportApplication replyProcessor, final int timeout) throws HTTPException
    {
        this.sendMessage(message, replyProcessor, timeout, "-");
    }

    /**
     * Returns once the request is handed off; the reply processor gets the reply or the failure.
     */
    public void sendMessage(final TransportMessage message, final TransportApplication replyProcessor, final int timeout, String jobId) throws HTTPException
    {
        // The host field must be set before the Jetty request is built from the message's field
        // map.
        prepareTransportMessage(message);
        Request request = JettyHttpClientUtils.createHttpRequestFromTransportMessage(message, this.config, timeout, client);
        SpanContext parentActivitySpan = message.getTransportContext().getM_parentActivitySpan();
        if (parentActivitySpan != null)
        {
            // The tracer is named by deployment unit name and version, joined with ':'. The parent
            // span's context is written into the Jetty request's headers through the carrier, so
            // the server can join the trace.
            Tracer operationSpecificTracer = TracingHelper.getTracingService().getTracer(config.getDeploymentUnitName() + ":" + config.getDeploymentUnitVersion());
            operationSpecificTracer.inject(parentActivitySpan, Format.Builtin.HTTP_HEADERS, new ClientRequestCarrierJetty(request));
        }
        executeRequest(request, replyProcessor, message.getTransportContext(), jobId);
    }

    public void executeRequest(Request request, TransportApplication replyProcessor, TransportContext requestContext, String jobId) {
        JettyHttpClientRequestExecutor callable = new JettyHttpClientRequestExecutor(client, request, requestContext, replyProcessor, this, jobId, config.isLogReqRespTime(), config, breakCircuitOn404, logger);
        BWHystrixCommandFactory hystrixCommandFactory = config.getHystrixCommandFactory();
        // With a factory configured, the request runs inside the Hystrix command. A missing
        // command or an exception from execute goes to reportRequestFailure, not to the thread
        // pool.
        if (hystrixCommandFactory != null) {
            BWHystrixCommand hystrixCommand = hystrixCommandFactory.getHystrixCommand(config.getHystrixConfig());
            if (hystrixCommand != null) {
                try {
                    hystrixCommand.execute(callable);
                } catch (Exception e) {
                    reportRequestFailure(replyProcessor, requestContext, e);
                }
            } else {
                reportRequestFailure(replyProcessor, requestContext, new Exception("Hystrix feature is enabled but can not create Hystrix Command object. Check logs for more details."));
            }
        } else {
            // Without Hystrix, a configured thread pool resource wins over the default pool. Here
            // execute only queues the executor, so failures are reported by the executor itself.
            ExecutorService executor = null;
            if (config.getThreadPool() != null) {
                executor = (ThreadPool) config.getThreadPool().getResource();
            } else {
                executor = config.getDefaultThreadPool();
            }
            executor.execute(callable);
        }
    }

    private void reportRequestFailure(TransportApplication replyProcessor, TransportContext requestContext, Exception e) {
        // With no reply processor there is nobody to notify, so the failure is thrown to the
        // caller wrapped in a RuntimeException.
        if (replyProcessor == null)
            throw new RuntimeException(e);
        replyProcessor.processReplyException(requestContext, e);
    }

    private void init() throws HTTPException
    {
        try {
            if (uri == null) {
                uri = new URI(config.getScheme() + "://" + config.getHost() + ":" + config.getPort());
            } else if (config.isUseDefaultSSL() && "http".equalsIgnoreCase(uri.getScheme())) {
                uri = new URI(uri.toString().replace("http://", "https://"));
            }
        } catch (URISyntaxException e) {
            throw new HTTPException(e);
        }
        client = JettyHttpClientUtils.createJettyHttpClient(uri, clientId, config);
        // The environment variable takes precedence over the system property. Only the
        // case-insensitive value "false" turns breaking the circuit on 404 off, and any other
        // value or no value leaves it on.
        String breakCircuit = System.getenv("BREAK_CIRCUIT_ON_404_ERROR");
        if (breakCircuit == null)
            breakCircuit = System.getProperty("BREAK_CIRCUIT_ON_404_ERROR");
        if (breakCircuit != null && "false".equalsIgnoreCase(breakCircuit))
            breakCircuitOn404 = Boolean.FALSE;
    }

    private static void prepareTransportMessage(final TransportMessage message)
    {
        TransportContext ctx = message.getTransportContext();
        Map<String, Object> fmap = ctx.getFieldMap();
        String method = TransportContextHelper.getStringValue(ctx, "http:method");
        // The host field is added only for messages that carry an http:method and have no host
        // field yet, so a host set by the caller is kept.
        if (null != method && !(fmap.containsKey("host")))
        {
            URI uri = ctx.getURI();
            String host = uri.getHost();
            int port = uri.getPort();
            // A port of -1, which means the URI gives none, or the scheme's default from IOHelper
            // leaves the host alone. Any other port is appended, so a URI with port 8080 gives
            // "host:8080".
            if (port >= 0 && port != IOHelper.getDefaultUrlPort(uri.getScheme()))
            {
                host = host + ":" + port;
            }
            fmap.put("host", host);
        }
    }
}
