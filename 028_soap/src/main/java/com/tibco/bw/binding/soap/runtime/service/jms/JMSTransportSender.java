/*
 * Sends the SOAP response of a JMS-bound service through Axis2. invoke takes the reply handler
 * stored on the outgoing message context and uses the binding, sender configuration and JMSSender
 * it holds. It wraps the context as a sender request with the outbound application properties and
 * either replies to the inbound message's JMSReplyTo destination or sends to a named reply-to
 * destination. cleanup, init and stop do nothing, so all state comes from the message context of
 * each call.
 */
package com.tibco.bw.binding.soap.runtime.service.jms;

import com.tibco.bw.binding.soap.BWSOAPBindingCoreException;
import com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPServiceBinding;
import com.tibco.bw.binding.soap.runtime.common.DefaultJMSMessageSerializer;
import com.tibco.bw.binding.soap.runtime.common.jms.JMSSenderRequestMessage;
import com.tibco.bw.jms.shared.api.config.SenderConfiguration;
import com.tibco.bw.jms.shared.api.config.SenderRequestMessage;
import com.tibco.bw.jms.shared.primitives.JMSSender;

import javax.jms.Destination;
import javax.xml.namespace.QName;

import org.apache.axiom.om.OMOutputFormat;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.TransportOutDescription;
import org.apache.axis2.handlers.AbstractHandler;
import org.apache.axis2.transport.TransportSender;
import org.apache.axis2.transport.TransportUtils;

public class JMSTransportSender
        extends AbstractHandler
        implements TransportSender {

    public void cleanup(MessageContext msgContext) throws AxisFault {

    }

    public void init(ConfigurationContext confContext,
            TransportOutDescription transportOut) throws AxisFault {

    }

    public void stop() {

    }

    @SuppressWarnings("unchecked")
    public InvocationResponse invoke(MessageContext msgContext)
            throws AxisFault {

        MessageContext inmsgCtx = (MessageContext) msgContext
                .getProperty("axis2.inMsgContext");
        // The context must carry this property; if it is absent, the next call throws
        // NullPointerException.
        JMSServiceReplyHandler replyhandler = (JMSServiceReplyHandler) msgContext
                .getProperty("JMS_SERVICE_REPLY_HANDLER");
        SOAPServiceBinding binding = replyhandler.getSOAPServiceBinding();
        SenderConfiguration senderConfig = replyhandler.getSenderConfiguration();
        JMSSender jmsSender = replyhandler.getJMSSender();
        replyhandler.getSchemaComponentCache();
        // The outbound application properties QName comes from the same inbound transport
        // configuration used by the receiving side.
        QName appPropsQName = ((JMSInboundTransportConfiguration) (binding
                .getInboundConfiguration()))
                .getOutboundApplicationProperties();
        SenderRequestMessage requestMessage = new JMSSenderRequestMessage(
                senderConfig, msgContext, replyhandler.getBindingContext(),
                appPropsQName, true);

        OMOutputFormat format = new OMOutputFormat();

        // MTOM, SwA and REST flags are derived from the context's own properties by TransportUtils
        // and written back to the context.
        msgContext.setDoingMTOM(TransportUtils.doWriteMTOM(msgContext));
        msgContext.setDoingSwA(TransportUtils.doWriteSwA(msgContext));
        msgContext.setDoingREST(TransportUtils.isDoingREST(msgContext));
        format.setSOAP11(msgContext.isSOAP11());
        format.setDoOptimize(msgContext.isDoingMTOM());
        format.setDoingSWA(msgContext.isDoingSwA());

        format.setCharSetEncoding(TransportUtils.getCharSetEncoding(msgContext));

        Object mimeBoundaryProperty = msgContext
                .getProperty("mimeBoundary");
        if (mimeBoundaryProperty != null) {
            format.setMimeBoundary((String) mimeBoundaryProperty);
        }

        // A reply-to name on the request message wins over the one in the sender configuration:
        // with "R1" configured and "R2" on the request, the message goes to "R2"; only when both
        // are null is the reply sent to the inbound context's JMSReplyTo destination.
        String replyTo = null;

        if (senderConfig.getReplyToDestinationName() != null)
            replyTo = senderConfig.getReplyToDestinationName();
        if (requestMessage.getReplyToName() != null)
            replyTo = requestMessage.getReplyToName();
        try {
            if (replyTo == null) {
                jmsSender.sendReply(requestMessage,
                        DefaultJMSMessageSerializer.INSTANCE,
                        (Destination) inmsgCtx.getProperty("JMSReplyTo"), null,
                        null);
            } else {
                jmsSender.send(requestMessage, DefaultJMSMessageSerializer.INSTANCE);
            }

        } catch (Throwable th) {
            // Any failure from sending, including runtime errors, is wrapped in a core binding
            // exception.
            throw new BWSOAPBindingCoreException(th);
        }

        // CONTINUE lets the Axis2 handler chain go on after the send.
        return InvocationResponse.CONTINUE;
    }

	
}
