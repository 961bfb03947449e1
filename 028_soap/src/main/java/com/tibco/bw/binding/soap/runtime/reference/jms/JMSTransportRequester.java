package com.tibco.bw.binding.soap.runtime.reference.jms;

import com.tibco.bw.binding.soap.BWSOAPBindingCoreException;
import com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding;
import com.tibco.bw.binding.soap.runtime.common.DefaultJMSMessageSerializer;
import com.tibco.bw.binding.soap.runtime.common.jms.BytesMessageInputStream;
import com.tibco.bw.jms.shared.api.config.SenderRequestMessage;
import com.tibco.bw.jms.shared.primitives.JMSRequestReply;
import com.tibco.bw.jms.shared.primitives.JMSSender;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;
import javax.wsdl.OperationType;

import org.apache.axiom.om.OMOutputFormat;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.context.OperationContext;
import org.apache.axis2.description.TransportOutDescription;
import org.apache.axis2.engine.Handler;
import org.apache.axis2.handlers.AbstractHandler;
import org.apache.axis2.transport.TransportSender;
import org.apache.axis2.transport.TransportUtils;

/**
 * This passes the request to framework of JMSRequester and returns the reply obtained back to framework
 * 
 */
@SuppressWarnings("rawtypes")
public class JMSTransportRequester extends AbstractHandler implements TransportSender {
    
    /**
     * JMSReferenceRequester reads this when this class is the registered "jmsRequester" sender and
     * passes it to both JMS configurations and the WSDL destination lookup.
     */
    public static String jmsType = "TIBJMS";

    /**
     * This method will get the JMSRequester and Senders from the handler. If Operation is request-response, then JMSRequester
     * sends and receives the message and the reply is set on the message context. If Operation is one way, JMSSender will
     * send the message.
     */
    @SuppressWarnings("unchecked")
    public Handler.InvocationResponse invoke(MessageContext outMsgContext) throws AxisFault {

        // Objects needed for sending the request, taken from the reference requester
        JMSReferenceRequester rrhandler = (JMSReferenceRequester) outMsgContext.getProperty("JMS_RR_HANDLER");
        // JMSReferenceRequester.updateOptions must have set JMS_RR_HANDLER, or this throws
        // NullPointerException.
        SOAPReferenceBinding binding = rrhandler.getSOAPReferenceBinding();

        JMSRequestReply jmsRequester = rrhandler.getJMSRequester();
        JMSSender jmsSender = rrhandler.getJMSSender();
        rrhandler.getBindingContext();

        SenderRequestMessage requestMessage = (SenderRequestMessage) outMsgContext
                .getProperty("JMSReferenceRequestMessage");

        // This fills the default value to OMOutputFormat
        OMOutputFormat format = new OMOutputFormat();

        // This will check is messagecontext is need to send as MTOM or not According to that this will set boolean value to do for
        // diff type of formats.MTOM is used for attachements
        outMsgContext.setDoingMTOM(TransportUtils.doWriteMTOM(outMsgContext));
        // It Used for attachments.
        outMsgContext.setDoingSwA(TransportUtils.doWriteSwA(outMsgContext));
        outMsgContext.setDoingREST(TransportUtils.isDoingREST(outMsgContext));
        /* Fill what we already have */
        format.setSOAP11(outMsgContext.isSOAP11());
        // These read the flags set just above, so the setDoing calls must stay first.
        format.setDoOptimize(outMsgContext.isDoingMTOM());
        format.setDoingSWA(outMsgContext.isDoingSwA());
        format.setCharSetEncoding(TransportUtils.getCharSetEncoding(outMsgContext));

        Object mimeBoundaryProperty = outMsgContext.getProperty("mimeBoundary");
        if (mimeBoundaryProperty != null) {
            format.setMimeBoundary((String) mimeBoundaryProperty);
        }

        // A missing MEP makes the equals call below throw NullPointerException. The outer catch
        // turns it into BWSOAPBindingCoreException.
        OperationType opType = (OperationType) outMsgContext.getProperty("operationMEP");
        // handles invoking Requester
        try {

            if (opType.equals(OperationType.REQUEST_RESPONSE)) {

                // The Axis2 options timeout, in milliseconds, is applied to the shared requester
                // before every call.
                jmsRequester.setTimeout(outMsgContext.getOptions().getTimeOutInMilliSeconds());
                Message rawMessage = jmsRequester.sendAndReceiveInSync(requestMessage,
                        DefaultJMSMessageSerializer.INSTANCE);

                // A null reply leaves the context without a response, and CONTINUE is still
                // returned.
                if (rawMessage != null) {
                    try {
                        createMessageContext(rawMessage, outMsgContext, binding);
                    } catch (Throwable e) {

                        // This exception is caught again by the outer catch and wrapped a second
                        // time.
                        throw new BWSOAPBindingCoreException(e);
                    }

                }

            } else {
                // Every MEP other than request-response, one-way included, is sent without waiting
                // for a reply.
                jmsSender.send(requestMessage, DefaultJMSMessageSerializer.INSTANCE);
            }

        } catch (Throwable t) {
            throw new BWSOAPBindingCoreException(t);

        }

        // Success always returns CONTINUE. Failures only surface as BWSOAPBindingCoreException.
        return Handler.InvocationResponse.CONTINUE;
    }

