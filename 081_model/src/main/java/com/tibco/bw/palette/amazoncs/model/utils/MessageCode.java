/*
 * Declares a shared string code for the parameter-not-specified message.
 */
package com.tibco.bw.palette.amazoncs.model.utils;

public interface MessageCode {
	String PARAMETER_NOT_SPECIFIED = "BW-AMAZONCS-100001";
}
