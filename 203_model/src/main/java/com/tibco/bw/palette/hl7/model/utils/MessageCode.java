/*
 * Holds message code strings; PARAMETER_NOT_SPECIFIED is the only one declared.
 */
package com.tibco.bw.palette.hl7.model.utils;

public interface MessageCode {

	String PARAMETER_NOT_SPECIFIED = "BW-HL7-100001";
}
