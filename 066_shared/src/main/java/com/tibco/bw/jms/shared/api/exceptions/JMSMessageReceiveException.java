package com.tibco.bw.jms.shared.api.exceptions;

import com.tibco.bw.jms.shared.api.receive.ManualAcknowledgeSupport;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Class to send an exception including the possibly received
 * JMSMessage(containing messageid, correlation id etc), in case there is any
 * exception during or after message reception.
 */
public class JMSMessageReceiveException extends JMSException {
    /**
     * These three fields stay null until their setters run. Any handler must expect some of them
     * to be absent.
     */
    private Object receiverMessage;
    private Message rawMessage;
    /**
     * Keeping both rawMessage and receiver lets a handler call receiver.release(rawMessage) after
     * the failure.
     */
    private ManualAcknowledgeSupport receiver;

    /**
     * Constructor
     *
     * @param reason
     *            - Reason the JMS Exception is thrown
     * @param ErrorCode
     *            - Error code associated with exception
     */
    public JMSMessageReceiveException(String reason, String ErrorCode) {
	super(reason, ErrorCode);
    }

    /**
     *
     * @param reason
     *            - Reason the JMS Exception is thrown
     * @param ErrorCode
     *            - Error code associated with exception
     * @param ex
     *            - Inner exception
     */
    public JMSMessageReceiveException(String reason, String ErrorCode, Exception ex) {
	super(reason, ErrorCode);
	// Linking ex keeps the original cause available through getLinkedException, because the reason
	// string alone loses it.
	this.setLinkedException(ex);
    }

    /**
     * Gets the received JMS Message. This message is the user message
     * reduplication from the JMS message.
     *
     * @return user object JMS Message.
     */
    public Object getReceiverMessage() {
	// This may be null when the failure happened before the user object was built.
	return receiverMessage;
    }

    /**
     * Sets the received JMS message. This message is the user message
     * reduplication from the JMS message.
     *
     * @param receiverMessage
     *            - this is set to the user object constructed from the JMS
     *            Message.
     */
    public void setReceiverMessage(Object receiverMessage) {
	this.receiverMessage = receiverMessage;
    }

    /**
     * Gets the received JMS Message.
     *
     * @return The JMS Message
     */
    public Message getRawMessage() {
	return rawMessage;
    }

    /**
     * Sets the received JMS message.
     *
     * @param rawMessage
     *            - JMS Message.
     */
    public void setRawMessage(Message rawMessage) {
	this.rawMessage = rawMessage;
    }

    /**
     * Gets the Receiver for internal transformation usage.
     *
     * @return The JMS Receiver object.
     */
    public ManualAcknowledgeSupport getReceiver() {
	return receiver;
    }

    /**
     * Sets the received the JMS Receiver. Used for internal transformation
     * usage.
     *
     * @param receiver
     *            - set the receiver also for usage in Faulthandler.
     */
    public void setReceiver(ManualAcknowledgeSupport receiver) {
	// The fault handler reads this back, so it should be set before the exception is thrown.
	this.receiver = receiver;
    }
}
