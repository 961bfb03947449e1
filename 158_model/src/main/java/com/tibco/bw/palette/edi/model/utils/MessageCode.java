package com.tibco.bw.palette.edi.model.utils;

/**
 * EDI palette message codes.
 */

public interface MessageCode {
	/**
	 * Common message code
	 */

	/**
	 * Parameter not specified
	 */
	static final String PARAMETER_NOT_SPECIFIED = "BW-EDI-100001";

}
