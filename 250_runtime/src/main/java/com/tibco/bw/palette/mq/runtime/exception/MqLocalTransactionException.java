package com.tibco.bw.palette.mq.runtime.exception;

import com.tibco.bw.runtime.LocalTransactionException;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * This error extends the Local transaction exception class for MQ
 * transaction errors.
 */
public class MqLocalTransactionException extends LocalTransactionException {
	
	private static final long serialVersionUID = 666L;
	
	/**
	 * Wraps an MQ transaction error in a local transaction exception, keeping the localized
	 * message and cause.
	 */
	public MqLocalTransactionException(LocalizedMessage msg, Throwable cause) {
		super(msg, cause);
	}

}
