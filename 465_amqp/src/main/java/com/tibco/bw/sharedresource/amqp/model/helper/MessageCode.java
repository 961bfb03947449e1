/*
 * Holds a message code string for a parameter-not-specified error.
 */
package com.tibco.bw.sharedresource.amqp.model.helper;

public interface MessageCode {
	public static final String PARAMETER_NOT_SPECIFIED = "BW-AMQP-100001";
}
