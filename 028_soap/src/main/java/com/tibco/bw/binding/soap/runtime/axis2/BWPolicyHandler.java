/*
 * Axis2 handler that, for each message passing through it, builds an EndpointInterceptorContext
 * and stores it on the message context under "TIBCOGovernanceMessageContext". Its inputs are the
 * binding context and configuration stored as service parameters, plus the message's flow,
 * transport, operation and side. The message id ties the flows of one exchange together: the flow
 * that starts the exchange stores a fresh URN id on its context, and every other flow reads it
 * from the linked inbound context. The starting flow must therefore pass through this handler
 * first. Any Subject found under "securityContext" is attached to the built context.
 */
package com.tibco.bw.binding.soap.runtime.axis2;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.runtime.config.EndpointConfiguration;
import com.tibco.bw.binding.runtime.config.ReferenceEndpointConfiguration;
import com.tibco.bw.binding.runtime.config.ServiceEndpointConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPBinding;
import com.tibco.bw.binding.soap.runtime.common.EndpointInterceptorContextImpl;
import com.tibco.bw.interceptor.runtime.EndpointInterceptorContext;

import javax.security.auth.Subject;

import org.apache.axiom.util.UIDGenerator;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.Parameter;
import org.apache.axis2.engine.Handler;
import org.apache.axis2.handlers.AbstractHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWPolicyHandler extends AbstractHandler {
	private static final Logger logger = LoggerFactory
			.getLogger("com.tibco.bw.binding.soap");
	/**
	 * These match the flow codes that Axis2's MessageContext.getFLOW() returns.
	 */
	public static final int IN_FLOW = 1;
	public static final int IN_FAULT_FLOW = 3;
	public static final int OUT_FLOW = 2;
	public static final int OUT_FAULT_FLOW = 4;

	public Handler.InvocationResponse invoke(MessageContext msgContext)
			throws AxisFault {
		AxisService axisService = msgContext.getAxisService();
		// The parameters are read without null checks, so a service deployed without "bindingCtx"
		// or "bindingConfig" fails here with a NullPointerException.
		Parameter bindingCtxParameter = axisService.getParameter("bindingCtx");
		BindingContext bindingContext = (BindingContext) bindingCtxParameter
				.getValue();
		Parameter bindingConfigParameter = axisService
				.getParameter("bindingConfig");
		BindingConfiguration bindingConfig =  (BindingConfiguration) bindingConfigParameter
				.getValue();
		Parameter soapBindingParameter = axisService
				.getParameter("soapBinding");
		SOAPBinding soapBinding = (SOAPBinding) soapBindingParameter
				.getValue();
		// This stays empty when the endpoint configuration is neither a service nor a reference
		// configuration.
		String promotedName = "";
		EndpointConfiguration epcfg = bindingConfig.getEndpointConfiguration();
		if (epcfg instanceof ServiceEndpointConfiguration) {
			ServiceEndpointConfiguration sEpCfg = (ServiceEndpointConfiguration) epcfg;
			promotedName = sEpCfg.getPromotedName();


		} else if (epcfg instanceof ReferenceEndpointConfiguration) {
			ReferenceEndpointConfiguration rEpCfg = (ReferenceEndpointConfiguration) epcfg;
			promotedName = rEpCfg.getPromotedName();


		}
		// Server side means this runtime exposes the service; client side means it calls a
		// reference.
		String bindingType = msgContext.isServerSide() ? "service"
				: "reference";

		int flow = msgContext.getFLOW();
		String epFlow = null;

		// A flow other than these four leaves epFlow null.
		if (flow == IN_FLOW) {
			epFlow = "inFlow";
		} else if (flow == OUT_FLOW) {
			epFlow = "outFlow";
		} else if (flow == IN_FAULT_FLOW) {
			epFlow = "faultInFlow";
		} else if (flow == OUT_FAULT_FLOW) {
			epFlow = "faultOutFlow";
		}

		String transport = null;
		// The match is on a substring of the outgoing transport name, so a name such as "https"
		// also maps to "http".
		if (msgContext.getTransportOut().getName().contains("http")) {
			transport = "http";
		} else if (msgContext.getTransportOut().getName().contains("jms")) {
			transport = "jms";

		}

		String operationName = msgContext.getAxisOperation().getName()
				.getLocalPart();

		// A new message id is created where the exchange starts; later flows reuse the id of the inbound context
		String uniqueMessageId = null;
		// For example, a service receiving a request (flow 1) or a reference sending one (flow 2)
		// starts the exchange. A service's reply in flow 2 takes the else branch.
		if (((flow == IN_FLOW) && (bindingType.equalsIgnoreCase("service")))
				|| ((flow == OUT_FLOW) && (bindingType.equalsIgnoreCase("reference")))) {
			uniqueMessageId = UIDGenerator.generateURNString();
			msgContext.setProperty("TIBCOGovernanceMessageID",
					uniqueMessageId);
			if (flow == IN_FLOW) {
				// This is true only if the parameter exists and equals the exact string "true", so
				// "TRUE" gives false. The result is stored as the string "true" or "false".
				Boolean exposeSecurityContext = Boolean.valueOf((bindingConfig
						.getEndpointConfiguration().getParameters()
						.containsKey("exposeSecurityContext"))
						&& ((bindingConfig
								.getEndpointConfiguration().getParameters()
								.get("exposeSecurityContext")).equals("true")));

				msgContext.setProperty("exposeSecurityContext",
						exposeSecurityContext.toString());
			}
		} else {
			// This relies on Axis2 having linked the inbound context, whose id was set when that
			// context went through the starting branch above.
			MessageContext inmsgCtx = (MessageContext) msgContext
					.getProperty("axis2.inMsgContext");
			uniqueMessageId = (String) inmsgCtx
					.getProperty("TIBCOGovernanceMessageID");
		}

		EndpointReference epr = msgContext.getOptions().getTo();
		if ((transport.equalsIgnoreCase("http")) && (epr != null)) {
			if (epr.getAddress().equalsIgnoreCase(
					"http://www.w3.org/2005/08/addressing/anonymous")) {
				MessageContext inmsgCtx = (MessageContext) msgContext
						.getProperty("axis2.inMsgContext");
				EndpointReference inEpr = inmsgCtx.getOptions().getTo();
				inEpr.getAddress();
			} else {
				epr.getAddress();
			}
		} else if (epr != null) {
			epr.getAddress();
		}

		// The binding id is resolved through the binding context from the configuration. epFlow
		// can still be null at this point.
		EndpointInterceptorContext endpointInterceptorContext = new EndpointInterceptorContextImpl(
				uniqueMessageId, bindingContext.getBindingId(bindingConfig),
				msgContext.getEnvelope(), promotedName,
				bindingContext.getApplicationName(),
				bindingContext.getApplicationVersion(), operationName,
				epFlow, transport, bindingType, msgContext.isServerSide());
		msgContext.setProperty("TIBCOGovernanceMessageContext",
				endpointInterceptorContext);

		// The Subject is attached only when one was set; otherwise the context's security context
		// is left unset.
		Subject securityContext = (Subject) msgContext
				.getProperty("securityContext");
		if (securityContext != null) {
			endpointInterceptorContext.setSecurityContext(securityContext);
		}

		// The handler always lets the chain continue.
		return Handler.InvocationResponse.CONTINUE;
	}
}
