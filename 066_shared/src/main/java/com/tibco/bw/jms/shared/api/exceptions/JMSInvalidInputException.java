package com.tibco.bw.jms.shared.api.exceptions;

import javax.jms.JMSException;

/**
 * Carries the caller's reason and error code unchanged; getErrorCode returns the code as given.
 */
public class JMSInvalidInputException  extends JMSException{
	
	/**
	 * Constructor.
	 *
	 * @param reason
	 *            - Reason for exception
	 * @param errorCode
	 *            - Code for exception
	 */
	public JMSInvalidInputException(String reason, String errorCode) {
		// The error code may be null, and it is passed to JMSException as is.
		super(reason, errorCode);
	}

}
