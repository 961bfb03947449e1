/*
 * Turns each HTTP request the servlet container delivers into an event for the process engine,
 * then holds the container thread until the process has produced the reply. The servlet's service
 * method passes every request to processRequest, which does the following in order: wrap the
 * servlet request and response, build a transport message and request processor, apply a default
 * character encoding, and check basic authentication when configured. It then builds the event
 * output node and event context, adds OpenTracing data when tracing is on, and fires the event (or
 * a fault event if that fails). The three fields are set once in the constructor and only read per
 * request.
 */
package com.tibco.bw.palette.http.runtime.processors;

import com.tibco.bw.palette.http.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.http.runtime.config.BwHttpReceiverConfiguration;
import com.tibco.bw.palette.http.runtime.exceptions.HTTPException;
import com.tibco.bw.palette.http.runtime.helper.HTTPEventContext;
import com.tibco.bw.palette.http.runtime.helper.HTTPMessageDataHelper;
import com.tibco.bw.palette.http.runtime.transport.server.HTTPRequest;
import com.tibco.bw.palette.http.runtime.transport.server.HTTPRequestImpl;
import com.tibco.bw.palette.http.runtime.transport.server.HTTPResponse;
import com.tibco.bw.palette.http.runtime.transport.server.HTTPResponseImpl;
import com.tibco.bw.palette.http.runtime.transport.server.HTTPServerTransportContext;
import com.tibco.bw.palette.http.runtime.util.HTTPServerUtils;
import com.tibco.bw.runtime.BWTracingContext;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.TransportMessage;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.bw.tpcl.io.opentracing.TracingHelper;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.References;
import io.opentracing.Span;
import io.opentracing.SpanContext;
import io.opentracing.Tracer;
import io.opentracing.contrib.web.servlet.filter.HttpServletRequestExtractAdapter;
import io.opentracing.propagation.Format;
import io.opentracing.tag.Tags;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Dictionary;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * N is the node type used by the event source's XML data. No field is assigned outside the
 * constructor, so requests handled by one instance share only this configuration.
 */
public class HTTPServletEndpoint<N> extends HttpServlet {

	private EventSourceContext<N> httpEventSourceContext = null;
	private String targetNamespace = null;
	private BwHttpReceiverConfiguration bwHttpReceiveConfiguration = null;

	public HTTPServletEndpoint(EventSourceContext<N> eventSourceContext,
			BwHttpReceiverConfiguration bwHttpReceiveConfiguration) {
		this.httpEventSourceContext = eventSourceContext;
		// Read once here and reused for every request when the helper builds that request's output
		// node.
		targetNamespace = this.httpEventSourceContext
				.getEventSourceOutputType().getTargetNamespace();
		this.bwHttpReceiveConfiguration = bwHttpReceiveConfiguration;

	}

