/*
 * Base for Axis2 message receivers of a SOAP service binding, giving a concrete receiver two steps
 * to run for each request. prepareMessageContext turns an incoming Axis2 MessageContext into a
 * ServiceMessageContext. It builds a ServiceRequestContext with the operation's message formats
 * and any OpenTracing data, wires a ServiceReplyHandler to it, processes incoming attachments and
 * computes the process context parameters. authenticate applies HTTP Basic authentication to http
 * and https requests when the binding's inbound HTTP transport requires it. It passes the
 * credential check to the named HTTP connector shared resource and answers 401 on failure.
 */
package com.tibco.bw.binding.soap.runtime.service.receivers;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.config.EndpointConfiguration;
import com.tibco.bw.binding.soap.BWSOAPHTTPException;
import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.model.axis2.SOAPServiceBinding;
import com.tibco.bw.binding.soap.model.axis2.TransportConfiguration;
import com.tibco.bw.binding.soap.runtime.context.AttachmentHelper;
import com.tibco.bw.binding.soap.runtime.context.ContextHelper;
import com.tibco.bw.binding.soap.runtime.context.HttpContextParameters;
import com.tibco.bw.binding.soap.runtime.context.OperationContextData;
import com.tibco.bw.binding.soap.runtime.message.SoapMessageFormat;
import com.tibco.bw.binding.soap.runtime.service.ServiceMessageContext;
import com.tibco.bw.binding.soap.runtime.service.ServiceReplyHandler;
import com.tibco.bw.binding.soap.runtime.service.ServiceRequestContext;
import com.tibco.bw.binding.soap.runtime.service.ServiceRequestHandler;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.bw.sharedresource.httpconnector.model.helper.HTTPConnectorResourceConstants;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.SpanContext;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.engine.MessageReceiver;
import org.apache.axis2.receivers.AbstractMessageReceiver;
import org.apache.axis2.transport.http.HTTPConstants;
import org.apache.axis2.transport.http.TransportHeaders;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ServiceMessageReceiver extends AbstractMessageReceiver implements MessageReceiver, HttpContextParameters {
	
	private final Logger  logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");

	/**
	 * The Axis2 operation's name keys both the message format lookup and the OperationContextData
	 * lookup, so the request handler must hold formats for every operation it dispatches.
	 * responseReadySignal is handed only to the ServiceReplyHandler.
	 */
	protected ServiceMessageContext prepareMessageContext(EndpointConfiguration endpointConfiguration, ServiceRequestHandler requestHandler,
			MessageContext inMessageCtx, CountDownLatch responseReadySignal) throws IOException, InterruptedException {
		QName operationName = inMessageCtx.getAxisOperation().getName();
		Map<MessageDirection, List<SoapMessageFormat>> messageFormat = requestHandler.getMessageFormats().get(operationName);
		ServiceRequestContext axisServiceRequestContext = new ServiceRequestContext(endpointConfiguration,
				requestHandler.getSoapServiceBinding(), inMessageCtx, operationName, requestHandler.getBindingContext());
		axisServiceRequestContext.setMessageFormat(messageFormat);		

		//Initialize the  Open Tracing span context object 
		if (inMessageCtx.getProperty("parentSpanContext") != null) {
			axisServiceRequestContext.setParentSpan((SpanContext) inMessageCtx.getProperty("parentSpanContext"));
			inMessageCtx.removeProperty("parentSpanContext");
		}
		
		//Initialize the  modified Open Tracing tags map object 
		if (inMessageCtx.getProperty("openTracingTags") != null) {
			// Unchecked cast: the property is assumed to be a map of String tag names to String
			// values.
			axisServiceRequestContext.setOpenTracingTags((Map<String, String>)inMessageCtx.getProperty("openTracingTags"));
			inMessageCtx.removeProperty("openTracingTags");
		}		
		
		ServiceReplyHandler serviceReplyCallback = null;
		serviceReplyCallback = new ServiceReplyHandler(inMessageCtx, axisServiceRequestContext, responseReadySignal,requestHandler);
		// The reply handler and request context refer to each other: the handler is built with the
		// request context and then registered on it, and both go into the ServiceMessageContext.
		axisServiceRequestContext.setReplyHandler(serviceReplyCallback);
		ServiceMessageContext serviceMessageContext = new ServiceMessageContext(axisServiceRequestContext, serviceReplyCallback);
		OperationContextData operationCtx = requestHandler.getServiceMessageContext(inMessageCtx.getAxisOperation().getName());
		// Only the first INPUT_LITERAL format is used; the map must contain that direction with at
		// least one entry, or this line fails before any attachment work.
		SoapMessageFormat axisSoapMessageFormat = messageFormat.get(MessageDirection.INPUT_LITERAL).get(0); //final or single literal processing
		SOAPServiceBinding soapServiceBinding = requestHandler.getSoapServiceBinding();
		BindingContext bindingCtx = requestHandler.getBindingContext();

		// Attachments are processed against the chosen input format before the context parameters
		// are computed from the same message and format.
		AttachmentHelper.processInComingAttachmentsOnMsg(inMessageCtx,
				axisSoapMessageFormat,
				true,
				endpointConfiguration.getParameters(),
				operationName,
				soapServiceBinding.getName(),
				bindingCtx);
		HashMap<String, Object> contextPrams = ContextHelper.setContextParametersForProcess(inMessageCtx,
				operationCtx,
				axisSoapMessageFormat,
				bindingCtx,
				true);
		serviceMessageContext.setContextPrams(contextPrams);
		return serviceMessageContext;
	}
	
	/**
	 * Checks credentials only when the transport name is http or https in any case, the binding's
	 * inbound configuration is an HttpTransportConfiguration with HTTP authentication on, and the
	 * connector resource resolves. Every other case returns without checking. The request handler
	 * comes from the AxisService stored on the message context, under the parameter
	 * requestHandler.
	 */
	public void authenticate(MessageContext inMessageCtx) throws BWSOAPHTTPException {
		
		if ( inMessageCtx.getIncomingTransportName().equalsIgnoreCase("http") ||
				inMessageCtx.getIncomingTransportName().equalsIgnoreCase("https") ) {
					
			AxisService axisService = (AxisService) inMessageCtx.getProperty("axisService");
			
			// get the request handler from the AxisService and use the request handler
			// to get the inbound TransportConfiguration, then check if the transport is HttpTransportConfiguration
			// if so, we should do the authentication in question.
			ServiceRequestHandler serviceRequesthandler = (ServiceRequestHandler)axisService.getParameterValue("requestHandler");
			SOAPServiceBinding soapServiceBinding = serviceRequesthandler.getSoapServiceBinding();
			TransportConfiguration transportConfig = soapServiceBinding.getInboundConfiguration();
			BindingContext bindingCtx = serviceRequesthandler.getBindingContext();
			
			HttpServletResponse httpServletResponse = (HttpServletResponse) inMessageCtx.getProperty(HTTPConstants.MC_HTTP_SERVLETRESPONSE);
			TransportHeaders transportHeaders = (TransportHeaders) inMessageCtx.getProperty("TRANSPORT_HEADERS");
			
			if(transportConfig instanceof HttpTransportConfiguration) {
				
				HttpTransportConfiguration httpTransportConfig = (HttpTransportConfiguration)transportConfig;
				String connectorName = httpTransportConfig.getHttpConnector();
				// The connector is looked up by name as a dependency of the HTTP connector
				// configuration type; a missing reference or resource skips authentication
				// entirely.
				ResourceReference resourceRef = bindingCtx.getResourceDependency(connectorName, HTTPConnectorResourceConstants.HTTP_CONNECTOR_CONFIGURATION_QNAME.toString());
				if ( resourceRef != null && resourceRef.getResource() != null ) {
					HttpConnector resource = (HttpConnector)resourceRef.getResource();
					if(httpTransportConfig.isUseHTTPAuthentication()) {
	
						try {
							authenticateRequest(transportHeaders, resource, httpServletResponse, inMessageCtx,soapServiceBinding,bindingCtx);
						} catch (Exception e) {
							try {
								// The challenge branch of authenticateRequest has already sent its
								// own 401, which commits the response, so this check keeps a
								// second error from being sent.
								if(! httpServletResponse.isCommitted()) {
									httpServletResponse.sendError(HttpServletResponse.SC_UNAUTHORIZED);
								}
							} catch (IOException ioex) {
								Object[] largs = { inMessageCtx.getAxisOperation().getName(),
										soapServiceBinding.getName(),
										bindingCtx.getApplicationName(),
										bindingCtx.getApplicationVersion(),
										ioex.getClass().getName() };
								
								LocalizedMessage locMsg = new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_HTTP_AUTHENTICATION_FAILED_TO_SET_ERROR_CODE,largs) ;						
								if ( logger.isErrorEnabled() ) {
									logger.error(locMsg.getMessage());
								}												
							}
							// Only BWSOAPHTTPException can leave the try block, so rethrowing the
							// caught Exception fits the declared throws clause.
							throw e;
						}
					}
				}
			}
		}
	}
	
	/**
	 * With an Authorization header, its whole value goes to the connector's authenticate, and any
	 * exception is wrapped in a BWSOAPHTTPException. Without one, a Basic challenge is added with
	 * the request's To address as realm and a 401 is sent. The method still throws, so a request
	 * without credentials never passes.
	 */
	private void authenticateRequest(TransportHeaders transportHeaders, HttpConnector connector,HttpServletResponse httpServletResponse, MessageContext inMessageCtx,
			SOAPServiceBinding soapServiceBinding, BindingContext bindingCtx) throws BWSOAPHTTPException {
		
		String authorization = getAuthorizationHeader(transportHeaders);
		if (authorization != null) {
			try {
				connector.authenticate(authorization);
			} catch (Exception e) {
				Object[] largs = { inMessageCtx.getAxisOperation().getName(),
						soapServiceBinding.getName(),
						bindingCtx.getApplicationName(),
						bindingCtx.getApplicationVersion(),
						e.getClass().getName() };
				
				LocalizedMessage locMsg = new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_HTTP_AUTHENTICATION_FAILED,largs) ;
				throw new BWSOAPHTTPException(locMsg, e) ;
			}
		} else {			

			// send challenge
			EndpointReference epr = inMessageCtx.getOptions().getTo();
			String address = epr.getAddress();
			httpServletResponse.addHeader("WWW-Authenticate", "Basic realm=\"" + address + "\"");
			try {
				httpServletResponse.sendError(HttpServletResponse.SC_UNAUTHORIZED);
			} catch (IOException e) {
				Object[] largs = { inMessageCtx.getAxisOperation().getName(),
						soapServiceBinding.getName(),
						bindingCtx.getApplicationName(),
						bindingCtx.getApplicationVersion(),
						e.getClass().getName() };
				
				LocalizedMessage locMsg = new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_HTTP_AUTHENTICATION_FAILED,largs) ;
				throw new BWSOAPHTTPException(locMsg, e) ;
			}
			
			// Reached after the challenge has been sent; unlike the other messages, this one has
			// no cause and no exception class name.
			Object[] largs = { inMessageCtx.getAxisOperation().getName(),
					soapServiceBinding.getName(),
					bindingCtx.getApplicationName(),
					bindingCtx.getApplicationVersion() };
			
			LocalizedMessage locMsg = new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_HTTP_AUTHENTICATION_FAILED_UP_NOT_SET,largs) ;
			throw new BWSOAPHTTPException(locMsg) ;
			
		}
		
	}
	
	/**
	 * Matches the header name case-insensitively and returns the first match in the headers'
	 * iteration order, or null when none is found.
	 */
	private String getAuthorizationHeader(TransportHeaders transportHeaders) {
		
		for ( Object item : transportHeaders.entrySet() ) {
			Map.Entry<String,String> entry = (Map.Entry<String,String>) item;
			if ( entry.getKey().equalsIgnoreCase("authorization") ) {
				return entry.getValue();
			}
		}
		return null;
		
	}
	
}
