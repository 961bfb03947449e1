/*
 * Base event source for TCP listeners. init builds a TCPSession from the subclass's configuration
 * through the shared TCPResourceFactory, and start activates that session with this source passed
 * in. onEvent is the entry point for each accepted socket: it caches the socket under a connection
 * key, builds the event output and hands it, with a tracing context, to the runtime. The started
 * flag guards start, stop and onEvent, so events arriving while stopped are refused. destroy
 * stops, releases and destroys the session and clears the state of TCPConnectionUtils.
 */
package com.tibco.bw.palette.tcp.runtime;

import com.tibco.bw.palette.tcp.runtime.primitive.SocketResource;
import com.tibco.bw.palette.tcp.runtime.primitive.TCPConnectionUtils;
import com.tibco.bw.palette.tcp.runtime.primitive.TCPException;
import com.tibco.bw.palette.tcp.runtime.primitive.TCPResourceFactory;
import com.tibco.bw.palette.tcp.runtime.primitive.TCPSession;
import com.tibco.bw.palette.tcp.runtime.util.TCPEventSourceDataHelper;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.BWTracingContext;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.trinity.ssl.server.runtime.SSLServerResource;
import com.tibco.bw.tpcl.io.opentracing.TracingHelper;

import io.opentracing.Span;
import io.opentracing.Tracer;
import io.opentracing.tag.Tags;

public abstract class TCPEventSource<N> extends EventSource<N> {

    /**
     * Set only after session.activate succeeds and cleared by stop and destroy; onEvent refuses
     * sockets while it is false.
     */
    private boolean started = false;
    /**
     * Created in init, so start, stop and destroy depend on init having run first.
     */
    private TCPSession session;