	/**
	 * The encoding step must run before authentication and before the output node is built.
	 * Authentication failure ends the request with a ServletException, so no event is raised.
	 * Event-creation failure is reported as a fault event rather than thrown, so the method still
	 * waits for the response.
	 */
	private void processRequest(HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse, String httpMethod)
			throws IOException, ServletException {
		HTTPRequest httpRequest = new HTTPRequestImpl(httpServletRequest);
		HTTPResponse httpResponse = new HTTPResponseImpl(httpServletResponse);
		TransportMessage transportMessage = HTTPServerUtils
				.createTransportMessageFromServletRequest(httpRequest,
						httpResponse, httpEventSourceContext);
		HTTPServerRequestProcessor<N> httpRequestProcessor = new HTTPServerRequestProcessor<N>(
				transportMessage, bwHttpReceiveConfiguration, httpMethod);

		// Under the Servlet API a character encoding set after the body or parameters have been
		// read has no effect, so this runs before anything else touches the request content.
		setEncodingIfNotSpecified(transportMessage);

		if (bwHttpReceiveConfiguration.requiredBasicAuthentication()) {
			try {
				authenticateRequest(transportMessage,
						bwHttpReceiveConfiguration.getConnector(),
						httpServletResponse);
			} catch (Exception e) {
				// authenticateRequest may already have sent its own 401 with a WWW-Authenticate
				// header. Calling sendError on a committed response throws IllegalStateException,
				// so the check avoids a second send.
				if (!httpServletResponse.isCommitted()) {
					httpServletResponse
							.sendError(HttpServletResponse.SC_UNAUTHORIZED);
				}
				throw new ServletException(e);
			}
		}
		N httpEventSourceOutput = HTTPMessageDataHelper
				.getHTTPEventSourceOutput(
						httpEventSourceContext.getXMLProcessingContext(),
						httpRequestProcessor, targetNamespace,
						httpEventSourceContext);
		HTTPEventContext<N> httpEventContext = new HTTPEventContext<N>(
				httpRequestProcessor, httpEventSourceContext);
		String activityTypeId = this.httpEventSourceContext.getActivityTypeId();
		Span httpReceiverSpan = null;
		// The tracer is looked up by deployment unit name and version joined by a colon, for
		// example "orders:1.0".
		if(TracingHelper.isOpenTracingEnabled())
		{
			Tracer tracer = TracingHelper.getTracingService()
					.getTracer(this.httpEventSourceContext
							.getDeploymentUnitName()
							+ ":"
							+ this.httpEventSourceContext
									.getDeploymentUnitVersion());
	
			if (tracer != null) {
				HttpConnector httpConnector = bwHttpReceiveConfiguration.getConnector();
				Dictionary<String, ?> connectorConfig = null;
				if (httpConnector != null) {
					connectorConfig = httpConnector.getConfiguration();
				}
				// Reads any parent span context from the incoming request headers; it is null when
				// the caller sent no tracing headers.
				SpanContext spanContext = tracer
						.extract(Format.Builtin.HTTP_HEADERS,
								new HttpServletRequestExtractAdapter(httpServletRequest));
				if (activityTypeId != null && connectorConfig != null) {
					String host = String.valueOf(connectorConfig.get("host"));
					String port = String.valueOf(connectorConfig.get("port"));
					String scheme;
					if((Boolean)connectorConfig.get("useSSL"))
					{
						scheme = "https";
					}
					else
					{
						scheme = "http";
					}
					String contextPath = bwHttpReceiveConfiguration.getContext();
					String pathSpec = bwHttpReceiveConfiguration.getPath();
					if (host != null && port != null) {
						String endpointURI = scheme + "://" + host + ":" + port;
		
						if (contextPath != null) {
							endpointURI += contextPath;
						}
						if (pathSpec != null) {
							endpointURI += pathSpec;
						}
		
						// An HTTPReceiver activity starts its own span named after the process,
						// linked FOLLOWS_FROM the caller's span if one was extracted. A
						// WaitForHTTPRequest activity gets no span here, only tags recorded on the
						// event context.
						if (activityTypeId.contains("HTTPReceiver")) {
							Tracer.SpanBuilder spanBuilder = tracer
									.buildSpan(this.httpEventSourceContext
											.getProcessName());
							if (spanContext != null) {
								spanBuilder.addReference(References.FOLLOWS_FROM,
										spanContext);
							}
		
							// The span is handed to the event context through a BWTracingContext.
							// Within this method it is finished only in the failure branch below.
							httpReceiverSpan = spanBuilder.start();
							httpReceiverSpan.setTag(Tags.ERROR.getKey(), false);
							httpReceiverSpan.setTag(Tags.PEER_HOSTNAME.getKey(), host);
							httpReceiverSpan.setTag(Tags.PEER_PORT.getKey(), port);
		
							httpReceiverSpan.setTag(Tags.HTTP_URL.getKey(), endpointURI);
							httpReceiverSpan.setTag(Tags.SPAN_KIND.getKey(), "server");
		
							BWTracingContext httpReceiverTracingContext = new BWTracingContext(
									httpReceiverSpan);
		
							httpEventContext
									.setEventSpan(httpReceiverTracingContext);
		
						} else if (activityTypeId.contains("WaitForHTTPRequest")) {
							// Tag values on the event context are strings, so the error flag is
							// "false" here and "true" on failure.
							httpEventContext.setOpenTracingTag(Tags.ERROR.getKey(),
									"false");
		
							httpEventContext.setOpenTracingTag(Tags.HTTP_URL.getKey(),
									endpointURI);
							httpEventContext.setOpenTracingTag(Tags.PEER_HOSTNAME.getKey(),
									host);
							httpEventContext.setOpenTracingTag(Tags.PEER_PORT.getKey(),
									port);
							httpEventContext.setOpenTracingTag(Tags.SPAN_KIND.getKey(), "server");
						}
					}
				}
			}
		}
		try {
			// The Subject carried by the transport context is passed along with the event.
			Subject subject = transportMessage.getTransportContext().getSubject();
			httpEventSourceContext.newEvent(httpEventSourceOutput,
					httpEventContext, subject);

		} catch (Exception e) {
			// The localized failure message is filled with the event source name and the
			// exception's class name.
			Object[] largs = { httpEventSourceContext.getEventSourceName(),
					e.getClass().getName() };
			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.EX_NEWEVENT_FAIL, largs);
			// On failure, a receiver span is tagged with the initiator, error=true and the
			// message, then finished. A WaitForHTTPRequest activity gets the same error tags on
			// its event context instead.
			if (TracingHelper.isOpenTracingEnabled()) {
				if (activityTypeId != null
						&& activityTypeId.contains("HTTPReceiver")
						&& httpReceiverSpan != null) {
					if (httpEventSourceContext != null
							&& httpEventSourceContext.getEventSourceName() != null)
						httpReceiverSpan.setTag("SpanInitiator",
								httpEventSourceContext.getEventSourceName());
					httpReceiverSpan.setTag(Tags.ERROR.getKey(), true);
					if (locMsg != null && locMsg.getLocalizedMessage() != null) {
						httpReceiverSpan.setTag("errorMessage",
								locMsg.getLocalizedMessage());
					}
					httpReceiverSpan.finish();
				} else if (activityTypeId != null
						&& activityTypeId.contains("WaitForHTTPRequest")) {
					if (httpEventContext != null) {
						httpEventContext.setOpenTracingTag(Tags.ERROR.getKey(),
								"true");
						if (locMsg != null
								&& locMsg.getLocalizedMessage() != null) {
							httpEventContext
									.setOpenTracingTag(
											"errorMessage",
											locMsg.getLocalizedMessage());
						}
					}
				}
			}
			// The fault goes to the event source instead of propagating, so control still reaches
			// waitForResponse below.
			httpEventSourceContext.newEvent(new EventSourceFault(
					httpEventSourceContext, locMsg, e));
		}

