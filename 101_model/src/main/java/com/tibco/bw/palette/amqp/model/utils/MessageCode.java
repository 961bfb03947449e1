/*
 * Defines the message code string for a parameter that was not specified.
 */
package com.tibco.bw.palette.amqp.model.utils;

public interface MessageCode {
	
	public String PARAMETER_NOT_SPECIFIED = "BW-AMQP-100001";

}