    /**
     * The connections belong to the sender and requester created in JMSReferenceRequester.init, so
     * there is nothing to release here.
     */
    public void cleanup(MessageContext msgContext) throws AxisFault {

    }

    public void init(ConfigurationContext cfgCtx, TransportOutDescription transportOut) throws AxisFault {

    }

    public void stop() {

    }

    /**
     * This method takes the received message as parameter. It sets the JMS headers and the message body on the
     * request message context and its operation context, and returns the message context
     * 
     * @param rawMessage
     * @param reqMsgContext
     * @param binding
     * @return MessageContext
     * @throws JMSException
     * @throws AxisFault
     * @throws UnsupportedEncodingException
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private MessageContext createMessageContext(Message rawMessage, MessageContext reqMsgContext, SOAPReferenceBinding binding)
            throws JMSException, AxisFault, UnsupportedEncodingException {

        // Turns the request context into a client-side reply context that keeps the same outgoing
        // transport.
        reqMsgContext.setIncomingTransportName("jmsRequester");
        TransportOutDescription transportOut = reqMsgContext.getTransportOut();
        reqMsgContext.setTransportIn(null);
        reqMsgContext.setTransportOut(transportOut);
        reqMsgContext.setServerSide(false);
        reqMsgContext.setIncomingTransportName("jmsRequester");

        Map<String, Object> headers = new HashMap<String, Object>();

        headers.put("JMSCorrelationID", rawMessage.getJMSCorrelationID());
        headers.put("JMSDeliveryMode", rawMessage.getJMSDeliveryMode());
        headers.put("JMSDestination", rawMessage.getJMSDestination());
        headers.put("JMSExpiration", rawMessage.getJMSExpiration());
        headers.put("JMSMessageID", rawMessage.getJMSMessageID());
        headers.put("JMSPriority", rawMessage.getJMSPriority());
        headers.put("JMSRedelivered", rawMessage.getJMSRedelivered());
        headers.put("JMSReplyTo", rawMessage.getJMSReplyTo());
        headers.put("JMSTimeStamp", rawMessage.getJMSTimestamp());
        headers.put("JMSType", rawMessage.getJMSType());
        String dest = rawMessage.getJMSDestination().toString();
        if (dest.indexOf('[') >= 0 && dest.indexOf(']') > dest.indexOf('[')) {
            dest = dest.substring(dest.indexOf('[') + 1, dest.indexOf(']'));
        }

        // The keys are JMS header names and the values are read straight from the reply.
        reqMsgContext.setProperty("TRANSPORT_HEADERS", headers);

        byte[] data;

        OperationContext opContext = reqMsgContext.getOperationContext();

        // Only bytes and text bodies are exposed as TRANSPORT_IN. Other message types leave it
        // unset.
        if (opContext != null) {
            if (rawMessage instanceof BytesMessage) {
                opContext.setProperty("TRANSPORT_IN",
                        new BytesMessageInputStream((BytesMessage) rawMessage));
            } else if (rawMessage instanceof TextMessage) {
                // Text is encoded as UTF-8. A null text body throws NullPointerException.
                data = ((TextMessage) rawMessage).getText().getBytes("utf-8");
                ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
                opContext.setProperty("TRANSPORT_IN", inputStream);
            }

        }

        // Set the read message as reply message on the messagecontext
        JMSReferenceRequester.updateReplyContext(reqMsgContext, opContext, rawMessage);
        return reqMsgContext;

    }

}
