/*
 * Names message code strings; each shares the BW-PULSAR prefix and differs only in its number.
 */
package com.tibco.bw.palette.pulsar.model.utils;

public interface MessageCode {
	
	public static final String PARAMETER_NOT_SPECIFIED = "BW-PULSAR-100001";

	public static final String SPECIAL_CHARACTER_NOT_ALLOWED = "BW-PULSAR-100002";
	
	public static final String PARAMETER_INCORRECT = "BW-PULSAR-100003";
	
}
