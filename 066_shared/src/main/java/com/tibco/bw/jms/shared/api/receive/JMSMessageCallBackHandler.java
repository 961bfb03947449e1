package com.tibco.bw.jms.shared.api.receive;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Callback that can be used when receiving messages.
 */
public interface JMSMessageCallBackHandler<N> {

    /**
     * method to be overriden when receiving messages.
     *
     * @param inboundMessage
     *            New Message fron the JMS Receiver.
     * @param destName
     *            Destination name on whcih the message was received
     * @throws JMSException - exception
     */
    void onMessage(N inboundMessage, String destName, Message rawRecvMessage, ManualAcknowledgeSupport receiver )
	    throws JMSException;

    /**
     * Called when an exception is thrown due to erron msg or listening to an invalid queue.
     *
     * @param ex Underlying exception
     * @param destName cause of exception
     */
    void onException(Throwable ex, String destName);

}
