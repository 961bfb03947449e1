package com.tibco.bw.jms.shared.api.exceptions;

import com.tibco.bw.jms.shared.SharedMessageBundle;

import javax.jms.JMSException;

/**
 * Exception to be thrown if the JMS Message creation failed.
 */
public class JMSMessageCreateException extends JMSException {

    /**
     * Default constructor.
     */
    public JMSMessageCreateException() {
	// The reason text and the error code both come from the MESSAGE_CREATE_EXCEPTION bundle entry.
	// String.valueOf turns the code into the string form JMSException expects.
	super(SharedMessageBundle.MESSAGE_CREATE_EXCEPTION.format(), String.valueOf(SharedMessageBundle.MESSAGE_CREATE_EXCEPTION.getErrorCode()));
    }

    /**
     * Constructor.
     *
     * @param ex
     *            - Inner exception which caused this Message Create Exception.
     */
    public JMSMessageCreateException(Exception ex) {
	// Only the text of ex is kept. A null message adds "null" after ". ", and a null ex throws a
	// NullPointerException here.
	super(SharedMessageBundle.MESSAGE_CREATE_EXCEPTION.format() + ". " + ex.getMessage(),
		String.valueOf(SharedMessageBundle.MESSAGE_CREATE_EXCEPTION.getErrorCode()));
    }
}
