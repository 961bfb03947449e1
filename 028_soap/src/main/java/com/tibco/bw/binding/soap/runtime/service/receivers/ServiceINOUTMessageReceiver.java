/*
 * Handles a request-response SOAP operation. It authenticates the incoming Axis2 message, looks up
 * the service's request handler, wraps the message in a service context along with a latch of
 * count one, and invokes the handler. For HTTP and HTTPS it then blocks on that latch before
 * replicating state; other transports continue as soon as the invocation returns. Any exception
 * becomes an undeclared SOAP fault with localized text chosen by the exception type, and that
 * fault is logged and sent through the Axis2 engine. If sending the fault fails, the failure is
 * only logged.
 */
package com.tibco.bw.binding.soap.runtime.service.receivers;

import com.ctc.wstx.exc.WstxParsingException;
import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.bw.binding.soap.runtime.message.SoapMsgHelper;
import com.tibco.bw.binding.soap.runtime.service.ServiceMessageContext;
import com.tibco.bw.binding.soap.runtime.service.ServiceRequestHandler;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.apache.axis2.AxisFault;
import org.apache.axis2.client.Options;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.context.NamedValue;
import org.apache.axis2.engine.AxisEngine;
import org.apache.axis2.util.MessageContextBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceINOUTMessageReceiver extends ServiceMessageReceiver {

	private final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");

	public void invokeBusinessLogic(MessageContext inMessageCtx) throws AxisFault {
		
		// This runs before the try block, so an authentication AxisFault goes to the caller
		// instead of becoming a fault reply.
		authenticate(inMessageCtx);
		// The latch is passed to prepareMessageContext. The HTTP path waits on it, so it must be
		// counted down once for that request to finish.
		CountDownLatch responseReadySignal = new CountDownLatch(1);
		logger.debug(new StringBuilder(ServiceINOUTMessageReceiver.class
				.getCanonicalName()).append(
						" Inside service message receiver for SOAP Service ")
						.toString());
		// The handler is read from a parameter named requestHandler on the Axis service.
		ServiceRequestHandler serviceRequesthandler =(ServiceRequestHandler) inMessageCtx
				.getAxisService().getParameterValue(
						"requestHandler");

		ServiceMessageContext axisServiceMessageContext = null;
		try {

			axisServiceMessageContext = prepareMessageContext(
					serviceRequesthandler.getEndpointConfiguration(),
					serviceRequesthandler, inMessageCtx, responseReadySignal);


			serviceRequesthandler.invoke(axisServiceMessageContext);

			if(inMessageCtx.getIncomingTransportName().equalsIgnoreCase("http")||inMessageCtx.getIncomingTransportName().equalsIgnoreCase("https")){
				// The wait has no timeout. An interrupt ends in the InterruptedException branch
				// below and produces a fault reply.
				responseReadySignal.await();
			}
			// This is reached only after the invocation succeeds and, for HTTP or HTTPS, after the
			// latch is released.
			replicateState(inMessageCtx);
			
		} catch (final Exception exp) {
		
			// The localized message arguments are, in order: operation name, endpoint, application
			// name, application version, exception class and exception message.
			Object[] largs = { inMessageCtx.getAxisOperation().getName(),serviceRequesthandler.getEndpointName(), serviceRequesthandler.getBindingContext().getApplicationName(), serviceRequesthandler.getBindingContext().getApplicationVersion(), exp.getClass().getName() ,  exp.getMessage() };
			
			Object[] message = null;
			LocalizedMessage locMsg = null;
			MessageContext faultContext = null;
			
			if (exp instanceof InterruptedException) {
				locMsg = new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_INTERRUPTED_EXCP, largs);
				message = SoapMsgHelper.createUndeclaredFaultDataElement(locMsg);
			} else if (exp instanceof IOException) {
				locMsg = new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_INOUT_CONTEXT_INFO_PROCESSING_EXCP, largs);
				message = SoapMsgHelper.createUndeclaredFaultDataElement(locMsg);
			} else if (exp.getCause() != null && exp.getCause() instanceof WstxParsingException) {
				Object[] largs2 = { inMessageCtx.getAxisOperation().getName(),serviceRequesthandler.getEndpointName(), serviceRequesthandler.getBindingContext().getApplicationName(), serviceRequesthandler.getBindingContext().getApplicationVersion(), exp.getClass().getName(), exp.getCause().getMessage() };
				locMsg = new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_FAILED_TO_PARSE_REQUEST_MESSAGE, largs2);
				// Only the value true, in any letter case, selects the service-reply fault form,
				// which includes the error text. An unset property or any other value gives the
				// plain undeclared fault.
				String includeErrorMsg = System.getProperty("bw.binding.soap.service.undeclaredFault.IncludeErrorMsg");
				if (includeErrorMsg != null && includeErrorMsg.equalsIgnoreCase("true")) {
					message = SoapMsgHelper.createUndeclaredFaultDataElementForServiceReply(locMsg);
				} else {
					message = SoapMsgHelper.createUndeclaredFaultDataElement(locMsg);
				}
			} else {
				locMsg = new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_INOUT_MSG_PROCESSING_EXCP, largs);
				message = SoapMsgHelper.createUndeclaredFaultDataElement(locMsg);
			}
			if (logger.isErrorEnabled()) {
				logger.error(locMsg.getMessage());
			}
			
			try {
				AxisFault axisFault = SoapMsgHelper.getAxisFault(null, message, inMessageCtx);
				faultContext = MessageContextBuilder.createFaultMessageContext(inMessageCtx, axisFault);
				// For HTTP and HTTPS the fault reply carries a Connection: close header, so the
				// client connection is closed after the fault is sent.
				if(inMessageCtx.getIncomingTransportName().equalsIgnoreCase("http")||inMessageCtx.getIncomingTransportName().equalsIgnoreCase("https"))
					{
					Options options =new Options();
					List<NamedValue> namedValuePairs = new ArrayList<NamedValue>();
					namedValuePairs.add(new NamedValue("Connection","close"));
					faultContext.setProperty("HTTP_HEADERS", namedValuePairs);
						}
				// A failure while building or sending the fault is caught and logged only, so
				// invokeBusinessLogic returns normally after any exception in the try block.
				AxisEngine.sendFault(faultContext);
			} catch (final AxisFault e) {
				Object[] largs2 = { inMessageCtx.getAxisOperation().getName(),serviceRequesthandler.getEndpointName(), serviceRequesthandler.getBindingContext().getApplicationName(), serviceRequesthandler.getBindingContext().getApplicationVersion(), e.getClass().getName(),  e.getMessage() };
				final LocalizedMessage locMsg2 = new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_SENDING_DEFAULT_FAULT_ERROR,largs2);
				if (logger.isErrorEnabled()) {
					logger.error(locMsg2.getMessage());
				}
			}
		}
	}

}
