/*
 * Holds the message code string used when a required parameter is not given.
 */
package com.tibco.bw.palette.marketorest.model.utils;

public interface MessageCode {
	public static final String PARAMETER_NOT_SPECIFIED="BW-MARKETO-100001";

}
