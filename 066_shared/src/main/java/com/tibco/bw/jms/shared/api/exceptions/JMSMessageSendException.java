package com.tibco.bw.jms.shared.api.exceptions;

import javax.jms.JMSException;

/**
 * Class used to encapsulate exceptions while sending JMS Mesages.
 */
public class JMSMessageSendException extends JMSException {

    /**
     * Constructor
     *
     * @param reason
     *            - Reason the JMS Exception is thrown
     * @param ErrorCode
     *            - Error code associated with exception
     */
    public JMSMessageSendException(String reason, String ErrorCode) {
	// The reason and error code go to JMSException unchanged; callers can read them back with
	// getMessage and getErrorCode.
	super(reason, ErrorCode);
    }
}
