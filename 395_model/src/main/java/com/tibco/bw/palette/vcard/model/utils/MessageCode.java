package com.tibco.bw.palette.vcard.model.utils;

/**
 *         Message codes for the vCard palette
 */
public interface MessageCode {
	/**
	 * Code for a parameter that was not supplied.
	 */
	public static final String PARAMETER_NOT_SPECIFIED = "BW-VCARD-100001";
}
