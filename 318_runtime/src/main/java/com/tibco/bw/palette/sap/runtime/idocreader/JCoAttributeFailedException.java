package com.tibco.bw.palette.sap.runtime.idocreader;

import javax.jms.JMSException;

/**
 * Extends JMSException, so any JMSException handler also catches it; errorCode is the JMS vendor
 * code.
 */
public class JCoAttributeFailedException extends JMSException{
	private static final long serialVersionUID = 1L;

	/**
     * Constructor with message reason
     *
     * @param reason
     */
	public JCoAttributeFailedException(String reason) {
		super(reason);
	}
	
	/**
     * Constructor with message reason and error code
     *
     * @param reason
     * @param errorCode
     */	
	public JCoAttributeFailedException(String reason, String errorCode) {
		super(reason, errorCode);
	}
}
