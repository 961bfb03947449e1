/*
 * Handles one-way SOAP operations. It authenticates the incoming Axis2 message, looks up the
 * service's request handler, builds a service context with no response latch and invokes the
 * handler. No reply or fault is sent from here; failures during preparation or invocation are only
 * logged, and I/O errors get their own message.
 */
package com.tibco.bw.binding.soap.runtime.service.receivers;

import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.bw.binding.soap.runtime.service.ServiceMessageContext;
import com.tibco.bw.binding.soap.runtime.service.ServiceRequestHandler;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;

import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceInOnlyMessageReceiver extends ServiceMessageReceiver {

	private final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");

	protected void invokeBusinessLogic(MessageContext inMessageCtx)
			throws AxisFault {
		
		// This runs outside the try block, so an authentication AxisFault reaches the caller.
		authenticate(inMessageCtx);
		ServiceRequestHandler serviceRequestHandler =(ServiceRequestHandler) inMessageCtx
				.getAxisService().getParameterValue(
						"requestHandler");

		ServiceMessageContext axisServiceMessageContext = null;
		try {

			axisServiceMessageContext = prepareMessageContext(
					serviceRequestHandler.getEndpointConfiguration(),
					serviceRequestHandler, inMessageCtx, null);
		
			serviceRequestHandler.invoke(axisServiceMessageContext);


		}catch (final IOException exp) {
			Object[] largs = {  inMessageCtx.getAxisOperation().getName(),serviceRequestHandler.getEndpointName(), serviceRequestHandler.getBindingContext().getApplicationName(), serviceRequestHandler.getBindingContext().getApplicationVersion(), exp.getClass().getName() ,  exp.getMessage() };
			final LocalizedMessage locMsg = new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_INONLY_CONTEXT_INFO_PROCESSING_EXCP, largs);
			if (logger.isErrorEnabled()) {
				logger.error(locMsg.getMessage());
			}
		} catch (Throwable exp) {

			Object[] largs = {  inMessageCtx.getAxisOperation().getName(),serviceRequestHandler.getEndpointName(), serviceRequestHandler.getBindingContext().getApplicationName(), serviceRequestHandler.getBindingContext().getApplicationVersion(), exp.getClass().getName() ,  exp.getMessage() };
			final LocalizedMessage locMsg = new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_INONLY_MSG_PROCESSING_EXCP, largs);
			
			if (logger.isErrorEnabled()) {
				logger.error(locMsg.getMessage());
			}
		}

	}

}
