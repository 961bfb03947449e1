package com.tibco.bw.jms.shared.api.exceptions;

import javax.jms.JMSException;

/**
 * Class that is used to send JMS Session exception.
 */
public class JMSSessionCreateException extends JMSException {

    /**
     * Constructor
     *
     * @param reason
     *            - Reason the JMS Exception is thrown
     * @param errorCode
     *            - Error code associated with exception
     */
    public JMSSessionCreateException(String reason, int errorCode) {
	// The int code is stored as its decimal string; for example, 42 becomes "42".
	super(reason, String.valueOf(errorCode));
    }

}
