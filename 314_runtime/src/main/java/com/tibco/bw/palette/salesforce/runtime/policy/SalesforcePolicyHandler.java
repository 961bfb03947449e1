package com.tibco.bw.palette.salesforce.runtime.policy;

import org.apache.axiom.util.UIDGenerator;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.Parameter;
import org.apache.axis2.handlers.AbstractHandler;

/**
 * Stores a message id and an interceptor context on every message it sees. The message context
 * must carry a "bindingdata" parameter whose value is a BindingData.
 */
public class SalesforcePolicyHandler extends AbstractHandler {

	@Override
	public InvocationResponse invoke(MessageContext messageContext)
			throws AxisFault {
		Parameter parameter = messageContext.getParameter("bindingdata");
		BindingData bindingData = (BindingData) parameter.getValue();
		String promotedName = bindingData.constructPromotedName();
		String bindingName = bindingData.constructBindingName();

		String applicationName = bindingData.getApplicationName();
		String applicationVersion = bindingData.getApplicationVersion();
		String bindingType = bindingData.getBindingType();
		// The transport is reported as "http" whatever sender carried the message, including
		// https.
		String transport = "http";
		String operationName = bindingData.getOperatioName();
		int flow = messageContext.getFLOW();
		// epFlow stays null for any flow value other than the four checked below.
		String epFlow = null;
		if (flow == MessageContext.IN_FLOW) {
			epFlow = "inFlow";
		} else if (flow == MessageContext.OUT_FLOW) {
			epFlow = "outFlow";
		} else if (flow == MessageContext.IN_FAULT_FLOW) {
			epFlow = "faultInFlow";
		} else if (flow == MessageContext.OUT_FAULT_FLOW) {
			epFlow = "faultOutFlow";
		}
		String messageId = null;
		// A new message id starts an exchange; otherwise reuse the id of the message that started it.
		if ((flow == 1 && bindingType.equalsIgnoreCase("service")) || (flow == 2 && 
				bindingType.equalsIgnoreCase("reference"))) {
			messageId = UIDGenerator.generateURNString();
		} else {
			// The reused id is read from the exchange's "In" message for a service and its "Out"
			// message for a reference, so that message must already have passed through this handler.
			MessageContext msgContext = messageContext.getOperationContext()
					.getMessageContext(bindingType.equalsIgnoreCase("service") ? "In" : "Out");
			messageId = (String) msgContext
					.getProperty("TIBCOGovernanceMessageID");
		}
		messageContext.setProperty("TIBCOGovernanceMessageID", messageId);
		messageContext.setProperty("TIBCOGovernanceMessageContext",
				new SalesforceEndpointInterceptorContext(messageId, bindingName,
						messageContext.getEnvelope(), promotedName,
						applicationName, applicationVersion, operationName,
						epFlow, transport, bindingType, false));

		return InvocationResponse.CONTINUE;
	}
}
