/*
 * Runs one request-reply exchange through Axis2 synchronously. addMessageContext registers the
 * request with the shared operation context oc. executeImpl then sends it and builds a reply
 * context that reuses the request's transport objects and properties. It reads the response
 * envelope from them, passes it through the engine's in flow and registers the reply too, so
 * getMessageContext can return either context by its label. An instance handles one exchange.
 */
package com.tibco.bw.binding.soap.runtime.axis2;

import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.AxisFault;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.Options;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.context.ServiceContext;
import org.apache.axis2.description.ClientUtils;
import org.apache.axis2.description.OutInAxisOperation;
import org.apache.axis2.engine.AxisEngine;
import org.apache.axis2.transport.TransportUtils;
import org.apache.axis2.wsdl.WSDLConstants;

/**
 * The client of a reference's out-in operation: sends the request through the Axis2 engine and
 * waits for the reply on the same transport, which the engine then receives.
 */
public class BWOutInAxisOperationClient extends OperationClient {

	public BWOutInAxisOperationClient(OutInAxisOperation axisOp, ServiceContext sc, Options options) {
		super(axisOp, sc, options);
	}

	@Override
	public void addMessageContext(MessageContext msgContext) throws AxisFault {
		// Every added context gets the service context, an ID generated when missing, and a place
		// in the operation context that getMessageContext reads.
		msgContext.setServiceContext(sc);
		if (msgContext.getMessageID() == null) {
			setMessageID(msgContext);
		}
		axisOp.registerOperationContext(msgContext, oc);
	}

	@Override
	public MessageContext getMessageContext(String messageLabel) throws AxisFault {
		return oc.getMessageContext(messageLabel);
	}

	@Override
	public void executeImpl(boolean block) throws AxisFault {
		// completed is set only after the reply is handled, so a second call fails, while a call
		// that threw on a fault leaves it unset.
		if (completed) {
			throw new AxisFault("The operation client has already run its operation");
		}
		ConfigurationContext cc = sc.getConfigurationContext();
		// The request must have been added through addMessageContext before this runs.
		MessageContext request = oc.getMessageContext(WSDLConstants.MESSAGE_LABEL_OUT_VALUE);
		if (request == null) {
			throw new AxisFault("The operation client has no request to send");
		}
		prepareMessageContext(cc, request);
		// Without a configured in transport, one is inferred from the configuration and options so
		// the reply can be read.
		if (request.getTransportIn() == null) {
			request.setTransportIn(options.getTransportIn() != null ? options.getTransportIn()
					: ClientUtils.inferInTransport(cc.getAxisConfiguration(), options, request));
		}
		addReferenceParameters(request);
		// The send runs synchronously; block is not consulted, and the reply is read afterwards
		// from what the transport left on the request.
		AxisEngine.send(request);

		MessageContext reply = cc.createMessageContext();
		reply.setServerSide(false);
		reply.setOperationContext(request.getOperationContext());
		reply.setOptions(new Options(options));
		reply.setMessageID(request.getMessageID());
		addMessageContext(reply);
		reply.setServiceContext(request.getServiceContext());
		reply.setAxisMessage(axisOp.getMessage(WSDLConstants.MESSAGE_LABEL_IN_VALUE));
		// The response's input and transport headers are carried over from the request context, so
		// the envelope below can be built from them.
		reply.setProperty(MessageContext.TRANSPORT_IN, request.getProperty(MessageContext.TRANSPORT_IN));
		reply.setProperty(MessageContext.TRANSPORT_HEADERS, request.getProperty(MessageContext.TRANSPORT_HEADERS));
		reply.setTransportIn(request.getTransportIn());
		reply.setTransportOut(request.getTransportOut());
		reply.setDoingREST(request.isDoingREST());
		SOAPEnvelope envelope = reply.getEnvelope();
		// A new reply context has no envelope, so one is built from the response; when none
		// results, nothing is received, yet the call still completes.
		if (envelope == null) {
			envelope = TransportUtils.createSOAPMessage(reply);
		}
		if (envelope != null) {
			reply.setEnvelope(envelope);
			AxisEngine.receive(reply);
			// A ReplyTo in the response becomes the service context's target for later calls.
			if (reply.getReplyTo() != null) {
				sc.setTargetEPR(reply.getReplyTo());
			}
			// A SOAP fault is thrown as an AxisFault only when the options ask for it; otherwise
			// the fault reply stays registered like any other reply.
			if (envelope.hasFault() && options.isExceptionToBeThrownOnSOAPFault()) {
				throw org.apache.axis2.util.Utils.getInboundFaultFromMessageContext(reply);
			}
		}
		completed = true;
	}
}
