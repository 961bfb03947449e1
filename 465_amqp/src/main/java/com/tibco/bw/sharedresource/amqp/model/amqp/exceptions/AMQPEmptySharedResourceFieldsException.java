/*
 * Checked exception that only carries a caller-supplied message, adding no fields or behavior
 * beyond Exception.
 */
package com.tibco.bw.sharedresource.amqp.model.amqp.exceptions;

public class AMQPEmptySharedResourceFieldsException extends Exception{

	private static final long serialVersionUID = 1L;

	public AMQPEmptySharedResourceFieldsException(String errorMsg) {
		super(errorMsg);
	}
}
