package com.tibco.bw.palette.jsoncompare.model.utils;

/**
 * The file specifies the message codes.
 * 
 */
public interface MessageCode {

	/**
	 * Code for a parameter left unspecified; keep the code string format unchanged.
	 */
	public static final String PARAMETER_NOT_SPECIFIED = "BW-JSONCOMPARE-100001";
	
}
