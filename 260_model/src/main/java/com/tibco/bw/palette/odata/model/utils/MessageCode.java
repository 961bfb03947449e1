/*
 * Holds message code strings; one code flags a parameter left unspecified.
 */
package com.tibco.bw.palette.odata.model.utils;

public interface MessageCode 
{

	public static final String PARAMETER_NOT_SPECIFIED = "BW-ODATA-100001";
}
