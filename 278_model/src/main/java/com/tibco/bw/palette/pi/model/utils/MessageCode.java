/*
 * Holds the error code string reported when a required parameter is not specified.
 */
package com.tibco.bw.palette.pi.model.utils;

public interface MessageCode {

	// Constants
	public static final String PARAMETER_NOT_SPECIFIED = "BW-PI-100001"; //$NON-NLS-1$

}
