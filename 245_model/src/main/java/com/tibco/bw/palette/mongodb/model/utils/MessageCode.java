/*
 * String error codes for a parameter that was not specified and for a script syntax error.
 */
package com.tibco.bw.palette.mongodb.model.utils;

public interface MessageCode {
	public static final String PARAMETER_NOT_SPECIFIED="BW-MONGODB-100001";
	public static final String SCRIPT_SYNTAX_ERROR="BW-MONGODB-100002";
}
