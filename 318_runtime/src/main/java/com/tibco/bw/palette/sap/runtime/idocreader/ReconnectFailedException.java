package com.tibco.bw.palette.sap.runtime.idocreader;

import javax.jms.JMSException;

/**
 * Extends JMSException, so generic JMSException handlers also catch it; errorCode is the JMS
 * vendor-specific code.
 */
public class ReconnectFailedException extends JMSException {
	
	private static final long serialVersionUID = -3380034844566586355L;
	
    /**
     * Constructor with message reason
     *
     * @param reason
     */
    public ReconnectFailedException(String reason) {
        super(reason);
    }
    
	/**
     * Constructor with message reason and error code
     *
     * @param reason
     * @param errorCode
     */
    public ReconnectFailedException(String reason, String errorCode) {
        super(reason, errorCode);
    }
}
