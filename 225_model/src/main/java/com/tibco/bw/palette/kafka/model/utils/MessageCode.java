/*
 * Message code strings for three errors: a missing parameter, disallowed special characters, and
 * an incorrect parameter.
 */
package com.tibco.bw.palette.kafka.model.utils;

public interface MessageCode {
	String PARAMETER_NOT_SPECIFIED = "BW-KAFKA-100001"; //$NON-NLS-1$
	
	String SPECIAL_CHARACTER_NOT_ALLOWED = "BW-KAFKA-100002"; //$NON-NLS-1$
	String PARAMETER_INCORRECT = "BW-KAFKA-100003"; //$NON-NLS-1$
}
