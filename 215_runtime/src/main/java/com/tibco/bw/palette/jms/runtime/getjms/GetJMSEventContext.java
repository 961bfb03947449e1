/*
 * Carries one message received by the Get JMS activity through the rest of the process, along with
 * its deserialized output, the connection factory and the receiver's acknowledge helper. confirm
 * acknowledges the message and drops the helper, so a later release does nothing. A release
 * without a confirm hands the message back to the helper instead. sendJMSReply answers on the
 * message's reply-to destination with a sender built for that one reply.
 */
package com.tibco.bw.palette.jms.runtime.getjms;

import com.tibco.bw.jms.shared.api.config.SenderConfiguration;
import com.tibco.bw.jms.shared.api.config.SenderRequestMessage;
import com.tibco.bw.jms.shared.api.receive.ManualAcknowledgeSupport;
import com.tibco.bw.jms.shared.api.serializer.JMSMessageSerializer;
import com.tibco.bw.jms.shared.primitives.JMSSender;
import com.tibco.bw.palette.jms.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.jms.runtime.fault.JMSEventContextFault;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.naming.NamingException;

public class GetJMSEventContext<N> extends EventContext<N>
{
    private static final long serialVersionUID = 6884795444527746165L;
    /**
     * Transient, so it is null after the context is serialized and restored, and release then does
     * nothing; confirm also clears it.
     */
    private transient ManualAcknowledgeSupport getJMSQueueReceiver = null;
    private Message msg = null;
    private N processedMessage = null;
    private ConnectionFactory factory = null;
    ActivityContext<N> context = null;

    public Message getMsg()
    {
        return msg;
    }

    public N getProcessedMessage()
    {
        return processedMessage;
    }

    protected GetJMSEventContext(ActivityContext<N> context, Message msg, N processedMessage, ConnectionFactory factory, ManualAcknowledgeSupport getJMSQueueReceiver)
    {
        this.msg = msg;
        this.processedMessage = processedMessage;
        this.factory = factory;
        this.context = context;
        this.getJMSQueueReceiver = getJMSQueueReceiver;
    }

    /**
     * Reached through GetJMSActivityResource.release when the process ends.
     */
    public void release()
    {
        if (getJMSQueueReceiver != null)
        {
            try
            {
                getJMSQueueReceiver.release(msg);
            }
            catch (JMSException e)
            {
                context.getActivityLogger("Error occurred while trying to release");
            }
        }
    }

    @Override
    public void confirm() throws EventContextFault
    {
        try
        {
            msg.acknowledge();
            // Cleared only after a successful acknowledge, so release never returns a message that
            // was already acknowledged.
            getJMSQueueReceiver = null;
        }
        catch (JMSException e)
        {
            throw new JMSEventContextFault(new LocalizedMessage(RuntimeMessageBundle.JMS_CONFIRM_ERROR), e);
        }
    }

    public void sendJMSReply(N replyData, SenderRequestMessage request, SenderConfiguration config, JMSMessageSerializer serializer) throws ActivityFault
    {
        try
        {
            Destination destination = msg.getJMSReplyTo();
            if (destination == null)
            {
                // The outer catch turns this, like every JMSException here, into an ActivityFault.
                throw new JMSException("No reply to destination specified");
            }
            JMSSender sender = new JMSSender(config);
            try
            {
                sender.init(factory, false);
                String correlationId = msg.getJMSCorrelationID();
                // The reply is correlated to the request's correlation ID, or to its message ID
                // when that is null: a request with no correlation ID and message ID ID:7 gets a
                // reply correlated to ID:7.
                if (correlationId == null)
                {
                    correlationId = msg.getJMSMessageID();
                }
                sender.sendReply(request, serializer, destination, correlationId, msg.getJMSType());
            }
            catch (NamingException e)
            {
                // The linked original keeps the naming cause visible through the single outer
                // catch.
                JMSException ex = new JMSException("Naming Exception ocuurred");
                ex.setLinkedException(e);
                throw ex;
            }
            finally
            {
                sender.destroy();
            }
        }
        catch (JMSException e)
        {
            throw new ActivityFault(context, e);
        }
    }
}
