/*
 * Local transaction exception for MQ resource faults that only passes a localized message and
 * cause to its parent.
 */
package com.tibco.bw.palette.mq.runtime.exception;

import com.tibco.bw.runtime.LocalTransactionException;
import com.tibco.neo.localized.LocalizedMessage;

public class MqActivityResourceFaultException extends LocalTransactionException {
	
	private static final long serialVersionUID = 666L;

	public MqActivityResourceFaultException(LocalizedMessage msg,Throwable cause) {
		super(msg,cause);
	}

}