    @Override
    public void destroy() {
        try {
            // The session is deactivated before its resource manager is released and the session
            // destroyed.
            stop();
            TCPResourceFactory.getInstance().releaseResourceManagerInstance(session);
            session.destroy();
            TCPConnectionUtils.destroy();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reset even when teardown throws, since the exception is only printed.
        started = false;
    }

    @Override
    public void init(EventSourceKind eventSourceKind) throws ActivityLifecycleFault {
        TCPResourceFactory factory = TCPResourceFactory.getInstance();
        try {
            session = (TCPSession) factory.createResourceManagerInstance(this.getEventSourceConfig(), null);
        } catch (NumberFormatException ex) {
			ex.printStackTrace();
    		throw new ActivityLifecycleFault(BWTCPPaletteMessageBundle.EX_INVALID_PORT.format(ex.toString()));	
		} catch (TCPException e) {
            // TCPException keeps its error code and cause; any other failure becomes a fault
            // carrying only its message.
            throw new ActivityLifecycleFault(e.getErrorCode(), e.getMessage(), e);
        } catch(Exception e) {
            throw new ActivityLifecycleFault(e.getMessage());
        }
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void start() throws ActivityLifecycleFault {
			
        // A second start call while started does nothing, so the session is activated once.
        if (!this.started) {
            try {
                this.session.activate(this);
                this.started = true;
            } catch (TCPException e) {
                // The fault carries the TCPException's cause, not the TCPException itself.
                throw new ActivityLifecycleFault(e.getErrorCode(), e.getMessage(), e.getCause());
            }
        }
    }

    @Override
    public void stop() {
        // Stop does nothing when the source is not started.
        if (this.started) {
            this.session.deactivate();
            this.started = false;
        }
    }
    
	/**
	 * Subclasses supply the model configuration; host, port and the DNS-lookup flag are read from
	 * it in onEvent.
	 */
	public abstract com.tibco.bw.palette.tcp.model.tcpPalette.TCPEventSource getEventSourceConfig();

    /**
     * SSL server settings for the listener, supplied by the subclass.
     */
    public abstract SSLServerResource getSSLServerResource();

    /**
     * Returns false only when the source is not started. Otherwise it returns true, even when
     * building or firing the event failed, because those errors are logged, printed or recorded on
     * the span here.
     */
    public boolean onEvent(SocketResource socket) {
        if (!isStarted()) {
            return false;
        }

        TCPEventContext<N> tcpEventContext = null;
        Span span = null;
        try {
            EventSourceContext<N> context = getEventSourceContext();
            // The returned key is the handle later activities use to reach this socket; it is also
            // placed in the event output.
            final byte[] connectionKey = TCPConnectionUtils.addSocketToCache(null, socket, getEventSourceContext().getEventSourceName());

            N data = TCPEventSourceDataHelper.getTCPEventSourceOutput(connectionKey, socket, getEventSourceConfig().isEnableDNSLookup(), getEventSourceContext());
            // Tracing data is built only when OpenTracing is on; otherwise the event context
            // passed to newEvent stays null.
            if (TracingHelper.isOpenTracingEnabled()) {
                tcpEventContext = new TCPEventContext<N>();
                // A process starter opens its own span named after the process, from a tracer
                // named "deploymentUnitName:deploymentUnitVersion", and passes it as the event
                // span. A non-starter only records host and port as tags in the context.
                if (getEventSourceContext().isProcessStarter()) {
                	Tracer tracer = TracingHelper.getTracingService().getTracer(eventSourceContext.getDeploymentUnitName() + ":" + eventSourceContext.getDeploymentUnitVersion());
                    Tracer.SpanBuilder spanBuilder = tracer.buildSpan(eventSourceContext.getProcessName());
                    span = spanBuilder.start();
                    // These tags hold the listener's configured host and port, not the remote
                    // peer's address.
                    final String TCPHost = getEventSourceConfig().getHost();
                    final String TCPPort = Integer.toString(getEventSourceConfig().getPort());
                    span.setTag(Tags.PEER_HOSTNAME.getKey(), TCPHost);
                    span.setTag(Tags.PEER_PORT.getKey(), TCPPort);
                   
            		tcpEventContext.setEventSpan(new BWTracingContext(span));
                } else {
					final String TCPHost = getEventSourceConfig().getHost();
					final String TCPPort = Integer.toString(getEventSourceConfig().getPort());    
            		tcpEventContext.setOpenTracingTag(Tags.PEER_HOSTNAME.getKey(), TCPHost);
            		tcpEventContext.setOpenTracingTag(Tags.PEER_PORT.getKey(), TCPPort);
				} 
			}
			
            // Hands the output and the tracing context, possibly null, to the runtime.
            context.newEvent(data, tcpEventContext);
            
        } catch (IllegalStateException exp){
        	if (getEventSourceContext().isProcessStarter()) {
        		ActivityLogger logger = getEventSourceContext()
    					.getActivityLogger(this.getClass());
    			if (logger != null && logger.isErrorEnabled()) {
    				Object[] params = new Object[] {
    						getEventSourceContext().getEventSourceName(), exp.getClass().getName() };
    				logger.error(
    						BWTCPPaletteMessageBundle.TCP_RECEIVER_ILLEGAL_ARGUMENT_EXCEPTION, params);
    			}
    			// The starter's span is tagged as an error and finished here, so it is not left
    			// open.
    			if (TracingHelper.isOpenTracingEnabled() && span != null) {
    				span.setTag("SpanInitiator", getEventSourceContext().getEventSourceName());
            		span.setTag(Tags.ERROR.getKey(), true);
            		span.setTag("ErrorMessage", exp.getLocalizedMessage());
            		span.finish();
    				
    			}
        	} else {
				ActivityLogger logger = getEventSourceContext()
    					.getActivityLogger(this.getClass());
    			if (logger != null && logger.isErrorEnabled()) {
    				Object[] params = new Object[] {
    						getEventSourceContext().getEventSourceName(), exp.getClass().getName() };
    				logger.error(
    						BWTCPPaletteMessageBundle.WAIT_FOR_TCP_ILLEGAL_ARGUMENT_EXCEPTION, params);
    			}
    			// With no span for a non-starter, the error is written into the event context's
    			// tag map instead.
    			if (TracingHelper.isOpenTracingEnabled() && tcpEventContext != null) {
            		tcpEventContext.setOpenTracingTag(Tags.ERROR.getKey(), "true");
            		tcpEventContext.setOpenTracingTag("ErrorMessage", exp.getLocalizedMessage());
				}
			}
		} catch (Exception e) {
            e.printStackTrace();
            if (getEventSourceContext().isProcessStarter()) {
            	if (span != null) {
                    span.setTag("SpanInitiator", getEventSourceContext().getEventSourceName());
                    span.setTag(Tags.ERROR.getKey(), true);
                    span.setTag("ErrorMessage", e.getLocalizedMessage());
                    span.finish();
            	} 
    		} else {
            	if (span != null) {
            		span.setTag(Tags.ERROR.getKey(), true);
            		span.setTag("ErrorMessage", e.getLocalizedMessage());
            		span.finish();
            	}
    		}
        }
        return true;
    }
}
