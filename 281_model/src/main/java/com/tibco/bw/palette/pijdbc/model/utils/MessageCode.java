package com.tibco.bw.palette.pijdbc.model.utils;

/**
 * Shared codes identifying palette messages; each constant is one fixed code string.
 */
public interface MessageCode {
	
	/**
	 * Code for a parameter that has not been specified.
	 */
	public static final String PARAMETER_NOT_SPECIFIED =  "BW-PIJDBC-100001";

}