		// blocks until the process has produced the HTTP response
		httpEventContext.waitForResponse();
	}

	/**
	 * With an "authorization" entry in the field map (looked up by that lowercase key), the
	 * connector checks the credentials, and a BaseException becomes an HTTPException. Without one,
	 * the method sends a Basic challenge with 401 and always throws, so a missing header counts as
	 * a failed login.
	 */
	private void authenticateRequest(TransportMessage transportMessage,
			HttpConnector connector, HttpServletResponse httpServletResponse)
			throws LoginException, HTTPException {

		TransportContext servletContext = transportMessage
				.getTransportContext();
		Map<String, Object> requestHeaders = servletContext.getFieldMap();
		String authorization = (String) requestHeaders.get("authorization");
		if (authorization != null) {
			try {
				connector.authenticate(authorization);
				return;
			} catch (BaseException e) {
				throw new HTTPException(httpEventSourceContext,
						new LocalizedMessage(
								RuntimeMessageBundle.EX_AUTH_FAIL_LDAP), e);
			}
		}
		try {
			String realm = connector.getURI() + "";

			String contextPath = bwHttpReceiveConfiguration.getContext();
			String pathSpec = bwHttpReceiveConfiguration.getPath();
			if ((contextPath != null) && (!contextPath.equals(""))) {
				realm = realm + "/" + contextPath;
			}
			if ((pathSpec != null) && (!pathSpec.equals(""))) {
				realm = realm + "/" + pathSpec;
			}

			httpServletResponse.addHeader("WWW-Authenticate", "Basic realm=\""
					+ realm + "\"");

			httpServletResponse.sendError(HttpServletResponse.SC_UNAUTHORIZED);

			throw new HTTPException(httpEventSourceContext,
					new LocalizedMessage(RuntimeMessageBundle.EX_AUTH_FAIL));
		} catch (IOException e1) {
			throw new HTTPException(httpEventSourceContext,
					new LocalizedMessage(RuntimeMessageBundle.EX_AUTH_FAIL), e1);
		}
	}

	private void setEncodingIfNotSpecified(TransportMessage inputMessage)
			throws UnsupportedEncodingException {
		// The cast requires the transport message to carry an HTTPServerTransportContext; any
		// other type raises ClassCastException.
		HTTPServerTransportContext transportContext = (HTTPServerTransportContext) inputMessage
				.getTransportContext();
		HTTPRequest request = transportContext.getRequestMessage();
		String encoding = request.getCharacterEncoding();
		// The configured default applies only when the client declared no charset. An unsupported
		// default raises UnsupportedEncodingException, which leaves processRequest as an
		// IOException.
		if (encoding == null) {
			request.setCharacterEncoding(bwHttpReceiveConfiguration
					.getDefaultEncoding());
		}
	}

	/**
	 * Overriding service bypasses HttpServlet's per-method dispatch to doGet, doPost and the rest,
	 * so every HTTP method reaches processRequest along with its method name.
	 */
	protected void service(HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) throws IOException,
			ServletException {
		processRequest(httpServletRequest, httpServletResponse,
				httpServletRequest.getMethod());
	}

}
